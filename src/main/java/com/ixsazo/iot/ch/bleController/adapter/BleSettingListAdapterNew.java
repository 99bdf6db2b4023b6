/*
 * Shows BLE parameter records as label and value rows, choosing how to render each parameter's
 * default value by its integer data type code. Values arrive as strings and are shown without
 * numeric formatting; enum codes are looked up in the comma-separated value range, and boolean
 * text comes from string resources. setData supplies the list, and setTemperatureUnit replaces ℃
 * or ℉ units in numeric rows bound afterwards.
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
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;

import java.util.List;

public class BleSettingListAdapterNew extends BaseAdapter {
    private Context mContext;
    private List<BleParamListResponse.DataBean.TypeParamListBean> list;
    private LayoutInflater inflater;
    public BleSettingListAdapterNew(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Unlike the double version, the value is compared as raw text, so "1.0" doesn't match key
     * "1". For example, options {"0:Off","1:On"} with "1" return "On". The result is "" when there
     * is no match or the matching entry has no label.
     */
    public static String getOptionValue(String[] options, String intValue) {
        for (String option : options) {
            if (option != null) {
                if (option.contains(":")) {
                    String[] split = option.split(":");
                    String intValueStr = intValue;
                    String valTemp = split[0];
                    if (valTemp.equals(intValueStr)) {
                        return split.length > 1 ? split[1] : "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Default unit, shown in place of a parameter's ℃ or ℉ unit until setTemperatureUnit changes
     * it.
     */
    private String temperatureUnit = "℃";

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BleParamListResponse.DataBean.TypeParamListBean item=list.get(position);
        ViewHolder holder = null;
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
        // Type codes used below: 13 for enum, 1/3/4/5 for numbers, 10/11/14 for strings and 2 for
        // boolean; any other code shows an empty value.
        int type = item.getDataType();
        String value =item.getParamDefault();
        String label = item.getParamName();
        if (!TextUtils.isEmpty(label)) {
            holder.setting_name.setText(label + ":");
        } else {
            holder.setting_name.setText("");
        }
        // A null or empty default value clears the value text, even for enum and boolean rows.
        if (!TextUtils.isEmpty(value)) {
            if (type== 13) {//如果是枚举类型的话显示文字
                // The range must hold a comma, e.g. "0:Off,1:On", so a range with a single option
                // shows an empty value.
                if (!TextUtils.isEmpty(item.getValueRange())&&item.getValueRange().contains(",")){
                    String[] options = item.getValueRange().split(",");
                    // A range made only of commas splits to an empty array, and that case shows
                    // the raw value.
                    if (options != null && options.length > 0) {
                        String valueShow = getOptionValue(options, value);
                        holder.setting_value.setText(valueShow);
                    } else {
                        holder.setting_value.setText(value+"");
                    }
                }else {
                    holder.setting_value.setText("");
                }


            } else if (type == 3 || type==1|| type==4 || type==5) {//如果是数字类型的话

                String unit = item.getParamUnitName();
                if (!TextUtils.isEmpty(unit)) {
                    if (unit.equals("℃") || unit.equals("℉")) {
                        unit = temperatureUnit;
                    }
                }
                // The value string is shown unchanged, with no scale applied; a non-empty unit is
                // appended after two spaces.
                holder.setting_value.setText(TextUtils.isEmpty(unit) ? value : value + "  " + unit);
            } else if (type==10 || type==11 || type==14) {//如果是字符串的话
                holder.setting_value.setText(value);
            } else if (type==2) {//如果是boolean类型的话
                // Only the exact text "1" counts as true; "true" or "01" show the false string.
                boolean aBoolean = value.equals("1") ? true : false;
                String valueShow;
                if (aBoolean) {
                    valueShow = mContext.getString(R.string.boolean_true);
                } else {
                    valueShow = mContext.getString(R.string.boolean_false);
                }
                holder.setting_value.setText(valueShow);
            } else {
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
     * Keeps the caller's list reference without notifying observers; getCount returns 0 while it
     * is null.
     */
    public void setData(List<BleParamListResponse.DataBean.TypeParamListBean> dData) {
        this.list = dData;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
    public class ViewHolder {
        public LinearLayout ll_setting;
        public TextView setting_name, setting_value;
    }

}
