/*
 * Shows one device's stored sensor readings over a chosen time range, either as a paged table or
 * as three line charts grouped into temperature, humidity and other units, and lets the user add
 * remarks to rows and request exports. The range lives in two date-time text views filled by
 * presets or pickers; getDataList and getChartData check it, write jsStartTime and jsendTime, and
 * then call the matching loadFlowHtml overload, which sends epoch-second bounds through APIAction
 * and fills the fragment's lists. Table mode pages with page, rows and the row-key cursors from
 * each response, and rebuilds the header columns on every refresh. Chart mode keeps all probes in
 * allDataList with their values in the parallel dataArray; initProb splits them into three groups
 * with every probe selected, and the three update methods redraw a chart from the selected indices
 * whenever its tag selection changes. Each request builder clears the inherited paramsMap first,
 * so request setup must run one at a time.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.adapter.DeviceDataAdapter;
import com.ixsazo.iot.ch.iot.main.DownloadCenterActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceDataChartResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew2;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.util.widget.flowlayout.FlowLayout;
import com.ixsazo.iot.ch.util.widget.flowlayout.TagAdapter;
import com.ixsazo.iot.ch.util.widget.flowlayout.TagFlowLayout;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.LazyBaseFragment;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * paramsMap, mContext, mOkHttpHelper, isVisible, addLoad, removeLoad and relogin are not declared
 * here and come from the superclass chain. Every network callback below ends its loading overlay
 * through removeLoad only in the paths that started one with addLoad.
 */
public class StorageDataChartFragment extends LazyBaseFragment {
    /**
     * Read from the arguments in onCreate and sent as deviceId and deviceTypeId with every list,
     * chart, remark and export request.
     */
    private long deviceId;
    private int typeId;
    private LayoutInflater inflater = null;
    /**
     * Set to true only at the end of onCreateView, after every view field is assigned, and reset
     * in onDestroyView, so initData never touches views that do not exist yet.
     */
    private boolean isPrepared;
    /**
     * Makes initData load the first page only once per created view; onDestroyView clears it so a
     * recreated view loads again.
     */
    private boolean mHasLoadedOnce;
    private Button btn_export;
    private LinearLayout ll_data, mTitleLayout, ll_head;
    private DeviceDataAdapter mAdapter;
    private TextView tv_time, tv_empty;
    private XListView mListView;
    private Button btn_today, btn_7_day, btn_30_day;
    private AppCompatTextView mStartDateTime, mEndDateTime;
    /**
     * Start and end of the last range that passed the checks in getDataList or getChartData,
     * widened to whole seconds ("… 00:00" becomes "… 00:00:00", "… 23:59" becomes "… 23:59:59").
     * Both loaders and the export request parse these strings, not the text views, so an export
     * uses the last queried range.
     */
    public String jsStartTime;
    public String jsendTime;
    /**
     * Date-only pattern used by the preset buttons, which then append a fixed " 00:00" or " 23:59"
     * to reach the minute-precision pattern below.
     */
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    /**
     * Pattern of the text in mStartDateTime and mEndDateTime, parsed by DateUtils.stringToLong for
     * the range-length check.
     */
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";
    private LineChart mLineChartTem, mLineChartHum, mLineChartOther;
    /**
     * One string list per probe, at the same index as the probe in allDataList, holding its raw
     * values in the order the server sent them; the update methods filter it by unit to build each
     * chart's series.
     */
    private List<List<String>> dataArray = new ArrayList<>();
    /**
     * X-axis labels, built only from the first probe's monitor times, so every series is drawn
     * against that probe's timestamps by position.
     */
    private List<String> timeArray = new ArrayList<>();
    private ScrollView sv_chart;
    private RelativeLayout rl_chart;
    private TextView tv_change;
    private LinearLayout ll_probe_tem;
    private TagFlowLayout tfl_tem;
    /**
     * Temperature probes (unit ℃ or ℉) in allDataList order; a position here is also the tag
     * position in tfl_tem and the colour slot in updateTemChart.
     */
    private List<DeviceDataChartResponse.DataBean> temProbeList = new ArrayList<>();
    /**
     * Positions into temProbeList that are currently selected; initProb fills it with every
     * position and onSelected replaces it with the tag layout's selection.
     */
    private List<Integer> temProbeSelectList = new ArrayList<>();
    private LinearLayout ll_probe_hum;
    private TagFlowLayout tfl_hum;
    /**
     * Humidity probes (unit %RH) in allDataList order, shown in tfl_hum and drawn in
     * mLineChartHum.
     */
    private List<DeviceDataChartResponse.DataBean> humProbeList = new ArrayList<>();
    private List<Integer> humProbeSelectList = new ArrayList<>();
    /**
     * Container of the "other" tag row; shown only when at least one probe has neither a
     * temperature nor a humidity unit.
     */
    private LinearLayout ll_probe_other;
    private TagFlowLayout tfl_other;
    /**
     * Probes whose unit is empty or anything other than ℃, ℉ and %RH, in allDataList order.
     */
    private List<DeviceDataChartResponse.DataBean> otherProbeList = new ArrayList<>();
    private List<Integer> otherProbeSelectList = new ArrayList<>();
    /**
     * All probes of the last chart response; indices here line up with dataArray.
     */
    private List<DeviceDataChartResponse.DataBean> allDataList = new ArrayList<>();
    /**
     * Next list page to request; reset to 1 on a refresh and incremented after a successful
     * response that reports more pages.
     */
    public int page = 1;
    /**
     * Page size sent as rows; fixed at 20 records per request.
     */
    private int rows = 20;
    /**
     * startRowKey and endRowKey are cursors from the last list response and are sent back only on
     * load-more requests; reportInterval is shown in the export dialog next to the interval field.
     */
    private String startRowKey, endRowKey, reportInterval;
    /**
     * Backing list shared with DeviceDataAdapter; cleared on refresh, appended on every page, and
     * indexed directly by the remark click handler.
     */
    private List<DeviceDataListResponse.DataBeanX.DataBean> deviceDataBeans = new ArrayList<>();

    public StorageDataChartFragment() {
    }

    /**
     * Returns no view; the layout is built in onCreateView instead.
     */
    @Override
    public View initView() {
        return null;
    }

