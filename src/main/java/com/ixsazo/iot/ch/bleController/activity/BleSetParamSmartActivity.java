/*
 * Lets the user view and change a BLE controller's parameters. The parameter list comes from
 * intent extras; tapping a row opens an edit dialog for its type, and the chosen value is written
 * to the device as a set command through BleServiceManager. Device replies arrive in
 * onCharacteristicChanged, which tags them with the message codes that handleCallBack switches on.
 * A plain write is remembered in setPosition and setValue: it ends by updating its row in place,
 * and it is sent again after service discovery while still pending. A write to the cfConvert
 * parameter sets refresh instead. Its acknowledgement starts a chained read of the INT, INT2, BIT
 * and ENUM register groups, after which the list is rebuilt from the merged values.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.adapter.BleSettingListAdapter;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParse;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.unit.model.ApiDeviceParamVo;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;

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
import unnamed.LeScanListener;
import unnamed.ServicesDiscoveredListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

/**
 * Implements the scan callbacks with empty bodies. The connection, service-discovery and data
 * callbacks act only while the activity is in the foreground, and they post messages rather than
 * touching views directly.
 */
public class BleSetParamSmartActivity extends BaseBTControllerActivity implements LeScanListener, BleGattCallback, ServicesDiscoveredListener, BleDataCallback {
    /**
     * Message codes for handleCallBack. Read results use codes 1 to 4, which equal the readType
     * values, so these codes are kept outside that range.
     */
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_DISCONNECTED = 202;
    private static final int DEVICE_SET_SUCCESS = 210;
    /**
     * Posted when the device answers a set command with an error frame. The switch tests for this
     * value, so it must not collide with any other code.
     */
    private static final int DEVICE_SET_FAILED = -1;
    /**
     * Delay in milliseconds before an acknowledgement or error frame is handled, so the progress
     * dialog stays up at least this long after a write.
     */
    private static final int DEVICE_SETTING_DELAY = 2000;
    /**
     * Bundle key under which the raw reply frame travels from onCharacteristicChanged to
     * handleCallBack.
     */
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";
    private NavigationBar mNav;
    private LinearLayout linVipExpired;
    private LinearLayout linVip;
    private ListView lv_device_setting;
    private TextView tv_no_available;
    private TextView tv_no_list;
    /**
     * The rows shown and edited. This is the subset that BleConParameterParse.getCommonParamList
     * picks from the full list, and it is replaced in place after a refresh.
     */
    private List<ApiDeviceTypeParamVo> deviceParamVoList = new ArrayList<>();
    /**
     * Full parameter list from the intent. It is searched by key when a row's min or max bound is
     * taken from another parameter's current value.
     */
    private List<ApiDeviceTypeParamVo> deviceParamVoAllList = new ArrayList<>();
    private BleSettingListAdapter settingListAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Row of the plain write that is waiting for an acknowledgement. A value of -1 means none is
     * pending. It is set in setDeviceParam and reset to -1 after a successful acknowledgement.
     */
    private int setPosition = -1;
    /**
     * The user's value text, before any scaling. It is reused when the write is sent again and
     * when the row is redrawn.
     */
    private String setValue;
    /**
     * Register group of the read in flight (1 INT, 2 INT2, 3 BIT, 4 ENUM). Every read reply is
     * tagged with this value, so it must be assigned before the matching read command is sent.
     */
    private int readType = 1;

