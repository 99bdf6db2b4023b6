/*
 * Lets a user change a BLE controller's night energy-saving start time, stop time and set point
 * change value, starting from the parameter list and temperature unit passed in the launching
 * intent. onCreate reads the extras, then initView fills the displayed values and remembers the
 * matching parameter entries by label. A click opens a time picker or a numeric dialog, which
 * checks limits and calls setDeviceParam to encode and write a command. Device notifications and
 * connection events arrive in the BLE callbacks and are posted to mHandler; handleCallBack then
 * updates the screen. The shared setType field chains the hour write and then the minute write of
 * a time.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParse;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.BleServiceManager;
import unnamed.BleGattCallback;
import unnamed.BleDataCallback;
import unnamed.LeScanListener;
import unnamed.ServicesDiscoveredListener;
import unnamed.BleUuids;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.ByteUtils;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sets the night energy-saving mode parameters (start time, stop time and set point change value)
 * of a BLE controller.
 */
public class BleSetSaveEnergyActivity extends BaseBTControllerActivity implements BleGattCallback,
        LeScanListener, BleDataCallback, ServicesDiscoveredListener, View.OnClickListener {
    /**
     * Message codes posted to mHandler by the BLE callbacks and matched in handleCallBack;
     * DEVICE_SET_FAILED is negative, so it cannot clash with the positive codes.
     */
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_DISCONNECTED = 202;
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    /**
     * Delay in milliseconds before a device response is handled. It is used for failures and final
     * acknowledgements; the ack of a time's hour uses 200 ms instead.
     */
    private static final int DEVICE_SETTING_DELAY = 2000;
    private static final int DEVICE_SET_FAILED = -1;
    private static final int DEVICE_SET_SUCCESS = 210;
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";
    /**
     * setType codes for the four steps of a time write. They only need to differ from each other
     * and from 0, which marks a set point change value write.
     */
    private static final int setStartHour = 800;
    private static final int setStartMinute = 801;
    private static final int setStopHour = 802;
    private static final int setStopMinute = 803;
    /**
     * Celsius sign, compared with temperatureUnit to choose between the *1 and *17 limits and
     * descriptions of a parameter.
     */
    private static final String CELSIUS = "\u2103";
    private BleControllerDevice device;
    private LinearLayout ll_set_start_time;
    private LinearLayout ll_set_stop_time;
    private LinearLayout ll_set_value;
    private NavigationBar mNav;
    private ProgressDialog mProgressDialog;
    /**
     * Parameter entries found by label when the screen opens. setDeviceParam takes its key and
     * scale from them, so each must be found before its row is clicked.
     */
    private ApiDeviceTypeParamVo setParamVo;
    /**
     * Formatted set point change value with the parameter's scale digits. The edit dialogs
     * overwrite it before the write is sent.
     */
    private String setValue;
    /**
     * Hour and minute text built with %.0f, so a stored 7.0 becomes "7". onClick passes these to
     * Integer.parseInt, so they must hold whole-number text before a picker opens.
     */
    private String startHour;
    private ApiDeviceTypeParamVo startHourParamVo;
    private String startMinute;
    private ApiDeviceTypeParamVo startMinuteParamVo;
    private String stopHour;
    private ApiDeviceTypeParamVo stopHourParamVo;
    private String stopMinute;
    private ApiDeviceTypeParamVo stopMinuteParamVo;
    /**
     * Unit text from the intent. It is appended to the displayed set point and decides which limit
     * set applies to a parameter whose cfFlag is set.
     */
    private String temperatureUnit;
    private TextView tv_set_value;
    private TextView tv_start_time;
    private TextView tv_stop_time;
    private List<ApiDeviceTypeParamVo> deviceParamVoList = new ArrayList<>();
    /**
     * Full parameter list from the intent. The edit dialogs search it by key when a limit is tied
     * to another parameter's current value.
     */
    private List<ApiDeviceTypeParamVo> deviceParamVoAllList = new ArrayList<>();
    /**
     * Which write is in progress. It is 0 for the set point change value, or one of the four time
     * codes while a time is being written; handleCallBack reads it to pick the next step after
     * each acknowledgement.
     */
    private int setType = 0;

    /**
     * Binds the views and builds the spinner dialog that setDeviceParam shows during writes. It
     * then parses the parameter list, so onCreate must have read the intent extras first.
     */
    private void initView() {
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_energy_parameter_set));
        // Touching outside the dialog does not dismiss it; it is closed by the failure paths and
        // the final success branches of handleCallBack.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
        ll_set_start_time = (LinearLayout) findViewById(R.id.ll_set_start_time);
        ll_set_stop_time = (LinearLayout) findViewById(R.id.ll_set_stop_time);
        ll_set_value = (LinearLayout) findViewById(R.id.ll_set_value);
        ll_set_start_time.setOnClickListener(this);
        ll_set_stop_time.setOnClickListener(this);
        ll_set_value.setOnClickListener(this);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_stop_time = (TextView) findViewById(R.id.tv_stop_time);
        tv_set_value = (TextView) findViewById(R.id.tv_set_value);
        // Both parsers run on the same list, so the fields fill whichever label language the list
        // uses; if a value matched in both, the English pass, which runs second, would win.
        getSaveEnergyParamList(deviceParamVoAllList);
        getSaveEnergyParamListEn(deviceParamVoAllList);
        tv_start_time.setText(startHour + " " + getString(R.string.hour) + " " + startMinute + " "
                + getString(R.string.minute));
        tv_stop_time.setText(stopHour + " " + getString(R.string.hour) + " " + stopMinute + " "
                + getString(R.string.minute));
        tv_set_value.setText(setValue + temperatureUnit);
    }

    /**
     * Writes raw bytes to the write characteristic of the service at the given address. It returns
     * BleServiceManager.write's result, which setDeviceParam treats as false when the write could
     * not be made.
     */
    private boolean sendData(String mac, byte[] data) {
        return BleServiceManager.write(mac, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(),
                BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), data);
    }

    /**
     * Opens an edit dialog only for INT or LONG parameters; other types do nothing. The current
     * value is prefilled with scale decimal places, so 2.5 at scale 1 shows "2.5". At scale 0 the
     * text is rounded half up, so 2.5 shows "3", and the integer dialog is used.
     */
    public void dialogSetting(ApiDeviceTypeParamVo vo) {
        vo.getLabel();
        String type = vo.getType();
        Object value = vo.getValue();
        int scale = vo.getScale();
        if (type.equals("INT") || type.equals("LONG")) {
            String text;
            if (value != null) {
                double doubleValue = Double.parseDouble(value.toString());
                text = String.format("%." + scale + "f", doubleValue);
            } else {
                text = "";
            }
            if (scale == 0) {
                editDeviceParamInt(vo, text);
            } else {
                editDeviceParamDouble(vo, text);
            }
        }
    }

    /**
     * Shows an input dialog for a decimal parameter and, once the input passes all checks, writes
     * it through setDeviceParam. The description shown depends on cfFlag and temperatureUnit, in
     * the same way the limits do.
     */
    public void editDeviceParamDouble(ApiDeviceTypeParamVo data, String text) {
        boolean cfFlag = data.isCfFlag();
        boolean equalMax = data.isEqualMax();
        boolean equalMin = data.isEqualMin();
        String desc = data.getDesc();
        // With cfFlag set, the description is desc1 for Celsius and desc17 for any other unit;
        // without it, desc is used.
        String content = cfFlag ? temperatureUnit.equals(CELSIUS) ? data.getDesc1() : data.getDesc17() : desc;
        new MaterialDialog.Builder(mContext)
                .title(data.getLabel())
                .content(content)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(text, text, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Each of the three limit sets, plain, *1 and *17, is read here; one of
                        // them is chosen after the key lookups below.
                        Object min = data.getMin();
                        Object min1 = data.getMin1();
                        Object min17 = data.getMin17();
                        Integer minKey = data.getMinKey();
                        // the lower limit may be the current value of another parameter
                        if (minKey > 0) {
                            for (ApiDeviceTypeParamVo paramVo : deviceParamVoAllList) {
                                if (minKey.equals(paramVo.getKey())) {
                                    min = paramVo.getValue();
                                    min1 = paramVo.getValue();
                                    min17 = paramVo.getValue();
                                    break;
                                }
                            }
                        }
                        Object max = data.getMax();
                        Object max1 = data.getMax1();
                        Object max17 = data.getMax17();
                        Integer maxKey = data.getMaxKey();
                        // the upper limit may be the current value of another parameter
                        if (maxKey > 0) {
                            for (ApiDeviceTypeParamVo paramVo : deviceParamVoAllList) {
                                if (maxKey.equals(paramVo.getKey())) {
                                    max = paramVo.getValue();
                                    max1 = paramVo.getValue();
                                    max17 = paramVo.getValue();
                                    break;
                                }
                            }
                        }
                        // The plain limits are parsed first and replaced when cfFlag is set.
                        // Celsius uses the *1 pair and any other unit uses the *17 pair.
                        double minValue = Double.parseDouble(min.toString());
                        double maxValue = Double.parseDouble(max.toString());
                        if (cfFlag) {
                            if (temperatureUnit.equals(CELSIUS)) {
                                minValue = Double.parseDouble(min1.toString());
                                maxValue = Double.parseDouble(max1.toString());
                            } else {
                                minValue = Double.parseDouble(min17.toString());
                                maxValue = Double.parseDouble(max17.toString());
                            }
                        }
                        String inputText = input.toString();
                        // Checks run in order: length of 1 to 10 trimmed characters, no emoji,
                        // parsable number, upper bound, then lower bound. The first failure shows
                        // a toast and keeps the dialog open.
                        if (!TextUtils.isEmpty(inputText) && inputText.trim().length() > 0
                                && inputText.trim().length() <= 10) {
                            if (!ContainsEmojiEditText.containsEmoji(inputText)) {
                                double inputValue;
                                try {
                                    inputValue = Double.parseDouble(inputText.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // equalMax makes the upper bound inclusive. With maxValue 10,
                                // input 10 passes when equalMax is true and is rejected when it is
                                // false; equalMin works the same way for the lower bound.
                                if (equalMax) {
                                    if (inputValue > maxValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else if (inputValue >= maxValue) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (equalMin) {
                                    if (inputValue < minValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else if (inputValue <= minValue) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dialog.dismiss();
                                // Shown on tv_set_value once the device acknowledges the write.
                                setValue = String.format("%." + data.getScale() + "f", inputValue);
                                // The trimmed text, not the formatted setValue, is what
                                // setDeviceParam parses and scales for the device.
                                setDeviceParam(data, inputText.trim());
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            }
                        } else if (inputText.trim().length() > 10) {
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
                })
                .cancelable(false)
                .show();
    }

    /**
     * Integer version of editDeviceParamDouble, with the same description choice, limit lookup,
     * range checks and write. Only the keyboard differs, leaving out the decimal flag; the text is
     * still parsed as a double.
     */
    public void editDeviceParamInt(ApiDeviceTypeParamVo data, String text) {
        boolean cfFlag = data.isCfFlag();
        boolean equalMax = data.isEqualMax();
        boolean equalMin = data.isEqualMin();
        String desc = data.getDesc();
        String content = cfFlag ? temperatureUnit.equals(CELSIUS) ? data.getDesc1() : data.getDesc17() : desc;
        new MaterialDialog.Builder(mContext)
                .title(data.getLabel())
                .content(content)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .input(text, text, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        Object min = data.getMin();
                        Object min1 = data.getMin1();
                        Object min17 = data.getMin17();
                        Integer minKey = data.getMinKey();
                        // the lower limit may be the current value of another parameter
                        if (minKey > 0) {
                            for (ApiDeviceTypeParamVo paramVo : deviceParamVoAllList) {
                                if (minKey.equals(paramVo.getKey())) {
                                    min = paramVo.getValue();
                                    min1 = paramVo.getValue();
                                    min17 = paramVo.getValue();
                                    break;
                                }
                            }
                        }
                        Object max = data.getMax();
                        Object max1 = data.getMax1();
                        Object max17 = data.getMax17();
                        Integer maxKey = data.getMaxKey();
                        // the upper limit may be the current value of another parameter
                        if (maxKey > 0) {
                            for (ApiDeviceTypeParamVo paramVo : deviceParamVoAllList) {
                                if (maxKey.equals(paramVo.getKey())) {
                                    max = paramVo.getValue();
                                    max1 = paramVo.getValue();
                                    max17 = paramVo.getValue();
                                    break;
                                }
                            }
                        }
                        // Limit selection by cfFlag and temperatureUnit matches the decimal
                        // dialog.
                        double minValue = Double.parseDouble(min.toString());
                        double maxValue = Double.parseDouble(max.toString());
                        if (cfFlag) {
                            if (temperatureUnit.equals(CELSIUS)) {
                                minValue = Double.parseDouble(min1.toString());
                                maxValue = Double.parseDouble(max1.toString());
                            } else {
                                minValue = Double.parseDouble(min17.toString());
                                maxValue = Double.parseDouble(max17.toString());
                            }
                        }
                        String inputText = input.toString();
                        // Input passes the same ordered checks as in the decimal dialog, each
                        // failure with its own toast.
                        if (!TextUtils.isEmpty(inputText) && inputText.trim().length() > 0
                                && inputText.trim().length() <= 10) {
                            if (!ContainsEmojiEditText.containsEmoji(inputText)) {
                                double inputValue;
                                try {
                                    inputValue = Double.parseDouble(inputText.trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Inclusive or exclusive bounds follow equalMax and equalMin, as
                                // in the decimal dialog.
                                if (equalMax) {
                                    if (inputValue > maxValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else if (inputValue >= maxValue) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (equalMin) {
                                    if (inputValue < minValue) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else if (inputValue <= minValue) {
                                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dialog.dismiss();
                                // Shown on tv_set_value once the device acknowledges the write.
                                setValue = String.format("%." + data.getScale() + "f", inputValue);
                                setDeviceParam(data, inputText.trim());
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            }
                        } else if (inputText.trim().length() > 10) {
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
                })
                .cancelable(false)
                .show();
    }

    /**
     * Scans the list for the five night energy-saving labels and stores each matching value and
     * entry. Only entries that are settable, user-settable and of a type other than "NULL" are
     * considered; unmatched labels are skipped.
     */
    public void getSaveEnergyParamList(List<ApiDeviceTypeParamVo> list) {
        for (int i = 0; i < list.size(); i++) {
            ApiDeviceTypeParamVo vo = list.get(i);
            if (vo.isSet() && vo.isUserSet() && !vo.getType().equals("NULL")) {
                String label = vo.getLabel();
                Object value = vo.getValue();
                if (!TextUtils.isEmpty(label)) {
                    switch (label) {
                        // night energy-saving mode: start minute
                        case "\u591c\u665a\u8282\u80fd\u6a21\u5f0f\u5f00\u59cb\u5206\u949f":
                            // Times are kept as whole-number text because the time picker and
                            // setDeviceParam parse them as integers.
                            startMinute = String.format("%.0f", Double.parseDouble(value.toString()));
                            startMinuteParamVo = vo;
                            break;
                        // night energy-saving mode: start hour
                        case "\u591c\u665a\u8282\u80fd\u6a21\u5f0f\u5f00\u59cb\u5c0f\u65f6":
                            startHour = String.format("%.0f", Double.parseDouble(value.toString()));
                            startHourParamVo = vo;
                            break;
                        // night energy-saving mode: end minute
                        case "\u591c\u665a\u8282\u80fd\u6a21\u5f0f\u7ed3\u675f\u5206\u949f":
                            stopMinute = String.format("%.0f", Double.parseDouble(value.toString()));
                            stopMinuteParamVo = vo;
                            break;
                        // night energy-saving mode: end hour
                        case "\u591c\u665a\u8282\u80fd\u6a21\u5f0f\u7ed3\u675f\u5c0f\u65f6":
                            stopHour = String.format("%.0f", Double.parseDouble(value.toString()));
                            stopHourParamVo = vo;
                            break;
                        // night energy-saving mode: set point change value
                        case "\u591c\u665a\u8282\u80fd\u6a21\u5f0f\u8bbe\u5b9a\u70b9\u53d8\u5316\u503c": {
                            // The set point change value keeps the entry's scale, so 1.5 at scale
                            // 1 stays "1.5".
                            double doubleValue = Double.parseDouble(value.toString());
                            setValue = String.format("%." + vo.getScale() + "f", doubleValue);
                            setParamVo = vo;
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * English-label counterpart of getSaveEnergyParamList, with the same filter and the same
     * formatting for each field.
     */
    public void getSaveEnergyParamListEn(List<ApiDeviceTypeParamVo> list) {
        for (int i = 0; i < list.size(); i++) {
            ApiDeviceTypeParamVo vo = list.get(i);
            if (vo.isSet() && vo.isUserSet() && !vo.getType().equals("NULL")) {
                String label = vo.getLabel();
                Object value = vo.getValue();
                if (!TextUtils.isEmpty(label)) {
                    switch (label) {
                        // The case order differs from the other parser, but each English label
                        // sets the same field and entry as its counterpart there.
                        case "End time hours night mode":
                            stopHour = String.format("%.0f", Double.parseDouble(value.toString()));
                            stopHourParamVo = vo;
                            break;
                        case "Cooling differential night mode": {
                            double doubleValue = Double.parseDouble(value.toString());
                            setValue = String.format("%." + vo.getScale() + "f", doubleValue);
                            setParamVo = vo;
                            break;
                        }
                        case "End time minutes night mode":
                            stopMinute = String.format("%.0f", Double.parseDouble(value.toString()));
                            stopMinuteParamVo = vo;
                            break;
                        case "Start time minutes night mode":
                            startMinute = String.format("%.0f", Double.parseDouble(value.toString()));
                            startMinuteParamVo = vo;
                            break;
                        case "Start time hours night mode":
                            startHour = String.format("%.0f", Double.parseDouble(value.toString()));
                            startHourParamVo = vo;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Runs the posted messages on the handler. Only failure, disconnect and write acknowledgement
     * are acted on here.
     */
    @Override
    public void handleCallBack(Message message) {
        int what = message.what;
        // A failure ends the whole write, including a pending minute write, because setType is
        // left as it is.
        if (what == DEVICE_SET_FAILED) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
        } else if (what == DEVICE_DISCONNECTED) {
            Toast.makeText(this, R.string.toast_connect_fail, Toast.LENGTH_SHORT).show();
        } else if (what == DEVICE_SET_SUCCESS) {
            // A non-zero setType means a time write is in progress. For example, after picking
            // 22:30 as start, the hour 22 is sent with setType setStartHour; its ack moves setType
            // to setStartMinute and sends 30, and the second ack closes the dialog and shows the
            // new time.
            if (setType != 0) {
                // a time is written as hour first, then minute
                switch (setType) {
                    // The hour was accepted; the minute is sent next, which keeps the progress
                    // dialog open.
                    case setStartHour:
                        setType = setStartMinute;
                        setDeviceParam(startMinuteParamVo, startMinute);
                        break;
                    // Both parts of the start time are written, so the spinner closes and the
                    // display is refreshed.
                    case setStartMinute:
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                        tv_start_time.setText(startHour + " " + getString(R.string.hour) + " " + startMinute
                                + " " + getString(R.string.minute));
                        break;
                    // Same chaining for the stop time, hour first and then minute.
                    case setStopHour:
                        setType = setStopMinute;
                        setDeviceParam(stopMinuteParamVo, stopMinute);
                        break;
                    case setStopMinute:
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                        tv_stop_time.setText(stopHour + " " + getString(R.string.hour) + " " + stopMinute
                                + " " + getString(R.string.minute));
                        break;
                    default:
                        break;
                }
            } else {
                // With setType 0 the ack belongs to the set point change value, so setValue,
                // already formatted in the dialog, is shown with the unit.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                tv_set_value.setText(setValue + temperatureUnit);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(String address, byte[] data) {
        new StringBuilder().append("onCharacteristicChanged called ,address:").append(address)
                .append(",receiveData:").append(ByteUtils.bytesToHexString(data));
        if (ActivityUtil.isForeground(this)) {
            Message message = new Message();
            // An 8-byte frame whose second byte is 6 counts as a write acknowledgement; the raw
            // bytes go with the message in its bundle.
            if (data[1] == 6 && data.length == 8) {
                message.what = DEVICE_SET_SUCCESS;
                message.obj = address;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, data);
                message.setData(bundle);
                // After an hour ack the minute write follows, so a short 200 ms delay is used.
                // Final acks wait the full DEVICE_SETTING_DELAY.
                if (setType != setStartHour && setType != setStopHour) {
                    mHandler.sendMessageDelayed(message, DEVICE_SETTING_DELAY);
                } else {
                    // the minute still has to be written, go on quickly
                    mHandler.sendMessageDelayed(message, 200L);
                }
            } else if (ByteUtils.toUnsigned(data[1]) > 128 && data.length == 5) {
                message.what = DEVICE_SET_FAILED;
                message.obj = address;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, data);
                message.setData(bundle);
                mHandler.sendMessageDelayed(message, DEVICE_SETTING_DELAY);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_set_start_time:
                // The picker opens at the current start time, which is why startHour and
                // startMinute must be whole-number text.
                PickerUtils.onTimePicker(this, Integer.parseInt(startHour), Integer.parseInt(startMinute),
                        new PickerUtils.MyPickClickListener() {
                            @Override
                            public void onPickClick(String time) {
                                // The picked text is split on the localized hour word, and the
                                // second part is split again on the minute word. With "H" and "M"
                                // as those words, "7 H 5 M" would give hour "7" and minute "5".
                                startHour = time.split(getString(R.string.hour))[0].trim();
                                startMinute = time.split(getString(R.string.hour))[1]
                                        .split(getString(R.string.minute))[0].trim();
                                // setType must be set before the write, because the ack may arrive
                                // through onCharacteristicChanged, and its delay depends on
                                // setType.
                                setType = setStartHour;
                                setDeviceParam(startHourParamVo, startHour);
                            }
                        });
                break;
            case R.id.ll_set_stop_time:
                PickerUtils.onTimePicker(this, Integer.parseInt(stopHour), Integer.parseInt(stopMinute),
                        new PickerUtils.MyPickClickListener() {
                            @Override
                            public void onPickClick(String time) {
                                // The stop time is parsed the same way as the start time.
                                stopHour = time.split(getString(R.string.hour))[0].trim();
                                stopMinute = time.split(getString(R.string.hour))[1]
                                        .split(getString(R.string.minute))[0].trim();
                                setType = setStopHour;
                                setDeviceParam(stopHourParamVo, stopHour);
                            }
                        });
                break;
            case R.id.ll_set_value:
                setType = 0;
                dialogSetting(setParamVo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice bluetoothDevice, int state) {
        if (ActivityUtil.isForeground(this)) {
            if (state == BluetoothProfile.STATE_DISCONNECTED) {
                Message message = new Message();
                message.what = DEVICE_DISCONNECTED;
                message.obj = bluetoothDevice;
                mHandler.sendMessageDelayed(message, 1000L);
            } else if (state == BluetoothProfile.STATE_CONNECTED) {
                Message message = new Message();
                message.what = DEVICE_CONNECTED;
                message.obj = bluetoothDevice;
                mHandler.sendMessageDelayed(message, 1000L);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cold_set_save_energy);
        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        deviceParamVoAllList = (List<ApiDeviceTypeParamVo>) getIntent().getSerializableExtra("param");
        // A filtered view built from the full list; the limit lookups in the dialogs still search
        // the full list.
        deviceParamVoList = BleConParameterParse.getSaveEnergyParamList(deviceParamVoAllList);
        temperatureUnit = getIntent().getStringExtra("temperatureUnit");
        initView();
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice bluetoothDevice, int status) {
        if (ActivityUtil.isForeground(this)) {
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() != null && BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() != null) {
                BleServiceManager.setNotification(bluetoothDevice.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(),
                        BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());
                new StringBuilder().append("connected and start notify device:").append(bluetoothDevice.getAddress());
                Message message = new Message();
                message.what = DEVICE_SERVICES_DISCOVERED;
                message.obj = bluetoothDevice;
                // A DEVICE_SERVICES_DISCOVERED message is posted to the handler with a 400 ms
                // delay.
                mHandler.sendMessageDelayed(message, 400L);
            }
        }
    }

    /**
     * Encodes one parameter write with BleControllerParse.getSet and sends it when the device is
     * connected. The spinner is shown first and is closed by a response or by a send failure.
     */
    public void setDeviceParam(ApiDeviceTypeParamVo vo, String value) {
        mProgressDialog.show();
        double rawValue;
        // keys in this range are sent scaled up by 10^scale
        if (vo.getKey() > 256 && vo.getKey() < 768) {
            int factor = (int) Math.pow(10.0, vo.getScale());
            rawValue = BigDecimal.valueOf(Double.parseDouble(value)).multiply(BigDecimal.valueOf(factor)).doubleValue();
        } else {
            // Keys outside that range are sent as typed, so the hour "22" becomes 22; the cast to
            // int below drops any fraction.
            rawValue = Double.parseDouble(value);
        }
        byte[] command = BleControllerParse.getSet(vo.getKey(), (int) rawValue);
        List<String> connectedDevices = BleServiceManager.getConnectedAddresses();
        // A write is attempted only if the device's MAC is among the connected addresses.
        if (connectedDevices != null && connectedDevices.contains(device.getMac())) {
            if (!sendData(device.getMac(), command)) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            // When not connected, only a connection attempt is started and no command is sent by
            // this call.
            BleServiceManager.connect(device.getMac());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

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
}
