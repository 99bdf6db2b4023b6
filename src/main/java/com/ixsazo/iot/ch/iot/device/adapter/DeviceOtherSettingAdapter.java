/*
 * Lists device parameters as name and current value, taking the value from `getParamDefault` and
 * formatting it by `getDataType`. Type 13 maps the value to a label through the "key:label" pairs
 * in `getValueRange`. Type 2 shows a yes/no string, and type 12 joins the names of set bits. Any
 * other type shows the raw value with its unit. Read-only parameters are greyed, and `ViewHolder`
 * caches the three views of each recycled row.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.OtherParamListResponse;
import com.ixsazo.iot.ch.network.newModel.ParamBitBean;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

public class DeviceOtherSettingAdapter extends BaseAdapter {
    private List<OtherParamListResponse.DataBean.ParamListBean> list;
    private LayoutInflater inflater;
    private Context mContext;

    public DeviceOtherSettingAdapter(Context context, List<OtherParamListResponse.DataBean.ParamListBean> list) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Returns the label paired with `key` in entries such as "0:Off", skipping null entries and
     * those without a colon, and returns "" when nothing matches. For example, {"0:Off","1:On"}
     * with key "1" gives "On". "3:" gives "" because `split` drops the trailing empty part.
     * "2:a:b" gives "a".
     */
    public static String getOptionValue(String[] strings, String key) {
        for (String value : strings) {
            if (value == null || !value.contains(":")) {
                continue;
            }
            String[] data = value.split(":");
            if (data[0].equals(key)) {
                return data.length > 1 ? data[1] : "";
            }
        }
        return "";
    }


    @Override
    public int getCount() {
        // A null list shows as zero rows instead of throwing.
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        OtherParamListResponse.DataBean.ParamListBean paramListBean = list.get(position);
        // A new row is inflated only when none is recycled, and its child views are stored in the
        // tag so rebinding skips `findViewById`.
        if (view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_device_other_param,null);
            viewHolder.ll_setting = view.findViewById(R.id.ll_setting);
            viewHolder.setting_name = view.findViewById(R.id.setting_name);
            viewHolder.setting_value = view.findViewById(R.id.setting_value);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // A read/write type of 1 is shown gray, and any other type gets the theme colour. The
        // colour is set on every bind because recycled rows keep their old colour.
        if (paramListBean.getReadWriteType() == 1){
            viewHolder.setting_value.setTextColor(mContext.getResources().getColor(R.color.color_gray));
        }else{
            if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                viewHolder.setting_value.setTextColor(mContext.getResources().getColor(R.color.main_text_color_dark));
            }else{
                viewHolder.setting_value.setTextColor(mContext.getResources().getColor(R.color.main_text_color_light));
            }
        }
        int type = paramListBean.getDataType();
        String isSelector = paramListBean.getParamDefault();
        String name = paramListBean.getParamName();
        String unitName = paramListBean.getParamUnitName();
        // An empty name is set explicitly to "" so a recycled row does not keep the previous
        // parameter's name.
        if (!TextUtils.isEmpty(name)) {
            viewHolder.setting_name.setText(name);
        }else {
            viewHolder.setting_name.setText("");
        }

        // A null value leaves the value cell blank whatever the type.
        if (isSelector != null) {
            //枚举类型
            if (type == 13) {
                if (!TextUtils.isEmpty(paramListBean.getValueRange())) {
                    // A range with no comma shows nothing, even if it holds a single "key:label"
                    // pair.
                    if (paramListBean.getValueRange().contains(",")) {
                        String[] str = paramListBean.getValueRange().split(",");
                        // Splitting a range that contains a comma yields no entries only when the
                        // range is all commas, because trailing empty parts are dropped. Only then
                        // is the raw value shown.
                        if (str.length > 0) {
                            String selector = getOptionValue(str, isSelector);
                            viewHolder.setting_value.setText(selector);
                        }else {
                            viewHolder.setting_value.setText(isSelector);
                        }
                    }else {
                        viewHolder.setting_value.setText("");
                    }
                }else {
                    viewHolder.setting_value.setText("");
                }
            } else
                //是否
                if (type == 2) {
                    String value = "";
                    // Only the exact string "1" counts as true; anything else, such as "true" or
                    // "0", shows the false string.
                    if (isSelector.equals("1")) {
                        value = mContext.getString(R.string.boolean_true);
                    } else {
                        value = mContext.getString(R.string.boolean_false);
                    }
                    viewHolder.setting_value.setText(value);
                } else
                    //位类型
                    if (type == 12) {
                        if (TextUtils.isEmpty(isSelector)) {
                            viewHolder.setting_value.setText("");
                        } else {
                            // Each entry's first character is the bit flag and the remainder is
                            // its name, with an empty entry treated as flag "0". For example,
                            // "1Alarm,0Fan,1Pump" is shown as "Alarm,Pump".
                            String[] bits = isSelector.split(",");
                            if (bits.length > 0) {
                                StringBuilder bitText = new StringBuilder();
                                for (int i = 0; i < bits.length; i++) {
                                    ParamBitBean item = new ParamBitBean();
                                    String value = bits[i];
                                    if (value.length() > 0) {
                                        item.setValue(value.substring(0, 1));
                                    } else {
                                        item.setValue("0");
                                    }
                                    if (value.length() > 1) {
                                        item.setName(value.substring(1));
                                    } else {
                                        item.setName("");
                                    }
                                    if (item.getValue().equals("1")) {
                                        bitText.append(item.getName());
                                        bitText.append(",");
                                    }
                                }
                                String newStr = bitText.toString();
                                // Removes the trailing comma appended after the last set bit. When
                                // no bit is set the string is empty and is shown as blank.
                                if (newStr.contains(",")) {
                                    newStr = newStr.substring(0, newStr.length() - 1);
                                }
                                viewHolder.setting_value.setText(newStr);
                            }
                        }
                    } else {
                        // Other types show the raw value, with the unit appended directly when one
                        // exists. For example, "25" with unit "℃" becomes "25℃".
                        if (TextUtils.isEmpty(unitName)){
                            viewHolder.setting_value.setText(isSelector);
                        }else {
                            viewHolder.setting_value.setText(isSelector + unitName);
                        }

                    }
        } else {
            viewHolder.setting_value.setText("");
        }
        return view;
    }

    /**
     * Holds the views of one row, stored in the row's tag, so a recycled row can be rebound
     * without looking them up again.
     */
    public class ViewHolder{
        public LinearLayout ll_setting;
        public TextView setting_name;
        public TextView setting_value;
    }
}
