/*
 * Shows a BLE controller's parameters as an expandable list of groups and lets the user change one
 * value at a time, writing each change to the device through a GATT write characteristic. onCreate
 * reads the device, the grouped parameter list and four per-block counts from the intent, and
 * initView builds the list. A tapped row goes through dialogSetting and a dialog chosen by its
 * data type to setDeviceParam, which builds the set command and writes it. Device notifications
 * arrive in onCharacteristicChanged and become handler messages whose what code picks the step in
 * handleCallBack. A confirmed set either updates the tapped row in place or, for a unit change,
 * starts a chained read of the int, int2, bit and enum blocks; the values read are merged by key
 * and used to rebuild the whole list.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.adapter.GroupParamExpandbleAdapterNew2;
import com.ixsazo.iot.ch.base.adapter.MyViewHolderExpandbleListView;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.adapter.BleSettingListAdapterNew;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParseNew;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleServiceManager;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.LeScanListener;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.ServicesDiscoveredListener;

/**
 * The three scan callbacks below are empty; connection, service discovery and notification
 * callbacks each drop their event unless the activity is in the foreground, and otherwise hand it
 * to mHandler as a message.
 */
public class BleSetParamActivityNew extends BaseBTControllerActivity implements ServicesDiscoveredListener, LeScanListener, BleGattCallback, BleDataCallback {

    /**
     * Handler what codes for connection and set outcomes. handleCallBack also switches on the read
     * block codes 1 to 4 carried by readType, so these values must stay distinct from 1 to 4.
     */
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_DISCONNECTED = 202;
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    /**
     * A delay in milliseconds, not a what code: set replies, both success and failure, are handled
     * this long after they arrive.
     */
    private static final int DEVICE_SETTING_DELAY = 2000;
    private static final int DEVICE_SET_SUCCESS = 210;
    private static final int DEVICE_SET_FAILED = -1;

    /**
     * Bundle key under which the raw notification bytes travel from onCharacteristicChanged to
     * handleCallBack.
     */
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";

    /**
     * Device passed in by the caller; its getMac value is the address for every write, connection
     * check and disconnect in this class.
     */
    private BleControllerDevice device;
    private ProgressDialog mProgressDialog;
    private NavigationBar mNav;
    private ExpandableListView elv_device_setting;

    /**
     * Full grouped list from the intent, including groups left out of the display; min/max
     * references are looked up in it, and it is replaced in place after a unit-change refresh.
     */
    private List<BleParamListResponse.DataBean> resultBeanList = new ArrayList<>();

    /**
     * Group and row of the last set sent through setDeviceParam's normal path, -1 until the first
     * one. They tell DEVICE_SERVICES_DISCOVERED what to resend and tell updateItem which row to
     * change.
     */
    private int setParentPosition = -1;
    private int setChildPosition = -1;
    /**
     * Block that the next read reply belongs to: 1 int, 2 int2, 3 bit, 4 enum. It is sent as the
     * message's what code, and the read chain in handleCallBack sets it before each read request.
     */
    private int readType = 1;
    /**
     * Pending value as the user entered it, before any precision scaling; updateItem writes this
     * text into the row after success.
     */
    private String setValue;
    /**
     * Number of values to request from each block; a block whose count is zero is skipped in the
     * read chain.
     */
    private int intCount = 0;
    private int int2Count = 0;
    private int bitCount = 0;
    private int enumCount = 0;

    /**
     * Values from the last read of each block, keyed by parameter key: int from 0x100, int2 from
     * 0x200, bit from 0x300 and enum from 0x400, one key per two-byte value.
     */
    private Map<Integer, String> intMap = new HashMap<>();
    private Map<Integer, String> int2Map = new HashMap<>();
    private Map<Integer, String> bitMap = new HashMap<>();
    private Map<Integer, String> enumMap = new HashMap<>();
    /**
     * Union of the four block maps, rebuilt at the end of every read chain and handed to
     * BleConParameterParseNew.
     */
    private Map<Integer, String> allMap = new HashMap<>();
    /**
     * Set only by the unit-change path. When true, a set success starts a full reread, and
     * parseEnumData rebuilds the list and then clears the flag.
     */
    private boolean refresh = false;  //刷新使用
    /**
     * Unit chosen in the app. The edit dialogs compare it with "℉", and list rows whose unit name
     * is "℃" or "℉" show it in place of that name.
     */
    private String temperatureUnit;   //温度单位。

