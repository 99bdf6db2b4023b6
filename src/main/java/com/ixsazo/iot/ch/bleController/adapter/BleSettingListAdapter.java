/*
 * Shows device setting parameters in a list as label and value rows, turning each raw value into
 * display text according to the parameter's type string. getView picks a branch by type: options
 * for ENUM, a unit and a scale for numbers, plain text for strings, resource text for BOOLEAN, and
 * formatted dates for DATE, TIME and DATETIME. setData must supply the list before rows can be
 * drawn; until then getCount returns 0. setTemperatureUnit swaps in the current temperature unit
 * for ℃ or ℉ units in numeric rows drawn after the call.
 */
package com.ixsazo.iot.ch.bleController.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;

import java.util.List;
import java.util.Map;

public class BleSettingListAdapter extends BaseAdapter {
    private List<ApiDeviceTypeParamVo> list;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Replaces a parameter's own ℃ or ℉ unit in CHAR, INT, LONG and STC1000WIFI rows, so the shown
     * unit follows this setting.
     */
    private String temperatureUnit = "℃";

    public BleSettingListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each option has the form "key:label". The value is cut to an int and compared with the key
     * as text, so options {"0:Off","1:On"} with 1.7 give "1", which returns "On". Null entries and
     * entries without a colon are skipped. An entry such as "1:" splits to just ["1"] and returns
     * "". If nothing matches, the result is "".
     */
    public static String getOptionValue(String[] options, double intValue) {
        for (String option : options) {
            if (option != null) {
                if (option.contains(":")) {
                    String[] split = option.split(":");
                    // The cast truncates toward zero, so 2.9 and 2.0 both match key "2".
                    String intValueStr = String.valueOf((int) intValue);
                    String valTemp = split[0];
                    if (valTemp.equals(intValueStr)) {
                        return split.length > 1 ? split[1] : "";
                    }
                }
            }
        }
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // setData must have been called; a null list throws here.
        ApiDeviceTypeParamVo apiDeviceTypeParamVo = list.get(position);
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only once for
        // each inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.device_setting_list_item, null);
            holder.ll_setting = (LinearLayout) convertView.findViewById(R.id.ll_setting);
            holder.setting_name = (TextView) convertView.findViewById(R.id.setting_name);
            holder.setting_value = (TextView) convertView.findViewById(R.id.setting_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String type = apiDeviceTypeParamVo.getType();
        Object value = apiDeviceTypeParamVo.getValue();
        String label = apiDeviceTypeParamVo.getLabel();
        // Both text views are written on every bind, so a recycled row never shows the previous
        // parameter's label or value.
        if (!TextUtils.isEmpty(label)) {
            holder.setting_name.setText(label + ":");
        } else {
            holder.setting_name.setText("");
        }
        if (value != null) {
            // type must be non-null, since equals is called on it directly.
            if (type.equals("ENUM")) {
                // The value is parsed through its text, so "3" and 3.0 both work; text that isn't
                // numeric throws NumberFormatException.
                double time = Double.valueOf(value.toString()).doubleValue();
                String[] options = apiDeviceTypeParamVo.getOptions();
                if (options != null && options.length > 0) {
                    String valueShow = getOptionValue(options, time);
                    holder.setting_value.setText(valueShow);
                } else {
                    holder.setting_value.setText("");
                }
            } else if (type.equals("CHAR") || type.equals("INT") || type.equals("LONG")) {
                double time = Double.valueOf(value.toString()).doubleValue();
                String unit = apiDeviceTypeParamVo.getUnit();
                if (!TextUtils.isEmpty(unit)) {
                    if (unit.equals("℃") || unit.equals("℉")) {
                        unit = temperatureUnit;
                    }
                }
                int scale = apiDeviceTypeParamVo.getScale();
                // scale sets the number of decimal places, e.g. scale 1 turns 23.456 into "23.5".
                // String.format uses the default locale, so the decimal separator may be a comma.
                String valueStr = String.format("%." + scale + "f", time);
                // Only a null unit drops the suffix; an empty unit still adds the two spaces.
                holder.setting_value.setText(unit == null ? valueStr : valueStr + "  " + unit);
            } else if (type.equals("UNICODE") || type.equals("ASCII") || type.equals("PASSWORD")) {
                String stringValue = value.toString();
                holder.setting_value.setText(stringValue);
            } else if (type.equals("BOOLEAN")) {
                // The value must be a Boolean object; any other type throws ClassCastException on
                // the cast.
                boolean aBoolean = (boolean) value;
                String valueShow;
                if (aBoolean) {
                    valueShow = mContext.getString(R.string.boolean_true);
                } else {
                    valueShow = mContext.getString(R.string.boolean_false);
                }
                holder.setting_value.setText(valueShow);
            } else if (type.equals("DATE") || type.equals("TIME") || type.equals("DATETIME")) {
                // The value must be a map whose "time" entry holds a number; that number, cut to a
                // long, goes to DateUtils.formatDate1 with a pattern chosen by type. A missing
                // "time" key throws on toString.
                Map<String, Integer> dateMap = (Map<String, Integer>) value;
                double time = Double.valueOf(dateMap.get("time").toString()).doubleValue();
                if (type.equals("DATE")) {
                    String dateTimeStr = DateUtils.formatDate1((long) time, "yyyy-MM-dd");
                    holder.setting_value.setText(dateTimeStr);
                } else if (type.equals("TIME")) {
                    String dateTimeStr = DateUtils.formatDate1((long) time, "HH:mm:ss");
                    holder.setting_value.setText(dateTimeStr);
                } else {
                    String dateTimeStr = DateUtils.formatDate1((long) time, "yyyy-MM-dd HH:mm:ss");
                    holder.setting_value.setText(dateTimeStr);
                }
            } else if (type.equals("STC1000WIFI")) {
                double val = Double.valueOf(value.toString()).doubleValue();
                String unit = apiDeviceTypeParamVo.getUnit();
                if (!TextUtils.isEmpty(unit)) {
                    if (unit.equals("℃") || unit.equals("℉")) {
                        unit = temperatureUnit;
                    }
                }
                // STC1000WIFI ignores scale and always shows one decimal, e.g. 21.27 becomes
                // "21.3".
                String valueStr = String.format("%.1f", val);
                holder.setting_value.setText(unit == null ? valueStr : valueStr + "  " + unit);
            } else {
                // An unknown type shows an empty value rather than raw text.
                holder.setting_value.setText("");
            }

        } else {
            holder.setting_value.setText("");
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list reference and doesn't notify observers, so the caller must trigger a
     * refresh.
     */
    public void setData(List<ApiDeviceTypeParamVo> dData) {
        this.list = dData;
    }

    /**
     * Only rows bound after this call pick up the new unit; rows already on screen change when
     * they are rebound.
     */
    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public class ViewHolder {
        public LinearLayout ll_setting;
        public TextView setting_name, setting_value;
    }

}
