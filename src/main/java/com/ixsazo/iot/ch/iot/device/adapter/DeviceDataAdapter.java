/*
 * Binds monitoring records to list rows, each made of a time cell followed by `mColumnNum - 1`
 * value cells. The value cells are rebuilt on every bind: one per entry of
 * `getParamDataModelList`, with the last cell holding the remark. `setProbeValue` colours each
 * value by dark mode, offline mode, fault flag and limit range. Each row's `MyHScrollView` follows
 * the one inside `mHeadView` through `OnScrollChangedListenerImp`, registered once per freshly
 * inflated row. Because `getView` reads `mHeadView` and `mOnItemClickListener`, the four-argument
 * constructor and `setOnItemClickListener` are needed before rows are shown and clicked.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse.DataBeanX;
import com.ixsazo.iot.ch.unit.device.widget.MyHScrollView;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

public class DeviceDataAdapter extends BaseAdapter {
    private Context mContext;
    private List<DataBeanX.DataBean> mDataLists;
    /**
     * Total cells per row, counting the time cell. Values above 1 add `mColumnNum - 1` further
     * cells, and the last of these is the remark.
     */
    private int mColumnNum = 0;
    /**
     * Header row whose `MyHScrollView` drives the horizontal scroll position of every data row.
     */
    private View mHeadView;

    public DeviceDataAdapter() {

    }

    public DeviceDataAdapter(Context context, List<DataBeanX.DataBean> dataLists, int columnNum) {
        mContext = context;
        mDataLists = dataLists;
        mColumnNum = columnNum;
    }

    /**
     * The only constructor that sets `mHeadView`, which `getView` dereferences for every row.
     */
    public DeviceDataAdapter(Context context, List<DataBeanX.DataBean> dataLists, int columnNum, View mHeadView) {
        mContext = context;
        mDataLists = dataLists;
        mColumnNum = columnNum;
        this.mHeadView = mHeadView;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must be set by a constructor before the adapter is
        // attached.
        return mDataLists.size();
    }

    @Override
    public DataBeanX.DataBean getItem(int i) {
        return mDataLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when none is recycled; a reused row keeps its header listener and
        // gets its cells, texts and colours set again below.
        boolean isNewView = view == null;
        if (isNewView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.data_list_item_whith_remark,null);
        }
        // Clears the cells added by the previous bind; without this a recycled row would keep
        // piling up cells.
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.titleLayout);
        if (linearLayout != null){
            linearLayout.removeAllViews();
        }
        TextView tv_time =(TextView)view.findViewById(R.id.tv_time);
        DeviceDataListResponse.DataBeanX.DataBean dataBean = mDataLists.get(position);
        String time = dataBean.getMonitorTime();
        // Cuts a bracketed suffix only when both brackets appear, keeping the text before the
        // first "(". For example "12:00:05(UTC+8)" becomes "12:00:05".
        if (time.contains("(") && time.contains(")")){
            time = time.substring(0,time.indexOf("("));
        }
        tv_time.setText(time);
        // With four or more columns, a time longer than 20 characters drops to the smaller `sp_28`
        // size so it fits its narrower cell. Every other case uses `sp_32`.
        if (mColumnNum >= 4 ){
            if (time.length() > 20){
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_28));
            }else{
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_32));
            }
        }else {
            tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_32));
        }
        // The colour is set again on every bind because recycled rows carry the previous record's
        // colour. Offline records (mode 0) are then overridden to gray.
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
            tv_time.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
        }else{
            tv_time.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
        }
        if (dataBean.getOnOfflineMode() == 0 ){
            tv_time.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.gray));
        }
        if (mColumnNum > 1){
            // Cell `i` shows parameter `i - 1`, and cell `mColumnNum - 1` shows the remark. With
            // `mColumnNum` 4, cells 1 and 2 show parameters 0 and 1, and cell 3 shows the remark.
            for (int i=1;i<mColumnNum;i++) {
                int leng = mColumnNum - 1;
                TextView tv_value = null;
                View second;
                if (i == leng){
                    second = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_text, null);
                    tv_value = (TextView) second.findViewById(R.id.itemValueTv);
                    String remark = dataBean.getRemark();
                    if (TextUtils.isEmpty(remark)){
                        remark = "";
                    }
                    tv_value.setText(remark);
                    // Remarks longer than 25 characters use the smaller `sp_22` size; shorter ones
                    // use `sp_34`.
                    if (remark.length() > 25){
                        tv_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_22));
                    }else{
                        tv_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                    }
                }else{
                    second = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_text, null);
                    tv_value = (TextView) second.findViewById(R.id.itemValueTv);
                    // A missing parameter list, a short list or an unparsable limit throws here.
                    // The exception is swallowed, so that cell keeps its layout's default text.
                    try {
                        DataBeanX.DataBean.ParamDataModelListBean paramDataModelListBean = dataBean.getParamDataModelList().get(i - 1);
                        setProbeValue(dataBean, paramDataModelListBean, tv_value);
                    }catch (Exception e){
                        String str = e.toString();
                    }
                }
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tv_time.getLayoutParams();
                // Above four columns, the time cell and each value cell are a quarter of the
                // display wide, so the row outgrows the screen and scrolls. For example, 6 columns
                // at 1080 px give 270 px each, 1620 px in total. Otherwise the display is split
                // evenly: 3 columns at 1080 px give 360 px each.
                if (mColumnNum > 4){
                    layoutParams2.width = (int)(Utils.displayWidth * 0.25F);
                    tv_time.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(Utils.displayWidth * 0.25F), ViewGroup.LayoutParams.MATCH_PARENT,1);
                    linearLayout.addView(second,layoutParams);
                }else {
                    layoutParams2.width = Utils.displayWidth / mColumnNum;
                    tv_time.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.displayWidth / mColumnNum, ViewGroup.LayoutParams.MATCH_PARENT,1);
                    linearLayout.addView(second,layoutParams);
                }
            }
        }else{
            // A single-column row is only the time cell, stretched to the full display width.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_time.getLayoutParams();
            layoutParams.width = Utils.displayWidth ;
            tv_time.setLayoutParams(layoutParams);
        }

        //监听 HScrollView 的滚动事件
        MyHScrollView scrollView1 = (MyHScrollView) view.findViewById(R.id.myHScrollView);
        MyHScrollView headSrcrollView = (MyHScrollView) mHeadView.findViewById(R.id.myHScrollView);
        // The listener wraps this row's own scroll view, so a recycled row keeps its earlier
        // registration. Adding one per bind would stack duplicate listeners on the header.
        if (isNewView) {
            headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
        }
        // A new listener is attached on each bind so the click reports the row's current position
        // rather than the one it had when first inflated.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(position);
            }
        });
        return view;
    }

    /**
     * Mirrors the header's scroll offset onto one row's scroll view with `smoothScrollTo`.
     */
    public class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        public MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }

    /**
     * Sets the colour in order: theme colour, then gray when offline, then red for a fault or
     * out-of-range value, with later steps overriding earlier ones. An empty value shows "--" plus
     * the unit. A fault shows the raw value without its unit. A non-numeric value shows alone. A
     * numeric value gets the unit appended and turns red at or beyond either limit: with lower 10
     * and upper 50, both 10 and 50 are red and 30 is not. Limits that are not numbers throw
     * `NumberFormatException` from `parseDouble`.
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

    /**
     * Receives the adapter position of the row whose time cell was tapped.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
