/*
 * Fills each row of a list view with one probe of a device, showing a "P<n>: name" label and a
 * reading whose text and colour depend on the probe's state. Rows are recycled through a holder
 * stored in the view's tag. The device bean decides whether a plain reading is shown at all, based
 * on its last data time.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.DeviceBean;
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;

public class DeviceProbeListAdapterOld extends BaseAdapter {
    private ArrayList<ProbeBean> list;
    private LayoutInflater inflater;
    private DeviceBean deviceBean;

    /**
     * The inflater comes from the list view's context; the probe list and device are kept by
     * reference, not copied.
     */
    public DeviceProbeListAdapterOld(Activity paramOptionLisionActivity, ListView paramListView, ArrayList<ProbeBean> paramXListView, DeviceBean deviceBean) {
        this.list = paramXListView;
        this.inflater = LayoutInflater.from(paramListView.getContext());
        this.deviceBean = deviceBean;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return list.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled view already carries its holder in its tag, so the child lookups run only
        // when a row is first inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.device_probe_list_item_old, null);
            viewHolder.probe_name = (TextView) view.findViewById(R.id.probe_name);
            viewHolder.percent = (TextView) view.findViewById(R.id.percent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ProbeBean localRefreshListData = list.get(i);
        // Labels are 1-based: the probe at index 0 shows as "P1: name".
        viewHolder.probe_name.setText("P" + (i + 1) + ": " + localRefreshListData.getName());

        String currentValue = localRefreshListData.getCurrentValue();
        String type = localRefreshListData.getType();

        // Only for a humidity probe, a reading containing a minus sign is replaced with "0". For
        // example, "-2.1" with type "%RH" becomes "0%RH".
        if (!TextUtils.isEmpty(type) && type.equals("%RH") && !TextUtils.isEmpty(currentValue) && currentValue.contains("-")) {
            currentValue = "0";
        }

        int state = localRefreshListData.getState();


        // The default colour is set before the state branches because a recycled row may still be
        // red or orange from an earlier probe.
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            viewHolder.percent.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
        } else {
            viewHolder.percent.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
        }
        // The states are checked in this order, so only the later branches can change the colour;
        // closed and error states keep the default colour.
        if (state == 0 || state == 5) {
            viewHolder.percent.setText(R.string.probe_closed);
        } else if (state == 255) {
            viewHolder.percent.setText(R.string.probe_error);
        } else if (state == 3 || state == 7) {
            viewHolder.percent.setTextColor(Color.RED);
            if (currentValue == null || currentValue.length() == 0) {
                viewHolder.percent.setText(R.string.probe_error);
            } else {
                viewHolder.percent.setText(currentValue + type);
            }
        } else if (state == 2 || state == 6) {
            // The colour is an opaque ARGB value, with alpha FF followed by the RGB part.
            viewHolder.percent.setTextColor(0xFFFF8200);
            if (currentValue == null || currentValue.length() == 0) {
                viewHolder.percent.setText(R.string.probe_error);
            } else {
                viewHolder.percent.setText(currentValue + type);
            }
        } else {
            // In any other state, a reading is shown only if the device has a last data time above
            // zero; otherwise the row shows "---". An empty reading shows the error text.
            if (deviceBean.getLastDataTime() != null && deviceBean.getLastDataTime().time > 0L) {
                if (currentValue == null || currentValue.length() == 0) {
                    viewHolder.percent.setText(R.string.probe_error);
                } else {
                    viewHolder.percent.setText(currentValue + type);
                }
            } else {
                viewHolder.percent.setText("---");
            }

        }


        return view;
    }


    public class ViewHolder {
        public TextView percent;
        public TextView probe_name;
    }

}
