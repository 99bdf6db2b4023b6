/*
 * Fills the rows of a recorded-data table: each row has a time cell plus one cell per probe, and
 * the probe cells are rebuilt on every bind. Cell widths come from the screen width and the column
 * count. Each newly inflated row's horizontal scroll view is registered on the header's scroll
 * view, so scrolling the header moves the rows with it. getView uses the list, column count and
 * header view from the four-argument constructor.
 */
package com.ixsazo.iot.ch.bleController.adapter;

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
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.bleController.model.BleControllerDataBean;
import com.ixsazo.iot.ch.unit.device.widget.MyHScrollView;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

/**
 * 记录数据的适配器
 **/
public class RecordDataAdapter extends BaseAdapter {

    /**
     * Rows shown in the table, each giving a time and a probe list.
     */
    private List<BleControllerDataBean> mDataLists;
    private Context mContext;
    /**
     * Header row view; its myHScrollView drives the horizontal scroll of every row.
     */
    private View mHeadView;
    /**
     * Total columns including the time column, so a row shows mColumnNum - 1 probe cells.
     */
    private int mColumnNum = 0;

    public RecordDataAdapter(Context context, List<BleControllerDataBean> lists, int columns, View headView) {
        this.mContext = context;
        mDataLists = lists;
        mColumnNum = columns;
        this.mHeadView = headView;
    }

    public RecordDataAdapter() {

    }

    @Override
    public int getCount() {
        return mDataLists.size();
    }

    @Override
    public BleControllerDataBean getItem(int position) {
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Remembered so that only freshly inflated rows register a scroll listener further down.
        boolean isNewView = view == null;
        if (isNewView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.data_list_item, null);
        }
        LinearLayout headLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        // A recycled row still holds the previous row's probe cells, so they are removed before
        // new ones are added.
        if (headLayout != null) {
            headLayout.removeAllViews();
        }
        TextView timeTv = (TextView) view.findViewById(R.id.tv_time);
        BleControllerDataBean dataBean = mDataLists.get(position);
        timeTv.setText(dataBean.getTime());
        // Five or more columns use the smaller text size for the time cell.
        if (mColumnNum >= 5) {
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_28));
        } else {
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
        }
        // Column 0 is the time cell, so column i reads probe i - 1. For example, mColumnNum 4
        // reads probes 0 to 2, and the probe list must hold at least mColumnNum - 1 entries.
        for (int i = 1; i < mColumnNum; i++) {
            LinearLayout.LayoutParams childLayoutParams = null;
            View headChildView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_text, null);
            TextView showValueTv = (TextView) headChildView.findViewById(R.id.itemValueTv);
            BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean = dataBean.getProbeBeanList().get(i - 1);
            // Probe values at or above this threshold show "--" instead of a formatted reading.
            if(bleControllerProbeBean.getProbeValue()>=0xCCC){
                showValueTv.setText("--");
            }else{
                setProbeValue(new ProbeBean(String.valueOf(bleControllerProbeBean.getProbeValue()), bleControllerProbeBean.getProbeUnit()), showValueTv);
            }

            // The time cell's width is set again on every iteration, with the same result each
            // time.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeTv.getLayoutParams();
            if (mColumnNum > 5) {
                // With more than five columns, each cell is a quarter of the display width, so
                // about four fit on screen and the rest scroll.
                int itemWidth = (int) (Utils.displayWidth * 0.25f);
                layoutParams.width = itemWidth;
                timeTv.setLayoutParams(layoutParams);
                childLayoutParams = new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f), ViewGroup.LayoutParams.MATCH_PARENT, 1);
            } else {
                // Otherwise the width is split evenly, e.g. 1080 px over 4 columns gives 270 px
                // each. Exactly five columns take this branch (216 px each at 1080) while using
                // the smaller font above.
                layoutParams.width = Utils.displayWidth / mColumnNum;
                timeTv.setLayoutParams(layoutParams);
                childLayoutParams = new LinearLayout.LayoutParams((Utils.displayWidth / mColumnNum), ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            headLayout.addView(headChildView, childLayoutParams);
        }
        MyHScrollView mScrollView = (MyHScrollView) view.findViewById(R.id.myHScrollView);
        MyHScrollView headScrollView = (MyHScrollView) mHeadView.findViewById(R.id.myHScrollView);
        // A recycled row already follows the header, so each row view registers only once.
        if (isNewView) {
            headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(mScrollView));
        }
        return view;
    }

    /**
     * Sets the colour and text of one probe cell from the probe's state. States 0 and 5 show
     * probe_closed and 255 shows probe_error. States 2 and 6 use orange, 3 and 7 use red, and any
     * other state keeps the dark- or light-mode text colour. In the value-showing branches, an
     * empty value shows probe_error instead of value plus unit.
     */
    private void setProbeValue(ProbeBean data, TextView mValue) {
        String mProbeValue = data.getCurrentValue();
        String mProbeUnit = data.getType();
        // A relative-humidity reading with a minus sign is shown as 0, e.g. "-3.2" becomes "0".
        if (!TextUtils.isEmpty(mProbeUnit) && mProbeUnit.equals("%RH")) {
            if (!TextUtils.isEmpty(mProbeValue) && mProbeValue.contains("-")) {
                mProbeValue = "0";
            }
        }
        int mProbeError = data.getState();
        // The base colour follows dark mode; the warning branches below override it.
        boolean darkMode = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
        if (darkMode) {
            mValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
        } else {
            mValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
        }
        if (mProbeError == 0 || mProbeError == 5) {
            mValue.setText(R.string.probe_closed);
        } else if (mProbeError == 255) {
            mValue.setText(R.string.probe_error);
        } else if (mProbeError == 2 || mProbeError == 6) {
            mValue.setTextColor(0xFFFF8200);
            if (mProbeValue == null || mProbeValue.length() == 0) {
                mValue.setText(R.string.probe_error);
            } else {
                mValue.setText(mProbeValue + mProbeUnit);
            }
        } else if (mProbeError == 3 || mProbeError == 7) {
            mValue.setTextColor(Color.RED);
            if (mProbeValue == null || mProbeValue.length() == 0) {
                mValue.setText(R.string.probe_error);
            } else {
                mValue.setText(mProbeValue + mProbeUnit);
            }
        } else {
            if (mProbeValue == null || mProbeValue.length() == 0) {
                mValue.setText(R.string.probe_error);
            } else {
                mValue.setText(mProbeValue + mProbeUnit);
            }
        }

    }


    /**
     * Copies the header's scroll offsets onto one row's scroll view.
     */
    public class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        public MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Animates the row to the header's position rather than jumping there.
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }


}