    /**
     * Number of registers to read in each group, taken from the intent. A zero count makes the
     * read chain skip that group.
     */
    private int intCount = 0;
    private int int2Count = 0;
    private int bitCount = 0;
    private int enumCount = 0;
    /**
     * Decoded register values keyed by address. Each group has its own base: INT 256+i, INT2
     * 512+i, BIT 768+i, ENUM 1024+i.
     */
    private Map<Integer, Object> intMap = new HashMap<>();
    private Map<Integer, Object> int2Map = new HashMap<>();
    private Map<Integer, Object> bitMap = new HashMap<>();
    private Map<Integer, Object> enumMap = new HashMap<>();
    /**
     * Union of the four group maps. It is rebuilt at the end of each read chain and passed to
     * BleConParameterParse.
     */
    private Map<Integer, Object> allMap = new HashMap<>();
    private BleControllerDevice device;
    /**
     * True while a cfConvert write and the full re-read that follows it are in progress. It
     * changes how a write acknowledgement is handled and is cleared once the list is rebuilt.
     */
    private boolean refresh = false;
    /**
     * Current temperature unit. Comparing it with "℃" picks the Celsius or the other variant of
     * descriptions and bounds for rows with cfFlag set.
     */
    private String temperatureUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_storage_config_old);
        // The "device" extra supplies the MAC address used for every send. No read is issued on
        // open, so the shown values come from the "param" extra until a refresh.
        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        deviceParamVoAllList = (List<ApiDeviceTypeParamVo>) getIntent().getSerializableExtra("param");
        deviceParamVoList = BleConParameterParse.getCommonParamList(deviceParamVoAllList);
        intCount = getIntent().getIntExtra("intCount", 0);
        int2Count = getIntent().getIntExtra("int2Count", 0);
        bitCount = getIntent().getIntExtra("bitCount", 0);
        enumCount = getIntent().getIntExtra("enumCount", 0);
        temperatureUnit = getIntent().getStringExtra("temperatureUnit");
        initView();
    }

    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            // The INT reply is handled only when the message carries the MAC address as obj and a
            // data Bundle.
            case 1: // 读取INT
                if (msg.obj != null) {
                    Bundle b = msg.getData();
                    if (b == null) return;
                    byte[] intData = b.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseIntData(intData);
                    // After a group is decoded, the next group with a nonzero count is read, in
                    // the order INT2, BIT, ENUM. For example, int2Count 0 and bitCount 3 sets
                    // readType to 3 and reads 3 registers.
                    if (int2Count > 0) {
                        readType = 2;
                        byte[] readData = BleControllerParse.getRead(readType, int2Count);
                        sendData(device.getMac(), readData);
                    } else {
                        if (bitCount > 0) {
                            readType = 3;
                            byte[] readData = BleControllerParse.getRead(readType, bitCount);
                            sendData(device.getMac(), readData);
                        } else {
                            if (enumCount > 0) {
                                readType = 4;
                                byte[] readData = BleControllerParse.getRead(readType, enumCount);
                                sendData(device.getMac(), readData);
                            } else {
                                // With no later groups left, an empty array makes parseEnumData's
                                // loop run zero times, because 3 is not below 0 minus 2. It then
                                // only merges the maps and rebuilds the list.
                                parseEnumData(new byte[0]);
                            }
                        }
                    }
                }
                break;
            case 2: // 读取INT2
                if (msg.obj != null) {
                    Bundle b = msg.getData();
                    if (b == null) return;
                    byte[] int2Data = b.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    // Same chain as the INT case, starting one group later.
                    parseInt2Data(int2Data);
                    if (bitCount > 0) {
                        readType = 3;
                        byte[] readData = BleControllerParse.getRead(readType, bitCount);
                        sendData(device.getMac(), readData);
                    } else {
                        if (enumCount > 0) {
                            readType = 4;
                            byte[] readData = BleControllerParse.getRead(readType, enumCount);
                            sendData(device.getMac(), readData);
                        } else {
                            parseEnumData(new byte[0]);
                        }
                    }
                }
                break;
            case 3: // 读取BIT
                if (msg.obj != null) {
                    Bundle b = msg.getData();
                    if (b == null) return;
                    byte[] bitData = b.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    // BIT is followed only by ENUM, or by the empty-array finish.
                    parseBitData(bitData);
                    if (enumCount > 0) {
                        readType = 4;
                        byte[] readData = BleControllerParse.getRead(readType, enumCount);
                        sendData(device.getMac(), readData);
                    } else {
                        parseEnumData(new byte[0]);
                    }
                }
                break;
            case 4: // 读取ENUM
                if (msg.obj != null) {
                    Bundle b = msg.getData();
                    if (b == null) return;
                    byte[] enumData = b.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    // ENUM is always the last read of the chain. parseEnumData does both the
                    // decoding and the list rebuild.
                    parseEnumData(enumData);
                }
                break;
            case DEVICE_SET_SUCCESS: // 设置指令发送成功
                // For a cfConvert write, the acknowledgement starts the chain at the first group
                // with a nonzero count. For example, intCount 0 and int2Count 5 begins with
                // readType 2. All counts zero goes straight to the rebuild.
                if (refresh) {
                    // 参数类型 刷新列表
                    if (intCount > 0) {
                        readType = 1;
                        byte[] readData = BleControllerParse.getRead(readType, intCount);
                        sendData(device.getMac(), readData);
                    } else {
                        if (int2Count > 0) {
                            readType = 2;
                            byte[] readData = BleControllerParse.getRead(readType, int2Count);
                            sendData(device.getMac(), readData);
                        } else {
                            if (bitCount > 0) {
                                readType = 3;
                                byte[] readData = BleControllerParse.getRead(readType, bitCount);
                                sendData(device.getMac(), readData);
                            } else {
                                if (enumCount > 0) {
                                    readType = 4;
                                    byte[] readData = BleControllerParse.getRead(readType, enumCount);
                                    sendData(device.getMac(), readData);
                                } else {
                                    parseEnumData(new byte[0]);
                                }
                            }
                        }
                    }
                } else {
                    // For a plain write, the spinner is closed and the row is updated from
                    // setValue.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // 设置参数成功
                    if (setPosition != -1) {
                        updateItem();
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                        // Resetting setPosition keeps a later service discovery from sending this
                        // write again.
                        setPosition = -1;
                    }
                }
                break;
            case DEVICE_SET_FAILED: // 设置指令发送失败
                // The error frame only closes the spinner and shows a toast. No row value is
                // changed.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                break;
            case DEVICE_SERVICES_DISCOVERED: // 开始设置指令
                // Sends the pending plain write again once notifications are set up after service
                // discovery. A cfConvert write does not set setPosition, so it is never sent again
                // here.
                if (setPosition != -1) {
                    mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

                    ApiDeviceParamVo apiDeviceParamVo = deviceParamVoList.get(setPosition);
                    // When the write is resent, keys strictly between 256 and 768 are scaled by
                    // 10^scale of the item, as in the original write. For example, scale 1 and
                    // setValue "2.5" give 25. Key 256 itself and all other keys are sent unscaled.
                    double set_point = apiDeviceParamVo.getKey().intValue() > 256 && apiDeviceParamVo.getKey().intValue() < 768 ? new BigDecimal(setValue).multiply(BigDecimal.valueOf((int) Math.pow(10, apiDeviceParamVo.getScale()))).doubleValue() : Double.valueOf(setValue);
                    byte[] writeData = BleControllerParse.getSet(apiDeviceParamVo.getKey(), (int) set_point);
                    // A false result closes the spinner at once. Otherwise the reply frame decides
                    // the outcome.
                    boolean isSuccess = sendData(device.getMac(), writeData);
                    if (!isSuccess) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case DEVICE_DISCONNECTED:
                // Shows only a toast. Any spinner left from a write is not closed here.
                BluetoothDevice disBtDevice = (BluetoothDevice) msg.obj;
                Toast.makeText(this, R.string.toast_connect_fail, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Scanning is not used by this screen. These callbacks are required by LeScanListener.
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    @Override
    public void onLeScanStarted() {
    }

    @Override
    public void onLeScanStoped() {
    }

    @Override
    public void retrieveConnectedDevices() {
    }

    @Override
    public void onCharacteristicChanged(String macAddress, byte[] receiveData) {
        if (ActivityUtil.isForeground(this)) {
            Message msg = new Message();
            if (receiveData[1] == 3) { // 读取返回指令
                // readType, not a value from the frame, picks the handler case. This is why a read
                // must be sent only after readType is updated.
                msg.what = readType;
                msg.obj = macAddress;
                Bundle mBundle = new Bundle();
                mBundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                msg.setData(mBundle);
                mHandler.sendMessage(msg);
            } else if (receiveData[1] == 6 && receiveData.length == 8) { //写入返回指令
                msg.what = DEVICE_SET_SUCCESS;
                msg.obj = macAddress;
                Bundle mBundle = new Bundle();
                mBundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                msg.setData(mBundle);
                // Acknowledgements and errors are handled only after DEVICE_SETTING_DELAY, 2000
                // ms.
                mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
            } else if (ByteUtils.toUnsigned(receiveData[1]) > 128 && receiveData.length == 5) {
                msg.what = DEVICE_SET_FAILED;
                msg.obj = macAddress;
                Bundle mBundle = new Bundle();
                mBundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                msg.setData(mBundle);
                mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() != null && BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() != null) {
                BleServiceManager.setNotification(device.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(),
                        BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());

                Message msg = new Message();
                msg.what = DEVICE_SERVICES_DISCOVERED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 400);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {
            Message msg;
            switch (status) {
                case BluetoothGatt.STATE_CONNECTED:
                    msg = new Message();
                    msg.what = DEVICE_CONNECTED;
                    msg.obj = device;
                    mHandler.sendMessageDelayed(msg, 1 * 1000);
                    break;
                case BluetoothGatt.STATE_CONNECTING:

                    break;
                case BluetoothGatt.STATE_DISCONNECTING:

                    break;
                case BluetoothGatt.STATE_DISCONNECTED:
                    msg = new Message();
                    msg.what = DEVICE_DISCONNECTED;
                    msg.obj = device;
                    mHandler.sendMessageDelayed(msg, 1 * 1000);
                    break;
            }
        }
    }

    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.user_menu));

        linVipExpired = findViewById(R.id.linVipExpired);
        linVip = findViewById(R.id.linVip);
        // Always hides the expired panel and shows the normal one.
        linVipExpired.setVisibility(View.GONE);
        linVip.setVisibility(View.VISIBLE);

        lv_device_setting = findViewById(R.id.lv_device_setting);
        tv_no_available = findViewById(R.id.tv_no_available);
        tv_no_list = findViewById(R.id.tv_no_list);

        settingListAdapter = new BleSettingListAdapter(this);

        // The adapter holds the same list object that is later cleared and refilled after a
        // refresh.
        settingListAdapter.setData(deviceParamVoList);
        settingListAdapter.setTemperatureUnit(temperatureUnit);
        lv_device_setting.setAdapter(settingListAdapter);

        // One spinner dialog is reused for every write and refresh. Touching outside it does not
        // close it, so only a reply, a failed send or a rebuild closes it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

        lv_device_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap opens the edit dialog that matches the row's type. The row position is
                // carried through to setDeviceParam.
                dialogSetting(position);
            }
        });
    }

    /**
     * 发送写入指令给后台设备
     */
    private boolean sendData(String macAddress, byte[] data) {
        // Writes to the write characteristic of the same service whose notify characteristic
        // receives the replies. Callers treat a false result from BleServiceManager.write as a
        // failed set.
        return BleServiceManager.write(macAddress, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), data);
    }

    /**
     * 解析INT类型数据
     */
    private void parseIntData(byte[] int_data) {
        // Skips a 3-byte header and the last 2 bytes, and reads 2-byte pairs in between. For
        // example, a 9-byte frame yields two values, at offsets 3 and 5, stored under 256 and 257.
        // The map is cleared first, so values from an earlier read never linger.
        intMap.clear();
        int offset = 3; // skip the 3-byte header, stop before the last 2 bytes
        int i = 0;
        while (offset < int_data.length - 2) {
            int low = int_data[offset];
            int hight = int_data[offset + 1];
            byte[] bytes = new byte[]{(byte) low, (byte) hight};
            // ByteUtils.toShort keeps the sign for INT values. The BIT and ENUM parsers use
            // toUnsignedShort instead.
            double v = ByteUtils.toShort(bytes);
            intMap.put(256 + i, v);
            i = i + 1;
            offset = offset + 2;
        }
    }

    /**
     * 解析INT2类型数据
     */
    private void parseInt2Data(byte[] int2_data) {
        int2Map.clear();
        int offset = 3; // skip the 3-byte header, stop before the last 2 bytes
        int i = 0;
        while (offset < int2_data.length - 2) {
            int low = int2_data[offset];
            int hight = int2_data[offset + 1];
            byte[] bytes = new byte[]{(byte) low, (byte) hight};
            double v = ByteUtils.toShort(bytes);
            // Same layout as the INT frame. Values are signed and keyed from 512.
            int2Map.put(512 + i, v);
            i = i + 1;
            offset = offset + 2;
        }
    }

    /**
     * 解析BIT类型数据
     */
    private void parseBitData(byte[] bit_data) {
        bitMap.clear();
        int offset = 3; // skip the 3-byte header, stop before the last 2 bytes
        int i = 0;
        while (offset < bit_data.length - 2) {
            int low = bit_data[offset];
            int hight = bit_data[offset + 1];
            byte[] bytes = new byte[]{(byte) low, (byte) hight};
            // BIT words are read unsigned and keyed from 768.
            double v = ByteUtils.toUnsignedShort(bytes);
            bitMap.put(768 + i, v);
            i = i + 1;
            offset = offset + 2;
        }
    }

    /**
     * 解析ENUM类型数据
     */
    private void parseEnumData(byte[] enm_data) {
        enumMap.clear();
        int offset = 3; // skip the 3-byte header, stop before the last 2 bytes
        int i = 0;
        while (offset < enm_data.length - 2) {
            int low = enm_data[offset];
            int hight = enm_data[offset + 1];
            byte[] bytes = new byte[]{(byte) low, (byte) hight};
            // ENUM words are read unsigned and keyed from 1024.
            double v = ByteUtils.toUnsignedShort(bytes);
            enumMap.put(1024 + i, v);
            i = i + 1;
            offset = offset + 2;
        }

        // 全部数据
        allMap.clear();
        // The key ranges do not overlap while each group has fewer than 256 registers, so the
        // order of putAll does not matter. Maps of groups that were skipped keep whatever they
        // last held.
        allMap.putAll(intMap);
        allMap.putAll(int2Map);
        allMap.putAll(bitMap);
        allMap.putAll(enumMap);

        // Only a refresh rebuilds the list. New values are matched to rows through allMap, and the
        // temperature unit is worked out again, since the cfConvert write may have changed it.
        if (refresh) {
            // 参数类型 刷新列表
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            refresh = false;
            List<ApiDeviceTypeParamVo> newParamList = BleConParameterParse.getNewParamList(deviceParamVoList, allMap);
            temperatureUnit = BleConParameterParse.getTemperatureUnit(newParamList, allMap);

            deviceParamVoList.clear();
            deviceParamVoList.addAll(newParamList);

            settingListAdapter.setData(deviceParamVoList);
            settingListAdapter.setTemperatureUnit(temperatureUnit);
            // Setting the adapter again redraws every row with the new values and unit.
            lv_device_setting.setAdapter(settingListAdapter);
        }
    }

    /**
     * Opens the dialog that fits the row's type. INT and LONG get a numeric input, ENUM a
     * single-choice list of options, and BOOLEAN a true/false choice. Any other type does nothing.
     */
    public void dialogSetting(int position) {
        ApiDeviceParamVo param = deviceParamVoList.get(position);
        final String title = param.getLabel();
        String type = param.getType();
        Object paramValue = param.getValue();
        int unit = param.getScale();
        String text = "";
        switch (type) {
            case "INT":
            case "LONG":
                if (paramValue != null) {
                    double v = Double.valueOf(paramValue.toString());
                    // The current value is shown with as many decimals as the scale. For example,
                    // value 2.5 with scale 1 gives "2.5", and value 25 with scale 0 gives "25".
                    text = String.format("%." + unit + "f", v);
                }
                // Scale 0 uses the whole-number dialog. Any other scale uses the decimal dialog.
                if (unit == 0) {
                    editDeviceParamInt(position, text);
                } else {
                    editDeviceParamDouble(position, text);
                }
                break;
            case "ENUM": {
                // Each option has the form "code:label". The list shows the labels, and the code
                // is what gets sent.
                String[] options = param.getOptions();
                if (options != null && options.length > 0) {
                    String[] arrValue = new String[options.length];
                    for (int i = 0; i < options.length; i++) {
                        String option = options[i];
                        // Entries with no colon, or of two characters or fewer, stay null in the
                        // shown list.
                        if (option != null && option.contains(":") && option.length() > 2) {
                            arrValue[i] = option.split(":")[1];
                        }
                    }
                    // Preselects the option whose code matches the current value, or none when
                    // getOptionKey returns -1.
                    int checkedItem = getOptionKey(options, Double.valueOf(paramValue.toString()));
                    new MaterialDialog.Builder(mContext)
                            .title(title)
                            .items(arrValue)
                            .itemsColorRes(R.color.colorPrimaryDark)
                            .alwaysCallSingleChoiceCallback()
                            .itemsCallbackSingleChoice(checkedItem, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    // A negative index means nothing is selected, so the user is
                                    // prompted instead of a value being sent.
                                    if (i < 0) {
                                        Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                    } else {
                                        String deviceValue = "0";
                                        String optionVal = options[i];
                                        if (optionVal != null && optionVal.contains(":")) {
                                            // The code before the colon is sent. It falls back to
                                            // "0" if the option has no colon.
                                            deviceValue = optionVal.split(":")[0];
                                        }
                                        materialDialog.dismiss();
                                        setDeviceParam(position, deviceValue);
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
                break;
            }
            case "BOOLEAN": {
                final String[] arrValue = {getString(R.string.boolean_true), getString(R.string.boolean_false)};
                // The value must be a Boolean. True preselects the first item and false the
                // second.
                int checkedItem = (Boolean) paramValue ? 0 : 1;
                new MaterialDialog.Builder(mContext)
                        .title(title)
                        .items(arrValue)
                        .itemsColorRes(R.color.colorPrimaryDark)
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(checkedItem, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                if (i < 0) {
                                    Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                } else {
                                    // The chosen label is mapped back to "1" or "0" text, which
                                    // setDeviceParam parses as a number.
                                    String newValue = ((getString(R.string.boolean_true)).equals(arrValue[i])) ? "1" : "0";
                                    materialDialog.dismiss();
                                    setDeviceParam(position, newValue);
                                }
                                return false;
                            }
                        })
                        .positiveText(R.string.dialog_set)
                        .negativeText(R.string.cancel)
                        .show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Edits a decimal value. Bounds come from the row, from another parameter's value, or from the
     * Celsius or other variants. Input is accepted only when its trimmed text is 1 to 10
     * characters, has no emoji, parses as a number and lies within the bounds.
     */
    public void editDeviceParamDouble(final int position, String defaultValue) {
        final ApiDeviceTypeParamVo data = deviceParamVoList.get(position);
        final boolean isCfFlag = data.isCfFlag();
        final boolean equalMax = data.isEqualMax();
        final boolean equalMin = data.isEqualMin();

        String desc = data.getDesc();
        if (isCfFlag) {
            // Rows with cfFlag show the description for the current temperature unit.
            desc = temperatureUnit.equals("℃") ? data.getDesc1() : data.getDesc17();
        }
        new MaterialDialog.Builder(mContext)
                .title(data.getLabel())
                .content(desc)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(defaultValue, defaultValue, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        Object minParam = data.getMin();
                        Object minParam1 = data.getMin1();
                        Object minParam17 = data.getMin17();
                        Integer minParamKey = data.getMinKey();
                        // A positive minKey replaces all three min variants with the current value
                        // of the first parameter in the full list that has that key. If no key
                        // matches, the row's own bounds stay.
                        if (minParamKey > 0) {
                            for (int i = 0; i < deviceParamVoAllList.size(); i++) {
                                if (minParamKey.equals(deviceParamVoAllList.get(i).getKey())) {
                                    minParam = deviceParamVoAllList.get(i).getValue();
                                    minParam1 = deviceParamVoAllList.get(i).getValue();
                                    minParam17 = deviceParamVoAllList.get(i).getValue();
                                    break;
                                }
                            }
                        }

                        Object maxParam = data.getMax();
                        Object maxParam1 = data.getMax1();
                        Object maxParam17 = data.getMax17();
                        Integer maxParamKey = data.getMaxKey();
                        // The max bound is looked up the same way through maxKey.
                        if (maxParamKey > 0) {
                            for (int i = 0; i < deviceParamVoAllList.size(); i++) {
                                if (maxParamKey.equals(deviceParamVoAllList.get(i).getKey())) {
                                    maxParam = deviceParamVoAllList.get(i).getValue();
                                    maxParam1 = deviceParamVoAllList.get(i).getValue();
                                    maxParam17 = deviceParamVoAllList.get(i).getValue();
                                    break;
                                }
                            }
                        }

                        double minValue = Double.parseDouble(minParam.toString());
                        double maxValue = Double.parseDouble(maxParam.toString());
                        // For cfFlag rows, the Celsius or the other variant overrides the plain
                        // bounds, chosen by the current unit.
                        if (isCfFlag) {
                            if (temperatureUnit.equals("℃")) {
                                minValue = Double.parseDouble(minParam1.toString());
                                maxValue = Double.parseDouble(maxParam1.toString());
                            } else {
                                minValue = Double.parseDouble(minParam17.toString());
                                maxValue = Double.parseDouble(maxParam17.toString());
                            }
                        }

                        String inputText = input.toString();
                        // Whitespace-only input counts as empty. The else branch tells too-long
                        // input apart from empty input.
                        if (!TextUtils.isEmpty(inputText) && inputText.trim().length() > 0 && inputText.trim().length() <= 10) {
                            if (!ContainsEmojiEditText.containsEmoji(inputText)) {
                                double setValue;
                                try {
                                    setValue = Double.parseDouble(inputText.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // equalMax makes the max inclusive. For example, with max 50, the
                                // value 50 passes only when equalMax is true, and 49.9 passes
                                // either way. The min test follows the same rule through equalMin.
                                if (equalMax) {
                                    if (setValue > maxValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue >= maxValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                if (equalMin) {
                                    if (setValue < minValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue <= minValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // The dialog uses autoDismiss(false), so it stays open after any
                                // rejected input and closes only here or on cancel.
                                dialog.dismiss();
                                setDeviceParam(position, inputText.trim());
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (inputText.trim().length() > 10) {
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                })
                .autoDismiss(false)
                .show();

    }

    /**
     * Same checks and bounds as the decimal dialog. The only difference is that the input type has
     * no decimal flag, and the text is still parsed as a double.
     */
    public void editDeviceParamInt(final int position, String defaultValue) {
        final ApiDeviceTypeParamVo data = deviceParamVoList.get(position);
        final boolean isCfFlag = data.isCfFlag();
        final boolean equalMax = data.isEqualMax();
        final boolean equalMin = data.isEqualMin();

        String desc = data.getDesc();
        if (isCfFlag) {
            desc = temperatureUnit.equals("℃") ? data.getDesc1() : data.getDesc17();
        }
        new MaterialDialog.Builder(mContext)
                .title(data.getLabel())
                .content(desc)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .input(defaultValue, defaultValue, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        Object minParam = data.getMin();
                        Object minParam1 = data.getMin1();
                        Object minParam17 = data.getMin17();
                        Integer minParamKey = data.getMinKey();
                        // The bound lookup by key matches the decimal dialog.
                        if (minParamKey > 0) {
                            for (int i = 0; i < deviceParamVoAllList.size(); i++) {
                                if (minParamKey.equals(deviceParamVoAllList.get(i).getKey())) {
                                    minParam = deviceParamVoAllList.get(i).getValue();
                                    minParam1 = deviceParamVoAllList.get(i).getValue();
                                    minParam17 = deviceParamVoAllList.get(i).getValue();
                                    break;
                                }
                            }
                        }

                        Object maxParam = data.getMax();
                        Object maxParam1 = data.getMax1();
                        Object maxParam17 = data.getMax17();
                        Integer maxParamKey = data.getMaxKey();
                        if (maxParamKey > 0) {
                            for (int i = 0; i < deviceParamVoAllList.size(); i++) {
                                if (maxParamKey.equals(deviceParamVoAllList.get(i).getKey())) {
                                    maxParam = deviceParamVoAllList.get(i).getValue();
                                    maxParam1 = deviceParamVoAllList.get(i).getValue();
                                    maxParam17 = deviceParamVoAllList.get(i).getValue();
                                    break;
                                }
                            }
                        }

                        double minValue = Double.parseDouble(minParam.toString());
                        double maxValue = Double.parseDouble(maxParam.toString());
                        if (isCfFlag) {
                            if (temperatureUnit.equals("℃")) {
                                minValue = Double.parseDouble(minParam1.toString());
                                maxValue = Double.parseDouble(maxParam1.toString());
                            } else {
                                minValue = Double.parseDouble(minParam17.toString());
                                maxValue = Double.parseDouble(maxParam17.toString());
                            }
                        }
                        String inputText = input.toString();
                        if (!TextUtils.isEmpty(inputText) && inputText.trim().length() > 0 && inputText.trim().length() <= 10) {
                            if (!ContainsEmojiEditText.containsEmoji(inputText)) {
                                double setValue;
                                try {
                                    setValue = Double.parseDouble(inputText.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Inclusive or exclusive limits follow equalMax and equalMin, as
                                // in the decimal dialog.
                                if (equalMax) {
                                    if (setValue > maxValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue >= maxValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                if (equalMin) {
                                    if (setValue < minValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue <= minValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                dialog.dismiss();
                                // The trimmed text becomes setValue, and setDeviceParam scales it
                                // if needed.
                                setDeviceParam(position, inputText.trim());
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (inputText.trim().length() > 10) {
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                })
                .autoDismiss(false)
                .show();
    }

    /**
     * Returns the index of the first option whose code equals the integer part of value, or -1 if
     * none matches. For example, options {"0:x","1:y"} and value 1.0 give index 1.
     */
    public int getOptionKey(String[] options, double value) {
        for (int i = 0; i < options.length; i++) {
            String option = options[i];
            if (option != null && option.contains(":") && option.split(":")[0].equals(String.valueOf((int) value))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置参数
     */
    public void setDeviceParam(final int position, final String value) {
        final ApiDeviceTypeParamVo data = deviceParamVoList.get(position);
        // The cfConvert property marks the parameter that switches the temperature unit.
        if (!TextUtils.isEmpty(data.getDeviceProperty()) && data.getDeviceProperty().equals("cfConvert")) {
            // 跳转确认
            new MaterialDialog.Builder(mContext)
                    .title(R.string.logger_tip)
                    .content(R.string.dialog_content_cf_switch)
                    .positiveText(R.string.done)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // refresh is set before the send so that the acknowledgement starts
                            // the read chain instead of updateItem.
                            refresh = true;
                            mProgressDialog.show();
                            // This value is sent unscaled, and the cast to int keeps only the
                            // integer part.
                            double set_point = Double.valueOf(value);
                            byte[] txData = BleControllerParse.getSet(data.getKey(), (int) set_point);

                            List<String> connectedDevices = BleServiceManager.getConnectedAddresses();
                            boolean connected = connectedDevices != null && connectedDevices.contains(device.getMac());
                            if (connected) {
                                boolean isSuccess = sendData(device.getMac(), txData);
                                if (!isSuccess) {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // When the device is not connected, no command is sent. The
                                // spinner stays up, and refresh stays set.
                                BleServiceManager.disconnect(device.getMac());
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .autoDismiss(true)
                    .show();
        } else {
            // Stored so that updateItem can show the value and the services-discovered handler can
            // send it again.
            setPosition = position;
            setValue = value;

            mProgressDialog.show();
            double set_point = 0;
            // Keys 257 to 767 are scaled by 10 to the power of the row's scale, and the int cast
            // then drops any remainder. For example, scale 1 and "2.55" give 25.5, and 25 is sent.
            if (data.getKey().intValue() > 256 && data.getKey().intValue() < 768) {
                int scale = deviceParamVoList.get(position).getScale();
                int scale_ = (int) Math.pow(10, scale);
                set_point = new BigDecimal(value).multiply(BigDecimal.valueOf(scale_)).doubleValue();
            } else {
                set_point = Double.valueOf(value);
            }
            byte[] txData = BleControllerParse.getSet(data.getKey(), (int) set_point);
            List<String> connectedDevices = BleServiceManager.getConnectedAddresses();
            boolean connected = connectedDevices != null && connectedDevices.contains(device.getMac());
            if (connected) {
                boolean isSuccess = sendData(device.getMac(), txData);
                if (!isSuccess) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                // When not connected, setPosition stays set, so the write is sent again once
                // services are discovered.
                BleServiceManager.disconnect(device.getMac());
            }
        }

    }

    /**
     * Updates only the row that was just written, and only if it is on screen.
     */
    public void updateItem() {
        int firstVisiblePosition = lv_device_setting.getFirstVisiblePosition();
        int lastVisiblePosition = lv_device_setting.getLastVisiblePosition();
        if (setPosition >= firstVisiblePosition && setPosition <= lastVisiblePosition) {
            // ListView children are indexed from the first visible row. For example, first visible
            // 4 and setPosition 6 give child 2.
            View view = lv_device_setting.getChildAt(setPosition - firstVisiblePosition);
            //得到要更新的item的view
            final TextView setting_value = view.findViewById(R.id.setting_value);//从view中取得记录控件
            ApiDeviceParamVo paramVo = deviceParamVoList.get(setPosition);
            String unitStr = paramVo.getUnit();
            // A row whose unit is a temperature unit shows the current unit instead.
            if (!TextUtils.isEmpty(unitStr) && (unitStr.equals("℃") || unitStr.equals("℉"))) {
                unitStr = temperatureUnit;
            }
            if (paramVo.getType().equals("INT") || paramVo.getType().equals("LONG")) {
                // The row keeps and shows the user's unscaled text, for example "2.5", not the
                // scaled number sent.
                paramVo.setValue(Double.parseDouble(setValue));
                ((List) deviceParamVoList).set(setPosition, paramVo);
                settingListAdapter.notifyDataSetChanged();
                setting_value.setText(setValue + "  " + unitStr);
            } else if (paramVo.getType().equals("ENUM")) {
                paramVo.setValue(Double.parseDouble(setValue));
                settingListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
