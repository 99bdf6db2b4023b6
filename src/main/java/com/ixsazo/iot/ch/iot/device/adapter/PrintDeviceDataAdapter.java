/*
 * Builds each row of a printable sensor-history table from a list of timestamped records. getView
 * inflates a row and adds mColumnNum cells to it. The first cell shows the record's monitor time,
 * and each later cell i shows parameter i-1 through setProbeValue. setProbeValue uses
 * getRangeSymbol to mark values outside their limits. Cell widths depend on the column count
 * passed to the constructor.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse;
import com.ixsazo.iot.ch.util.Utils;

import java.util.List;

/**
 * @Function: 打印传感器历史数据adapter
 */
public class PrintDeviceDataAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceDataListResponse.DataBeanX.DataBean> mDataLists;
    /**
     * Total cells per row, including the time column; with 0 the loop in getView adds no cells, so
     * the division by this value in the width calculation is never reached.
     */
    private int mColumnNum = 0;

    public PrintDeviceDataAdapter() {
    }

    public PrintDeviceDataAdapter(Context mContext, List<DeviceDataListResponse.DataBeanX.DataBean> list, int num) {
        this.mContext = mContext;
        this.mDataLists = list;
        this.mColumnNum = num;
    }

    @Override
    public int getCount() {
        return mDataLists.size();
    }

    @Override
    public DeviceDataListResponse.DataBeanX.DataBean getItem(int position) {
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so nothing from the row shown at a previous
        // position can carry over.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.datapage_list_row_layout, null);
        LinearLayout ll_list = contentView.findViewById(R.id.listViewRow);
        if (ll_list != null) {
            // Clears any children the row layout declares, so the row holds only the cells added
            // below.
            ll_list.removeAllViews();
        }

        DeviceDataListResponse.DataBeanX.DataBean data = mDataLists.get(position);

        for (int i = 0; i < mColumnNum; i++) {
            View itemTextView = LayoutInflater.from(mContext).inflate(R.layout.data_print_item_text, null);
            TextView item_value_tv = itemTextView.findViewById(R.id.itemValueTv);
            if (i == 0) { //第一列显示时间
                item_value_tv.setText(data.getMonitorTime());
                // A three-column table gets the smaller time font (sp_25); every other column
                // count uses sp_28.
                if (mColumnNum == 3) {
                    item_value_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_25));
                } else {
                    item_value_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_28));
                }
            } else {
                try {
                    // Cell i maps to parameter i-1 because column 0 holds the time; if the record
                    // has fewer parameters than columns, the exception is caught and that cell
                    // keeps the layout's own text.
                    DeviceDataListResponse.DataBeanX.DataBean.ParamDataModelListBean bean = data.getParamDataModelList().get(i - 1);
                    setProbeValue(bean, item_value_tv);
                } catch (Exception e) {
                    e.toString();
                }
            }
            // With more than four columns each cell gets a fixed quarter of the screen width, so 6
            // columns make the row 1.5 screens wide; otherwise the screen is split evenly, e.g.
            // 1080 px / 3 = 360 px per cell.
            if (mColumnNum > 4) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f), LinearLayout.LayoutParams.MATCH_PARENT, 1);
                ll_list.addView(itemTextView, params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.displayWidth / mColumnNum, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                ll_list.addView(itemTextView, params);
            }
        }
        return contentView;
    }

    /**
     * 设置探头的值
     *
     * @param bean,textView
     */
    private void setProbeValue(DeviceDataListResponse.DataBeanX.DataBean.ParamDataModelListBean bean, TextView textView) {
        String probeValue = bean.getParamValue(); //传感器值
        String unitCode = bean.getUnitCode();//单位
        boolean isFault = bean.isFault();//true:传感器故障,false:传感器未故障
        // A fault flag, or any value containing "probe", is treated as a non-numeric probe state:
        // exactly "probe.fault" shows the error text, and every other such value shows the closed
        // text.
        if (isFault || probeValue.contains("probe")) {
            if (probeValue.equals("probe.fault")) {
                textView.setText(R.string.probe_error);
            } else {
                textView.setText(R.string.probe_closed);
            }
        } else {
            String symbol = getRangeSymbol(bean.getUpperLimit(), bean.getLowerLimit(), probeValue);//limitValue:上限  limitLow:下限
            // Value, unit and range arrow are joined with no separators, e.g. value "9.5", unit
            // "C" and an up arrow give "9.5C↑".
            textView.setText(probeValue + unitCode + symbol);
        }
    }


    /**
     * 设置上下限符号
     *
     * @param limitValue 上限
     * @param limitLow   下限
     * @param probeValue 传感器值
     */
    private String getRangeSymbol(String limitValue, String limitLow, String probeValue) {
        // Stays empty unless all three strings are non-empty and parse as floats; a parse failure
        // is printed and also gives the empty string.
        String rangeSymbol = "";
        if (!TextUtils.isEmpty(limitValue) && !TextUtils.isEmpty(limitLow) && !TextUtils.isEmpty(probeValue)) {
            try {
                float v1 = Float.parseFloat(limitValue);
                float v2 = Float.parseFloat(limitLow);
                float v3 = Float.parseFloat(probeValue);
                // The upper limit is checked first and both comparisons are strict: with limits 8
                // and 2, a value of 9.5 gives the up arrow, 1 gives the down arrow, and exactly 8
                // or 2 gives nothing.
                if (v3 > v1) {
                    rangeSymbol = "\u2191";
                } else if (v3 < v2) {
                    rangeSymbol = "\u2193";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return rangeSymbol;
    }
}