    /**
     * Delegates to initData, whose flags decide whether a load actually happens.
     */
    @Override
    public void lazyLoad() {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs the arguments bundle written by getInstance; deviceId and typeId fall back to 0 if the
     * keys are missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        typeId = getArguments().getInt("typeId");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Wires every control and then sets the initial state: list mode visible, chart area hidden,
     * "today" preset selected with today's full-day range. Only after all fields are assigned does
     * it set isPrepared and call initData, because the first load reads the date views and list
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the root layout's own layout parameters are dropped and
        // the container sizes it.
        View root = inflater.inflate(R.layout.fragment_data_chart_old, null);
        mListView = (XListView) root.findViewById(R.id.mListView);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setDrawSelectorOnTop(true);
        mListView.setPullLoadEnable(true);
        mListView.setHeaderDividersEnabled(true);
        mListView.setFooterDividersEnabled(true);
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        mListView.setDividerHeight(1);
        // The same listener is attached to the list and the header row so that a drag on either
        // one also moves the header's horizontal scroll view and keeps columns in step.
        mListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        ll_data = (LinearLayout) root.findViewById(R.id.ll_data);
        ll_head = root.findViewById(R.id.ll_head);
        ll_head.setFocusable(true);
        ll_head.setClickable(true);
        ll_head.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        tv_time = (TextView) root.findViewById(R.id.tv_time);
        mTitleLayout = (LinearLayout) root.findViewById(R.id.titleLayout);
        // Screen size is stored in the static Utils fields because loadFlowHtml later divides
        // Utils.displayWidth among the table columns.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        Utils.displayWidth = w;
        Utils.displayHeight = h;

        // The chart page is inflated separately and added to sv_chart before the chart lookups
        // below; root.findViewById finds lc_temp, lc_hum and lc_other only after this addView puts
        // them into the root hierarchy.
        View view = View.inflate(getActivity(), R.layout.chart_page_temp_and_hum, null);
        rl_chart = (RelativeLayout) root.findViewById(R.id.rl_chart);
        sv_chart = (ScrollView) root.findViewById(R.id.sv_chart);
        sv_chart.addView(view);
        mLineChartTem = (LineChart) root.findViewById(R.id.lc_temp);
        mLineChartTem.setNoDataText(getString(R.string.tv_no_data));
        mLineChartHum = (LineChart) root.findViewById(R.id.lc_hum);
        mLineChartHum.setNoDataText(getString(R.string.tv_no_data));
        mLineChartOther = (LineChart) root.findViewById(R.id.lc_other);
        mLineChartOther.setNoDataText(getString(R.string.tv_no_data));

        tv_empty = (TextView) root.findViewById(R.id.tv_empty);

        mStartDateTime = root.findViewById(R.id.actv_start_date_time);
        mEndDateTime = root.findViewById(R.id.actv_end_date_time);
        // The pickers write the chosen value back into the tapped text view; getDataList and
        // getChartData later parse that text with DEFAULT_SHOWN_PATTERN, so the picker output must
        // match "yyyy-MM-dd HH:mm".
        mStartDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(),mStartDateTime);
            }
        });
        mEndDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(),mEndDateTime);
            }
        });

        // Query uses the range typed or picked by hand, so it clears the preset selection and
        // resets all three buttons to the unselected text colour before loading.
        Button btn_query = root.findViewById(R.id.btn_query);
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                // The visibility of ll_data is the only record of the current mode: visible means
                // table, otherwise chart.
                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }

            }
        });

        // Today preset covers the current day from 00:00 to 23:59 and reloads the current mode. In
        // light mode the selected button gets white text and the other two black; in dark mode all
        // three are white.
        btn_today = (Button) root.findViewById(R.id.btn_today);
        btn_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_today.setSelected(true);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                // Both ends are formatted from the same Calendar reading, so they always fall on
                // the same day.
                Calendar c = Calendar.getInstance();
                String endDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 23:59";
                String startDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 00:00";
                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        // Seven-day preset ending today; the button colours follow the same rule as the today
        // preset.
        btn_7_day = (Button) root.findViewById(R.id.btn_7_day);
        btn_7_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_7_day.setSelected(true);
                btn_today.setSelected(false);
                btn_30_day.setSelected(false);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                Calendar c = Calendar.getInstance();
                String endDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 23:59";
                // Going back 6 days gives 7 calendar days including today: if today is day 10, the
                // range runs from day 4 at 00:00 to day 10 at 23:59.
                c.add(Calendar.DATE, -6);
                String startDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 00:00";
                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        // Thirty-day preset; the text colour of btn_30_day is set after the branch because it is
        // white in both modes.
        btn_30_day = (Button) root.findViewById(R.id.btn_30_day);
        btn_30_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_30_day.setSelected(true);
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                }
                btn_30_day.setTextColor(getResources().getColor(R.color.white));
                Calendar c = Calendar.getInstance();
                String endDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 23:59";
                // Going back 29 days gives 30 calendar days including today, which stays within
                // the 31-day limit checked in getDataList and getChartData.
                c.add(Calendar.DATE, -29);
                String startDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 00:00";
                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });

        ll_probe_tem = (LinearLayout) root.findViewById(R.id.ll_probe_tem);
        tfl_tem = (TagFlowLayout) root.findViewById(R.id.tfl_tem);
        // Tag row for temperature probes, backed by temProbeList, so notifying it after initProb
        // redraws one tag per probe. The position-to-background mapping (colour 1 for position 0
        // up to colour 8 for position 7) matches the legend colours in updateTemChart, so a tag
        // and its line share a colour; positions past 7 keep the layout's default background.
        tfl_tem.setAdapter(new TagAdapter<DeviceDataChartResponse.DataBean>(temProbeList) {
            @Override
            public View getView(FlowLayout parent, int position, DeviceDataChartResponse.DataBean dataBean) {
                View tagview = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_tag, tfl_tem, false);
                TextView tv_1 = tagview.findViewById(R.id.tv_tag);
                switch (position) {
                    case 0:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_1));
                        break;
                    case 1:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_2));
                        break;
                    case 2:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_3));
                        break;
                    case 3:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_4));
                        break;
                    case 4:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_5));
                        break;
                    case 5:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_6));
                        break;
                    case 6:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_7));
                        break;
                    case 7:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_8));
                        break;
                }
                TextView tv_2 = tagview.findViewById(R.id.tv_tag_2);
                tv_2.setText(dataBean.getProbeName());
                // The text colour state list is read from XML by display mode; if parsing fails
                // the exception is printed and the tag keeps the layout's text colour.
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    XmlResourceParser xrp = getResources().getXml(R.drawable.flow_text_color_dark);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        if (csl != null)
                        {
                            tv_2.setTextColor(csl);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    XmlResourceParser xrp = getResources().getXml(R.drawable.flow_text_color);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        if (csl != null)
                        {
                            tv_2.setTextColor(csl);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return tagview;
            }

            // Answers true for every position; initProb then sets the actual selection through
            // setSelectedList.
            @Override
            public boolean setSelected(int position, DeviceDataChartResponse.DataBean dataBean) {
                return true;
            }
        });
        // The click handler only returns true; selection changes reach the fragment through the
        // OnSelectListener below.
        tfl_tem.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // Copies the new selection into temProbeSelectList in the set's iteration order and
        // redraws the temperature chart from it. An empty set leaves the list empty, and
        // updateTemChart then shows a cleared chart.
        tfl_tem.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                StringBuilder txt = new StringBuilder();
                txt.append("onSelected ").append(selectPosSet.toString());
                temProbeSelectList.clear();
                Iterator iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer info = (Integer) iterator.next();
                    temProbeSelectList.add(info);
                }
                updateTemChart();
            }
        });

        ll_probe_hum = (LinearLayout) root.findViewById(R.id.ll_probe_hum);
        tfl_hum = (TagFlowLayout) root.findViewById(R.id.tfl_hum);
        // Humidity tags use the colour drawables in reverse order (position 0 gets colour 8,
        // position 7 gets colour 1), matching the reversed legend colours in updateHumChart.
        tfl_hum.setAdapter(new TagAdapter<DeviceDataChartResponse.DataBean>(humProbeList) {
            @Override
            public View getView(FlowLayout parent, int position, DeviceDataChartResponse.DataBean dataBean) {
                View tagview = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_tag, tfl_hum, false);
                TextView tv_1 = tagview.findViewById(R.id.tv_tag);
                switch (position) {
                    case 0:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_8));
                        break;
                    case 1:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_7));
                        break;
                    case 2:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_6));
                        break;
                    case 3:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_5));
                        break;
                    case 4:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_4));
                        break;
                    case 5:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_3));
                        break;
                    case 6:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_2));
                        break;
                    case 7:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_1));
                        break;
                }
                TextView tv_2 = tagview.findViewById(R.id.tv_tag_2);
                tv_2.setText(dataBean.getProbeName());
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    XmlResourceParser xrp = getResources().getXml(R.drawable.flow_text_color_dark);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        if (csl != null)
                        {
                            tv_2.setTextColor(csl);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    XmlResourceParser xrp = getResources().getXml(R.drawable.flow_text_color);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        if (csl != null)
                        {
                            tv_2.setTextColor(csl);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return tagview;
            }

            @Override
            public boolean setSelected(int position, DeviceDataChartResponse.DataBean dataBean) {
                return true;
            }
        });
        tfl_hum.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // Replaces humProbeSelectList with the current selection and redraws only the humidity
        // chart.
        tfl_hum.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                StringBuilder txt = new StringBuilder();
                txt.append("onSelected ").append(selectPosSet.toString());
                humProbeSelectList.clear();
                Iterator iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer info = (Integer) iterator.next();
                    humProbeSelectList.add(info);
                }
                updateHumChart();
            }
        });

        ll_probe_other = (LinearLayout) root.findViewById(R.id.ll_probe_other);
        tfl_other = (TagFlowLayout) root.findViewById(R.id.tfl_other);
        // Tags for other units start at colour 4 and count down, then wrap to 8 (positions 0 to 7
        // map to 4, 3, 2, 1, 8, 7, 6, 5), the same order updateOtherChart uses for line colours.
        tfl_other.setAdapter(new TagAdapter<DeviceDataChartResponse.DataBean>(otherProbeList) {
            @Override
            public View getView(FlowLayout parent, int position, DeviceDataChartResponse.DataBean dataBean) {
                View tagview = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_tag, tfl_other, false);
                TextView tv_1 = tagview.findViewById(R.id.tv_tag);
                switch (position) {
                    case 0:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_4));
                        break;
                    case 1:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_3));
                        break;
                    case 2:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_2));
                        break;
                    case 3:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_1));
                        break;
                    case 4:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_8));
                        break;
                    case 5:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_7));
                        break;
                    case 6:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_6));
                        break;
                    case 7:
                        tv_1.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_5));
                        break;
                }
                TextView tv_2 = tagview.findViewById(R.id.tv_tag_2);
                tv_2.setText(dataBean.getProbeName());
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    XmlResourceParser xrp = getResources().getXml(R.drawable.flow_text_color_dark);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        if (csl != null)
                        {
                            tv_2.setTextColor(csl);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    XmlResourceParser xrp = getResources().getXml(R.drawable.flow_text_color);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        if (csl != null)
                        {
                            tv_2.setTextColor(csl);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return tagview;
            }

            @Override
            public boolean setSelected(int position, DeviceDataChartResponse.DataBean dataBean) {
                return true;
            }
        });
        tfl_other.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // Replaces otherProbeSelectList with the current selection and redraws only the third
        // chart.
        tfl_other.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                StringBuilder txt = new StringBuilder();
                txt.append("onSelected ").append(selectPosSet.toString());
                otherProbeSelectList.clear();
                Iterator iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer info = (Integer) iterator.next();
                    otherProbeSelectList.add(info);
                }
                updateOtherChart();
            }
        });

        // Initial preset state matches the today range written just below, so the first load
        // covers the current day.
        btn_today.setSelected(true);
        btn_7_day.setSelected(false);
        btn_30_day.setSelected(false);

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.white));
            btn_30_day.setTextColor(getResources().getColor(R.color.white));
        }else{
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.black));
            btn_30_day.setTextColor(getResources().getColor(R.color.black));
        }
        Calendar c = Calendar.getInstance();
        String startDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 00:00";
        String endDayValue = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(c.getTime()) + " 23:59";
        mStartDateTime.setText(startDayValue);
        mEndDateTime.setText(endDayValue);

        btn_export = (Button) root.findViewById(R.id.btn_export);
        // The type picker maps its first item to file type 1 and its second to file type 2;
        // exportFile then shows the fields each type needs.
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_export_type)
                        .titleGravity(GravityEnum.CENTER)
                        .items(R.array.select_export_type)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorPrimaryDark)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                switch (which) {
                                    case 0:
                                        exportFile(1);
                                        break;
                                    case 1:
                                        exportFile(2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .show();

            }
        });

        // The fragment starts in table mode; tv_change flips between the two modes and its label
        // shows which mode a tap will switch to.
        rl_chart.setVisibility(View.GONE);
        tv_change = root.findViewById(R.id.tv_change);
        tv_change.setText("切换\n曲线");
        // Switching modes reloads immediately, and the loader for the new mode sets the same
        // visibilities again, so the mode holds even when the load is refused for a bad range.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_data.getVisibility() == View.GONE) {
                    rl_chart.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);
                    tv_change.setText("切换\n曲线");
                    getDataList(true);
                } else {
                    ll_data.setVisibility(View.GONE);
                    rl_chart.setVisibility(View.VISIBLE);
                    tv_change.setText("切换\n列表");
                    getChartData();
                }
            }
        });

        // Must stay last: initData only loads when isPrepared is true, and the load reads the date
        // views and list set up above.
        isPrepared = true;
        initData();
        return root;
    }

    /**
     * Clearing both flags makes the next onCreateView load the first page again instead of showing
     * an empty table.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        mHasLoadedOnce = false;
    }

    /**
     * Factory that stores deviceId, typeId and gmtRealTimeData in the arguments bundle; onCreate
     * reads the first two back.
     */
    public static StorageDataChartFragment getInstance(long deviceId, int typeId, String gmtRealTimeData) {
        StorageDataChartFragment fragment = new StorageDataChartFragment();
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putInt("typeId", typeId);
        args.putString("gmtRealTimeData", gmtRealTimeData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the shared empty-state text; the list loader calls it after every successful page
     * with whether the accumulated list is empty.
     */
    public void showNull(boolean isNull) {
        if (isNull) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first page only when the view exists, the fragment is visible, and no load has
     * happened for this view yet; whichever of onCreateView or lazyLoad meets all three first
     * triggers it.
     */
    @Override
    public void initData() {
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            getDataList(true);
        }
    }

    /**
     * Forwards every touch on the list or header to the header's HorizontalScrollView and returns
     * false, so the touched view still gets the event for its own scrolling and clicks.
     */
    public class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            ((HorizontalScrollView) ll_head.findViewById(R.id.myHScrollView)).onTouchEvent(event);
            return false;
        }
    }

    /**
     * Returns true only when DATE2 is strictly later than DATE1 under the given pattern. For "d
     * 00:00:00" and "d 23:59:59" it returns true; equal times or an unparsable string return
     * false, and the caller then shows the time-limit toast.
     */
    public boolean compareDate(String DATE1, String DATE2, String GeShi) {
        SimpleDateFormat df = new SimpleDateFormat(GeShi);
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt2.getTime() > dt1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return false;
    }

    /**
     * Switches to chart mode and validates the range before loading. Nothing happens when either
     * field is empty or stringToLong throws ParseException; a range longer than the limit or with
     * the end not after the start shows a toast instead of loading.
     */
    public void getChartData() {
        rl_chart.setVisibility(View.VISIBLE);
        ll_data.setVisibility(View.GONE);
        String startDayValue = mStartDateTime.getText().toString();
        String endDayValue = mEndDateTime.getText().toString();
        if (!TextUtils.isEmpty(startDayValue) && !TextUtils.isEmpty(endDayValue)) {
            try {
                // The difference is compared with 31*24*60*60 = 2,678,400, the number of seconds
                // in 31 days. For the today preset the fields differ by 23 h 59 min, far under the
                // limit.
                long chazhi = DateUtils.stringToLong(endDayValue, DEFAULT_SHOWN_PATTERN) - DateUtils.stringToLong(startDayValue, DEFAULT_SHOWN_PATTERN);
                if (chazhi > 31 * 24 * 60 * 60) {
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                } else {
                    // Seconds are appended so the whole end minute is included: "… 10:15" and "…
                    // 10:20" become "… 10:15:00" and "… 10:20:59".
                    jsStartTime = startDayValue + ":00";
                    jsendTime = endDayValue + ":59";
                    boolean compareTime = compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss");
                    if (compareTime) {
                        loadFlowHtml();
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same validation as getChartData but for table mode; isRefresh picks between reloading from
     * page 1 and fetching the next page.
     */
    public void getDataList(final boolean isRefresh) {
        rl_chart.setVisibility(View.GONE);
        ll_data.setVisibility(View.VISIBLE);
        String startDayValue = mStartDateTime.getText().toString();
        String endDayValue = mEndDateTime.getText().toString();
        if (!TextUtils.isEmpty(startDayValue) && !TextUtils.isEmpty(endDayValue)) {
            try {
                long chazhi = DateUtils.stringToLong(endDayValue, DEFAULT_SHOWN_PATTERN) - DateUtils.stringToLong(startDayValue, DEFAULT_SHOWN_PATTERN);
                if (chazhi > 31 * 24 * 60 * 60) {
                    // Ends the pull-to-refresh and load-more indicators on every refused range,
                    // because no request callback will do it.
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                } else {
                    jsStartTime = startDayValue + ":00";
                    jsendTime = endDayValue + ":59";
                    boolean compareTime = compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss");
                    if (compareTime) {
                        loadFlowHtml(isRefresh);
                    } else {
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests one page of table rows. A refresh starts again at page 1 without row keys; a
     * load-more sends the current page with the startRowKey and endRowKey from the previous
     * response.
     */
    public void loadFlowHtml(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // paramsMap is shared with the other request builders, so it is emptied first to drop keys
        // left from a chart, remark or earlier list request.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rows", String.valueOf(rows));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Bounds are sent as epoch seconds (milliseconds divided by 1000). If parsing fails,
            // the exception is printed and both time keys are simply absent from the request.
            paramsMap.put("startTime", String.valueOf(sdf.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTime", String.valueOf(sdf.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a refresh the cursor keys are left out on purpose, so the server starts from the
        // beginning of the range.
        if (!isRefresh) {
            paramsMap.put("startRowKey", startRowKey);
            paramsMap.put("endRowKey", endRowKey);
        }
        APIAction.getDeviceDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // Only refreshes show the blocking loading overlay; load-more relies on the list
                // footer, and each callback removes the overlay under the same condition.
                if (isRefresh) {
                    addLoad();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }
                // A 401 status triggers relogin; other errors only end the indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String message) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }
                // Parsed first as BaseResponse to read the code; only code 0 is parsed again as
                // DeviceDataListResponse, and any other code shows the server message.
                BaseResponse bResponse = JsonUtils.fromJson(message, BaseResponse.class);
                if (bResponse.getCode() != 0) {
                    Toast.makeText(mContext, bResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Skips all view work when the fragment is no longer attached, because the
                    // code below reads resources and creates views from the context.
                    if (isAdded()) {
                        // On refresh the old rows are dropped and the adapter told at once, so an
                        // empty result shows an empty table rather than stale rows.
                        if (isRefresh) {
                            deviceDataBeans.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        DeviceDataListResponse bean = JsonUtils.fromJson(message, DeviceDataListResponse.class);
                        // Cursors and the report interval are replaced from every successful page;
                        // the next load-more sends these row keys back.
                        reportInterval = bean.getData().getReportInterval();
                        startRowKey = bean.getData().getStartRowKey();
                        endRowKey = bean.getData().getEndRowKey();
                        List<DeviceDataListResponse.DataBeanX.DataBean> data = bean.getData().getData();
                        // An empty page turns off load-more and leaves the header, adapter and
                        // page number as they were.
                        if (data.size() > 0) {
                            if (isRefresh) {
                                // Header columns are built from the first row's parameter list,
                                // and the header scroll view is reset to the left edge so it lines
                                // up with the new rows.
                                if (mTitleLayout != null) {
                                    mTitleLayout.removeAllViews();
                                    HorizontalScrollView hs = (HorizontalScrollView) ll_head.findViewById(R.id.myHScrollView);
                                    hs.scrollTo(0, 0);
                                }
                                ll_data.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.GONE);
                                tv_time.setText(getResources().getString(R.string.datapage_recording_time));
                                tv_time.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                // Labels longer than 10 characters get the smaller sp_30 size,
                                // others sp_34; the same rule is used for each column title below.
                                if (tv_time.getText().length() > 10) {
                                    tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                } else {
                                    tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                }

                                // With more than 2 parameters every column is 25% of the screen
                                // wide, so the row overflows and scrolls sideways. With 3
                                // parameters on a 1080 px screen: time, 3 probes and remark are 5
                                // columns of 270 px, 1350 px in total.
                                if (data.get(0).getParamDataModelList().size() > 2) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
                                    params.width = (int) (Utils.displayWidth * 0.25f);
                                    tv_time.setLayoutParams(params);
                                    for (int i = 0; i < data.get(0).getParamDataModelList().size(); i++) {
                                        View titleView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                        TextView textView_title = (TextView) titleView.findViewById(R.id.itemTitleTv);
                                        textView_title.setText(data.get(0).getParamDataModelList().get(i).getProbeName());
                                        if (textView_title.getText().length() > 10) {
                                            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                        } else {
                                            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                        }
                                        mTitleLayout.addView(titleView, new LinearLayout.LayoutParams(
                                                (int) (Utils.displayWidth * 0.25f),
                                                LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                    }
                                    View titleView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView tv_title = (TextView) titleView.findViewById(R.id.itemTitleTv);
                                    tv_title.setText(R.string.data_remark_note);
                                    mTitleLayout.addView(titleView, new LinearLayout.LayoutParams(
                                            (int) (Utils.displayWidth * 0.25f),
                                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                } else {
                                    // With 2 or fewer parameters the screen is split evenly among
                                    // time, the probes and the remark column. With 2 parameters on
                                    // a 1080 px screen: 1080 / (2 + 2) = 270 px per column,
                                    // filling the width exactly.
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
                                    params.width = Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2);
                                    tv_time.setLayoutParams(params);
                                    for (int i = 0; i < data.get(0).getParamDataModelList().size(); i++) {
                                        View titleView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                        TextView textView_title = (TextView) titleView.findViewById(R.id.itemTitleTv);
                                        textView_title.setText(data.get(0).getParamDataModelList().get(i).getProbeName());
                                        if (textView_title.getText().length() > 10) {
                                            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                        } else {
                                            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                        }
                                        mTitleLayout.addView(titleView, new LinearLayout.LayoutParams(Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2), LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                    }
                                    View titleView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView tv_title = (TextView) titleView.findViewById(R.id.itemTitleTv);
                                    tv_title.setText(R.string.data_remark_note);
                                    mTitleLayout.addView(titleView, new LinearLayout.LayoutParams(Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2), LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                }
                                // A new adapter is made on each non-empty refresh with the column
                                // count n + 2 (time, n parameters, remark), matching the header;
                                // load-more pages reuse it and only append rows.
                                mAdapter = new DeviceDataAdapter(mContext, deviceDataBeans, data.get(0).getParamDataModelList().size() + 2, ll_head);
                                mListView.setAdapter(mAdapter);
                                // Tapping a row opens a remark editor; position indexes
                                // deviceDataBeans directly, so the adapter must show rows in that
                                // list's order.
                                mAdapter.setOnItemClickListener(new DeviceDataAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        DeviceDataListResponse.DataBeanX.DataBean dataBean = deviceDataBeans.get(position);
                                        String remark = deviceDataBeans.get(position).getRemark();
                                        if (TextUtils.isEmpty(remark)) {
                                            remark = "";
                                        }
                                        // autoDismiss(false) keeps the dialog open after the
                                        // positive button, so input containing emoji can be
                                        // refused with a toast while the text stays editable. The
                                        // input callback dismisses manually on valid text, and the
                                        // negative button cancels. Input length is limited to 0 to
                                        // 100 characters.
                                        new MaterialDialog.Builder(mContext)
                                                .title(R.string.data_remark_note)
                                                .content(R.string.please_input_data_remark_note)
                                                .inputType(InputType.TYPE_CLASS_TEXT)
                                                .inputRange(0, 100)
                                                .input(remark, remark, new MaterialDialog.InputCallback() {
                                                    @Override
                                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                                        String remark = input.toString();
                                                        if (!ContainsEmojiEditText.containsEmoji(remark)) {
                                                            dialog.dismiss();
                                                            setRemark(dataBean, remark);
                                                        } else {
                                                            Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                })
                                                .positiveText(R.string.done)
                                                .negativeText(R.string.cancel)
                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        dialog.cancel();
                                                    }
                                                })
                                                .autoDismiss(false)
                                                .show();

                                    }
                                });
                            }
                            // Rows are appended after the header logic, so on refresh they land in
                            // the freshly created adapter and on load-more in the existing one.
                            deviceDataBeans.addAll(data);
                            mAdapter.notifyDataSetChanged();
                            // page is increased only when the server reports another page;
                            // otherwise load-more is turned off and the page number stays put.
                            if (bean.getData().isHasNext()) {
                                mListView.setPullLoadEnable(true);
                                page++;
                            } else {
                                mListView.setPullLoadEnable(false);
                            }
                        } else {
                            mListView.setPullLoadEnable(false);
                        }
                        // Empty state follows the accumulated list, so an empty load-more page
                        // after earlier rows does not show the empty text.
                        showNull(deviceDataBeans.size() == 0);
                    }
                }
            }
        });
    }

    /**
     * Fetches all probes' values for the range in one request, with no paging, and rebuilds every
     * chart-mode structure from the result.
     */
    public void loadFlowHtml() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            paramsMap.put("startTime", String.valueOf(sdf.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTime", String.valueOf(sdf.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        APIAction.getDeviceChartDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String message) {
                removeLoad();
                BaseResponse bResponse = JsonUtils.fromJson(message, BaseResponse.class);
                if (bResponse.getCode() != 0) {
                    Toast.makeText(mContext, bResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Returns before touching views or resources when the fragment has been
                    // detached while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    DeviceDataChartResponse bean = JsonUtils.fromJson(message, DeviceDataChartResponse.class);
                    // The three shared lists are emptied together so that dataArray and
                    // allDataList stay the same length with matching indices.
                    timeArray.clear();
                    dataArray.clear();
                    allDataList.clear();
                    if (bean.getData().size() > 0) {
                        allDataList.addAll(bean.getData());
                        // initProb runs before dataArray is filled; it only sorts probes into
                        // groups and sets tag selections, and the charts are drawn after the loop.
                        initProb();
                        int index = 0;

                        // Adds one value list per probe, even an empty one, so dataArray.get(i)
                        // always belongs to allDataList.get(i). Time labels come only from the
                        // probe at index 0.
                        for (DeviceDataChartResponse.DataBean probeBean : allDataList) {
                            List<String> dataList = new ArrayList<>();
                            if (probeBean.getProbeDataList() != null && probeBean.getProbeDataList().size() > 0) {
                                for (DeviceDataChartResponse.DataBean.ProbeDataListBean dataBean : probeBean.getProbeDataList()) {
                                    dataList.add(dataBean.getValue());
                                    if (index == 0) {
                                        String monitorTime = dataBean.getMonitorTime();
                                        String finalTime = "";
                                        // Drops the first 5 and last 3 characters of the time
                                        // part. For a time shaped "YYYY-MM-DD hh:mm:ss(x)" the
                                        // split gives "YYYY-MM-DD hh:mm:ss" and "x)", which
                                        // becomes "MM-DD hh:mm(x)"; without "(", "YYYY-MM-DD
                                        // hh:mm:ss" becomes "MM-DD hh:mm". Text after a second "("
                                        // is not kept.
                                        if (monitorTime.contains("(")) {
                                            String temp[] = monitorTime.split("\\(");
                                            finalTime = temp[0].substring(5, temp[0].length() - 3) + "(" + temp[1];
                                        } else {
                                            finalTime = monitorTime.substring(5, monitorTime.length() - 3);
                                        }
                                        timeArray.add(finalTime);
                                    }
                                }
                            }
                            // index rises once per probe, so only the first probe's loop fills
                            // timeArray; if that probe has no values, timeArray stays empty.
                            index++;
                            dataArray.add(dataList);
                        }
                        // The three update methods hide the tag row of any group without probes,
                        // so only groups present in the response keep their controls.
                        sv_chart.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        updateTemChart();
                        updateHumChart();
                        updateOtherChart();
                    } else {
                        // When the response has no probes, the scroll area with all three charts
                        // is hidden and the shared empty text is shown in its place.
                        sv_chart.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText(R.string.tv_no_data);
                    }
                }
            }
        });

    }

    /**
     * Sorts the probes of allDataList into the three groups by unit code, keeping their original
     * order within each group, and selects every probe. Each group's counter equals its list size,
     * so the selected positions are 0 to n−1.
     */
    private void initProb() {
        temProbeList.clear();
        temProbeSelectList.clear();
        humProbeList.clear();
        humProbeSelectList.clear();
        otherProbeList.clear();
        otherProbeSelectList.clear();

        int index_tem = 0;
        int index_hum = 0;
        int index_other = 0;
        for (int i = 0; i < allDataList.size(); i++) {
            DeviceDataChartResponse.DataBean dataBean = allDataList.get(i);
            String unitCode = dataBean.getUnitCode();
            // Probes with an empty unit go to the other group, as in updateOtherChart.
            if (!TextUtils.isEmpty(unitCode)) {
                if (unitCode.equals("℃") || unitCode.equals("℉")) {
                    temProbeList.add(dataBean);
                    temProbeSelectList.add(index_tem);
                    index_tem++;
                } else if (unitCode.equals("%RH")) {
                    humProbeList.add(dataBean);
                    humProbeSelectList.add(index_hum);
                    index_hum++;
                } else {
                    otherProbeList.add(dataBean);
                    otherProbeSelectList.add(index_other);
                    index_other++;
                }
            } else {
                otherProbeList.add(dataBean);
                otherProbeSelectList.add(index_other);
                index_other++;
            }
        }
        // A copy of the selection is handed to the tag layout so all tags show as selected; the
        // tag row is hidden when the group has no probes.
        tfl_tem.getAdapter().setSelectedList(new HashSet<Integer>(temProbeSelectList));
        if (index_tem > 0) {
            ll_probe_tem.setVisibility(View.VISIBLE);
        } else {
            ll_probe_tem.setVisibility(View.GONE);
        }

        tfl_hum.getAdapter().setSelectedList(new HashSet<Integer>(humProbeSelectList));
        if (index_hum > 0) {
            ll_probe_hum.setVisibility(View.VISIBLE);
        } else {
            ll_probe_hum.setVisibility(View.GONE);
        }

        tfl_other.getAdapter().setSelectedList(new HashSet<Integer>(otherProbeSelectList));
        if (index_other > 0) {
            ll_probe_other.setVisibility(View.VISIBLE);
        } else {
            ll_probe_other.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the temperature chart from the selected probes. One selected probe goes through
     * showLineChartNew2 with its own bean and colour; two or more go through showLineChartNew with
     * parallel lists of series, names and colours.
     */
    private void updateTemChart() {
        if (temProbeList.size() > 0) {
            List<List<String>> temData_sour = new ArrayList<>();
            // Applies the same unit test as initProb and walks allDataList in the same order, so
            // position k here is the value list of temProbeList.get(k), which lets selected
            // positions index it directly.
            for (int i = 0; i < allDataList.size(); i++) {
                String unitCode = allDataList.get(i).getUnitCode();
                if (!TextUtils.isEmpty(unitCode)) {
                    if (unitCode.equals("℃") || unitCode.equals("℉")) {
                        temData_sour.add(dataArray.get(i));
                    }
                }
            }
            List<List<String>> temData = new ArrayList<>();
            // Selected positions become value lists in selection order; with the initial selection
            // 0..n−1 this is the group order.
            for (int i = 0; i < temProbeSelectList.size(); i++) {
                List<String> dataa = temData_sour.get(temProbeSelectList.get(i));
                temData.add(dataa);
            }
            ll_probe_tem.setVisibility(View.VISIBLE);
            // Limit lines and fixed axis bounds are removed and the chart cleared before drawing,
            // so lines and ranges from the previous selection do not carry over.
            mLineChartTem.getAxisLeft().removeAllLimitLines();
            mLineChartTem.getAxisLeft().resetAxisMaximum();
            mLineChartTem.getAxisLeft().resetAxisMinimum();
            mLineChartTem.getAxisRight().removeAllLimitLines();
            mLineChartTem.getAxisRight().resetAxisMaximum();
            mLineChartTem.getAxisRight().resetAxisMinimum();
            mLineChartTem.clear();
            // With nothing selected the chart stays in the cleared state from above.
            if (temProbeSelectList.size() > 0) {
                List<List<Float>> multiDatas = new ArrayList<>();
                // Single-series path: only the first (and only) selected position is drawn, and
                // nothing is drawn when that probe has no values.
                if (temProbeSelectList.size() < 2) {
                    int selectIndex = temProbeSelectList.get(0);
                    List<Float> datas = new ArrayList<>();
                    List<List<String>> singalData = new ArrayList<>();
                    List<String> temDataL = temData.get(0);
                    if (temDataL.size() > 0) {
                        singalData.add(temDataL);
                        for (int i = 0; i < temDataL.size(); i++) {
                            // Empty strings, "-", and anything FormatCheckUtil rejects become NaN
                            // instead of being dropped, so each value keeps its index and stays
                            // paired with the same label in timeArray.
                            if (!TextUtils.isEmpty(temDataL.get(i)) && !temDataL.get(i).equals("-") && FormatCheckUtil.isNumber(temDataL.get(i))) {
                                datas.add(Float.parseFloat(temDataL.get(i)));
                            } else {
                                datas.add(Float.NaN);
                            }
                        }
                        DeviceDataChartResponse.DataBean dataBean = temProbeList.get(selectIndex);
                        List<DeviceDataChartResponse.DataBean> bean = new ArrayList<>();
                        bean.add(dataBean);
                        // Colour slots are 1-based: position 0 gets linechart_legend1 and position
                        // 7 gets linechart_legend8, matching the tag backgrounds. Positions past 7
                        // leave color at 0.
                        selectIndex = selectIndex + 1;
                        int color = 0;
                        switch (selectIndex) {
                            case 1:
                                color = getResources().getColor((R.color.linechart_legend1));
                                break;
                            case 2:
                                color = getResources().getColor((R.color.linechart_legend2));
                                break;
                            case 3:
                                color = getResources().getColor((R.color.linechart_legend3));
                                break;
                            case 4:
                                color = getResources().getColor((R.color.linechart_legend4));
                                break;
                            case 5:
                                color = getResources().getColor((R.color.linechart_legend5));
                                break;
                            case 6:
                                color = getResources().getColor((R.color.linechart_legend6));
                                break;
                            case 7:
                                color = getResources().getColor((R.color.linechart_legend7));
                                break;
                            case 8:
                                color = getResources().getColor((R.color.linechart_legend8));
                                break;
                        }
                        // The manager gets the chart, the selected bean, the raw strings and the
                        // shared time labels; drawing itself happens in showLineChartNew2.
                        LineChartManagerNew2 lineChartManagerNew = new LineChartManagerNew2(getActivity(), mLineChartTem, bean, singalData, timeArray);
                        lineChartManagerNew.showLineChartNew2(datas, dataBean, color);
                        lineChartManagerNew.setDescription("");
                    }
                } else {
                    // Builds one float series per selected probe with the same NaN rule; a probe
                    // with no values gives an empty series that is skipped.
                    for (int i = 0; i < temData.size(); i++) {
                        List<String> temDataL = temData.get(i);
                        List<Float> datas = new ArrayList<>();
                        for (int k = 0; k < temDataL.size(); k++) {
                            if (!TextUtils.isEmpty(temDataL.get(k)) && !temDataL.get(k).equals("-") && FormatCheckUtil.isNumber(temDataL.get(k))) {
                                datas.add(Float.parseFloat(temDataL.get(k)));
                            } else {
                                datas.add(Float.NaN);
                            }
                        }
                        if (datas.size() > 0) {
                            multiDatas.add(datas);
                        }
                    }
                    if (multiDatas.size() > 0) {
                        List<Integer> colour = new ArrayList<>();
                        List<DeviceDataChartResponse.DataBean> bean = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        // The bean is added before the empty check, so bean stays parallel to
                        // temData, while names and colour skip empty probes to stay parallel to
                        // multiDatas. A probe at position 8 or later adds a name but no colour.
                        for (int i = 0; i < temProbeSelectList.size(); i++) {
                            bean.add(temProbeList.get(temProbeSelectList.get(i)));
                            if (temData.get(i).size() == 0) {
                                continue;
                            }
                            names.add(temProbeList.get(temProbeSelectList.get(i)).getProbeName());
                            int selectIndex = temProbeSelectList.get(i) + 1;
                            int color = 0;
                            switch (selectIndex) {
                                case 1:
                                    color = getResources().getColor(R.color.linechart_legend1);
                                    colour.add(color);
                                    break;
                                case 2:
                                    color = getResources().getColor(R.color.linechart_legend2);
                                    colour.add(color);
                                    break;
                                case 3:
                                    color = getResources().getColor(R.color.linechart_legend3);
                                    colour.add(color);
                                    break;
                                case 4:
                                    color = getResources().getColor(R.color.linechart_legend4);
                                    colour.add(color);
                                    break;
                                case 5:
                                    color = getResources().getColor(R.color.linechart_legend5);
                                    colour.add(color);
                                    break;
                                case 6:
                                    color = getResources().getColor(R.color.linechart_legend6);
                                    colour.add(color);
                                    break;
                                case 7:
                                    color = getResources().getColor(R.color.linechart_legend7);
                                    colour.add(color);
                                    break;
                                case 8:
                                    color = getResources().getColor(R.color.linechart_legend8);
                                    colour.add(color);
                                    break;
                            }
                        }
                        LineChartManagerNew2 lineChartManagerNew = new LineChartManagerNew2(getActivity(), mLineChartTem, bean, temData, timeArray);
                        lineChartManagerNew.showLineChartNew(multiDatas, names, colour);
                        lineChartManagerNew.setDescription("");
                    }
                }
            }
        } else {
            ll_probe_tem.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as updateTemChart for %RH probes, drawn on mLineChartHum, with reversed colour
     * slots and negative single-series values raised to zero.
     */
    private void updateHumChart() {
        if (humProbeList.size() > 0) {
            // Filters dataArray with the same %RH test as initProb, so position k here matches
            // humProbeList.get(k).
            List<List<String>> humData_sour = new ArrayList<>();
            for (int i = 0; i < allDataList.size(); i++) {
                String unitCode = allDataList.get(i).getUnitCode();
                if (!TextUtils.isEmpty(unitCode)) {
                    if (unitCode.equals("%RH")) {
                        humData_sour.add(dataArray.get(i));
                    }
                }
            }
            List<List<String>> humData = new ArrayList<>();
            for (int i = 0; i < humProbeSelectList.size(); i++) {
                List<String> dataa = humData_sour.get(humProbeSelectList.get(i));
                humData.add(dataa);
            }
            ll_probe_hum.setVisibility(View.VISIBLE);
            mLineChartHum.getAxisLeft().removeAllLimitLines();
            mLineChartHum.getAxisLeft().resetAxisMaximum();
            mLineChartHum.getAxisLeft().resetAxisMinimum();
            mLineChartHum.getAxisRight().removeAllLimitLines();
            mLineChartHum.getAxisRight().resetAxisMaximum();
            mLineChartHum.getAxisRight().resetAxisMinimum();
            mLineChartHum.clear();
            if (humProbeSelectList.size() > 0) {
                List<List<Float>> multiDatas = new ArrayList<>();
                if (humProbeSelectList.size() < 2) {
                    int selectIndex = humProbeSelectList.get(0);
                    List<Float> datas = new ArrayList<>();
                    List<List<String>> singalData = new ArrayList<>();
                    List<String> temDataL = humData.get(0);
                    if (temDataL.size() > 0) {
                        singalData.add(temDataL);
                        for (int i = 0; i < temDataL.size(); i++) {
                            if (!TextUtils.isEmpty(temDataL.get(i)) && !temDataL.get(i).equals("-") && FormatCheckUtil.isNumber(temDataL.get(i))) {
                                float temp = Float.parseFloat(temDataL.get(i));
                                // A negative humidity reading is drawn as 0 in the single-series
                                // chart; for example "-2.5" is plotted as 0.
                                if (temp < 0) {
                                    temp = 0;
                                }
                                datas.add(temp);
                            } else {
                                datas.add(Float.NaN);
                            }
                        }
                        DeviceDataChartResponse.DataBean dataBean = humProbeList.get(selectIndex);
                        List<DeviceDataChartResponse.DataBean> bean = new ArrayList<>();
                        bean.add(dataBean);
                        selectIndex = selectIndex + 1;
                        int color = 0;
                        // Humidity colours run in reverse: position 0 gets linechart_legend8 and
                        // position 7 gets linechart_legend1, the same order as the tfl_hum tag
                        // backgrounds.
                        switch (selectIndex) {
                            case 1:
                                color = getResources().getColor((R.color.linechart_legend8));
                                break;
                            case 2:
                                color = getResources().getColor((R.color.linechart_legend7));
                                break;
                            case 3:
                                color = getResources().getColor((R.color.linechart_legend6));
                                break;
                            case 4:
                                color = getResources().getColor((R.color.linechart_legend5));
                                break;
                            case 5:
                                color = getResources().getColor((R.color.linechart_legend4));
                                break;
                            case 6:
                                color = getResources().getColor((R.color.linechart_legend3));
                                break;
                            case 7:
                                color = getResources().getColor((R.color.linechart_legend2));
                                break;
                            case 8:
                                color = getResources().getColor((R.color.linechart_legend1));
                                break;
                        }
                        LineChartManagerNew2 lineChartManagerNew = new LineChartManagerNew2(getActivity(), mLineChartHum, bean, singalData, timeArray);
                        lineChartManagerNew.showLineChartNew2(datas, dataBean, color);
                        lineChartManagerNew.setDescription("");
                    }
                } else {
                    for (int i = 0; i < humData.size(); i++) {
                        List<String> temDataL = humData.get(i);
                        List<Float> datas = new ArrayList<>();
                        for (int k = 0; k < temDataL.size(); k++) {
                            if (!TextUtils.isEmpty(temDataL.get(k)) && !temDataL.get(k).equals("-") && FormatCheckUtil.isNumber(temDataL.get(k))) {
                                datas.add(Float.parseFloat(temDataL.get(k)));
                            } else {
                                datas.add(Float.NaN);
                            }
                        }
                        if (datas.size() > 0) {
                            multiDatas.add(datas);
                        }
                    }
                    if (multiDatas.size() > 0) {
                        List<Integer> colour = new ArrayList<>();
                        List<DeviceDataChartResponse.DataBean> bean = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        // As in the temperature chart, bean stays parallel to humData while names
                        // and colour skip probes with no values.
                        for (int i = 0; i < humProbeSelectList.size(); i++) {
                            bean.add(humProbeList.get(humProbeSelectList.get(i)));
                            if (humData.get(i).size() == 0) {
                                continue;
                            }
                            names.add(humProbeList.get(humProbeSelectList.get(i)).getProbeName());
                            int selectIndex = humProbeSelectList.get(i) + 1;
                            int color = 0;
                            switch (selectIndex) {
                                case 1:
                                    color = getResources().getColor(R.color.linechart_legend8);
                                    colour.add(color);
                                    break;
                                case 2:
                                    color = getResources().getColor(R.color.linechart_legend7);
                                    colour.add(color);
                                    break;
                                case 3:
                                    color = getResources().getColor(R.color.linechart_legend6);
                                    colour.add(color);
                                    break;
                                case 4:
                                    color = getResources().getColor(R.color.linechart_legend5);
                                    colour.add(color);
                                    break;
                                case 5:
                                    color = getResources().getColor(R.color.linechart_legend4);
                                    colour.add(color);
                                    break;
                                case 6:
                                    color = getResources().getColor(R.color.linechart_legend3);
                                    colour.add(color);
                                    break;
                                case 7:
                                    color = getResources().getColor(R.color.linechart_legend2);
                                    colour.add(color);
                                    break;
                                case 8:
                                    color = getResources().getColor(R.color.linechart_legend1);
                                    colour.add(color);
                                    break;
                            }
                        }
                        LineChartManagerNew2 lineChartManagerNew = new LineChartManagerNew2(getActivity(), mLineChartHum, bean, humData, timeArray);
                        lineChartManagerNew.showLineChartNew(multiDatas, names, colour);
                        lineChartManagerNew.setDescription("");
                    }
                }
            }
        } else {
            ll_probe_hum.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as updateTemChart for every probe outside the temperature and humidity groups,
     * drawn on mLineChartOther.
     */
    private void updateOtherChart() {
        if (otherProbeList.size() > 0) {
            List<List<String>> otherData_sour = new ArrayList<>();
            for (int i = 0; i < allDataList.size(); i++) {
                String unitCode = allDataList.get(i).getUnitCode();
                if (!TextUtils.isEmpty(unitCode)) {
                    // Keeps units other than ℃, ℉ and %RH plus probes with an empty unit, the same
                    // split as initProb, so position k matches otherProbeList.get(k).
                    if (!unitCode.equals("℃") && !unitCode.equals("℉")) {
                        if (!unitCode.equals("%RH")) {
                            otherData_sour.add(dataArray.get(i));
                        }
                    }
                } else {
                    otherData_sour.add(dataArray.get(i));
                }
            }
            List<List<String>> otherData = new ArrayList<>();
            for (int i = 0; i < otherProbeSelectList.size(); i++) {
                List<String> dataa = otherData_sour.get(otherProbeSelectList.get(i));
                otherData.add(dataa);
            }
            ll_probe_other.setVisibility(View.VISIBLE);
            mLineChartOther.getAxisLeft().removeAllLimitLines();
            mLineChartOther.getAxisLeft().resetAxisMaximum();
            mLineChartOther.getAxisLeft().resetAxisMinimum();
            mLineChartOther.getAxisRight().removeAllLimitLines();
            mLineChartOther.getAxisRight().resetAxisMaximum();
            mLineChartOther.getAxisRight().resetAxisMinimum();
            mLineChartOther.clear();
            if (otherProbeSelectList.size() > 0) {
                List<List<Float>> multiDatas = new ArrayList<>();
                if (otherProbeSelectList.size() < 2) {
                    int selectIndex = otherProbeSelectList.get(0);
                    List<Float> datas = new ArrayList<>();
                    List<List<String>> singalData = new ArrayList<>();
                    List<String> temDataL = otherData.get(0);
                    if (temDataL.size() > 0) {
                        singalData.add(temDataL);
                        for (int i = 0; i < temDataL.size(); i++) {
                            if (!TextUtils.isEmpty(temDataL.get(i)) && !temDataL.get(i).equals("-") && FormatCheckUtil.isNumber(temDataL.get(i))) {
                                datas.add(Float.parseFloat(temDataL.get(i)));
                            } else {
                                datas.add(Float.NaN);
                            }
                        }
                        DeviceDataChartResponse.DataBean dataBean = otherProbeList.get(selectIndex);
                        List<DeviceDataChartResponse.DataBean> bean = new ArrayList<>();
                        bean.add(dataBean);
                        selectIndex = selectIndex + 1;
                        int color = 0;
                        // Colours for this group are linechart_legend4, 3, 2, 1, 8, 7, 6, 5 for
                        // positions 0 to 7, mirroring the tfl_other tag backgrounds.
                        switch (selectIndex) {
                            case 1:
                                color = getResources().getColor((R.color.linechart_legend4));
                                break;
                            case 2:
                                color = getResources().getColor((R.color.linechart_legend3));
                                break;
                            case 3:
                                color = getResources().getColor((R.color.linechart_legend2));
                                break;
                            case 4:
                                color = getResources().getColor((R.color.linechart_legend1));
                                break;
                            case 5:
                                color = getResources().getColor((R.color.linechart_legend8));
                                break;
                            case 6:
                                color = getResources().getColor((R.color.linechart_legend7));
                                break;
                            case 7:
                                color = getResources().getColor((R.color.linechart_legend6));
                                break;
                            case 8:
                                color = getResources().getColor((R.color.linechart_legend5));
                                break;
                        }
                        LineChartManagerNew2 lineChartManagerNew = new LineChartManagerNew2(getActivity(), mLineChartOther, bean, singalData, timeArray);
                        lineChartManagerNew.showLineChartNew2(datas, dataBean, color);
                        lineChartManagerNew.setDescription("");
                    }
                } else {
                    for (int i = 0; i < otherData.size(); i++) {
                        List<String> temDataL = otherData.get(i);
                        List<Float> datas = new ArrayList<>();
                        for (int k = 0; k < temDataL.size(); k++) {
                            if (!TextUtils.isEmpty(temDataL.get(k)) && !temDataL.get(k).equals("-") && FormatCheckUtil.isNumber(temDataL.get(k))) {
                                datas.add(Float.parseFloat(temDataL.get(k)));
                            } else {
                                datas.add(Float.NaN);
                            }
                        }
                        if (datas.size() > 0) {
                            multiDatas.add(datas);
                        }
                    }
                    if (multiDatas.size() > 0) {
                        List<Integer> colour = new ArrayList<>();
                        List<DeviceDataChartResponse.DataBean> bean = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        // As in the other charts, bean stays aligned with otherData while names
                        // and colour skip empty probes.
                        for (int i = 0; i < otherProbeSelectList.size(); i++) {
                            bean.add(otherProbeList.get(otherProbeSelectList.get(i)));
                            if (otherData.get(i).size() == 0) {
                                continue;
                            }
                            names.add(otherProbeList.get(otherProbeSelectList.get(i)).getProbeName());
                            int selectIndex = otherProbeSelectList.get(i) + 1;
                            int color = 0;
                            switch (selectIndex) {
                                case 1:
                                    color = getResources().getColor((R.color.linechart_legend4));
                                    colour.add(color);
                                    break;
                                case 2:
                                    color = getResources().getColor((R.color.linechart_legend3));
                                    colour.add(color);
                                    break;
                                case 3:
                                    color = getResources().getColor((R.color.linechart_legend2));
                                    colour.add(color);
                                    break;
                                case 4:
                                    color = getResources().getColor((R.color.linechart_legend1));
                                    colour.add(color);
                                    break;
                                case 5:
                                    color = getResources().getColor((R.color.linechart_legend8));
                                    colour.add(color);
                                    break;
                                case 6:
                                    color = getResources().getColor((R.color.linechart_legend7));
                                    colour.add(color);
                                    break;
                                case 7:
                                    color = getResources().getColor((R.color.linechart_legend6));
                                    colour.add(color);
                                    break;
                                case 8:
                                    color = getResources().getColor((R.color.linechart_legend5));
                                    colour.add(color);
                                    break;
                            }
                        }
                        LineChartManagerNew2 lineChartManagerNew = new LineChartManagerNew2(getActivity(), mLineChartOther, bean, otherData, timeArray);
                        lineChartManagerNew.showLineChartNew(multiDatas, names, colour);
                        lineChartManagerNew.setDescription("");
                    }
                }
            }
        } else {
            ll_probe_other.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a remark for one stored row, identified by its rowKey, and on success writes the
     * remark into that same bean so the table shows it without reloading.
     */
    private void setRemark(final DeviceDataListResponse.DataBeanX.DataBean bean, final String remark) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("remark", remark);
        paramsMap.put("rowKey", bean.getRowKey());
        // modifyAccountId is always sent as the literal "0".
        paramsMap.put("modifyAccountId", "0");
        APIAction.setRemark(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String message) {
                removeLoad();
                BaseResponse bResponse = JsonUtils.fromJson(message, BaseResponse.class);
                // The server message is shown whether or not the update worked; only code 0
                // changes the local row.
                Toast.makeText(mContext, bResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (bResponse.getCode() == 0) {
                    bean.setRemark(remark);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * List callbacks: pull-down reloads from page 1, and pull-up fetches the next page with the
     * stored cursors.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {//刷新
            // Load-more is turned off while the refresh is running; the refresh response turns it
            // back on only if the server reports another page.
            page = 1;
            mListView.setPullLoadEnable(false);
            getDataList(true);
        }

        @Override
        public void onLoadMore() {
            getDataList(false);
        }
    };

    /**
     * Builds and shows the export dialog. fileType 1 uses the exportExcel call and hides the
     * PDF-only fields and the alarm checkbox; fileType 2 uses exportPdf, shows them, and requires
     * a data interval. On success the dialog closes and the download-centre prompt appears.
     */
    private void exportFile(int fileType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_iot_export, null);
        CheckBox cb_data_list, cb_geo_position, cb_remark, cb_alarm;
        cb_data_list = layout.findViewById(R.id.cb_data_list);
        cb_geo_position = layout.findViewById(R.id.cb_geo_position);
        cb_remark = layout.findViewById(R.id.cb_remark);
        cb_alarm = layout.findViewById(R.id.cb_alarm);
        LinearLayout ll_pdf_content, ll_data_interval;
        ll_pdf_content = layout.findViewById(R.id.ll_pdf_content);//pdf 内容
        ll_data_interval = layout.findViewById(R.id.ll_data_interval);//pdf 数据间隔
        EditText et_data_interval = layout.findViewById(R.id.et_interval);
        TextView tv_data_interval = layout.findViewById(R.id.tv_current_interval);
        // Shows the report interval from the last successful list page next to the interval field.
        tv_data_interval.setText("x  " + reportInterval);
        if (fileType == 1) {
            ll_pdf_content.setVisibility(View.GONE);
            ll_data_interval.setVisibility(View.GONE);
            cb_alarm.setVisibility(View.GONE);
        } else {
            ll_pdf_content.setVisibility(View.VISIBLE);
            ll_data_interval.setVisibility(View.VISIBLE);
            cb_alarm.setVisibility(View.VISIBLE);
        }
        ContainsEmojiEditText et_orderNumber, et_sender, et_carrier, et_receiver, et_content;
        et_orderNumber = layout.findViewById(R.id.et_orderNumber);
        et_sender = layout.findViewById(R.id.et_sender);
        et_carrier = layout.findViewById(R.id.et_carrier);
        et_receiver = layout.findViewById(R.id.et_receiver);
        et_content = layout.findViewById(R.id.et_content);
        RadioButton rb_c, rb_f;
        rb_c = layout.findViewById(R.id.rb_c);
        rb_f = layout.findViewById(R.id.rb_f);
        // The two unit buttons clear each other by hand, so at most one stays checked; if neither
        // is checked the request still uses unit 1.
        rb_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_f.setChecked(false);
                }
            }
        });
        rb_f.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_c.setChecked(false);
                }
            }
        });
        Button btn_cancel = layout.findViewById(R.id.btn_cancel);
        Button btn_ok = layout.findViewById(R.id.btn_ok);
        // The window attributes can only be changed after show() has created the dialog window, so
        // resizing follows it.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(layout, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is 90% of the display width: on a 1080 px wide screen it is 972 px wide, with
        // its height following the content.
        params.width = (int) (defaultDisplay.getWidth() * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //定义dialog大小
        dialog.getWindow().setAttributes(params);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fields are read when OK is pressed, not when the dialog opens, so edits made
                // in the dialog are included.
                boolean isDataList = cb_data_list.isChecked();
                boolean isGeoPos = cb_geo_position.isChecked();
                boolean isRemarks = cb_remark.isChecked();
                boolean isAlarm = cb_alarm.isChecked();
                // Temperature unit code is 2 when the second unit button is checked and 1 in every
                // other case.
                int dataType = 1;
                if (rb_f.isChecked()) {
                    dataType = 2;
                }
                String orderNumber_string = et_orderNumber.getText().toString();
                String sender_string = et_sender.getText().toString();
                String carrier_string = et_carrier.getText().toString();
                String receiver_string = et_receiver.getText().toString();
                String orderContent_string = et_content.getText().toString();
                // A new local map is used here instead of the inherited paramsMap, so the export
                // request does not share keys with the list or chart requests and can hold
                // non-string values such as the Long deviceId and the Boolean flags.
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("deviceId", deviceId);
                paramsMap.put("exportDataList", isDataList);
                paramsMap.put("exportGeoPosition", isGeoPos);
                paramsMap.put("exportRemark", isRemarks);
                paramsMap.put("exportAlarm", isAlarm);
                paramsMap.put("temperatureUnit", dataType);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // Time bounds are epoch seconds taken from jsStartTime and jsendTime, the last
                    // range that passed validation, not from the text views shown now.
                    paramsMap.put("startTimeStamp", String.valueOf(sdf.parse(jsStartTime).getTime() / 1000));
                    paramsMap.put("endTimeStamp", String.valueOf(sdf.parse(jsendTime).getTime() / 1000));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Excel-type request: only the common keys are sent, and any failure leaves the
                // dialog open so the user can try again.
                if (fileType == 1) {
                    APIAction.exportExcel(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onFailure(Request call, Exception e) {
                            removeLoad();
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            removeLoad();
                            if (response.code() == 401) {
                                relogin();
                            }
                        }

                        @Override
                        public void onSuccess(Response response, String message) {
                            removeLoad();
                            BaseResponse bResponse = JsonUtils.fromJson(message, BaseResponse.class);
                            if (bResponse.getCode() != 0) {
                                Toast.makeText(mContext, bResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }
                    });
                } else if (fileType == 2) {
                    // PDF-type request: an empty interval is refused with a toast and the dialog
                    // stays open; otherwise the interval and the five text fields are added to the
                    // common keys.
                    String dataInterval = et_data_interval.getText().toString();
                    if (TextUtils.isEmpty(dataInterval)) {
                        Toast.makeText(mContext, R.string.toast_please_input_data_interval, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paramsMap.put("dataInterval", dataInterval);
                    paramsMap.put("orderNumber", orderNumber_string);
                    paramsMap.put("sender", sender_string);
                    paramsMap.put("carrier", carrier_string);
                    paramsMap.put("receiver", receiver_string);
                    paramsMap.put("content", orderContent_string);
                    APIAction.exportPdf(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onFailure(Request call, Exception e) {
                            removeLoad();
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            removeLoad();
                            if (response.code() == 401) {
                                relogin();
                            }
                        }

                        @Override
                        public void onSuccess(Response response, String message) {
                            removeLoad();
                            BaseResponse bResponse = JsonUtils.fromJson(message, BaseResponse.class);
                            if (bResponse.getCode() != 0) {
                                Toast.makeText(mContext, bResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Tells the user the export request was accepted; the positive button opens
     * DownloadCenterActivity, and autoDismiss closes this prompt on any button.
     */
    private void goDownLoadCenter() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.dialog_title_request_success)
                .content(R.string.dialog_content_go_download_center)
                .positiveText(R.string.go_view)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        startActivity(new Intent(getActivity(), DownloadCenterActivity.class));
                    }
                })
                .autoDismiss(true)
                .show();
    }
}
