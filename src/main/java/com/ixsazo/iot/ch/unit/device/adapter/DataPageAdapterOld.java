/*
 * Fills a list with logged device readings, one row per DeviceDataBean: a timestamp cell, then up
 * to eight probe cells that are rebuilt on every getView call. setProbeValue turns each probe's
 * value, state and unit into text and colour. Each row inflated by getView registers its
 * horizontal scroll view as a listener on the header's scroll view, so scrolling the header moves
 * every row with it. getView reads mHeadView when it inflates a row, so the adapter needs the
 * constructor that takes a header view.
 */
package com.ixsazo.iot.ch.unit.device.adapter;

import android.content.Context;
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
import com.ixsazo.iot.ch.bean.DeviceDataBean;
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.unit.device.widget.MyHScrollView;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

public class DataPageAdapterOld extends BaseAdapter {

    /**
     * The caller's list reference is kept as given; getCount and getView read it on every call, so
     * changes to it show up after the list is redrawn.
     */
    private List<DeviceDataBean> mDataLists;
    private Context mContext;
    /**
     * Total column count, including the time column: 5 selects the smaller time text, and more
     * than 5 switches to fixed quarter-width cells.
     */
    private int mColumnNum=0;
    /**
     * Header row; it must contain an R.id.myHScrollView, which getView looks up.
     */
    private View mHeadView;

    public DataPageAdapterOld() {
        super();
    }

    public DataPageAdapterOld(Context mContext, List<DeviceDataBean> mDataLists, int mColumnNum) {
        super();
        this.mContext = mContext;
        this.mDataLists = mDataLists;
        this.mColumnNum = mColumnNum;
    }
    public DataPageAdapterOld(Context mContext, List<DeviceDataBean> mDataLists, int mColumnNum,View headView) {
        super();
        this.mContext = mContext;
        this.mDataLists = mDataLists;
        this.mColumnNum = mColumnNum;
        this.mHeadView=headView;
    }

