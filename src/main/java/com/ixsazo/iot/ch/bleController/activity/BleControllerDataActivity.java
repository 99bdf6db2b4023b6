/*
 * Shows stored controller records as a table that can be narrowed to a date-time range. onCreate
 * decodes a JSON list saved under the preference key "dataDetails" into allDataList, copies it
 * into dataList and then calls initView. initView builds one header column per probe of the first
 * record, sizes the columns from the screen width and binds dataList to the adapter. The query
 * button runs loadFlowHtml, which filters allDataList by time and rewrites dataList in place.
 * Touches on the list and on the header row are forwarded to the header's horizontal scroll view
 * so the columns move together.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.adapter.RecordDataAdapter;
import com.ixsazo.iot.ch.bleController.model.BleControllerDataBean;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BleControllerDataActivity extends BaseActivity {

    private NavigationBar mNav;
    private XListView mListView;
    private LinearLayout ll_head;
    private TextView tv_time;
    private TextView txtNoData;
    private LinearLayout ll_data;
    private LinearLayout ll_quick_time;
    private AppCompatTextView mStartDateTime;
    private AppCompatTextView mEndDateTime;
    private Button mQueryBtn;
    private RecordDataAdapter mAdapter;
    /**
     * Every decoded record; it stays unchanged so each query filters the full set again.
     */
    private List<BleControllerDataBean> allDataList = new ArrayList<>();
    /**
     * The records on screen, handed to the adapter by reference, so it is only changed through
     * clear/addAll and never reassigned.
     */
    private List<BleControllerDataBean> dataList = new ArrayList<>();
    private LinearLayout mTitleLayout;//标题父布局

    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.chartdata));

        mListView = findViewById(R.id.mListView);
        //设置是否允许下拉刷新
        mListView.setPullRefreshEnable(true);
        //重画时选中项绘制在最上面
        mListView.setDrawSelectorOnTop(true);
        //是否允许上拉加载
        mListView.setPullLoadEnable(false);
        //绘制头部分割线
        mListView.setHeaderDividersEnabled(true);
        //绘制脚部分割线
        mListView.setFooterDividersEnabled(true);
        //始终允许越界滚动效果
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        //滚动条显示在内容区域外侧并覆盖显示
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //设置ListView的分割线
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        //设置分割线的高度
        mListView.setDividerHeight(1);
        mListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        txtNoData = findViewById(R.id.txtNoData);
        ll_quick_time = findViewById(R.id.ll_quick_time);
        //隐藏快捷时间选择
        ll_quick_time.setVisibility(View.GONE);
        ll_data = findViewById(R.id.ll_data);
        ll_head = findViewById(R.id.ll_head);
        //取得焦点
        ll_head.setFocusable(true);
        ll_head.setClickable(true);
        //ll_head为表格的第一行
        ll_head.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        tv_time = (TextView) findViewById(R.id.tv_time);
        mTitleLayout = (LinearLayout) findViewById(R.id.titleLayout);

        // Screen size is written to static fields in Utils; the column widths below are fractions
        // of displayWidth.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Utils.displayWidth = dm.widthPixels;
        Utils.displayHeight = dm.heightPixels;
        if (mTitleLayout != null) {
            mTitleLayout.removeAllViews();
        }
        tv_time.setText(getResources().getString(R.string.datapage_recording_time));
        tv_time.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Captions longer than 10 characters get the smaller sp_30 size, shorter ones sp_34; the
        // probe captions below follow the same rule.
        if (tv_time.getText().length() > 10) {
            tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
        } else {
            tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
        }

        //探头数量
        int probeSize = dataList.get(0).getProbeBeanList().size();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
        // Above 4 probes every column is a quarter of the screen and the table overflows sideways,
        // e.g. width 1080 with 6 probes gives 7 columns of 270 = 1890 px. Otherwise the width is
        // split evenly, e.g. 3 probes gives 1080 / 4 = 270 px per column, filling the screen.
        if (probeSize > 4) {
            //当有效探头超过4个的时候，宽度为屏幕宽度的1/4
            params.width = (int) (Utils.displayWidth * 0.25f);
            tv_time.setLayoutParams(params);

            //初始化标尺
            for (int i = 0; i < probeSize; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                TextView textView = (TextView) view.findViewById(R.id.itemTitleTv);
                textView.setText(dataList.get(0).getProbeBeanList().get(i).getProbeName());
                if (textView.getText().length() > 10) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                }
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f), ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                mTitleLayout.addView(view, param);
            }
        } else {
            // 当有效探头小于等于4个的时候，宽度为屏幕宽度的1/（探头数量+1）
            params.width = Utils.displayWidth / (probeSize + 1);
            tv_time.setLayoutParams(params);

            //初始化标尺
            for (int i = 0; i < probeSize; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                TextView textView = (TextView) view.findViewById(R.id.itemTitleTv);
                textView.setText(dataList.get(0).getProbeBeanList().get(i).getProbeName());
                if (textView.getText().length() > 10) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                }
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Utils.displayWidth / (probeSize + 1), ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                mTitleLayout.addView(view, param);
            }
        }

        mQueryBtn = (Button) findViewById(R.id.btn_query);
        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFlowHtml();
            }
        });
        mStartDateTime = (AppCompatTextView) findViewById(R.id.actv_start_date_time);
        mEndDateTime = (AppCompatTextView) findViewById(R.id.actv_end_date_time);
        // The range starts out as the times of the first and last loaded records, so an immediate
        // query returns every record whose time lies between those two.
        mStartDateTime.setText(dataList.get(0).getTime());
        mEndDateTime.setText(dataList.get(dataList.size() - 1).getTime());
        mStartDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(BleControllerDataActivity.this, mStartDateTime);
            }
        });
        mEndDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(BleControllerDataActivity.this, mEndDateTime);
            }
        });
        // The column count passed is probeSize + 1, the time column plus one per probe, matching
        // the header built above; ll_head is passed too.
        mAdapter = new RecordDataAdapter(mContext, dataList, dataList.get(0).getProbeBeanList().size() + 1, ll_head);
        mListView.setAdapter(mAdapter);
        // After 500 ms the refresh indicator is stopped and pull-to-refresh is turned off, so it
        // is only enabled during initial setup.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //停止刷新
                mListView.stopRefresh();
                //设置为无法下拉刷新
                mListView.setPullRefreshEnable(false);
            }
        }, 500L);
    }

    /**
     * ListView与其头部布局之间同步滑动
     */
    public class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The header's scroll view is looked up on every touch and is fed the same event, so
            // dragging either the list or the header moves the header columns.
            HorizontalScrollView headSrcrollView = (HorizontalScrollView) ll_head.findViewById(R.id.myHScrollView);
            headSrcrollView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the touched view still handles its
            // own scrolling and clicks.
            return false;
        }
    }

    /**
     * 比较两个日期的大小
     *
     * @param sourceDate 开始日期
     * @param targetDate 结束日期
     * @param pattern    日期格式
     * @return 结束日期晚于开始日期时返回true
     */
    public boolean compareDate(String sourceDate, String targetDate, String pattern) {
        // Only a strictly later end gives true; equal times, or either string failing to parse
        // with the pattern, give false.
        boolean status = false;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date startDate = sdf.parse(sourceDate);
            Date endDate = sdf.parse(targetDate);
            if (endDate.getTime() > startDate.getTime()) {
                status = true;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
            status = false;
        }
        return status;
    }

    /**
     *  日期范围内的数据
     */
    public void loadFlowHtml() {
        String sourceDate = mStartDateTime.getText().toString();
        String targetDate = mEndDateTime.getText().toString();
        // If either field is empty the method returns without a message or any change.
        if (!TextUtils.isEmpty(sourceDate) && !TextUtils.isEmpty(targetDate)) {
            // The range is checked at minute precision; a start equal to or later than the end
            // only shows the timeLimit toast.
            if (compareDate(sourceDate, targetDate, "yyyy-MM-dd HH:mm")) {
                List<BleControllerDataBean> resultList = new ArrayList<>();
                try {
                    // 开始时间戳
                    long quanStart = DateUtils.stringToLong(sourceDate, "yyyy-MM-dd HH:mm");
                    // 结束时间戳
                    long quanEnd = DateUtils.stringToLong(targetDate, "yyyy-MM-dd HH:mm");
                    for (int i = 0; i < allDataList.size(); i++) {
                        BleControllerDataBean bean = allDataList.get(i);
                        // 某一條記錄的時間戳
                        long current = DateUtils.stringToLong(bean.getTime(), "yyyy-MM-dd HH:mm");
                        // Both bounds are inclusive, so records stamped exactly at the start or
                        // end minute are kept.
                        if ((quanStart <= current) && (current <= quanEnd)) {
                            // 將結果加入列表
                            resultList.add(bean);
                        }
                    }

                    // Rewritten in place because the adapter holds this same list object.
                    dataList.clear();
                    dataList.addAll(resultList);
                    // With matches, the table is shown and the adapter refreshed; with none, only
                    // the no-data text is shown and the adapter is not notified.
                    if (dataList.size() > 0) {
                        ll_data.setVisibility(View.VISIBLE);
                        txtNoData.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ll_data.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_storage_data);
        // The JSON must decode to a list of BleControllerDataBean; allDataList and dataList have
        // to be filled before initView, which reads dataList's first and last elements.
        String dataJsonString = PreferenceUtils.getPrefString(this, "dataDetails", "");
        allDataList = new Gson().fromJson(dataJsonString, new TypeToken<List<BleControllerDataBean>>() {
        }.getType());
        dataList.addAll(allDataList);
        initView();
    }

}
