/*
 * Binds probe data beans to list rows that show each probe's name, value, unit and an image,
 * reading only the first entry of each bean's detail list. Row views are reused through a
 * ViewHolder kept in the view's tag, so every bind sets colour, visibility and text again. A
 * detail state of 1 turns the value and unit red and shows the alarm picture. Any other state
 * shows the unit picture and uses the theme text colour, except that a fault value still turns
 * red.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DeviceDetailResponse;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * 设备详情探头的适配器
 */
public class DeviceProbeListAdapter extends BaseAdapter {
    /**
     * Rows come from this list. getCount reports 0 when it is null, but getItem and getView index
     * it directly.
     */
    private List<DeviceDetailResponse.DataBeanX.DataBean> list;
    private LayoutInflater inflater;
    private Context mContext;
    private List<DeviceDetailResponse.DataBeanX.ProbeListBean> probeList;

    public DeviceProbeListAdapter(Context context, ListView listView, List<DeviceDetailResponse.DataBeanX.DataBean> list,List<DeviceDetailResponse.DataBeanX.ProbeListBean> probeList) {
        this.list = list;
        this.probeList = probeList;
        mContext = context;
        // The inflater uses the ListView's context, while strings, colours and Glide loads use
        // mContext.
        inflater = LayoutInflater.from(listView.getContext());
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // With a null root, the item layout's own root layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.item_device_detail_probe, null);
            viewHolder.iv_probe_img = convertView.findViewById(R.id.iv_probe_img);
            viewHolder.tv_probe_name = convertView.findViewById(R.id.tv_probe_name);
            viewHolder.tv_probe_value = convertView.findViewById(R.id.tv_probe_value);
            viewHolder.tv_probe_unit = convertView.findViewById(R.id.tv_probe_unit);
            viewHolder.iv_probe_state = convertView.findViewById(R.id.iv_probe_state);
            // The holder is stored in the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bean must have at least one data detail entry, because get(0) is read several
        // times below.
        final DeviceDetailResponse.DataBeanX.DataBean bean = list.get(position);
            viewHolder.tv_probe_name.setText(bean.getProbeName());
            //从列表中的第0个获取探头的值

        String value ="";
        // An empty or null value is shown as "--".
        if(!TextUtils.isEmpty(bean.getDataDetailList().get(0).getValue())){
            value = bean.getDataDetailList().get(0).getValue();
        }else {
            value ="--";
        }

        String unit ="";
        if(!TextUtils.isEmpty(bean.getDataDetailList().get(0).getUnitCode())){
            unit = bean.getDataDetailList().get(0).getUnitCode();
        }else {
            unit = "";
        }
        // The "probe.fault" marker is replaced by the localized error text and the unit is
        // cleared, so a fault reading with unit code "°C" shows only the error text.
        if(value.equals("probe.fault")){
            value = mContext.getString(R.string.probe_error);
            unit = "";
        }

            // State 1 is the alarm case: it shows the alarm picture and red text. The image is
            // hidden with INVISIBLE, so it keeps its space when no picture URL is given.
            if (bean.getDataDetailList().get(0).getState() == 1) {
                if (TextUtils.isEmpty(bean.getDataDetailList().get(0).getAlarmPic())){
                    viewHolder.iv_probe_img.setVisibility(View.INVISIBLE);
                }else {
                    Glide.with(mContext).load(bean.getDataDetailList().get(0).getAlarmPic()).into(viewHolder.iv_probe_img);
                    viewHolder.iv_probe_img.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_probe_value.setTextColor(mContext.getResources().getColor(R.color.red));
                viewHolder.tv_probe_unit.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                if (TextUtils.isEmpty(bean.getDataDetailList().get(0).getUnitPic())){
                    viewHolder.iv_probe_img.setVisibility(View.INVISIBLE);
                }else {
                    Glide.with(mContext).load(bean.getDataDetailList().get(0).getUnitPic()).into(viewHolder.iv_probe_img);
                    viewHolder.iv_probe_img.setVisibility(View.VISIBLE);
                }

                if (value.equals( mContext.getString(R.string.probe_error))){
                    viewHolder.tv_probe_value.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewHolder.tv_probe_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                }else {
                    // The dark or light text colour is taken from the application's resources
                    // according to the dark mode status.
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        viewHolder.tv_probe_value.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                        viewHolder.tv_probe_unit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    } else {
                        viewHolder.tv_probe_value.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                        viewHolder.tv_probe_unit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    }
                }
            }

            // Text is set only after every branch has set both colours and the image visibility,
            // so a recycled row never keeps the previous bean's look.
            viewHolder.tv_probe_value.setText(value );
            viewHolder.tv_probe_unit.setText(unit);

        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_probe_img;
        public TextView tv_probe_name;
        public TextView tv_probe_value;
        public TextView tv_probe_unit;
        public ImageView iv_probe_state;
    }
}