    /**
     * States 0 and 5 show the closed text and 255 shows the error text; 3 and 7 are red, 2 and 6
     * orange, and any other state uses the theme colour. Each of these coloured states shows the
     * error text when the value is empty. For example, value "23.5", type "℃" and state 3 give a
     * red "23.5℃".
     */
    private void setProbeValue(ProbeBean probeBean, TextView textView) {
        String value = probeBean.getCurrentValue();
        String type = probeBean.getType();
        if (!TextUtils.isEmpty(type) && type.equals("%RH")) {
            // Any humidity value containing '-', for example "-1.2", is shown as "0", so the cell
            // reads "0%RH".
            if (!TextUtils.isEmpty(value) && value.contains("-")) {
                value = "0";
            }
        }
        int state = probeBean.getState();
        // The theme colour is set before the state check, so the red and orange branches below can
        // override it.
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
        } else {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
        }
        if (state == 0 || state == 5) {
            textView.setText(R.string.probe_closed);
        } else if (state == 255) {
            textView.setText(R.string.probe_error);
        } else if (state == 3 || state == 7) {
            // Opaque red.
            textView.setTextColor(0xFFFF0000);
            if (value == null||value.length()==0) {
                textView.setText(R.string.probe_error);
            } else {
                textView.setText(value + type);
            }
        } else if (state == 2 || state == 6) {
            // Opaque orange.
            textView.setTextColor(0xFFFF8200);
            if (value == null||value.length()==0) {
                textView.setText(R.string.probe_error);
            } else {
                textView.setText(value + type);
            }
        } else {
            if (value == null||value.length()==0) {
                textView.setText(R.string.probe_error);
            } else {
                textView.setText(value + type);
            }
        }
    }

    /**
     * Forwards the header's scroll offsets to one row's scroll view, which keeps that row's
     * columns aligned with the header.
     */
    public class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {

        public MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The header's new left and top offsets become the row's target, reached with a smooth
            // scroll.
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }

    @Override
    public DeviceDataBean getItem(int position) {
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when convertView is null; a reused row keeps its header listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.data_list_item, null);
            MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.myHScrollView);
            // Registration happens only for new inflations, so the header holds one listener per
            // row view ever inflated; recycled rows keep the one they already have.
            MyHScrollView headSrcrollView = (MyHScrollView) mHeadView.findViewById(R.id.myHScrollView);
            headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
        }

        LinearLayout linetitle = (LinearLayout) convertView.findViewById(R.id.titleLayout);
        if (linetitle != null) {
            // A recycled row still holds the previous item's probe cells; without this clear, new
            // cells would pile up after the old ones.
            linetitle.removeAllViews();
        }

        TextView viewTitleId = (TextView) convertView.findViewById(R.id.tv_time);
        DeviceDataBean datalist = mDataLists.get(position);
        viewTitleId.setText(DateUtils.formatDate1(datalist.getCreateTime().time, "yyyy-MM-dd HH:mm:ss"));
        if (mColumnNum == 5) {
            // With exactly 5 columns the time text uses the smaller sp_28 size; any other count
            // uses sp_34.
            viewTitleId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_28));
        } else {
            viewTitleId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
        }
        // j starts at 1 because column 0 is the time cell: with mColumnNum 5, probes 1 to 4 are
        // filled. A j above 8 falls to default and adds a blank cell, and a count of 1 or less
        // adds no cells.
        for (int j = 1; j < mColumnNum; j++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_text, null);
            TextView viewId = (TextView) view.findViewById(R.id.itemValueTv);

            switch (j) {
                case 1:
                    ProbeBean probeBean1 = new ProbeBean(datalist.getProbe1(), datalist.getProbe1State(), datalist.getProbe1Type());
                    setProbeValue(probeBean1, viewId);
                    break;
                case 2:
                    ProbeBean probeBean2 = new ProbeBean(datalist.getProbe2(), datalist.getProbe2State(), datalist.getProbe2Type());
                    setProbeValue(probeBean2, viewId);

                    break;
                case 3:
                    ProbeBean probeBean3 = new ProbeBean(datalist.getProbe3(), datalist.getProbe3State(), datalist.getProbe3Type());
                    setProbeValue(probeBean3, viewId);

                    break;
                case 4:
                    ProbeBean probeBean4 = new ProbeBean(datalist.getProbe4(), datalist.getProbe4State(), datalist.getProbe4Type());
                    setProbeValue(probeBean4, viewId);

                    break;
                case 5:
                    ProbeBean probeBean5 = new ProbeBean(datalist.getProbe5(), datalist.getProbe5State(), datalist.getProbe5Type());
                    setProbeValue(probeBean5, viewId);

                    break;
                case 6:
                    ProbeBean probeBean6 = new ProbeBean(datalist.getProbe6(), datalist.getProbe6State(), datalist.getProbe6Type());
                    setProbeValue(probeBean6, viewId);

                    break;
                case 7:
                    ProbeBean probeBean7 = new ProbeBean(datalist.getProbe7(), datalist.getProbe7State(), datalist.getProbe7Type());
                    setProbeValue(probeBean7, viewId);

                    break;
                case 8:
                    ProbeBean probeBean8 = new ProbeBean(datalist.getProbe8(), datalist.getProbe8State(), datalist.getProbe8Type());
                    setProbeValue(probeBean8, viewId);

                    break;
                default:
                    break;
            }
            // With more than 5 columns, the time cell and each probe cell are a quarter of the
            // display width, so the row is wider than the screen and scrolls. For example, 1080 px
            // gives 270 px cells.
            if (mColumnNum > 5) {
                ViewGroup.LayoutParams layoutParams = viewTitleId.getLayoutParams();
                layoutParams.width = (int) (Utils.displayWidth * 0.25f);
                viewTitleId.setLayoutParams(layoutParams);

                linetitle.addView(view, new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f),
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            } else {
                // With 5 columns or fewer, the width is shared equally by integer division: 1080 /
                // 5 = 216 px. The time cell width is set again on each pass, always to the same
                // value.
                ViewGroup.LayoutParams layoutParams = viewTitleId.getLayoutParams();
                layoutParams.width = Utils.displayWidth / mColumnNum;
                viewTitleId.setLayoutParams(layoutParams);

                linetitle.addView(view, new LinearLayout.LayoutParams(Utils.displayWidth / mColumnNum,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mDataLists.size();
    }
}