    /**
     * Parallel lists: entry i of mListChildData holds the rows of the group titled by entry i of
     * mListParentData. The adapter is built on these same list objects, so a refresh clears and
     * refills them instead of assigning new ones.
     */
    private List<String> mListParentData = new ArrayList<>();
    private List<List<BleParamListResponse.DataBean.TypeParamListBean>> mListChildData = new ArrayList<>();
    /**
     * Scratch list, cleared and refilled with every parameter of every group in resultBeanList
     * each time an edit dialog opens.
     */
    private List<BleParamListResponse.DataBean.TypeParamListBean> deviceParamVoList = new ArrayList<>();
    private GroupParamExpandbleAdapterNew2 adapter;//分组二级分类默认设置显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_storage_config);
        // Both extras are cast from Serializable, so the caller must put a BleControllerDevice
        // under "device" and a list of DataBean under "groupParam".
        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        resultBeanList = (List<BleParamListResponse.DataBean>) getIntent().getSerializableExtra("groupParam");
        // Each count defaults to 0 when its extra is absent, which removes that block from any
        // read chain.
        intCount = getIntent().getIntExtra("intCount", 0);
        int2Count = getIntent().getIntExtra("int2Count", 0);
        bitCount = getIntent().getIntExtra("bitCount", 0);
        enumCount = getIntent().getIntExtra("enumCount", 0);
        //获取温度单位
        temperatureUnit = getIntent().getStringExtra("temperatureUnit");
        // Builds the display lists. Groups with no parameters, an empty name or the one excluded
        // name are skipped, so a group's position in mListChildData can differ from its index in
        // resultBeanList.
        for (int i = 0; i < resultBeanList.size(); i++) {
            BleParamListResponse.DataBean dataBean = resultBeanList.get(i);

            if (dataBean.getTypeParamList().size() > 0) {
                String groupName = dataBean.getGroupName();
                //剔除分组名称为空或为夜晚节能模式设置的
                if (TextUtils.isEmpty(groupName) || groupName.equals("夜晚节能模式设置")) {
                    continue;
                }
                mListParentData.add(groupName);
                List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList = dataBean.getTypeParamList();
                // The row list is a new ArrayList, but its beans are the same objects as in
                // resultBeanList, so setParamDefault in updateItem is visible through both lists.
                ArrayList<BleParamListResponse.DataBean.TypeParamListBean> typeDataList = new ArrayList<>(typeParamList);
                mListChildData.add(typeDataList);
            }
        }

