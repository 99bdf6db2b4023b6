/*
 * Shows a BLE controller's parameters, grouped and fully expanded in an ExpandableListView, and
 * lets the user change one value at a time over Bluetooth. A tap goes through dialogSetting, which
 * opens a choice or number dialog by parameter type, then through setDeviceParam, which encodes
 * the value with BleControllerParse.getSet and writes it with sendData. If the device is not
 * connected, setDeviceParam connects instead, and the write is replayed once services are
 * discovered. Device replies arrive in onCharacteristicChanged and are posted to mHandler under
 * the what codes that handleCallBack switches on. A success reply either updates the edited row,
 * or, after a temperature-unit switch, starts a chain of up to four block reads that rebuilds the
 * whole list from the returned values.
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
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.adapter.GroupParamExpandbleAdapter;
import com.ixsazo.iot.ch.base.adapter.MyViewHolderExpandbleListView;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.adapter.BleSettingListAdapter;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParse;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.network.volley.GroupParamModel;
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
 * @Title: BleSetParamActivity
 * @description : 设备参数设置
 */
public class BleSetParamActivity extends BaseBTControllerActivity implements LeScanListener, BleGattCallback,
        ServicesDiscoveredListener, BleDataCallback {

    /**
     * Controller whose MAC address is the target of every write, connect and connected-state
     * check. It is deserialized from the intent extra "device".
     */
    private BleControllerDevice device;

    private NavigationBar mNav;
    private ExpandableListView elv_device_setting;

    /**
     * Full group list from the intent, including groups that are hidden from the list. The number
     * editors search it for parameters named by minKey or maxKey. It is replaced in place after a
     * unit-switch refresh.
     */
    private List<GroupParamModel.ResultBean> resultBeanList = new ArrayList<>();
    /**
     * Built in initView. Its child rows are bound by the anonymous convertChild, which formats
     * each value by its type string.
     */
    private GroupParamExpandbleAdapter adapter;

    /**
     * Spinner that stays up while a write or a refresh read is in flight. It is dismissed on a
     * failed write call, on a success or failure reply, or at the end of the refresh read chain.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Display positions of the last normal (non unit-switch) setting. The value -1 means none has
     * been made yet, and both the replay after reconnecting and the success handler check for it
     * before touching mListChildData.
     */
    private int setParentPosition = -1;
    private int setChildPosition = -1;
    /**
     * Text of the last normal setting as it was validated, for example "12.5". It is re-encoded
     * when the write is replayed after reconnecting, and it is parsed to a double by updateItem.
     */
    private String setValue;
    /**
     * Encoded write for a pending unit switch. setDeviceParam sets it to null on a normal setting,
     * so that a services-discovered event replays the normal value rather than an old unit switch.
     */
    private byte[] cfSet;

    //读取数据种类
    private int readType = 1;
    /**
     * Register counts per block, read from the intent. A count of zero makes the read chain skip
     * that block, and getRead is passed the count as its second argument.
     */
    private int intCount = 0;
    private int int2Count = 0;
    private int bitCount = 0;
    private int enumCount = 0;
    /**
     * Values from the first block, keyed from 256 upward in reply order. int2Map starts at 512,
     * bitMap at 768 and enumMap at 1024, so the four key ranges stay apart while each block has
     * fewer than 256 values.
     */
    private Map<Integer, Object> intMap = new HashMap<>();
    private Map<Integer, Object> int2Map = new HashMap<>();
    private Map<Integer, Object> bitMap = new HashMap<>();
    private Map<Integer, Object> enumMap = new HashMap<>();
    /**
     * Union of the four block maps, rebuilt at the end of every read chain and handed to
     * BleConParameterParse to produce the refreshed group list.
     */
    private Map<Integer, Object> allMap = new HashMap<>();

    /**
     * Set when the user confirms a unit switch. While it is true, a success reply starts the read
     * chain instead of updating a single row. parseEnumData clears it when it rebuilds the list.
     */
    private boolean refresh = false;
    /**
     * Current unit symbol, compared with "℃" to choose between the "1" and "17" variants of
     * descriptions and bounds. It also replaces ℃ or ℉ units in the displayed rows, and it is
     * recomputed from allMap after a refresh.
     */
    private String temperatureUnit;

    /**
     * Parallel display lists: entry i of mListParentData is a group name and entry i of
     * mListChildData holds its parameters. Group and child positions from the list view index
     * these lists, not resultBeanList.
     */
    private List<String> mListParentData = new ArrayList<>();
    private List<List<ApiDeviceTypeParamVo>> mListChildData = new ArrayList<>();
    /**
     * Bundle key under which the raw reply bytes travel from onCharacteristicChanged to
     * handleCallBack.
     */
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";

    /**
     * Message codes for mHandler. The read-block numbers 1 to 4, stored in readType, are also used
     * as what codes, so they must not collide with these values.
     */
    private static final int DEVICE_SET_FAILED = -1;
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_DISCONNECTED = 202;
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    private static final int DEVICE_SET_SUCCESS = 210;
    /**
     * Milliseconds that success and failure replies are held back before handleCallBack sees them.
     */
    private static final int DEVICE_SETTING_DELAY = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cold_storage_config);

        // Every input comes from intent extras. The block counts default to 0 when absent, which
        // skips those blocks in the read chain.
        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        resultBeanList = (List<GroupParamModel.ResultBean>) getIntent().getSerializableExtra("groupParam");
        intCount = getIntent().getIntExtra("intCount", 0);
        int2Count = getIntent().getIntExtra("int2Count", 0);
        bitCount = getIntent().getIntExtra("bitCount", 0);
        enumCount = getIntent().getIntExtra("enumCount", 0);
        temperatureUnit = getIntent().getStringExtra("temperatureUnit");

        // Builds the display lists. Groups with no parameters are skipped, and so is the group
        // whose name equals the fixed string below. The same filter is repeated in parseEnumData
        // after a refresh.
        for (int i = 0; i < resultBeanList.size(); i++) {
            GroupParamModel.ResultBean bean = resultBeanList.get(i);
            if (bean.getDeviceParamList().size() > 0) {
                String name = bean.getName();
                if (!name.equals("夜晚节能模式设置")){
                    mListParentData.add(name);
                    // The copy is shallow, so the row objects are shared with resultBeanList. A
                    // value that updateItem writes into a row is therefore also seen by the bound
                    // lookups, which search resultBeanList.
                    List<ApiDeviceTypeParamVo> apiDeviceTypeParamVoList = new ArrayList<>(bean.getDeviceParamList());
                    mListChildData.add(apiDeviceTypeParamVoList);
                }
            }
        }

        // initView needs the display lists filled first, because it hands them to the adapter and
        // expands one group per parent entry.
        initView();
    }

    private void initView() {
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.device_set));

        elv_device_setting = (ExpandableListView) findViewById(R.id.elv_device_setting);

        // The spinner can't be dismissed by an outside touch, so it stays up until a reply or a
        // failed write closes it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

        // The adapter reads mListParentData and mListChildData directly. Any change to those lists
        // shows only after adapter.notifyDataSetChanged().
        adapter = new GroupParamExpandbleAdapter(mContext, mListParentData,mListChildData,
                R.layout.item_param_parent,R.layout.device_setting_list_item) {
            @Override
            public void convertChild(MyViewHolderExpandbleListView viewHolder, final ApiDeviceTypeParamVo apiDeviceTypeParamVo, final int groupPosition, int childPosition) {
                TextView tv_param_key = (TextView) viewHolder.getView(R.id.setting_name);
                TextView tv_param_value = (TextView) viewHolder.getView(R.id.setting_value);

                String type = apiDeviceTypeParamVo.getType();
                Object value = apiDeviceTypeParamVo.getValue();
                String label = apiDeviceTypeParamVo.getLabel();

                // An empty label gives an empty key column, and a non-empty one gets a trailing
                // colon.
                if (!TextUtils.isEmpty(label)) {
                    String s = label + ":";
                    tv_param_key.setText(s);
                } else {
                    tv_param_key.setText("");
                }
                // A null value always shows an empty text, whatever the type.
                if (value != null) {
                    switch (type) {
                        // Numeric values are printed with getScale() decimal places. For example,
                        // 25 with scale 1 shows "25.0", and with scale 0 it shows "25". A null
                        // unit shows the number alone.
                        case "CHAR":
                        case "INT":
                        case "LONG":
                            double aDouble = Double.parseDouble(value.toString());
                            String unit = apiDeviceTypeParamVo.getUnit();
                            // A unit of ℃ or ℉ is replaced by the activity's current
                            // temperatureUnit, so every temperature row follows a unit switch
                            // after the refresh.
                            if (!TextUtils.isEmpty(unit) && (unit.equals("℃") || unit.equals("℉"))) {
                                unit = BleSetParamActivity.this.temperatureUnit;
                            }
                            String format = String.format("%." + apiDeviceTypeParamVo.getScale() + "f", aDouble);
                            tv_param_value.setText(unit == null ? format : format + "  " + unit);
                            break;
                        case "BOOLEAN":
                            // BOOLEAN values are expected to be Boolean objects. They are shown as
                            // the localized true or false strings.
                            boolean aBoolean = (boolean) value;
                            tv_param_value.setText(aBoolean ? mContext.getString(R.string.boolean_true) : mContext.getString(R.string.boolean_false));
                            break;
                        // This type always uses one decimal place and ignores getScale().
                        case "STC1000WIFI":
                            double aDouble1 = Double.parseDouble(value.toString());
                            String unit1 = apiDeviceTypeParamVo.getUnit();
                            if (!TextUtils.isEmpty(unit1) && (unit1.equals("℃") || unit1.equals("℉"))) {
                                unit1 = BleSetParamActivity.this.temperatureUnit;
                            }
                            tv_param_value.setText(unit1 == null ? String.format("%.1f", aDouble1) : String.format("%.1f", aDouble1) + "  " + unit1);
                            break;
                        // ENUM values are numbers that are looked up in the option list. With no
                        // options, the row is blank.
                        case "ENUM":
                            double aDouble2 = Double.parseDouble(value.toString());
                            String[] options = apiDeviceTypeParamVo.getOptions();
                            if (options != null && options.length > 0) {
                                tv_param_value.setText(BleSettingListAdapter.getOptionValue(options, aDouble2));
                            } else {
                                tv_param_value.setText("");
                            }
                            break;
                        // Text types are shown unchanged, and that includes the PASSWORD type.
                        case "ASCII":
                        case "UNICODE":
                        case "PASSWORD":
                            String s = value.toString();
                            tv_param_value.setText(s);
                            break;
                        // Date types hold a map whose "time" entry is parsed as a double and
                        // truncated to a long. The pattern then depends on the exact type: date
                        // only, time only, or both.
                        case "TIME":
                        case "DATE":
                        case "DATETIME":
                            Map map = (Map) value;
                            double aDouble3 = Double.parseDouble(map.get("time").toString());
                            if (type.equals("DATE")) {
                                tv_param_value.setText(DateUtils.formatDate1((long) aDouble3, "yyyy-MM-dd"));
                            } else if (type.equals("TIME")) {
                                tv_param_value.setText(DateUtils.formatDate1((long) aDouble3, "HH:mm:ss"));
                            } else {
                                tv_param_value.setText(DateUtils.formatDate1((long) aDouble3, "yyyy-MM-dd HH:mm:ss"));
                            }
                            break;
                        default:
                            tv_param_value.setText("");
                            break;
                    }
                } else {
                    tv_param_value.setText("");
                }
            }

            @Override
            public void convertParent(MyViewHolderExpandbleListView viewHolder, String parent, int groupPosition) {
                TextView groupName = (TextView) viewHolder.getView(R.id.tv1);
                groupName.setText(parent);
            }
        };
        elv_device_setting.setAdapter(adapter);
        //组view展开
        for (int i = 0; i < mListParentData.size(); i++) {
            // Every group is expanded at start, so all parameters are visible without tapping
            // headers.
            elv_device_setting.expandGroup(i);
        }
        // Returning true consumes the click after dialogSetting has opened the editor for that
        // row.
        elv_device_setting.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                BleSetParamActivity.this.dialogSetting(groupPosition, childPosition);
                return true;
            }
        });
    }

    /**
     * Reads signed 16-bit values in pairs from index 3 up to, but not including, the last two
     * bytes. For example, a 9-byte reply gives i = 3 and 5, so two values keyed 256 and 257. An
     * empty array gives no values.
     */
    private void parseIntData(byte[] data) {
        // Each read replaces the block, so values from an earlier chain never linger.
        intMap.clear();
        int index = 0;
        for (int i = 3; i < data.length - 2; i = i + 2) {
            byte[] bytes = {data[i], data[i + 1]};
            double vlValue = ByteUtils.toShort(bytes);
            intMap.put(256 + index, vlValue);
            index++;
        }
    }

    /**
     * Same layout as parseIntData, signed as well, with keys from 512.
     */
    private void parseInt2Data(byte[] data) {
        int2Map.clear();
        int index = 0;
        for (int i = 3; i < data.length - 2; i = i + 2) {
            byte[] bytes = {data[i], data[i + 1]};
            double value = ByteUtils.toShort(bytes);
            int2Map.put(512 + index, value);
            index++;
        }
    }

    /**
     * Same pair layout, but the values are read unsigned, with keys from 768.
     */
    private void parseBitData(byte[] data) {
        bitMap.clear();
        int index = 0;
        for (int i = 3; i < data.length - 2; i = i + 2) {
            byte[] bytes = {data[i], data[i + 1]};
            double value = ByteUtils.toUnsignedShort(bytes);
            bitMap.put(768 + index, value);
            index++;
        }
    }

    /**
     * Parses the last block, unsigned, with keys from 1024, and then finishes every read chain.
     * The chain calls it with an empty array when the enum block is skipped, so the merge and
     * refresh still run.
     */
    private void parseEnumData(byte[] data) {
        enumMap.clear();
        int index = 0;
        for (int i = 3; i < data.length - 2; i = i + 2) {
            byte[] bytes = {data[i], data[i + 1]};
            double value = ByteUtils.toUnsignedShort(bytes);
            enumMap.put(1024 + index, value);
            index++;
        }

        // The maps are merged in block order. Their key ranges are disjoint, so no putAll
        // overwrites another block's value.
        allMap.clear();
        allMap.putAll(intMap);
        allMap.putAll(int2Map);
        allMap.putAll(bitMap);
        allMap.putAll(enumMap);
        // Only a unit-switch refresh rebuilds the list. Outside of one, the parsed values just sit
        // in the maps.
        if (refresh) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            refresh = false;
            // The group list is rebuilt from allMap and copied into the same list object, so code
            // that holds resultBeanList sees the new rows.
            List<GroupParamModel.ResultBean> newParamList = BleConParameterParse.getNewParamList2(resultBeanList, allMap);
            resultBeanList.clear();
            resultBeanList.addAll(newParamList);
            // The unit is recomputed from the fresh values before the rows are rebound, so
            // temperature rows show the new symbol.
            temperatureUnit = BleConParameterParse.getTemperatureUnit2(resultBeanList, allMap);
            mListParentData.clear();
            mListChildData.clear();
            // As in onCreate, groups with no parameters and the night energy-saving group are
            // left out.
            for (int i = 0; i < resultBeanList.size(); i++) {
                GroupParamModel.ResultBean bean = resultBeanList.get(i);
                if (bean.getDeviceParamList().size() > 0) {
                    String name = bean.getName();
                    if (!name.equals("夜晚节能模式设置")){
                        mListParentData.add(name);
                        List<ApiDeviceTypeParamVo> apiDeviceTypeParamVoList = new ArrayList<>(bean.getDeviceParamList());
                        mListChildData.add(apiDeviceTypeParamVoList);
                    }
                }
            }
            // One notify is enough, because the adapter holds the very lists that were just
            // cleared and refilled.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes to the fixed service and write characteristic. The name parameter receives the device
     * MAC at every call here. It returns the result of BleServiceManager.write, and callers treat
     * false as a failed setting.
     */
    private boolean sendData(String deviceName, byte[] data) {
        boolean result = BleServiceManager.write(deviceName, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), data);
        return result;
    }

    //点击显示
    public void dialogSetting(final int groupPosition, final int childPosition) {
        // Opens the editor that matches the row's type. Only ENUM, BOOLEAN, INT and LONG rows
        // react to a tap; rows of any other type fall through the switch without a dialog.
        final ApiDeviceParamVo vo = mListChildData.get(groupPosition).get(childPosition);
        String label = vo.getLabel();
        String type = vo.getType();
        Object value = vo.getValue();
        final int scale = vo.getScale();
        switch (type) {
            case "ENUM":
                // Options have the form "key:label". Only the label part is listed. Entries that
                // are null, have no colon, or are two characters or shorter stay null in the items
                // array.
                String[] options = vo.getOptions();
                if (options != null && options.length > 0) {
                    final String[] items = new String[options.length];
                    for (int i = 0; i < options.length; i++) {
                        String s = options[i];
                        if (s != null && s.contains(":") && s.length() > 2) {
                            String[] split = s.split(":");
                            String value1 = split[1];
                            items[i] = value1;
                        }
                    }
                    final String[] finalOptions = options;
                    // The current value is matched against the option keys to preselect it.
                    // getOptionKey returns -1 when no key matches.
                    double enumValue = Double.valueOf(value.toString());
                    int selectedIndex = getOptionKey(options, enumValue);
                    // single-choice dialog: title, items, widget color, selection callback, buttons
                    new MaterialDialog.Builder(mContext)
                            .title(label)
                            .items(items)
                            .itemsColorRes(R.color.colorPrimaryDark)
                            .alwaysCallSingleChoiceCallback()
                            .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // A negative index means nothing is selected, so the user is
                                    // told to choose, and the dialog stays open.
                                    if (which < 0) {
                                        Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The key part of the chosen option is what gets sent. For
                                        // example, "2:High" sends "2", and an option without a
                                        // colon sends "0".
                                        String s1 = finalOptions[which];
                                        String s2 = "0";
                                        if (s1 != null && s1.contains(":")) {
                                            String[] split = s1.split(":");
                                            s2 = split[0];
                                        }
                                        dialog.dismiss();

                                        setDeviceParam(groupPosition, childPosition, s2);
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
            case "BOOLEAN":
                // Index 0 is true and index 1 is false. The current Boolean value picks the
                // preselected index.
                final String[] arrValue = new String[]{getString(R.string.boolean_true), getString(R.string.boolean_false)};//true，false数组
                boolean boolValue = (boolean) value;
                int describeBol = boolValue ? 0 : 1;
                new MaterialDialog.Builder(mContext)
                        .title(label)
                        .items(arrValue)
                        .itemsColorRes(R.color.colorPrimaryDark)
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(describeBol, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (which < 0) {
                                    Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                                } else {
                                    // The choice is mapped back by comparing labels, not by index,
                                    // and is passed on as the text "1" or "0".
                                    String selectBol = getString(R.string.boolean_true).equals(arrValue[which]) ? "1" : "0";
                                    dialog.dismiss();
                                    setDeviceParam(groupPosition, childPosition, selectBol);
                                }
                                return false;
                            }
                        })
                        .positiveText(R.string.dialog_set)
                        .negativeText(R.string.cancel)
                        .show();
                break;
            // The prefill uses the row's scale, for example 12 with scale 1 gives "12.0". Scale 0
            // opens the integer editor, and any other scale opens the decimal one. A null value
            // gives an empty prefill.
            case "INT":
            case "LONG":
                String format;
                if (value != null) {
                    double aDouble = Double.valueOf(value.toString());
                    format = String.format("%." + scale + "f", aDouble);
                } else {
                    format = "";
                }
                if (scale == 0) {
                    editDeviceParamInt(groupPosition, childPosition, format);
                } else {
                    editDeviceParamDouble(groupPosition, childPosition, format);
                }
                break;
        }
    }

    /**
     * Flat list of every parameter in resultBeanList, hidden groups included. Each editor rebuilds
     * it when it opens, and its input callback searches it for the parameters named by minKey and
     * maxKey.
     */
    private List<ApiDeviceTypeParamVo> deviceParamVoList = new ArrayList<>();

    /**
     * Decimal editor. It shows the description for the current unit, then validates the input for
     * length, emoji, number format and min/max bounds. Only a value that passes every check is
     * passed to setDeviceParam.
     */
    public void editDeviceParamDouble(final int groupPosition, final int childPosition, String setting) {
        deviceParamVoList.clear();
        for (int i = 0; i < resultBeanList.size(); i++) {
            GroupParamModel.ResultBean groupParam = resultBeanList.get(i);
            if (groupParam.getDeviceParamList().size() > 0) {
                deviceParamVoList.addAll(groupParam.getDeviceParamList());
            }
        }
        // The row comes from the display lists at the tapped positions, which are the same
        // positions setDeviceParam will use.
        final ApiDeviceTypeParamVo data = mListChildData.get(groupPosition).get(childPosition);
        final boolean cfFlag = data.isCfFlag();
        final boolean equalMax = data.isEqualMax();
        final boolean equalMin = data.isEqualMin();
        String desc = data.getDesc();
        // Temperature-dependent rows use desc1 when the unit is ℃, and desc17 for any other unit.
        if (cfFlag) {
            if (temperatureUnit.equals("℃")) {
                desc = data.getDesc1();
            } else {
                desc = data.getDesc17();
            }
        }
        // input dialog: title, content, input type, input callback, buttons, not cancelable
        new MaterialDialog.Builder(mContext)
                .title(data.getLabel())
                .content(desc)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .input(setting, setting, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The bounds are worked out each time input is submitted. A positive
                        // minKey replaces all three minimums with the current value of the
                        // parameter that has that key, so the limit follows another setting. If no
                        // key matches, the static values remain.
                        Object min = data.getMin();
                        Object min1 = data.getMin1();
                        Object min17 = data.getMin17();
                        Integer minKey = data.getMinKey();
                        if (minKey > 0) {
                            for (int i = 0; i < deviceParamVoList.size(); i++) {
                                if (minKey.equals(deviceParamVoList.get(i).getKey())) {
                                    min = deviceParamVoList.get(i).getValue();
                                    min1 = deviceParamVoList.get(i).getValue();
                                    min17 = deviceParamVoList.get(i).getValue();
                                    break;
                                }
                            }
                        }
                        // The maximum follows the same rule through maxKey.
                        Object max = data.getMax();
                        Object max1 = data.getMax1();
                        Object max17 = data.getMax17();
                        Integer maxKey = data.getMaxKey();
                        if (maxKey > 0) {
                            for (int i = 0; i < deviceParamVoList.size(); i++) {
                                if (maxKey.equals(deviceParamVoList.get(i).getKey())) {
                                    max = deviceParamVoList.get(i).getValue();
                                    max1 = deviceParamVoList.get(i).getValue();
                                    max17 = deviceParamVoList.get(i).getValue();
                                    break;
                                }
                            }
                        }
                        // The plain bounds are parsed first. For cfFlag rows they are then
                        // replaced by the variant for the current unit.
                        double minNumber = Double.parseDouble(min.toString());
                        double maxNumber = Double.parseDouble(max.toString());
                        if (cfFlag) {
                            if (temperatureUnit.equals("℃")) {
                                minNumber = Double.parseDouble(min1.toString());
                                maxNumber = Double.parseDouble(max1.toString());
                            } else {
                                minNumber = Double.parseDouble(min17.toString());
                                maxNumber = Double.parseDouble(max17.toString());
                            }
                        }
                        String s = input.toString();
                        // Empty input, blank input, and input longer than 10 characters after
                        // trimming are all rejected with a toast. The dialog stays open because
                        // autoDismiss is off.
                        if (TextUtils.isEmpty(s) || s.trim().length() <= 0 || s.trim().length() > 10) {
                            if (s.trim().length() > 10) {
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (ContainsEmojiEditText.containsEmoji(s)) {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            } else {
                                double setValue;
                                try {
                                    // Text that still fails to parse, such as a lone "-", is
                                    // rejected as illegal rather than throwing.
                                    setValue = Double.parseDouble(s.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // equalMax makes the maximum inclusive, and otherwise it is
                                // exclusive. For example, with a max of 50 and equalMax false, 50
                                // is rejected and 49.9 is accepted.
                                if (equalMax) {
                                    if (setValue > maxNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue >= maxNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // The minimum works the same way: equalMin allows the value
                                // itself, and otherwise only values strictly above it pass.
                                if (equalMin) {
                                    if (setValue < minNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue <= minNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // With autoDismiss off, the dialog has to be closed by hand, so
                                // only input that passes every check closes it.
                                dialog.dismiss();
                                setDeviceParam(groupPosition, childPosition, s.trim());
                            }
                        }

                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // With autoDismiss off, Cancel has to close the dialog itself.
                        dialog.cancel();
                    }
                }).autoDismiss(false)
                .show();
    }

    /**
     * Integer editor, used when the scale is 0. Its keyboard allows signed digits without a
     * decimal point, and its validation and bounds are the same as in editDeviceParamDouble.
     */
    public void editDeviceParamInt(final int groupPosition, final int childPosition, String setting) {
        deviceParamVoList.clear();
        for (int i = 0; i < resultBeanList.size(); i++) {
            GroupParamModel.ResultBean groupParam = resultBeanList.get(i);
            if (groupParam.getDeviceParamList().size() > 0) {
                deviceParamVoList.addAll(groupParam.getDeviceParamList());
            }
        }
        // The row and its flags are taken once, when the dialog opens, and the input callback
        // keeps using them.
        final ApiDeviceTypeParamVo data = mListChildData.get(groupPosition).get(childPosition);
        final boolean cfFlag = data.isCfFlag();
        final boolean equalMax = data.isEqualMax();
        final boolean equalMin = data.isEqualMin();
        String desc = data.getDesc();
        // The description variant is chosen by the unit, as in the decimal editor.
        if (cfFlag) {
            if (temperatureUnit.equals("℃")) {
                desc = data.getDesc1();
            } else {
                desc = data.getDesc17();
            }
        }
        new MaterialDialog.Builder(mContext)
                .title(data.getLabel())
                .content(desc)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .input(setting, setting, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The minimum can follow another parameter's current value through minKey,
                        // as in the decimal editor.
                        Object min = data.getMin();
                        Object min1 = data.getMin1();
                        Object min17 = data.getMin17();
                        Integer minKey = data.getMinKey();
                        if (minKey > 0) {
                            for (int i = 0; i < deviceParamVoList.size(); i++) {
                                if (minKey.equals(deviceParamVoList.get(i).getKey())) {
                                    min = deviceParamVoList.get(i).getValue();
                                    min1 = deviceParamVoList.get(i).getValue();
                                    min17 = deviceParamVoList.get(i).getValue();
                                    break;
                                }
                            }
                        }
                        // The maximum can follow another parameter's current value through maxKey.
                        Object max = data.getMax();
                        Object max1 = data.getMax1();
                        Object max17 = data.getMax17();
                        Integer maxKey = data.getMaxKey();
                        if (maxKey > 0) {
                            for (int i = 0; i < deviceParamVoList.size(); i++) {
                                if (maxKey.equals(deviceParamVoList.get(i).getKey())) {
                                    max = deviceParamVoList.get(i).getValue();
                                    max1 = deviceParamVoList.get(i).getValue();
                                    max17 = deviceParamVoList.get(i).getValue();
                                    break;
                                }
                            }
                        }
                        // The unit variants replace the plain bounds for cfFlag rows.
                        double minNumber = Double.parseDouble(min.toString());
                        double maxNumber = Double.parseDouble(max.toString());
                        if (cfFlag) {
                            if (temperatureUnit.equals("℃")) {
                                minNumber = Double.parseDouble(min1.toString());
                                maxNumber = Double.parseDouble(max1.toString());
                            } else {
                                minNumber = Double.parseDouble(min17.toString());
                                maxNumber = Double.parseDouble(max17.toString());
                            }
                        }
                        String s = input.toString();
                        // Length and emptiness are checked on the trimmed text, with a limit of 10
                        // characters.
                        if (TextUtils.isEmpty(s) || s.trim().length() <= 0 || s.trim().length() > 10) {
                            if (s.trim().length() > 10) {
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (ContainsEmojiEditText.containsEmoji(s)) {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            } else {
                                double setValue;
                                try {
                                    setValue = Double.parseDouble(s.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The bounds are inclusive or exclusive according to equalMax and
                                // equalMin, exactly as in the decimal editor.
                                if (equalMax) {
                                    if (setValue > maxNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue >= maxNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                if (equalMin) {
                                    if (setValue < minNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (setValue <= minNumber) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // The trimmed text is what gets sent and later stored by
                                // updateItem.
                                dialog.dismiss();
                                setDeviceParam(groupPosition, childPosition, s.trim());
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
                }).autoDismiss(false)
                .show();
    }

    /**
     * Finds the option whose key part equals the number truncated to an int. For example, 2.0
     * becomes "2" and matches "2:High". Entries without a colon are skipped, and -1 is returned
     * when nothing matches.
     */
    public int getOptionKey(String[] options, double number) {
        for (int i = 0; i < options.length; i++) {
            String s = options[i];
            if (s != null && s.contains(":")) {
                String[] split = s.split(":");
                if (split[0].equals(String.valueOf((int) number))) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 更新item的值
    public void updateItem() {//更新修改后的数据
        // Called only after a success reply to a normal setting. It writes setValue, as a Double,
        // into the row at the stored positions. Only INT, LONG and ENUM rows are rewritten, and
        // since the row object is shared, resultBeanList sees the new value too.
        ApiDeviceTypeParamVo vo = mListChildData.get(setParentPosition).get(setChildPosition);
        String type = vo.getType();
        if (type.equals("INT") || type.equals("LONG")) {
            vo.setValue(Double.parseDouble(setValue));
            mListChildData.get(setParentPosition).set(setChildPosition, vo);
            adapter.notifyDataSetChanged();
        } else if (type.equals("ENUM")) {
            vo.setValue(Double.parseDouble(setValue));
            adapter.notifyDataSetChanged();
        }
    }

    //设置参数
    public void setDeviceParam(final int groupPosition, final int childPosition, final String value) {
        // Encodes and writes one setting. A row whose device property is "cfConvert" is treated as
        // a temperature-unit switch and asks for confirmation first. Every other row records its
        // positions and value for the replay and for updateItem. Both paths write at once when the
        // device is connected, and connect otherwise.
        final ApiDeviceTypeParamVo data = mListChildData.get(groupPosition).get(childPosition);
        // The unit-switch path never sets setParentPosition. Its success is handled by the refresh
        // read chain instead of updateItem.
        if (!TextUtils.isEmpty(data.getDeviceProperty()) && data.getDeviceProperty().equals("cfConvert")) {
            // confirmation dialog before switching the temperature unit
            new MaterialDialog.Builder(mContext)
                    .title(R.string.logger_tip)
                    .content(R.string.dialog_content_cf_switch)
                    .positiveText(R.string.done)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // refresh is set before the write, so the success reply that follows
                            // is sent into the read chain.
                            refresh = true;
                            mProgressDialog.show();
                            // The unit-switch value is truncated to an int without any scaling.
                            double aDouble = Double.valueOf(value);
                            byte[] set = BleControllerParse.getSet(data.getKey(), (int) aDouble);
                            // Kept so the services-discovered handler can send it if a connection
                            // has to be made first.
                            cfSet = set;
                            boolean connected = false;
                            // The device counts as connected only if its MAC is in the manager's
                            // connected list. A null list counts as not connected.
                            List<String> connectedDevices = BleServiceManager.getConnectedAddresses();
                            if (connectedDevices != null && connectedDevices.contains(device.getMac())) {
                                connected = true;
                            }
                            if (connected) {
                                // If the write call fails, the spinner is closed at once and a
                                // toast is shown, because no reply will come.
                                if (!sendData(device.getMac(), set)) {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // When not connected, the write is left to the services-discovered
                                // handler, which sends cfSet after notifications are enabled.
                                BleServiceManager.connect(device.getMac());
                            }
                        }
                    }).negativeText(R.string.cancel)
                    .autoDismiss(true)
                    .show();
        } else {
            // Recorded before any write, so the replay after reconnecting and the success handler
            // both know which row and value are involved.
            setParentPosition = groupPosition;
            setChildPosition = childPosition;
            setValue = value;
            // Clearing cfSet keeps an earlier unit switch from being replayed in place of this
            // setting.
            cfSet = null;
            mProgressDialog.show();
            double aDouble = 0;
            // Keys strictly between 256 and 768 are scaled by 10 to the power of the row's scale
            // before truncation. For example, "-3.25" with scale 2 on key 520 gives -325. Other
            // keys are parsed and truncated unscaled, for example an ENUM "2" gives 2.
            if (data.getKey() > 256 && data.getKey() < 768) {
                int scale = (int) Math.pow(10, mListChildData.get(groupPosition).get(childPosition).getScale());
                // BigDecimal keeps the decimal text exact. For example, 0.29 × 100 in double
                // arithmetic is 28.999999999999996, which truncates to 28, while BigDecimal gives
                // 29.
                aDouble = new BigDecimal(value).multiply(BigDecimal.valueOf(scale)).doubleValue();
            } else {
                aDouble = Double.parseDouble(value);
            }
            // The int value and the parameter key go into getSet to build the write frame.
            byte[] set = BleControllerParse.getSet(data.getKey(), (int) aDouble);
            boolean connected = false;
            List<String> connectedDevices = BleServiceManager.getConnectedAddresses();
            if (connectedDevices != null && connectedDevices.contains(device.getMac())) {
                connected = true;
            }
            if (connected) {
                if (!sendData(device.getMac(), set)) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Connecting only starts the process. The recorded setting is sent from
                // handleCallBack once services are discovered.
                BleServiceManager.connect(device.getMac());
            }
        }
    }


    /**
     * Reacts only while the activity is in the foreground. Connected and disconnected states are
     * posted with a one-second delay, and the connecting state is ignored.
     */
    @Override
    public void onConnectionStateChange(BluetoothDevice device, int newState) {
        if (ActivityUtil.isForeground(this)) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                Message mess = new Message();
                mess.what = DEVICE_DISCONNECTED;
                mess.obj = device;
                mHandler.sendMessageDelayed(mess, 1000);
            } else if (newState == BluetoothGatt.STATE_CONNECTING) {
            } else if (newState == BluetoothGatt.STATE_CONNECTED) {
                Message mess = new Message();
                mess.what = DEVICE_CONNECTED;
                mess.obj = device;
                mHandler.sendMessageDelayed(mess, 1000);
            }
        }
    }

    /**
     * Sorts incoming frames by their second byte. Byte 0x03 is a read reply, tagged with the
     * current readType. Byte 0x06 in an 8-byte frame is a success, and an unsigned value above
     * 0x80 in a 5-byte frame is a failure. Any other frame is dropped, and the activity must be in
     * the foreground.
     */
    @Override
    public void onCharacteristicChanged(String macAddress, byte[] receiveData) {
        if (ActivityUtil.isForeground(this)) {
            Message mess = new Message();
            if (receiveData[1] == (byte) 0x03) {
                // readType is read when the reply arrives, so it must be set before the matching
                // read request is sent. Each step of the chain does that.
                mess.what = readType;
                mess.obj = macAddress;
                Bundle data = new Bundle();
                data.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                mess.setData(data);
                mHandler.sendMessage(mess);
            } else if (receiveData[1] == (byte) 0x06 && receiveData.length == 8) {
                mess.what = DEVICE_SET_SUCCESS;
                mess.obj = macAddress;
                Bundle data = new Bundle();
                data.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                mess.setData(data);
                // Success and failure replies are both held back by DEVICE_SETTING_DELAY before
                // handleCallBack acts on them.
                mHandler.sendMessageDelayed(mess, DEVICE_SETTING_DELAY);
            } else if (ByteUtils.toUnsigned(receiveData[1]) > 0x80 && receiveData.length == 5) {
                mess.what = DEVICE_SET_FAILED;
                mess.obj = macAddress;
                Bundle data = new Bundle();
                data.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                mess.setData(data);
                mHandler.sendMessageDelayed(mess, DEVICE_SETTING_DELAY);
            }
        }
    }

    /**
     * Scanning is not used on this screen, so the three scan callbacks are empty.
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * After discovery, notifications are enabled on the notify characteristic first. The
     * services-discovered message is posted 400 ms later, so a replayed write has notifications
     * set up for its reply.
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {
            if ((BleUuids.SERVICE_UUID_PARCEL.getUuid() != null) && (BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() != null)) {
                BleServiceManager.setNotification(device.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());
                new StringBuilder().append("connected and start notify device:").append(device.getAddress());
                Message mess = new Message();
                mess.what = DEVICE_SERVICES_DISCOVERED;
                mess.obj = device;
                mHandler.sendMessageDelayed(mess, 400);
            }
        }
    }

    /**
     * Runs the steps that onConnectionStateChange, onServicesDiscovered and
     * onCharacteristicChanged post to mHandler. It does the pending write after a reconnect,
     * handles success and failure replies, and drives the read chain through cases 1 to 4.
     */
    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            // A connection alone needs no action. The work waits for services to be discovered.
            case DEVICE_CONNECTED:
                break;
            case DEVICE_DISCONNECTED:
                BluetoothDevice device1 = (BluetoothDevice) msg.obj;
                // Any disconnection seen in the foreground is reported as a failed connection.
                Toast.makeText(BleSetParamActivity.this,R.string.toast_connect_fail,Toast.LENGTH_SHORT).show();
                break;
            case DEVICE_SERVICES_DISCOVERED:
                // A pending unit switch is sent first. Otherwise setParentPosition is -1 until a
                // normal setting has been made, and nothing is sent.
                if (refresh && cfSet != null) {
                    if (!sendData(device.getMac(), cfSet)) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                    }
                } else if (setParentPosition != -1) {
                    // The spinner message is reset before the replayed normal setting is sent.
                    mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                    ApiDeviceParamVo vo = mListChildData.get(setParentPosition).get(setChildPosition);
                    double value = 0;
                    // The replay after reconnecting scales as the normal send does: by 10^scale
                    // for keys strictly between 256 and 768. For example, "12.5" on key 300 with
                    // scale 1 is sent as 125.
                    if (vo.getKey() > 256 && vo.getKey() < 768) {
                        value = new BigDecimal(setValue).multiply(BigDecimal.valueOf((int) Math.pow(10, vo.getScale()))).doubleValue();
                    } else {
                        value = Double.parseDouble(setValue);
                    }
                    // The replay uses the row's current key and scale at the stored positions.
                    byte[] set = BleControllerParse.getSet(vo.getKey(), (int) value);
                    boolean result = sendData(device.getMac(), set);
                    if (!result) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // During a refresh, reading starts at the first block with a nonzero count. For
            // example, with intCount 0 and int2Count 4, the chain starts with block 2. Outside a
            // refresh, the spinner closes, and the row is updated if a normal setting was
            // recorded.
            case DEVICE_SET_SUCCESS:
                if (refresh){
                    if (intCount > 0){
                        readType = 1;
                        byte[] read = BleControllerParse.getRead(1, intCount);
                        sendData(device.getMac(),read);
                    }else if (int2Count > 0){
                        readType = 2;
                        byte[] read = BleControllerParse.getRead(2, int2Count);
                        sendData(device.getMac(),read);
                    }else if (bitCount > 0){
                        readType = 3;
                        byte[] read = BleControllerParse.getRead(3, bitCount);
                        sendData(device.getMac(),read);
                    }else if (enumCount > 0){
                        readType = 4;
                        byte[] read = BleControllerParse.getRead(4, enumCount);
                        sendData(device.getMac(),read);
                    }else {
                        // With all four counts at zero, there is nothing to read, so the empty
                        // parse still rebuilds the list and ends the refresh.
                        parseEnumData(new byte[0]);
                    }
                }else {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // This guards updateItem against the -1 positions left when no normal setting
                    // has been recorded.
                    if (setParentPosition != -1) {
                        updateItem();
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case DEVICE_SET_FAILED:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The failure toast is shown whether or not a refresh was in progress. refresh
                // itself is not cleared here.
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                break;
            // Block 1 reply. Each read case parses its block and then requests the next block with
            // a nonzero count, setting readType first. For example, counts of 5, 0, 3 and 0 read
            // block 1, then block 3, then finish with an empty parse.
            case 1:
                if (msg.obj == null) {
                    break;
                }
                Bundle data = msg.getData();
                if (data == null) {
                    // return and break both end the handling here. A missing bundle simply stops
                    // the chain.
                    return;
                }
                byte[] int_data = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                parseIntData(int_data);
                if (int2Count > 0){
                    readType = 2;
                    byte[] read = BleControllerParse.getRead(2, int2Count);
                    sendData(device.getMac(),read);
                }else if (bitCount > 0){
                    readType = 3;
                    byte[] read = BleControllerParse.getRead(3, bitCount);
                    sendData(device.getMac(),read);
                }else if (enumCount > 0){
                    readType = 4;
                    byte[] read = BleControllerParse.getRead(4, enumCount);
                    sendData(device.getMac(),read);
                }else {
                    parseEnumData(new byte[0]);
                }
                break;
            // Block 2 reply. The chain goes on to block 3 or 4, or finishes.
            case 2:
                if (msg.obj == null) {
                    break;
                }
                Bundle data2 = msg.getData();
                if (data2 == null) {
                    return;
                }
                byte[] int2_data = data2.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                parseInt2Data(int2_data);
                if (bitCount > 0){
                    readType = 3;
                    byte[] read = BleControllerParse.getRead(3, bitCount);
                    sendData(device.getMac(),read);
                }else if (enumCount > 0){
                    readType = 4;
                    byte[] read = BleControllerParse.getRead(4, enumCount);
                    sendData(device.getMac(),read);
                }else {
                    parseEnumData(new byte[0]);
                }
                break;
            // Block 3 reply. Only block 4 can follow it.
            case 3:
                if (msg.obj == null) {
                    break;
                }
                Bundle data3 = msg.getData();
                if (data3 == null) {
                    return;
                }
                byte[] bit_data = data3.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                parseBitData(bit_data);
                if (enumCount > 0){
                    readType = 4;
                    byte[] read = BleControllerParse.getRead(4, enumCount);
                    sendData(device.getMac(),read);
                }else {
                    parseEnumData(new byte[0]);
                }
                break;
            // Block 4 reply. parseEnumData both parses the block and finishes the chain.
            case 4:
                if (msg.obj == null) {
                    break;
                }
                Bundle data4 = msg.getData();
                if (data4 == null) {
                    return;
                }
                byte[] enum_data = data4.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                parseEnumData(enum_data);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty. This screen does not use a connected-device list.
     */
    @Override
    public void retrieveConnectedDevices() {
    }
}
