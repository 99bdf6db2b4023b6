/*
 * Renders each monitoring record as one row of `mColumnNum` equal cells inflated from the same
 * layout. Cell 0 holds the trimmed time and shows the remark icon, the last cell holds the remark,
 * and the cells between show parameter values. A new row view is inflated on every call and the
 * recycled view is ignored, so no state carries over between records. Value text and colour come
 * from `setProbeValue`, which applies the same rules as `DeviceDataAdapter`.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse.DataBeanX;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

public class DeviceDataAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<DataBeanX.DataBean> mDataLists;
    /**
     * Total cell count per row, including the time and remark cells.
     */
    private int mColumnNum = 0;

    public DeviceDataAdapter2() {
    }

    public DeviceDataAdapter2(Context context, List<DataBeanX.DataBean> dataLists, int columnNum) {
        mContext = context;
        mDataLists = dataLists;
        mColumnNum = columnNum;
    }

    @Override
    public int getCount() {
        return mDataLists.size();
    }

    @Override
    public DataBeanX.DataBean getItem(int position) {
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflating fresh each time discards the recycled view, trading speed for rows that never
        // show a previous record's cells.
        view = LayoutInflater.from(mContext).inflate(R.layout.datapage_list_row_layout,null);
        LinearLayout linearLayout = view.findViewById(R.id.listViewRow);
        if (linearLayout != null){
            linearLayout.removeAllViews();
        }
        DeviceDataListResponse.DataBeanX.DataBean dataBean = mDataLists.get(position);
        // When `mColumnNum` is 0 the loop body never runs, so the width division below is never
        // reached with a zero divisor.
        for (int i = 0; i<mColumnNum; i++) {
            View second = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_text, null);
            TextView tv = second.findViewById(R.id.itemValueTv);
            // The remark icon is hidden by default and turned on only for the time cell.
            second.findViewById(R.id.iv_remark).setVisibility(View.GONE);
            if (i == 0) {
                String time = dataBean.getMonitorTime();
                // Keeps only the text before the first "(" when a bracketed suffix is present, so
                // "12:00:05(UTC+8)" shows as "12:00:05".
                if (time.contains("(") && time.contains(")")){
                    time = time.substring(0,time.indexOf("("));
                }
                tv.setText(time);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_22));
                second.findViewById(R.id.iv_remark).setVisibility(View.VISIBLE);
            } else if (i == (mColumnNum-1)){
                String remark = dataBean.getRemark();
                if (TextUtils.isEmpty(remark)){
                    remark = "";
                }
                tv.setText(remark);
                // Remarks longer than 25 characters get the smaller `sp_22` size so they fit the
                // cell.
                if (remark.length() > 25){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_22));
                }else{
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                }
            } else {
                // Cell `i` maps to parameter `i - 1`. A missing list, an out-of-range index or an
                // unparsable limit is swallowed, leaving the cell with its layout's default text.
                try {
                    DataBeanX.DataBean.ParamDataModelListBean paramDataModelListBean = dataBean.getParamDataModelList().get(i - 1);
                    setProbeValue(dataBean, paramDataModelListBean, tv);
                }catch (Exception e){
                    String str = e.toString();
                }
            }
            // More than four columns fixes each cell at a quarter of the display, so the row
            // becomes wider than the screen. Up to four columns, the display width is shared
            // evenly.
            if (mColumnNum > 4){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(Utils.displayWidth * 0.25F), ViewGroup.LayoutParams.MATCH_PARENT,1);
                linearLayout.addView(second,layoutParams);
            }else{
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.displayWidth / mColumnNum, ViewGroup.LayoutParams.MATCH_PARENT,1);
                linearLayout.addView(second,layoutParams);
            }
        }
        return view;
    }

    /**
     * Colours first by theme, then gray for offline records, then red for faults or numeric values
     * at or beyond either limit. The text is "--" plus the unit when the value is empty, the raw
     * value for faults and non-numbers, and the value plus the unit otherwise.
     */
    private void setProbeValue(DeviceDataListResponse.DataBeanX.DataBean dataBean, DataBeanX.DataBean.ParamDataModelListBean paramDataModelListBean, TextView mProbeQuality) {
        String value = paramDataModelListBean.getParamValue();
        String unitCode = paramDataModelListBean.getUnitCode();
        if (TextUtils.isEmpty(unitCode)){
            unitCode = "";
        }
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
            mProbeQuality.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
        }else{
            mProbeQuality.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
        }

        if (dataBean.getOnOfflineMode() == 0 ){
            mProbeQuality.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.gray));
        }
        boolean isFault = paramDataModelListBean.isFault();
        if (!TextUtils.isEmpty(value)) {
            if (isFault){
                mProbeQuality.setTextColor(Color.RED);
                mProbeQuality.setText(value);
            }else {
                if (FormatCheckUtil.isNumber(value)) {
                    if ((!TextUtils.isEmpty(paramDataModelListBean.getLowerLimit())) && (!TextUtils.isEmpty(paramDataModelListBean.getUpperLimit()))) {
                        if (((Double.parseDouble(value) <= Double.parseDouble(paramDataModelListBean.getLowerLimit())) || (Double.parseDouble(value) >= Double.parseDouble(paramDataModelListBean.getUpperLimit())))) {
                            mProbeQuality.setTextColor(Color.RED);
                        }
                        mProbeQuality.setText(value + unitCode);
                    } else {
                        mProbeQuality.setText(value + unitCode);
                    }
                } else
                    mProbeQuality.setText(value);
            }
        } else {
            mProbeQuality.setText("--" + unitCode);
        }
    }

}