        // Must come after the lists are filled, because initView expands each group that exists at
        // that moment.
        initView();
    }

    @Override
    public void onLeScanStarted() {

    }

    @Override
    public void onLeScanStoped() {

    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }

    /**
     * Called when connection state with some device get changed
     *
     * @param device   the device which connection state get changed
     * @param newState the new state for connection
     */
    @Override
    public void onConnectionStateChange(BluetoothDevice device, int newState) {
        // Events that arrive while the activity is not in the foreground are dropped rather than
        // queued.
        if (ActivityUtil.isForeground(this)) {
            if (newState == BluetoothAdapter.STATE_DISCONNECTED) {
                // Connected and disconnected states are each posted one second later; the
                // connecting state is ignored.
                Message message = new Message();
                message.what = DEVICE_DISCONNECTED;
                message.obj = device;
                mHandler.sendMessageDelayed(message, 1 * 1000);
            } else if (newState == BluetoothAdapter.STATE_CONNECTING) {

            } else if (newState == BluetoothAdapter.STATE_CONNECTED) {
                Message message = new Message();
                message.what = DEVICE_CONNECTED;
                message.obj = device;
                mHandler.sendMessageDelayed(message, 1 * 1000);
            }
        }
    }

    /**
     * @param device   the device which changed characteristic
     * @param receiveData the value of characteristic
     */
    @Override
    public void onCharacteristicChanged(String device, byte[] receiveData) {
        // Byte 1 of the notification picks the case. A reply matching none of the three tests is
        // ignored.
        if (ActivityUtil.isForeground(this)) {

            Message message = new Message();
            // Read reply: posted at once with what equal to readType, so handleCallBack knows
            // which block's values the bytes hold.
            if (receiveData[1] == 0x03) {
                message.what = readType;
                message.obj = device;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                message.setData(bundle);
                mHandler.sendMessage(message);
            } else if (receiveData[1] == 0x06 && receiveData.length == 8) {
                //设置
                message.what = DEVICE_SET_SUCCESS;
                message.obj = device;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                message.setData(bundle);
                // An 8-byte reply with byte 1 equal to 0x06 counts as a set confirmation and is
                // handled DEVICE_SETTING_DELAY, 2000 ms, later.
                mHandler.sendMessageDelayed(message, 1 * DEVICE_SETTING_DELAY);
            } else if (ByteUtils.toUnsigned(receiveData[1]) > 0x80 && receiveData.length == 5) {
                //设置失败
                message.what = DEVICE_SET_FAILED;
                message.obj = device;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                message.setData(bundle);
                mHandler.sendMessageDelayed(message, 1 * DEVICE_SETTING_DELAY);
            }

        }
    }

    /**
     * Called when some services for a device gatt are discovered.
     *
     * @param device the device which services are discovered
     * @param status the status of the discovery
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {
            // Only when both UUIDs resolve does this enable notifications on the notify
            // characteristic and, 400 ms later, post DEVICE_SERVICES_DISCOVERED.
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() != null && BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() != null) {
                BleServiceManager.setNotification(device.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());
                new StringBuilder().append("connected and start notify device:").append(device.getAddress());
                Message message = new Message();
                message.what = DEVICE_SERVICES_DISCOVERED;
                message.obj = device;
                mHandler.sendMessageDelayed(message, 400);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleCallBack(Message message) {
        // Runs each step from the what codes posted by the callbacks above: connection notices, a
        // resend after service discovery, the four-block read chain, and set success or failure.
        switch (message.what) {
            case DEVICE_CONNECTED:
                break;
            case DEVICE_DISCONNECTED:
                BluetoothDevice disConnectDevice = (BluetoothDevice) message.obj;
                // A disconnect only shows a toast here; the progress dialog, if showing, stays
                // open.
                Toast.makeText(this, R.string.toast_connect_fail, Toast.LENGTH_SHORT).show();
                break;
            case DEVICE_SERVICES_DISCOVERED:
                // When a set is pending, the stored value is rebuilt into a command and written
                // again on the fresh connection, using the same scaling as setDeviceParam.
                if (setParentPosition != -1) {
                    mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                    BleParamListResponse.DataBean.TypeParamListBean typeDataBean = mListChildData.get(setParentPosition).get(setChildPosition);
                    double setVal;
                    // Keys strictly between 0x100 and 0x300 are sent times 10^precisionUnit, as in
                    // setDeviceParam. Key 0x100 itself is sent unscaled.
                    if (typeDataBean.getParamKey() > 0x100 && typeDataBean.getParamKey() < 0x300) {
                        // Example: setValue "12.5" with precisionUnit 1 gives pow 10 and setVal
                        // 125.0.
                        int pow = (int) Math.pow(10, typeDataBean.getPrecisionUnit());
                        setVal = new BigDecimal(setValue).multiply(BigDecimal.valueOf(pow)).doubleValue();
                    } else {
                        setVal = Double.parseDouble(setValue);
                    }
                    // The cast truncates toward zero: "12.34" with precision 1 gives 123.4 and
                    // sends 123.
                    byte[] setCmd = BleControllerParse.getSet(typeDataBean.getParamKey(), (int) setVal);
                    boolean sendSuccess = sendData(device.getMac(), setCmd);
                    // A failed write closes the progress dialog and shows a toast; a successful
                    // one leaves the dialog open until the reply is handled.
                    if (!sendSuccess) {
                        {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 1:
                // First step of the read chain: the int block is parsed, then the next block with
                // a nonzero count is requested. If none remains, parseEnumData with an empty array
                // ends the chain by merging the maps.
                if (message.obj != null) {
                    Bundle bundle = message.getData();
                    if (bundle == null) {
                        // A missing bundle ends handling of this message without requesting any
                        // further block.
                        return;
                    }
                    byte[] data = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseIntData(data);
                    if (int2Count > 0) {
                        readType = 2;
                        // getRead is given the block number and the count of values to read for
                        // it.
                        byte[] read = BleControllerParse.getRead(2, int2Count);
                        sendData(device.getMac(), read);
                    } else if (bitCount > 0) {
                        readType = 3;
                        byte[] read = BleControllerParse.getRead(3, bitCount);
                        sendData(device.getMac(), read);
                    } else if (enumCount > 0) {
                        readType = 4;
                        byte[] read = BleControllerParse.getRead(4, enumCount);
                        sendData(device.getMac(), read);
                    } else {
                        parseEnumData(new byte[0]);
                    }
                }
                break;
            case 2:
                // Second step: int2 values are parsed, then the bit block or the enum block is
                // requested, or the chain ends.
                if (message.obj != null) {
                    Bundle bundle = message.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] data = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseInt2Data(data);
                    if (bitCount > 0) {
                        readType = 3;
                        byte[] read = BleControllerParse.getRead(3, bitCount);
                        sendData(device.getMac(), read);
                    } else if (enumCount > 0) {
                        readType = 4;
                        byte[] read = BleControllerParse.getRead(4, enumCount);
                        sendData(device.getMac(), read);
                    } else {
                        parseEnumData(new byte[0]);
                    }
                }
                break;
            case 3:
                // Third step: bit values are parsed, then the enum block is requested or the chain
                // ends.
                if (message.obj != null) {
                    Bundle bundle = message.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] data = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseBitData(data);
                    if (enumCount > 0) {
                        readType = 4;
                        byte[] read = BleControllerParse.getRead(4, enumCount);
                        sendData(device.getMac(), read);
                    } else {
                        parseEnumData(new byte[0]);
                    }
                }
                break;
            case 4:
                // Last step: the enum reply goes to parseEnumData, which merges all four maps and
                // rebuilds the list when refresh is set.
                if (message.obj != null) {
                    Bundle bundle = message.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] data = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseEnumData(data);
                }
                break;

            case DEVICE_SET_SUCCESS:
                // After a unit change, every block with a nonzero count is reread, starting at the
                // first one. The progress dialog stays open until parseEnumData closes it.
                if (refresh) {
                    if (intCount > 0) {
                        readType = 1;
                        byte[] read = BleControllerParse.getRead(1, intCount);
                        sendData(device.getMac(), read);
                    } else if (int2Count > 0) {
                        readType = 2;
                        byte[] read = BleControllerParse.getRead(2, int2Count);
                        sendData(device.getMac(), read);
                    } else if (bitCount > 0) {
                        readType = 3;
                        byte[] read = BleControllerParse.getRead(3, bitCount);
                        sendData(device.getMac(), read);
                    } else if (enumCount > 0) {
                        readType = 4;
                        byte[] read = BleControllerParse.getRead(4, enumCount);
                        sendData(device.getMac(), read);
                    } else {
                        parseEnumData(new byte[0]);
                    }
                } else {
                    // After a normal set: close the dialog and, when a row was recorded, write the
                    // new value into it.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (setParentPosition != -1) {
                        updateItem();
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case DEVICE_SET_FAILED:
                // A set failure posted from onCharacteristicChanged closes the dialog and shows a
                // long toast.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                break;
        }
    }

    //int
    private void parseIntData(byte[] intData) {
        // Skips the first three bytes and the last two, then reads two bytes per value. Example: a
        // 9-byte reply gives i = 3 and i = 5, so bytes 3-4 map to key 0x100 and bytes 5-6 to
        // 0x101. An array shorter than 6 bytes adds nothing.
        intMap.clear();
        int index = 0;
        for (int i = 3; i < intData.length - 2; i += 2) {
            byte[] tmp = {intData[i], intData[i + 1]};
            // Byte i is put first and byte i + 1 second in the pair handed to ByteUtils.toShort.
            int va = ByteUtils.toShort(tmp);
            intMap.put(0x100 + index, String.valueOf(va));
            index++;
        }
    }

    //int2
    private void parseInt2Data(byte[] int2Data) {
        // Same framing as parseIntData; int2 values are keyed from 0x200.
        int2Map.clear();
        int index = 0;
        for (int i = 3; i < int2Data.length - 2; i += 2) {
            byte[] tmp = {int2Data[i], int2Data[i + 1]};
            int va;
            va = ByteUtils.toShort(tmp);
            int2Map.put(0x200 + index, String.valueOf(va));
            index++;
        }
    }

    //bit
    private void parseBitData(byte[] bitData) {
        // Same framing; bit values are read with ByteUtils.toUnsignedShort and keyed from 0x300.
        bitMap.clear();
        int index = 0;

        for (int i = 3; i < bitData.length - 2; i += 2) {
            byte[] tmp = {bitData[i], bitData[i + 1]};
            int va = ByteUtils.toUnsignedShort(tmp);
            bitMap.put(0x300 + index, String.valueOf(va));
            index++;
        }
    }

    //enum
    private void parseEnumData(byte[] enumData) {
        // Same framing, keyed from 0x400. An empty array, passed when no enum block is read,
        // leaves enumMap empty but still runs the merge below.
        enumMap.clear();
        int index = 0;
        for (int i = 3; i < enumData.length - 2; i += 2) {
            byte[] tmp = {enumData[i], enumData[i + 1]};
            int va = ByteUtils.toUnsignedShort(tmp);
            enumMap.put(0x400 + index, String.valueOf(va));
            index++;
        }
        // The key ranges stay apart as long as no block holds 256 values or more; past that, a
        // later block's putAll would overwrite an earlier block's keys.
        allMap.clear();
        allMap.putAll(intMap);
        allMap.putAll(int2Map);
        allMap.putAll(bitMap);
        allMap.putAll(enumMap);

        // Only the unit-change path rebuilds the list. Plain read chains update the maps and
        // nothing else.
        if (refresh) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            refresh = false;
            // The new list and the temperature unit are both derived from the merged register
            // values.
            List<BleParamListResponse.DataBean> newList = BleConParameterParseNew.getNewParamList2(resultBeanList, allMap);
            // The new list is copied into the existing list object instead of being assigned, so
            // other code keeps a live reference to it.
            resultBeanList.clear();
            resultBeanList.addAll(newList);
            //获取温度
            temperatureUnit = BleConParameterParseNew.getTemperatureUnit2(resultBeanList, allMap);
            // Same grouping and filtering as in onCreate, run on the refreshed list.
            mListParentData.clear();
            mListChildData.clear();
            for (int i = 0; i < resultBeanList.size(); i++) {
                BleParamListResponse.DataBean dataBean = resultBeanList.get(i);
                if (dataBean.getTypeParamList().size() > 0) {
                    String groupName = dataBean.getGroupName();
                    if (TextUtils.isEmpty(groupName) || groupName.equals("夜晚节能模式设置")) {
                        continue;
                    }
                    mListParentData.add(groupName);
                    List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList = dataBean.getTypeParamList();
                    ArrayList<BleParamListResponse.DataBean.TypeParamListBean> typeDataList = new ArrayList<>(typeParamList);
                    mListChildData.add(typeDataList);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.device_set));
        elv_device_setting = findViewById(R.id.elv_device_setting);
        // One progress dialog serves every set. It cannot be closed by touching outside it, so
        // only the handler paths or a failed write close it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
        // Row text is built in convertChild from the bean's current paramDefault, so changing that
        // field and notifying the adapter updates the shown value.
        adapter = new GroupParamExpandbleAdapterNew2(mContext, mListParentData, mListChildData, R.layout.item_param_parent, R.layout.device_setting_list_item) {
            @Override
            public void convertChild(MyViewHolderExpandbleListView holder, BleParamListResponse.DataBean.TypeParamListBean item, int groupPosition, int childPosition) {
                TextView tv2 = (TextView) holder.getView(R.id.setting_name);
                TextView tv3 = (TextView) holder.getView(R.id.setting_value);
                int type = item.getDataType();
                String paramDefaultVal = item.getParamDefault();
                String paramName = item.getParamName();
                if (!TextUtils.isEmpty(paramName)) {
                    tv2.setText(paramName + ":");
                } else {
                    tv2.setText("");
                }

                // A row with no stored value shows a blank value whatever its type.
                if (!TextUtils.isEmpty(paramDefaultVal)) {
                    // Type 13 values are option codes. The label comes from the comma-separated
                    // value range through BleSettingListAdapterNew.getOptionValue, and a range
                    // without a comma shows blank.
                    if (type == 13) {
                        if (!TextUtils.isEmpty(item.getValueRange()) && item.getValueRange().contains(",")) {
                            String[] options = item.getValueRange().split(",");
                            if (options.length > 0) {
                                String optionValue = BleSettingListAdapterNew.getOptionValue(options, paramDefaultVal);
                                tv3.setText(optionValue);
                            } else {
                                tv3.setText(paramDefaultVal);

                            }

                        } else {

                            tv3.setText("");
                        }
                    } else if (type == 3 || type == 1 || type == 4 || type == 5) {
                        String disPlayVal;
                        String displaySymbol = item.getParamUnitName();  //后台返回的温度单位值为℃，APP中设置的值为 温度单位：℉，℃  所以需要匹配转换。
                        if (TextUtils.isEmpty(displaySymbol)) {
                            //没有后台配置此项
                            displaySymbol = "";
                        }
                        if (!TextUtils.isEmpty(displaySymbol)) {
                            // A "℃" or "℉" unit name is swapped for the app's temperatureUnit.
                            // Only the symbol changes; the number is shown as stored.
                            if (displaySymbol.equals("℃") || displaySymbol.equals("℉")) {
                                disPlayVal = temperatureUnit;
                            } else {
                                disPlayVal = displaySymbol;
                            }
                        } else {
                            disPlayVal = "";
                        }

                        tv3.setText(paramDefaultVal + "  " + disPlayVal);

                    } else if (type == 10 || type == 11 || type == 14) {
                        tv3.setText(paramDefaultVal);
                    } else if (type == 2) {
                        //布尔
                        String value = "";
                        // Only "1" counts as true; any other value shows the false label.
                        if (paramDefaultVal.equals("1")) {
                            value = mContext.getString(R.string.boolean_true);
                        } else {
                            value = mContext.getString(R.string.boolean_false);
                        }
                        tv3.setText(value);
                    } else {
                        // Any data type not handled above shows a blank value.
                        tv3.setText("");
                    }
                } else {
                    tv3.setText("");
                }
            }

            @Override
            public void convertParent(MyViewHolderExpandbleListView holder, String item, int groupPosition) {
                TextView tv1 = (TextView) holder.getView(R.id.tv1);
                tv1.setText(item);
            }
        };
        elv_device_setting.setAdapter(adapter);
        //默认打开所有列表
        for (int i = 0; i < mListParentData.size(); i++) {
            elv_device_setting.expandGroup(i);
        }

        elv_device_setting.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true marks the click as handled by this listener.
                dialogSetting(groupPosition, childPosition);
                return true;
            }
        });

    }

    /**
     * 发送数据
     *
     * @param device 设备
     * @param data   数据
     */
    private boolean sendData(String device, byte[] data) {
        // Returns BleServiceManager.write's result; callers use false to close the progress dialog
        // and show a set-failed toast.
        return BleServiceManager.write(device, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), data);
    }


    /**
     * 参数设置对话框
     *
     * @param groupPosition 当前一级分组位置
     * @param childPosition 当前第二级分组位置
     */
    public void dialogSetting(final int groupPosition, final int childPosition) {

        // Opens the edit dialog for the tapped row. Only types 2, 3, 4, 5 and 13 open one; taps on
        // other types do nothing.
        final BleParamListResponse.DataBean.TypeParamListBean data = mListChildData.get(groupPosition).get(childPosition);
        String key = data.getParamName();
        int type = data.getDataType();
        String value = data.getParamDefault();
        // This view precision chooses between the whole-number and decimal dialogs, while the
        // scaling in setDeviceParam uses getPrecisionUnit.
        int i = data.getViewPrecisionUnit();
        switch (type) {
            case 2:
                String[] arrValue = new String[]{getString(R.string.boolean_true), getString(R.string.boolean_false)};
                int selectKey = 0;
                // The dialog preselects true when the stored value is "1" and false for anything
                // else.
                if (!value.equals("1")) {
                    selectKey = 1;
                }

                new MaterialDialog.Builder(mContext)
                        .title(key)
                        .items(arrValue)
                        .widgetColorRes(R.color.colorPrimary)
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(selectKey, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // A which below zero means no item is chosen yet, so the user is
                                // prompted and nothing is sent.
                                if (which < 0) {  //未自行选择
                                    Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                } else {    //自行选择了某项数据
                                    String setValue = "";
                                    // The chosen label is compared with the true label and mapped
                                    // back to "1" or "0" before sending.
                                    if (getString(R.string.boolean_true).equals(arrValue[which])) {
                                        setValue = "1";
                                    } else {
                                        setValue = "0";
                                    }
                                    dialog.dismiss();
                                    setDeviceParam(groupPosition, childPosition, setValue);
                                }
                                return false;
                            }
                        })
                        .positiveText(R.string.dialog_set)
                        .negativeText(R.string.cancel)
                        .show();

                break;
            case 3:
            case 4:
            case 5:
                // Types 3, 4 and 5 share the range-checked input dialogs; a view precision of 0
                // picks the one whose keyboard has no decimal point.
                if (i == 0) {
                    editDeviceParamInt(groupPosition, childPosition, value);
                } else {
                    editDeviceParamDouble(groupPosition, childPosition, value);
                }
                break;
            case 13:
                // Options come as "value:label" entries separated by commas; a range without a
                // comma shows a no-data toast.
                if (!TextUtils.isEmpty(data.getValueRange()) && data.getValueRange().contains(",")) {
                    final String[] options = data.getValueRange().split(",");
                    if (options.length > 0) {
                        String[] arrDate = new String[options.length];
                        // Labels are the text after the colon. Entries without a colon, or two
                        // characters or shorter, leave their slot null.
                        for (int j = 0; j < options.length; j++) {  //显示值
                            String option = options[j];
                            if (option != null && option.contains(":")) {
                                if (option.length() > 2) {
                                    arrDate[j] = option.split(":")[1];
                                }
                            }
                        }
                        // Preselects the option whose code matches the stored value, or -1 when
                        // none matches.
                        int defaultKey = getOptionKey(options, value);


                        new MaterialDialog.Builder(mContext)
                                .title(key)
                                .items(arrDate)
                                .widgetColorRes(R.color.colorPrimary)
                                .alwaysCallSingleChoiceCallback()
                                .itemsCallbackSingleChoice(defaultKey, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        if (which < 0) {  //未自行选择
                                            Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                        } else {    //自行选择了某项数据
                                            // The text before the colon is sent as the new value,
                                            // or "0" when the entry has no colon.
                                            String option = options[which];
                                            String setValue = "0";
                                            if (option != null && option.contains(":")) {
                                                setValue = option.split(":")[0];
                                            }
                                            dialog.dismiss();
                                            setDeviceParam(groupPosition, childPosition, setValue);
                                        }
                                        return false;
                                    }
                                })
                                .positiveText(R.string.dialog_set)
                                .negativeText(R.string.cancel)
                                .show();

                    } else {
                        Toast.makeText(mContext, R.string.toast_no_available_data, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.toast_no_available_data, Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public void editDeviceParamInt(final int groupPosition, final int childPosition, String setVal) {
        // Flattens every group, including those hidden from the list, so a bound can refer to any
        // parameter by id.
        deviceParamVoList.clear();
        for (int i = 0; i < resultBeanList.size(); i++) {
            BleParamListResponse.DataBean dataBean = resultBeanList.get(i);
            if (dataBean.getTypeParamList().size() > 0) {
                List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList = dataBean.getTypeParamList();
                deviceParamVoList.addAll(typeParamList);
            }
        }
        final BleParamListResponse.DataBean.TypeParamListBean data = mListChildData.get(groupPosition).get(childPosition);
        boolean isAutoConvert;
        String min;
        int minType;
        String max;
        int maxType;

        isAutoConvert = data.isAutoConvert();
        min = data.getParamMin();
        minType = data.getParamMinType();
        max = data.getParamMax();
        maxType = data.getParamMaxType();

        // A bound type of 1 means the bound holds another parameter's id. It is swapped for that
        // parameter's current value; if no id matches, the bound stays as it was.
        if (minType == 1 || maxType == 1) {
            for (BleParamListResponse.DataBean.TypeParamListBean shareCode2ParamVO : deviceParamVoList) {
                String id = String.valueOf(shareCode2ParamVO.getId());
                if (minType == 1) {
                    if (id.equals(min)) {
                        min = shareCode2ParamVO.getParamDefault();
                        break;
                    }
                }
            }
            for (BleParamListResponse.DataBean.TypeParamListBean shareCode2ParamVO : deviceParamVoList) {
                String id = String.valueOf(shareCode2ParamVO.getId());
                if (maxType == 1) {
                    if (id.equals(max)) {
                        max = shareCode2ParamVO.getParamDefault();
                        break;
                    }
                }
            }
        }

        // An empty unit name becomes "", which matches neither temperature symbol below.
        String displaySymbol = data.getParamUnitName();
        boolean toFahrenheit = false;
        if (TextUtils.isEmpty(displaySymbol)) {
            //没有后台配置此项
            displaySymbol = "";
        }

        String symbol = "";
        // Range text and temperature conversion happen only when both bounds are present;
        // otherwise the dialog shows no range line.
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            if (displaySymbol.equals("℃") && temperatureUnit.equals("℉")) {//摄氏转华氏
                toFahrenheit = true;
            }
            if (toFahrenheit) {
                // Auto conversion uses F = C × 1.8 + 32, so min 0 and max 10 become "32.0" and
                // "50.0". Bounds taken from another parameter are left as they are.
                if (isAutoConvert) {
                    if (minType != 1)
                        min = String.valueOf(Double.parseDouble(min) * 1.8 + 32);
                    if (maxType != 1)
                        max = String.valueOf(Double.parseDouble(max) * 1.8 + 32);
                } else {
                    // Without auto conversion, the bean's own Fahrenheit bounds are used for fixed
                    // bounds.
                    if (minType != 1)
                        min = data.getParamMinF();  //直接取用华氏温度
                    if (maxType != 1)
                        max = data.getParamMaxF();  //直接取用华氏温度
                }

                displaySymbol = temperatureUnit;
            }
            // Example range text: the range string followed by "(32.0 ~50.0)℉".
            symbol = getString(R.string.range) + "(" + min + " ~" + max + ")" + displaySymbol;
        }

        // Copies the bounds into final locals so the input callback can read them.
        final String finalMin = min;
        final String finalMax = max;

        new MaterialDialog.Builder(mContext)
                .title(data.getParamName())
                .content(symbol)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .input(setVal, setVal, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // An empty bound imposes no limit on that side.
                        double minVal = TextUtils.isEmpty(finalMin) ? Double.NEGATIVE_INFINITY : Double.parseDouble(finalMin);
                        double maxVal = TextUtils.isEmpty(finalMax) ? Double.POSITIVE_INFINITY : Double.parseDouble(finalMax);
                        String val = input.toString();
                        // Input is judged after trimming: empty or whitespace-only is rejected,
                        // and so is anything longer than 10 characters.
                        if (TextUtils.isEmpty(val) || val.trim().length() <= 0 || val.trim().length() > 10) { //数据为空或过长
                            if (val.trim().length() > 10) { //数据过长
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Input containing emoji is rejected before any parsing.
                            if (!ContainsEmojiEditText.containsEmoji(val)) {
                                double setValue;
                                try {
                                    setValue = Double.parseDouble(val.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // When isParamMaxEqual is true the maximum itself is allowed;
                                // otherwise it is excluded. With max 50 and the flag false, 50 is
                                // rejected and 49.9 passes.
                                if (data.isParamMaxEqual()) {
                                    if (setValue > maxVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue >= maxVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // The same inclusive or exclusive rule applies to the minimum
                                // through isParamMinEqual.
                                if (data.isParamMinEqual()) {
                                    if (setValue < minVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue <= minVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                {
                                    // The trimmed text, not the parsed double, is passed on, so
                                    // scaling in setDeviceParam starts from exactly what was
                                    // typed.
                                    dialog.dismiss();
                                    setDeviceParam(groupPosition, childPosition, val.trim());
                                }
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // With cancelable(false) the dialog closes only through a valid entry or
                        // this cancel button.
                        dialog.cancel();
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * 设置小数精度参数
     *
     * @param groupPosition 当前一级分组位置
     * @param childPosition 当前第二级分组位置
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public void editDeviceParamDouble(final int groupPosition, final int childPosition, String setValue) {

        // Same bound lookup, temperature conversion and checks as editDeviceParamInt; only the
        // keyboard differs, here allowing a decimal point.
        deviceParamVoList.clear();
        for (int i = 0; i < resultBeanList.size(); i++) {
            BleParamListResponse.DataBean dataBean = resultBeanList.get(i);
            if (dataBean.getTypeParamList().size() > 0) {
                List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList = dataBean.getTypeParamList();
                deviceParamVoList.addAll(typeParamList);
            }
        }

        final BleParamListResponse.DataBean.TypeParamListBean data = mListChildData.get(groupPosition).get(childPosition);
        boolean isAutoConvert;
        String min;
        int minType;
        String max;
        int maxType;

        isAutoConvert = data.isAutoConvert();
        min = data.getParamMin();
        minType = data.getParamMinType();
        max = data.getParamMax();
        maxType = data.getParamMaxType();
        // Bounds of type 1 are swapped for the current value of the parameter whose id they hold.
        if (minType == 1 || maxType == 1) {
            for (BleParamListResponse.DataBean.TypeParamListBean shareCode2ParamVO : deviceParamVoList) {
                String id = String.valueOf(shareCode2ParamVO.getId());
                if (minType == 1) {
                    if (id.equals(min)) {
                        min = shareCode2ParamVO.getParamDefault();
                        break;
                    }
                }
            }
            for (BleParamListResponse.DataBean.TypeParamListBean shareCode2ParamVO : deviceParamVoList) {
                String id = String.valueOf(shareCode2ParamVO.getId());
                if (maxType == 1) {
                    if (id.equals(max)) {
                        max = shareCode2ParamVO.getParamDefault();
                        break;
                    }
                }
            }
        }

        String displaySymbol = data.getParamUnitName();  //后台返回的温度单位值为℃，APP中设置的值为 温度单位：℉，℃  所以需要匹配转换。
        boolean toFahrenheit = false;  //是否转换为华氏温度
        if (TextUtils.isEmpty(displaySymbol)) {
            //没有后台配置此项
            displaySymbol = "";
        }
        String symbol = "";
        // Fahrenheit bounds apply only when the row's unit is "℃", the app unit is "℉" and both
        // bounds are present.
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            if (displaySymbol.equals("℃") && temperatureUnit.equals("℉")) {//摄氏转华氏
                toFahrenheit = true;
            }

            if (toFahrenheit) {
                if (isAutoConvert) {
                    if (minType != 1)
                        min = String.valueOf(Double.parseDouble(min) * 1.8 + 32);
                    if (maxType != 1)
                        max = String.valueOf(Double.parseDouble(max) * 1.8 + 32);

                } else {
                    if (minType != 1)
                        min = data.getParamMinF();  //直接取用华氏温度
                    if (maxType != 1)
                        max = data.getParamMaxF();  //直接取用华氏温度

                }
                displaySymbol = temperatureUnit;
            }
            symbol = getString(R.string.range) + "(" + min + " ~" + max + ")" + displaySymbol;
        }

        final String finalMin = min;
        final String finalMax = max;

        new MaterialDialog.Builder(mContext)
                .title(data.getParamName())
                .content(symbol)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(setValue, setValue, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty bounds become infinities, so only the bound that is present is
                        // enforced.
                        double minVal = TextUtils.isEmpty(finalMin) ? Double.NEGATIVE_INFINITY : Double.parseDouble(finalMin);
                        double maxVal = TextUtils.isEmpty(finalMax) ? Double.POSITIVE_INFINITY : Double.parseDouble(finalMax);
                        String val = input.toString();
                        if (TextUtils.isEmpty(val) || val.trim().length() <= 0 || val.trim().length() > 10) { //数据为空或过长
                            if (val.trim().length() > 10) { //数据过长
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!ContainsEmojiEditText.containsEmoji(val)) {
                                double setValue;
                                try {
                                    setValue = Double.parseDouble(val.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Same inclusive or exclusive bound rules as in the whole-number
                                // dialog.
                                if (data.isParamMaxEqual()) {
                                    if (setValue > maxVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue >= maxVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                if (data.isParamMinEqual()) {
                                    if (setValue < minVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue <= minVal) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                {
                                    dialog.dismiss();
                                    setDeviceParam(groupPosition, childPosition, val.trim());
                                }
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * Returns the index of the first "value:label" entry whose value equals setVal, or -1.
     * Example: for options ["0:a","1:b"] and "1", the result is 1.
     */
    public int getOptionKey(String[] options, String setVal) {
        for (int j = 0; j < options.length; j++) {
            String option = options[j];
            if (option != null && option.contains(":")) {
                String value = option.split(":")[0];
                if (value.equals(setVal)) {
                    return j;
                }
            }
        }
        return -1;
    }

    /**
     * Builds and writes the set command for one row. A unit-change row first asks for confirmation
     * and then triggers a full reread; any other row records its position and value so the reply
     * handlers can update it.
     */
    public void setDeviceParam(final int groupPosition, final int childPosition, final String setValue) {
        final BleParamListResponse.DataBean.TypeParamListBean data = mListChildData.get(groupPosition).get(childPosition);
        //单位转换
        String funcModel = data.getVocationalWorkCode();
        if (!TextUtils.isEmpty(funcModel)) {
            // Unit-change path: after confirmation, refresh is set, so the confirmed set leads to
            // a reread and rebuild. The row position and setValue are not recorded on this path.
            if (funcModel.equals("UNITCONVERT")) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.logger_tip)
                        .content(R.string.dialog_content_cf_switch)
                        .positiveText(R.string.done)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                refresh = true;
                                mProgressDialog.show();


                                // The value is sent unscaled here, whatever the key range.
                                double setVal = Double.parseDouble(setValue);
                                byte[] setCmd = BleControllerParse.getSet(data.getParamKey(), (int) setVal);
                                List<String> managedBleDevices = BleServiceManager.getConnectedAddresses();
                                // The write is tried only when the device's address is among the
                                // connected addresses; a null list counts as not connected.
                                boolean isConnected = managedBleDevices != null && managedBleDevices.contains(device.getMac());
                                if (isConnected) {

                                    boolean sendSuccess = sendData(device.getMac(), setCmd);
                                    if (!sendSuccess) {
                                        {
                                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                mProgressDialog.dismiss();
                                            }
                                            Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                } else {
                                    // When the device is not connected, its address is
                                    // disconnected instead of written to.
                                    BleServiceManager.disconnect(device.getMac());
                                }
                            }
                        })
                        .negativeText(R.string.cancel)
                        .cancelable(true)
                        .show();
                // Returns so that a unit-change row never reaches the normal path below.
                return;
            }
        }

        // Recorded before writing, so both the success handler and a resend after service
        // discovery can find the row and the value.
        this.setParentPosition = groupPosition;
        this.setChildPosition = childPosition;
        this.setValue = setValue;
        mProgressDialog.show();
        double setVal;
        // Keys strictly between 0x100 and 0x300 are multiplied by 10 to the power of the row's
        // precisionUnit; for example "3.25" with precision 2 is sent as 325.
        if (data.getParamKey() > 0x100 && data.getParamKey() < 0x300) {
            int precisionUnit = mListChildData.get(groupPosition).get(childPosition).getPrecisionUnit();
            int pow = (int) Math.pow(10, precisionUnit);
            setVal = new BigDecimal(setValue).multiply(BigDecimal.valueOf(pow)).doubleValue();
        } else {
            setVal = Double.parseDouble(setValue);
        }
        // BleControllerParse.getSet builds the command from the parameter key and the scaled value
        // truncated to an int.
        byte[] setCmd = BleControllerParse.getSet(data.getParamKey(), (int) setVal);

        List<String> managedBleDevices = BleServiceManager.getConnectedAddresses();
        boolean isConnected = managedBleDevices != null && managedBleDevices.contains(device.getMac());
        // Same connection check as the unit-change path: write when connected, otherwise
        // disconnect the address.
        if (isConnected) {
            boolean sendSuccess = sendData(device.getMac(), setCmd);
            if (!sendSuccess) {
                {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();

                }
            }
        } else {
            BleServiceManager.disconnect(device.getMac());
        }

    }

    //数据设置完成后修改相应item内容
    public void updateItem() {
        // Writes the pending setValue into the recorded row so the list shows the new value; only
        // types 3, 4, 5 and 13 are updated.
        final BleParamListResponse.DataBean.TypeParamListBean data = mListChildData.get(setParentPosition).get(setChildPosition);
        int type = data.getDataType();
        if (type == 3 || type == 4 || type == 5) {
            data.setParamDefault(setValue);
            // The same bean object is put back at its index before the adapter is notified.
            mListChildData.get(setParentPosition).set(setChildPosition, data);
            adapter.notifyDataSetChanged();
        } else if (type == 13) {
            data.setParamDefault(setValue);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void retrieveConnectedDevices() {

    }
}
