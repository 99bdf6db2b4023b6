/*
 * Shows a BLE controller's parameters in a list, lets the user edit one through a dialog chosen by
 * its data type, and writes the new value to the device. A tapped row goes from dialogSetting to
 * editDeviceParamInt, editDeviceParamDouble or a choice dialog, and then to setDeviceParam.
 * setDeviceParam writes a set frame at once, or, when the device is not connected, stores
 * setPosition and setValue, connects, and replays the write after service discovery. Device
 * replies arrive in onCharacteristicChanged and are posted to the inherited handler, whose
 * handleCallBack updates the edited row when a write is acknowledged. After a unit-conversion
 * parameter is set, refresh makes the acknowledgement start a chained read of the int, int2, bit
 * and enum register groups; each reply fills a map and requests the next group, and the last stage
 * rebuilds the list from the merged map.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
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

import unnamed.BleUuids;
import unnamed.BleGattCallback;
import unnamed.BleDataCallback;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.LeScanListener;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.ByteUtils;
import unnamed.BleServiceManager;
import unnamed.ServicesDiscoveredListener;

/**
 * Acts as its own scan, GATT, service-discovery and data callback. The scan callbacks and
 * retrieveConnectedDevices do nothing here, so only discovery, connection-state and characteristic
 * events drive it.
 */
public class BleSetParamSmartActivityNew extends BaseBTControllerActivity implements LeScanListener, BleGattCallback, ServicesDiscoveredListener, BleDataCallback {

    /**
     * Bundle key under which onCharacteristicChanged stores the raw reply bytes for handleCallBack
     * to read back.
     */
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";

    /**
     * Handler message codes. They lie apart from 1 to 4, the readType values used as message codes
     * for read replies, so both kinds share one switch in handleCallBack.
     */
    private static final int DEVICE_DISCONNECTED = 202;
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    private static final int DEVICE_SET_SUCCESS = 210;
    private static final int DEVICE_SET_FAILED = -1;

    private NavigationBar mNav;
    private BleControllerDevice device;
    private LinearLayout linVipExpired, linVip;

    private ListView lv_device_setting;
    /**
     * Rows shown in the list. When setType is 0 this is the common subset; otherwise it is the
     * very same list object as deviceParamVoAllList, so changes made through one are seen through
     * the other.
     */
    private List<BleParamListResponse.DataBean.TypeParamListBean> deviceParamVoList = new ArrayList<>();
    /**
     * Full parameter list from the intent. Bound lookups for min/max values that refer to another
     * parameter search this list by id.
     */
    private List<BleParamListResponse.DataBean.TypeParamListBean> deviceParamVoAllList = new ArrayList<>();
    private BleSettingListAdapterNew settingListAdapter;
    private ProgressDialog mProgressDialog;

    private TextView tv_no_available, tv_no_list;
    private int setPosition = -1; //是否刚刚设置过参数
    /**
     * Register group that the next read reply belongs to (1 int, 2 int2, 3 bit, 4 enum). It is set
     * just before each read request so that onCharacteristicChanged can use it as the reply's
     * message code.
     */
    private int readType = 1;
    /**
     * Value text of the last requested write, kept for updateItem and for replaying the write
     * after a reconnect.
     */
    private String setValue;
    //(0是常规，1是所有)
    private int setType;

    /**
     * Register counts per group, taken from the intent. A zero count skips that group's read
     * request in the read chain.
     */
    private int intCount = 0;
    private int int2Count = 0;
    private int bitCount = 0;
    private int enumCount = 0;

    /**
     * Register key to value text for each group. Keys start at 256, 512, 768 and 1024 for int,
     * int2, bit and enum.
     */
    private Map<Integer, String> intMap = new HashMap<>();
    private Map<Integer, String> int2Map = new HashMap<>();
    private Map<Integer, String> bitMap = new HashMap<>();
    private Map<Integer, String> enumMap = new HashMap<>();
    /**
     * Union of the four group maps, rebuilt at the end of every read chain and handed to
     * BleConParameterParseNew to produce the new rows.
     */
    private Map<Integer, String> allMap = new HashMap<>();

    /**
     * Unit symbol currently shown for temperatures. It is compared with the Fahrenheit sign when
     * range text is built and is replaced after a refresh.
     */
    private String temperatureUnit;

    /**
     * 单位转换参数设置后置为 true，之后重新读取全部参数，
     * 读取并刷新列表后再置为 false。
     */
    private boolean refresh = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_storage_config_old);
        Intent intent = getIntent();
        // The device's MAC is used for every write, read request and connect call below.
        device = (BleControllerDevice) intent.getSerializableExtra("device");
        deviceParamVoAllList = (List<BleParamListResponse.DataBean.TypeParamListBean>) intent.getSerializableExtra("param");

        intCount = intent.getIntExtra("intCount", 0);
        int2Count = intent.getIntExtra("int2Count", 0);
        bitCount = intent.getIntExtra("bitCount", 0);
        enumCount = intent.getIntExtra("enumCount", 0);
        temperatureUnit = intent.getStringExtra("temperatureUnit");
        setType = intent.getIntExtra("setType", 0);

        if (setType == 0) {
            deviceParamVoList = BleConParameterParseNew.getCommonParamList(deviceParamVoAllList);
        } else {
            deviceParamVoList = deviceParamVoAllList;
        }
        initView();
    }

    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.user_menu));
        linVipExpired = findViewById(R.id.linVipExpired);
        linVip = findViewById(R.id.linVip);
        // This screen always shows the member layout and hides the expired one.
        linVipExpired.setVisibility(View.GONE);
        linVip.setVisibility(View.VISIBLE);

        lv_device_setting = findViewById(R.id.lv_device_setting);
        tv_no_available = findViewById(R.id.tv_no_available);
        tv_no_list = findViewById(R.id.tv_no_list);
        // The adapter receives the rows and the temperature unit here; both are passed again after
        // a refresh in parseEnumData.
        settingListAdapter = new BleSettingListAdapterNew(this);
        settingListAdapter.setData(deviceParamVoList);
        settingListAdapter.setTemperatureUnit(temperatureUnit);
        lv_device_setting.setAdapter(settingListAdapter);
        // One spinner dialog is reused for every write and refresh. Outside touches cannot close
        // it; it is dismissed on an acknowledgement, a device error or a refused send.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

        // A row tap only opens an editor. Nothing is written until a dialog callback calls
        // setDeviceParam.
        lv_device_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialogSetting(position);
            }
        });

    }

    /**
     * Fills bitMap from a read reply. The first three bytes and the last two are skipped, and each
     * two-byte pair between them becomes one value, converted with ByteUtils.toShort and keyed
     * 768, 769 and so on. For a 9-byte reply, i takes 3 and 5, giving keys 768 and 769.
     */
    private void parseBitData(byte[] receiveData) {
        bitMap.clear();
        int n = 0;
        // i stays below length - 2, so i + 1 never passes the end of the array. A reply of five
        // bytes or fewer yields no values and leaves the map empty.
        for (int i = 3; i < receiveData.length - 2; i += 2) {
            byte[] singleData = {receiveData[i], receiveData[i + 1]};
            int ants = ByteUtils.toShort(singleData);
            bitMap.put(768 + n, String.valueOf(ants));
            n++;
        }
    }

    /**
     * Fills enumMap the same way starting at key 1024, then merges the four group maps. As the
     * last stage of every read chain, it is also where a pending refresh is finished. It is called
     * with an empty array when the enum group is skipped; the loop then runs zero times, enumMap
     * ends empty, and only the merge and refresh run.
     */
    private void parseEnumData(byte[] receiveData) {
        enumMap.clear();
        int n = 0;
        for (int i = 3; i < receiveData.length - 2; i += 2) {
            byte[] singleData = {receiveData[i], receiveData[i + 1]};
            int ants = ByteUtils.toShort(singleData);
            enumMap.put(1024 + n, String.valueOf(ants));
            n++;
        }
        // Maps are merged in group order. Their key ranges begin at 256, 512, 768 and 1024, so
        // values from different groups do not collide unless a group holds 256 or more registers.
        allMap.clear();
        allMap.putAll(intMap);
        allMap.putAll(int2Map);
        allMap.putAll(bitMap);
        allMap.putAll(enumMap);
        // Only a read chain started by a unit-conversion write rebuilds the list. Clearing refresh
        // here lets the next acknowledgement go back to the single-row update.
        if (refresh) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            refresh = false;

            // The new rows and the temperature unit are computed from the merged map before
            // deviceParamVoList is cleared, because that list is an input to this call.
            List<BleParamListResponse.DataBean.TypeParamListBean> typeParamListBeanList = BleConParameterParseNew.getNewParamList(deviceParamVoList, allMap);
            temperatureUnit = BleConParameterParseNew.getTemperatureUnit(typeParamListBeanList, allMap);
            // When setType is not 0, deviceParamVoList and deviceParamVoAllList are one object, so
            // this clear and addAll replace the full list as well.
            deviceParamVoList.clear();
            deviceParamVoList.addAll(typeParamListBeanList);
            settingListAdapter.setData(deviceParamVoList);
            settingListAdapter.setTemperatureUnit(temperatureUnit);
            // Re-attaching the adapter redraws the list with the new rows and the new unit.
            lv_device_setting.setAdapter(settingListAdapter);
        }
    }

    /**
     * Same layout as parseBitData, but each pair goes through ByteUtils.toInt and is keyed from
     * 512.
     */
    private void parseInt2Data(byte[] receiveData) {
        int2Map.clear();
        int n = 0;
        for (int i = 3; i < receiveData.length - 2; i += 2) {
            byte[] singleData = {receiveData[i], receiveData[i + 1]};
            int ants = ByteUtils.toInt(singleData);
            int2Map.put(512 + n, String.valueOf(ants));
            n++;
        }
    }

    /**
     * Same layout with toInt conversion and keys from 256. This is the first stage of the read
     * chain.
     */
    private void parseIntData(byte[] receiveData) {
        intMap.clear();
        int n = 0;
        for (int i = 3; i < receiveData.length - 2; i += 2) {
            byte[] singleData = {receiveData[i], receiveData[i + 1]};
            int ants = ByteUtils.toInt(singleData);
            intMap.put(256 + n, String.valueOf(ants));
            n++;
        }
    }

    @Override
    public void onLeScanStarted() {
    }

    @Override
    public void onLeScanStoped() {
    }

    @Override
    public void onLeScan(BluetoothDevice d, int i, byte[] bytes) {

    }


    @Override
    public void retrieveConnectedDevices() {

    }

    /**
     * Writes raw bytes to the write characteristic of the parcel service and returns
     * BleServiceManager's result. A false result is the only immediate failure signal; the
     * device's answer arrives later in onCharacteristicChanged.
     */
    private boolean sendData(String deviceId, byte[] data) {
        return BleServiceManager.write(deviceId, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), data);
    }

    /**
     * Opens the editor that fits the row's data type. If the user confirms, every path ends in
     * setDeviceParam with the value as text. Types other than 2, 3, 4, 5 and 13 open nothing.
     */
    public void dialogSetting(final int position) {
        BleParamListResponse.DataBean.TypeParamListBean typeParamListBean = deviceParamVoList.get(position);
        final String name = typeParamListBean.getParamName();
        final int type = typeParamListBean.getDataType();
        final String defaultValue = typeParamListBean.getParamDefault();
        final int precision = typeParamListBean.getViewPrecisionUnit();

        switch (type) {
            // 数值类型
            case 3:
            case 4:
            case 5:
                // Precision picks the editor: 0 gives a signed whole-number keyboard, and any
                // other value allows decimals.
                if (precision == 0) {
                    editDeviceParamInt(position, defaultValue);
                } else {
                    editDeviceParamDouble(position, defaultValue);
                }
                break;
            // 布尔类型
            case 2:
                final String[] arrValue = new String[2];
                arrValue[0] = getString(R.string.boolean_true);
                arrValue[1] = getString(R.string.boolean_false);
                // Preselects the first label for a stored "1" and the second label for anything
                // else, including "0".
                int valueType = defaultValue.equals("1") ? 0 : 1;
                new MaterialDialog.Builder(mContext)
                        .title(name)
                        .items(arrValue)
                        .widgetColorRes(R.color.colorPrimary)
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(valueType, new MaterialDialog.ListCallbackSingleChoice() {
                            // With alwaysCallSingleChoiceCallback, this callback runs on each item
                            // tap, so a tap alone dismisses the dialog and sends the value.
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                String title = "";
                                String value = "";
                                // A negative index means no item is chosen. A toast asks for a
                                // choice and nothing is sent.
                                if (which < 0) {
                                    Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                    return false;
                                } else {
                                    title = arrValue[which];
                                    // The chosen label is mapped back to the text "1" or
                                    // "0", which is what setDeviceParam receives.
                                    value = getString(R.string.boolean_true).equals(title) ? "1" : "0";
                                }
                                dialog.dismiss();
                                setDeviceParam(position, value);
                                return false;
                            }
                        })
                        .positiveText(R.string.dialog_set)
                        .negativeText(R.string.cancel).show();
                break;
            // 枚举类型，取值范围格式为 "key:name,key:name"
            case 13:
                // The range must contain a comma, so a range with a single option shows the
                // no-data toast instead of a dialog.
                if (!TextUtils.isEmpty(typeParamListBean.getValueRange()) && typeParamListBean.getValueRange().contains(",")) {
                    final String[] arrs = typeParamListBean.getValueRange().split(",");
                    if (arrs.length > 0) {
                        final String[] splits = new String[arrs.length];
                        for (int i = 0; i < arrs.length; i++) {
                            String tempStr = arrs[i];
                            String temp = null;
                            // Each "key:name" entry gives its name as the label, so "0:Off,1:On"
                            // yields Off and On. An entry without a colon, or of two characters or
                            // fewer, gets a null label.
                            if (tempStr != null && tempStr.contains(":") && tempStr.length() > 2) {
                                String[] msg = tempStr.split(":");
                                temp = msg[1];
                            }
                            splits[i] = temp;
                        }
                        // Index of the entry whose key equals the stored value, or -1 when none
                        // matches. With "0:Off,1:On" and a stored "1", it is 1.
                        final int optionKey = getOptionKey(arrs, defaultValue);
                        new MaterialDialog.Builder(mContext)
                                .title(name)
                                .items(splits)
                                .widgetColorRes(R.color.colorPrimary)
                                .alwaysCallSingleChoiceCallback()
                                .itemsCallbackSingleChoice(optionKey, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        String value = "";
                                        if (which < 0) {
                                            Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                            return false;
                                        } else {
                                            // The key before the colon is what gets written, so
                                            // choosing On above sends "1". An entry without a
                                            // colon sends "0".
                                            String key = arrs[which];
                                            if (key != null && key.contains(":")) {
                                                String keys[] = key.split(":");
                                                value = keys[0];
                                            } else {
                                                value = "0";
                                            }
                                        }
                                        dialog.dismiss();
                                        setDeviceParam(position, value);
                                        return false;
                                    }
                                })
                                .positiveText(R.string.dialog_set)
                                .negativeText(R.string.cancel).show();
                    } else {
                        Toast.makeText(mContext, R.string.toast_no_available_data, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.toast_no_available_data, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Decimal editor. It resolves the allowed range, converts it to Fahrenheit when needed, shows
     * it, and validates the typed number before calling setDeviceParam with the trimmed text.
     * Validation uses the bounds as displayed, so under Fahrenheit the typed value is checked
     * against the Fahrenheit range.
     */
    public void editDeviceParamDouble(final int position, final String defaultValue) {
        BleParamListResponse.DataBean.TypeParamListBean typeParamListBean = deviceParamVoList.get(position);
        final boolean autoConvert = typeParamListBean.isAutoConvert();
        String paramMin = typeParamListBean.getParamMin();
        int paramMinType = typeParamListBean.getParamMinType();
        String paramMax = typeParamListBean.getParamMax();
        int paramMaxType = typeParamListBean.getParamMaxType();
        // 类型为 1 时，最小/最大值引用另一参数的当前值
        if (paramMinType == 1 || paramMaxType == 1) {
            // A bound of type 1 holds another parameter's id and is replaced by that parameter's
            // current value from the full list. If no id matches, the id text stays and is later
            // parsed as the bound.
            if (paramMinType == 1) {
                for (BleParamListResponse.DataBean.TypeParamListBean item : deviceParamVoAllList) {
                    if (String.valueOf(item.getId()).equals(paramMin)) {
                        paramMin = item.getParamDefault();
                        break;
                    }
                }
            }
            if (paramMaxType == 1) {
                for (BleParamListResponse.DataBean.TypeParamListBean item : deviceParamVoAllList) {
                    if (String.valueOf(item.getId()).equals(paramMax)) {
                        paramMax = item.getParamDefault();
                        break;
                    }
                }
            }
        }


        String paramUint = typeParamListBean.getParamUnitName();
        // A missing unit becomes an empty string so the equals checks below never see null.
        if (TextUtils.isEmpty(paramUint)) {
            paramUint = "";
        }
        String rangeStr = "";
        // Range text and any Fahrenheit conversion happen only when both bounds are present. With
        // one bound missing, the dialog shows no range and that side is unbounded during
        // validation.
        if (!TextUtils.isEmpty(paramMin) && !TextUtils.isEmpty(paramMax)) {

            // For a Celsius parameter shown in Fahrenheit, autoConvert computes F = C × 1.8 + 32,
            // so a -20 to 10 range becomes -4.0 to 50.0; otherwise the parameter's stored
            // Fahrenheit bounds are used. Bounds taken from another parameter (type 1) are left
            // unchanged.
            if (paramUint.equals("\u2103") && temperatureUnit.equals("\u2109")) {
                if (autoConvert) {
                    if (paramMinType != 1)
                        paramMin = String.valueOf(Double.parseDouble(paramMin) * 1.8 + 32);
                    if (paramMaxType != 1)
                        paramMax = String.valueOf(Double.parseDouble(paramMax) * 1.8 + 32);
                } else {
                    if (paramMinType != 1)
                        paramMin = typeParamListBean.getParamMinF();
                    if (paramMaxType != 1)
                        paramMax = typeParamListBean.getParamMaxF();
                }
                // The range text then shows the display unit instead of the Celsius sign.
                paramUint = temperatureUnit;
            }
            rangeStr = getString(R.string.range) + "(" + paramMin + " ~" + paramMax + ")" + paramUint;
        }
        final String finalRangeStr = rangeStr;

        // These are final so the input callback, which runs after this method returns, sees the
        // resolved bounds.
        final String finalMinStr = paramMin;
        final String finalMaxStr = paramMax;

        new MaterialDialog.Builder(mContext)
                .title(typeParamListBean.getParamName())
                .content(finalRangeStr)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .input(defaultValue, defaultValue,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // An empty bound becomes an infinity, so that side never rejects a
                                // value.
                                double toMin = TextUtils.isEmpty(finalMinStr) ? Double.NEGATIVE_INFINITY : Double.parseDouble(finalMinStr);
                                double toMax = TextUtils.isEmpty(finalMaxStr) ? Double.POSITIVE_INFINITY : Double.parseDouble(finalMaxStr);

                                String setValue = input.toString();
                                // Trimmed input must be 1 to 10 characters long. Longer input gets
                                // the too-long toast, and empty or blank input gets the empty
                                // toast.
                                if (!TextUtils.isEmpty(setValue) && setValue.trim().length() > 0 && setValue.trim().length() <= 10) {
                                    if (!ContainsEmojiEditText.containsEmoji(setValue)) {
                                        double toSet;
                                        // Text that the keyboard allows but that is not a number,
                                        // such as a lone "-", is rejected here.
                                        try {
                                            toSet = Double.parseDouble(setValue.trim());
                                        } catch (NumberFormatException e) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // isParamMaxEqual makes the upper bound inclusive: with a
                                        // max of 50, the value 50 passes when it is true and is
                                        // rejected when it is false. The lower bound follows the
                                        // same rule through isParamMinEqual.
                                        if (typeParamListBean.isParamMaxEqual()) {
                                            if (toSet > toMax) {
                                                Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (toSet >= toMax) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (typeParamListBean.isParamMinEqual()) {
                                            if (toSet < toMin) {
                                                Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (toSet <= toMin) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // The trimmed text, not the parsed double, is passed on,
                                        // so "12.50" reaches setDeviceParam exactly as typed.
                                        dialog.dismiss();
                                        setDeviceParam(position, setValue.trim());
                                    } else {
                                        Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                    }
                                } else if (setValue.trim().length() > 10) {
                                    Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancel closes the dialog without sending. cancelable(false) keeps back
                        // presses and outside taps from closing it.
                        dialog.cancel();
                    }
                }).cancelable(false).show();

    }

    /**
     * Whole-number counterpart of editDeviceParamDouble, with the same bound lookup, Fahrenheit
     * conversion and validation. Only the keyboard differs, offering signed numbers without a
     * decimal point; the typed text is still parsed as a double for the range checks.
     */
    public void editDeviceParamInt(final int position, final String defaultValue) {
        BleParamListResponse.DataBean.TypeParamListBean typeParamListBean = deviceParamVoList.get(position);
        final boolean autoConvert = typeParamListBean.isAutoConvert();
        String paramMin = typeParamListBean.getParamMin();
        int paramMinType = typeParamListBean.getParamMinType();
        String paramMax = typeParamListBean.getParamMax();
        int paramMaxType = typeParamListBean.getParamMaxType();
        // 类型为 1 时，最小/最大值引用另一参数的当前值
        if (paramMinType == 1 || paramMaxType == 1) {
            if (paramMinType == 1) {
                for (BleParamListResponse.DataBean.TypeParamListBean item : deviceParamVoAllList) {
                    if (String.valueOf(item.getId()).equals(paramMin)) {
                        paramMin = item.getParamDefault();
                        break;
                    }
                }
            }
            if (paramMaxType == 1) {
                for (BleParamListResponse.DataBean.TypeParamListBean item : deviceParamVoAllList) {
                    if (String.valueOf(item.getId()).equals(paramMax)) {
                        paramMax = item.getParamDefault();
                        break;
                    }
                }
            }

        }

        String paramUint = typeParamListBean.getParamUnitName();
        if (TextUtils.isEmpty(paramUint)) {
            paramUint = "";
        }
        String rangeStr = "";
        if (!TextUtils.isEmpty(paramMin) && !TextUtils.isEmpty(paramMax)) {
            if (paramUint.equals("\u2103") && temperatureUnit.equals("\u2109")) {
                if (autoConvert) {
                    if (paramMinType != 1)
                        paramMin = String.valueOf(Double.parseDouble(paramMin) * 1.8 + 32);
                    if (paramMaxType != 1)
                        paramMax = String.valueOf(Double.parseDouble(paramMax) * 1.8 + 32);
                } else {
                    if (paramMinType != 1)
                        paramMin = typeParamListBean.getParamMinF();
                    if (paramMaxType != 1)
                        paramMax = typeParamListBean.getParamMaxF();
                }
                paramUint = temperatureUnit;
            }
            rangeStr = getString(R.string.range) + "(" + paramMin + " ~" + paramMax + ")" + paramUint;
        }

        final String finalRangeStr = rangeStr;

        final String finalMinStr = paramMin;
        final String finalMaxStr = paramMax;

        new MaterialDialog.Builder(mContext)
                .title(typeParamListBean.getParamName())
                .content(finalRangeStr)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .input(defaultValue, defaultValue,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                double toMin = TextUtils.isEmpty(finalMinStr) ? Double.NEGATIVE_INFINITY : Double.parseDouble(finalMinStr);
                                double toMax = TextUtils.isEmpty(finalMaxStr) ? Double.POSITIVE_INFINITY : Double.parseDouble(finalMaxStr);
                                String setValue = input.toString();
                                if (!TextUtils.isEmpty(setValue) && setValue.trim().length() > 0 && setValue.trim().length() <= 10) {

                                    if (!ContainsEmojiEditText.containsEmoji(setValue)) {
                                        double toSet;
                                        try {
                                            toSet = Double.parseDouble(setValue.trim());
                                        } catch (NumberFormatException e) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (typeParamListBean.isParamMaxEqual()) {
                                            if (toSet > toMax) {
                                                Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (toSet >= toMax) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (typeParamListBean.isParamMinEqual()) {
                                            if (toSet < toMin) {
                                                Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (toSet <= toMin) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        dialog.dismiss();
                                        setDeviceParam(position, setValue.trim());
                                    } else {
                                        Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                    }
                                } else if (setValue.trim().length() > 10) {
                                    Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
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
                }).cancelable(false).show();

    }


    /**
     * Returns the index of the first "key:name" entry whose key equals str, or -1 when none does.
     * Entries without a colon are skipped. Only the key part is compared, so "1:On" matches "1"
     * but not "On".
     */
    public int getOptionKey(String[] options, String str) {
        int num = -1;
        for (int i = 0; i < options.length; i++) {
            String item = options[i];
            if (item != null && item.contains(":")) {
                String[] items = item.split(":");
                if (items[0].equals(str)) {
                    return i;
                }
            }
        }
        return num;
    }

    /**
     * Handles every posted message: write acknowledgements and failures, the replay of a pending
     * write after service discovery, and the four stages of the read chain. Read replies carry
     * codes 1 to 4, which is the readType value current when the reply arrived.
     */
    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            // Shows only a toast; the pending setPosition and setValue are kept.
            case DEVICE_DISCONNECTED:
                BluetoothDevice dd = (BluetoothDevice) msg.obj;
                Toast.makeText(this, R.string.toast_connect_fail, Toast.LENGTH_SHORT).show();
                break;
            case DEVICE_SERVICES_DISCOVERED:

                // A saved position means a write is waiting. It is rebuilt from setPosition and
                // setValue and sent now that notifications have been enabled.
                if (setPosition != -1) {
                    mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                    BleParamListResponse.DataBean.TypeParamListBean typeParamListBean = deviceParamVoList.get(setPosition);
                    double value;
                    // This path replays the write saved by setDeviceParam after a reconnect,
                    // scaling the value the same way as the direct write does.
                    if (typeParamListBean.getParamKey() > 256 && typeParamListBean.getParamKey() < 768) {
                        // For example, precision unit 2 gives p = 100, so "3.25" is sent as 325.
                        int p = (int) Math.pow(10, typeParamListBean.getPrecisionUnit());
                        value = new BigDecimal(setValue).multiply(BigDecimal.valueOf(p)).intValue();
                    } else {
                        // Other keys are parsed as a double and truncated by the cast below, so
                        // "7.9" goes out as 7.
                        value = Double.valueOf(setValue);
                    }

                    byte[] setBytes = BleControllerParse.getSet(typeParamListBean.getParamKey(), (int) value);
                    boolean send = sendData(device.getMac(), setBytes);
                    // Only a refused write is reported right away. A frame that was sent waits for
                    // the device's reply.
                    if (!send) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            // Int group reply: parse it, then request the next group with a non-zero count.
            // readType is set first so that the next reply is tagged for its own stage. If every
            // later group is empty, the chain ends through parseEnumData with an empty array.
            case 1:
                // obj carries the sender's address; a message without it is ignored.
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) return;
                    byte[] receiveData = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseIntData(receiveData);
                    if (int2Count > 0) {
                        readType = 2;
                        byte[] readData = BleControllerParse.getRead(2, int2Count);
                        boolean send = sendData(device.getMac(), readData);
                    } else {
                        if (bitCount > 0) {
                            readType = 3;
                            byte[] readData = BleControllerParse.getRead(3, bitCount);
                            boolean send = sendData(device.getMac(), readData);
                        } else if (enumCount > 0) {
                            readType = 4;
                            byte[] readData = BleControllerParse.getRead(4, enumCount);
                            boolean send = sendData(device.getMac(), readData);
                        } else {
                            parseEnumData(new byte[0]);
                        }
                    }
                }
                break;
            // Int2 reply: the same pattern, moving on to bit, enum, or the end of the chain.
            case 2:
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) return;
                    byte[] receiveData = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseInt2Data(receiveData);
                    if (bitCount > 0) {
                        readType = 3;
                        byte[] readData = BleControllerParse.getRead(3, bitCount);
                        boolean send = sendData(device.getMac(), readData);
                    } else if (enumCount > 0) {
                        readType = 4;
                        byte[] readData = BleControllerParse.getRead(4, enumCount);
                        boolean send = sendData(device.getMac(), readData);
                    } else {
                        parseEnumData(new byte[0]);
                    }
                }
                break;
            // Bit reply: moves on to enum or ends the chain.
            case 3:
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) return;
                    byte[] receiveData = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseBitData(receiveData);
                    if (enumCount > 0) {
                        readType = 4;
                        byte[] readData = BleControllerParse.getRead(4, enumCount);
                        boolean send = sendData(device.getMac(), readData);
                    } else {
                        parseEnumData(new byte[0]);
                    }
                }
                break;
            // Enum reply: always the final stage.
            case 4:
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) return;
                    byte[] receiveData = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseEnumData(receiveData);
                }
                break;
            // Handled 2 s after the acknowledgement frame arrives. After a unit switch, the
            // acknowledgement starts a full re-read from the first non-empty group; otherwise it
            // closes the spinner and updates the edited row.
            case DEVICE_SET_SUCCESS:
                if (refresh) {
                    if (intCount > 0) {
                        readType = 1;
                        byte[] readData = BleControllerParse.getRead(1, intCount);
                        boolean send = sendData(device.getMac(), readData);
                    } else if (int2Count > 0) {
                        readType = 2;
                        byte[] readData = BleControllerParse.getRead(2, int2Count);
                        boolean send = sendData(device.getMac(), readData);
                    } else if (bitCount > 0) {
                        readType = 3;
                        byte[] readData = BleControllerParse.getRead(3, bitCount);
                        boolean send = sendData(device.getMac(), readData);
                    } else if (enumCount > 0) {
                        readType = 4;
                        byte[] readData = BleControllerParse.getRead(4, enumCount);
                        boolean send = sendData(device.getMac(), readData);
                    } else {
                        // With all four counts at zero there is nothing to read, so the chain
                        // finishes at once through the merge and refresh in parseEnumData.
                        parseEnumData(new byte[0]);
                    }
                } else {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // setPosition stays -1 until a parameter has been set (a unit switch only
                    // when it waits for a reconnect), so an acknowledgement before that only
                    // closes the dialog.
                    if (setPosition != -1) {
                        updateItem();
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                    }
                }

                break;
            // A device error reply closes the spinner and reports failure; setPosition keeps its
            // value.
            case DEVICE_SET_FAILED:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                break;
        }
    }


    /**
     * Runs only while this activity is in the foreground. Notifications on the notify
     * characteristic are enabled first, and 400 ms later DEVICE_SERVICES_DISCOVERED runs any
     * pending write.
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {//服务发现后开启通知
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() != null && BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() != null) {
                BleServiceManager.setNotification(device.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());
                new StringBuilder().append("connected and start notify device:").append(device.getAddress());
                Message msg = new Message();
                msg.what = DEVICE_SERVICES_DISCOVERED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 400);
            }
        }
    }

    /**
     * BLE 的 characteristic 数据回调函数
     *
     * @param macAddress   设备地址
     * @param receiveBytes 返回值
     */
    @Override
    public void onCharacteristicChanged(String macAddress, byte[] receiveBytes) {
        // Events are dropped while the activity is not in the foreground.
        if (ActivityUtil.isForeground(this)) {
            // Byte 1 sorts the reply. A value of 3 marks a read reply, which is tagged with the
            // current readType and handled at once.
            if (receiveBytes[1] == 3) {
                Message msg = new Message();
                msg.what = readType;
                msg.obj = macAddress;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveBytes);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if (receiveBytes[1] == 6 && receiveBytes.length == 8) {
                Message msg = new Message();
                msg.what = DEVICE_SET_SUCCESS;
                msg.obj = macAddress;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveBytes);
                msg.setData(bundle);
                mHandler.sendMessageDelayed(msg, 2000);
            } else if (ByteUtils.toUnsigned(receiveBytes[1]) > 128 && receiveBytes.length == 5) {
                Message msg = new Message();
                msg.what = DEVICE_SET_FAILED;
                msg.obj = macAddress;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveBytes);
                msg.setData(bundle);
                mHandler.sendMessageDelayed(msg, 2000);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice dev, int stat) {
        if (ActivityUtil.isForeground(this)) {//处理连接状态变化
            // State 0 posts DEVICE_DISCONNECTED and state 2 posts DEVICE_CONNECTED, each after 1
            // s. Other states post nothing, and handleCallBack has no case for DEVICE_CONNECTED.
            if (stat == 0) {
                Message msg = new Message();
                msg.what = DEVICE_DISCONNECTED;
                msg.obj = dev;
                mHandler.sendMessageDelayed(msg, 1000);
            } else if (stat == 2) {
                Message msg = new Message();
                msg.what = DEVICE_CONNECTED;
                msg.obj = dev;
                mHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * Builds and sends the set frame for one row. A row whose work code is UNITCONVERT needs
     * confirmation, is sent unscaled, and sets refresh so the acknowledgement triggers a full
     * re-read. Any other row is sent at once and later updated by updateItem.
     */
    public void setDeviceParam(final int position, final String valueStr) {
        final BleParamListResponse.DataBean.TypeParamListBean typeParamListBean = deviceParamVoList.get(position);
        String code = typeParamListBean.getVocationalWorkCode();
        if (!TextUtils.isEmpty(code) && code.equals("UNITCONVERT")) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.logger_tip)
                    .content(R.string.dialog_content_cf_switch)
                    .positiveText(R.string.done)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // refresh is set on confirmation, before the write, so the
                            // acknowledgement starts the read chain even when the write is
                            // replayed after a reconnect.
                            refresh = true;
                            mProgressDialog.show();
                            // Sent unscaled: the parsed number is truncated to an int, so "1" goes
                            // out as 1.
                            double value = Double.parseDouble(valueStr);


                            byte[] setBytes = BleControllerParse.getSet(typeParamListBean.getParamKey(), (int) value);
                            // The device counts as connected only if BleServiceManager lists its
                            // MAC. A null list counts as not connected.
                            List<String> connects = BleServiceManager.getConnectedAddresses();
                            boolean isConnected = false;
                            if (connects != null && connects.contains(device.getMac())) {
                                isConnected = true;
                            }
                            if (isConnected) {
                                boolean send = sendData(device.getMac(), setBytes);
                                if (!send) {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // When not connected, the write is saved and a connection is
                                // started. DEVICE_SERVICES_DISCOVERED sends it once services are
                                // found.
                                setPosition = position;
                                setValue = valueStr;
                                BleServiceManager.connect(device.getMac());
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .cancelable(true)
                    .show();
        } else {
            // Saved before sending, because updateItem reads them when the acknowledgement arrives
            // and a reconnect replays the write from them.
            setPosition = position;
            setValue = valueStr;
            mProgressDialog.show();
            double value = 0;
            // Keys between 256 and 768, exclusive, are sent as scaled integers. The value is
            // multiplied exactly by 10 raised to the precision unit, then truncated to a whole number:
            // "12.5" with precision 1 goes out as 125, and so does "12.57". Key 256 itself and
            // keys from 768 up are sent unscaled.
            if (typeParamListBean.getParamKey() > 256 && typeParamListBean.getParamKey() < 768) {
                int p = (int) Math.pow(10, deviceParamVoList.get(position).getPrecisionUnit());
                value = new BigDecimal(valueStr).multiply(BigDecimal.valueOf(p)).intValue();
            } else {
                value = Double.parseDouble(valueStr);
            }

            // The cast truncates whatever fraction is left, so unscaled keys lose it.
            byte[] setBytes = BleControllerParse.getSet(typeParamListBean.getParamKey(), (int) value);
            List<String> connects = BleServiceManager.getConnectedAddresses();
            boolean isConnected = false;
            if (connects != null && connects.contains(device.getMac())) {
                isConnected = true;
            }
            if (isConnected) {
                boolean send = sendData(device.getMac(), setBytes);
                if (!send) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                // The saved position and value let the write go out after the connection's
                // services are discovered.
                BleServiceManager.connect(device.getMac());
            }
        }
    }

    /**
     * Writes the new value into the edited row after an acknowledgement. The row must be on
     * screen, because getChildAt is indexed from the first visible position: row 12 with row 10
     * first visible is child 2. When the row is out of view, nothing changes.
     */
    public void updateItem() {
        int visibleFirstPosi = lv_device_setting.getFirstVisiblePosition();
        int visibleLastPosi = lv_device_setting.getLastVisiblePosition();
        if (setPosition >= visibleFirstPosi && setPosition <= visibleLastPosi) {
            View convertView = lv_device_setting.getChildAt(setPosition - visibleFirstPosi);
            final TextView tv_value = (TextView) convertView.findViewById(R.id.setting_value);
            final BleParamListResponse.DataBean.TypeParamListBean typeParamListBean = deviceParamVoList.get(setPosition);
            String unitStr = typeParamListBean.getParamUnitName();
            if (!TextUtils.isEmpty(unitStr)) {
                // Either temperature sign is shown as the current display unit.
                if (unitStr.equals("\u2103") ||
                        unitStr.equals("\u2109")) {
                    unitStr = temperatureUnit;
                }
            }
            // Numeric rows get the new default and have their value text set directly with the
            // unit. Enum rows only get the new default and a redraw. Boolean rows (type 2) are not
            // updated here.
            if (typeParamListBean.getDataType() == 3 ||
                    typeParamListBean.getDataType() == 4 ||
                    typeParamListBean.getDataType() == 5) {
                typeParamListBean.setParamDefault(setValue);
                deviceParamVoList.set(setPosition, typeParamListBean);
                settingListAdapter.notifyDataSetChanged();
                tv_value.setText(setValue + "  " + unitStr);
            } else if (typeParamListBean.getDataType() == 13) {
                typeParamListBean.setParamDefault(setValue);
                settingListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
