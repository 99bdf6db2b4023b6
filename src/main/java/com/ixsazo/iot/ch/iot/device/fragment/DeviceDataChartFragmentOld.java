/*
 * Shows one device's recorded readings for a chosen time window, either as a paged table or as
 * three line charts grouped by unit. Preset buttons or date pickers fill the start and end fields.
 * getDataList or getChartData checks them, stores second-resolution bounds in jsStartTime and
 * jsendTime, and passes control to the matching loadFlowHtml overload. The chart path fills
 * allDataList, dataArray and timeArray. initProb then splits the probes into temperature, humidity
 * and other chip groups, and the three update methods redraw from those shared lists. Export
 * requests and per-row remarks use the same bounds and device identifiers.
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Lazy-loading fragment. The view is built in onCreateView and the first table load happens
 * through initData, once the view is ready and the fragment is visible. After that, every load is
 * started by a button, the mode toggle, a chip change or a list gesture. Request parameters go
 * through the inherited paramsMap, except in export, which builds its own map.
 */
public class DeviceDataChartFragmentOld extends LazyBaseFragment {
    /**
     * Set once onCreateView has built and wired every view, and cleared again in onDestroyView.
     * initData loads nothing without it, so no response handler is started before the views it
     * writes to exist.
     */
    private boolean isPrepared;
    /**
     * Checked by initData together with isPrepared and isVisible; while it is true, initData and
     * lazyLoad return without requesting anything.
     */
    private boolean mHasLoadedOnce;
    /**
     * Device and type identifiers taken from the arguments in onCreate. Both are sent with the
     * list, chart and remark requests; export sends only the device identifier.
     */
    private long deviceId;
    private int typeId;
    /**
     * Query bounds in yyyy-MM-dd HH:mm:ss form, with ":00" appended to the start and ":59" to the
     * end. They are written only after getChartData or getDataList has checked the range. Both
     * loaders and the export request parse them back into epoch seconds.
     */
    public String jsStartTime, jsendTime;
    private XListView mListView;
    private LinearLayout ll_head;
    private LinearLayout ll_data;
    private LinearLayout mTitleLayout;
    private RelativeLayout rl_chart;
    private LinearLayout ll_probe_tem;
    private LinearLayout ll_probe_hum;
    private LinearLayout ll_probe_other;
    private TagFlowLayout tfl_tem;
    private TagFlowLayout tfl_hum;
    private TagFlowLayout tfl_other;
    /**
     * Table rows across every page loaded so far. A refresh clears it and each successful page
     * appends to it. The adapter and the remark dialog index into this same list, so positions
     * they report match it directly.
     */
    private List<DeviceDataListResponse.DataBeanX.DataBean> deviceDataBeans = new ArrayList<>();
    private TextView tv_empty;
    private AppCompatTextView mStartDateTime;
    private AppCompatTextView mEndDateTime;
    private Button btn_today;
    private Button btn_7_day;
    private Button btn_30_day;
    private Button btn_export;
    private LineChart mLineChartTem;
    private LineChart mLineChartHum;
    private LineChart mLineChartOther;
    private DeviceDataAdapter mAdapter;
    /**
     * Chart values as strings, one inner list per probe in allDataList order, so entry i always
     * belongs to allDataList.get(i). The update methods rely on that pairing when they filter by
     * unit.
     */
    private List<List<String>> dataArray = new ArrayList<>();
    /**
     * X-axis labels built from the first probe's timestamps only; all three charts share this one
     * list.
     */
    private List<String> timeArray = new ArrayList<>();
    /**
     * Temperature probes and the chip positions selected among them. The select list holds indexes
     * into temProbeList, not into allDataList. The humidity and other pairs below follow the same
     * rule.
     */
    private List<DeviceDataChartResponse.DataBean> temProbeList = new ArrayList<>();
    private List<Integer> temProbeSelectList = new ArrayList<>();
    private List<DeviceDataChartResponse.DataBean> humProbeList = new ArrayList<>();
    private List<Integer> humProbeSelectList = new ArrayList<>();
    private List<DeviceDataChartResponse.DataBean> otherProbeList = new ArrayList<>();
    private List<Integer> otherProbeSelectList = new ArrayList<>();
    /**
     * Every probe returned by the last chart request, in response order. It is cleared before each
     * chart load and read by initProb and the three update methods.
     */
    private List<DeviceDataChartResponse.DataBean> allDataList = new ArrayList<>();
    private TextView tv_time;
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";
    private TextView tv_change;
    private ScrollView sv_chart;
    /**
     * Page number that the next list request will send. A refresh resets it to 1, and it grows by
     * one only when a response reports that another page exists.
     */
    public int page = 1;
    /**
     * Paging cursors copied from the previous list response. They are sent back only with
     * load-more requests, never with a refresh.
     */
    private String startRowKey;
    private String endRowKey;
    /**
     * Page size sent with every list request.
     */
    private int rows = 20;
    /**
     * Device reporting interval from the latest list response. The export dialog shows it next to
     * the interval input.
     */
    private String reportInterval;

    private LayoutInflater inflater = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        typeId = getArguments().getInt("typeId");
    }

    /**
     * Puts the identifiers and the realtime string into the argument bundle. Because they travel
     * as arguments, onCreate can read them again whenever the framework recreates the fragment.
     */
    public static DeviceDataChartFragmentOld getInstance(long deviceId, int typeId, String gmtRealTimeData) {
        DeviceDataChartFragmentOld fragment = new DeviceDataChartFragmentOld();
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putInt("typeId", typeId);
        args.putString("gmtRealTimeData", gmtRealTimeData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_data_chart, null);
        mListView = (XListView) view.findViewById(R.id.mListView);
        // Pull-to-refresh and load-more both go through mListViewListener. Load-more starts
        // enabled, and after that each list response turns it on or off according to hasNext.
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
        // The same forwarding listener is set on the list and on the header below, so a touch on
        // either one is also passed to the header's horizontal scroller.
        mListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        ll_head = (LinearLayout) view.findViewById(R.id.ll_head);
        ll_head.setFocusable(true);
        ll_head.setClickable(true);
        ll_head.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        tv_time = (TextView) view.findViewById(R.id.tv_time);
        mTitleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        // Caches the screen width in pixels on Utils. The header builder in loadFlowHtml(boolean)
        // sizes every column from this value.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
        Utils.displayWidth = dm.widthPixels;
        Utils.displayHeight = dm.heightPixels;

        // The three charts come from a separate layout placed inside the scroll view, so they
        // scroll vertically as one page. The LineChart lookups below search the fragment root,
        // which succeeds only because this view is attached first.
        View view_chart = View.inflate(getActivity(), R.layout.chart_page_temp_and_hum, null);
        rl_chart = (RelativeLayout) view.findViewById(R.id.rl_chart);
        sv_chart = (ScrollView) view.findViewById(R.id.sv_chart);
        sv_chart.addView(view_chart);
        mLineChartTem = (LineChart) view.findViewById(R.id.lc_temp);
        mLineChartTem.setNoDataText(getString(R.string.tv_no_data));
        mLineChartHum = (LineChart) view.findViewById(R.id.lc_hum);
        mLineChartHum.setNoDataText(getString(R.string.tv_no_data));
        mLineChartOther = (LineChart) view.findViewById(R.id.lc_other);
        mLineChartOther.setNoDataText(getString(R.string.tv_no_data));
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        mStartDateTime = view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = view.findViewById(R.id.actv_end_date_time);
        // The pickers only rewrite the field text. Nothing is requested until a preset, the query
        // button or the mode toggle reads the fields.
        mStartDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(getActivity(), mStartDateTime);
            }
        });
        mEndDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(getActivity(), mEndDateTime);
            }
        });
        Button btn_query = (Button) view.findViewById(R.id.btn_query);
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual query clears every preset highlight, because the range now comes from
                // the pickers rather than a preset.
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);

                // In dark mode all three preset labels are white. In light mode they are black
                // here because none is selected; the preset handlers instead give the selected one
                // white text.
                boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (isDarkModel) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }

                // Whichever view is visible decides the request: the table reloads from page one,
                // otherwise the charts are fetched again for the new range.
                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        btn_today = (Button) view.findViewById(R.id.btn_today);
        btn_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_today.setSelected(true);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);

                // In light mode the selected preset gets white text and the other two black; in
                // dark mode all three stay white.
                boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (isDarkModel) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }

                Calendar cal = Calendar.getInstance();
                // Today's range runs from "<today> 00:00" to "<today> 23:59", in the yyyy-MM-dd
                // HH:mm form the pickers write and that DEFAULT_SHOWN_PATTERN parses.
                String startValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00";
                String endDayValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 23:59";
                mStartDateTime.setText(startValue);
                mEndDateTime.setText(endDayValue);

                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        btn_7_day = (Button) view.findViewById(R.id.btn_7_day);
        btn_7_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_7_day.setSelected(true);
                btn_today.setSelected(false);
                btn_30_day.setSelected(false);

                boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (isDarkModel) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }

                Calendar cal = Calendar.getInstance();
                String endDayValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 23:59";
                // The end date is formatted before the calendar moves back. Going back six days
                // gives seven calendar days including today; for example, if today is day 10, the
                // range is day 4 at 00:00 to day 10 at 23:59.
                cal.add(Calendar.DATE, -6);
                String startValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00";

                mStartDateTime.setText(startValue);
                mEndDateTime.setText(endDayValue);

                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        btn_30_day = (Button) view.findViewById(R.id.btn_30_day);
        btn_30_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_30_day.setSelected(true);
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);

                boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (isDarkModel) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                }
                // The selected 30-day button gets white text in both modes, so only the other two
                // depend on the theme here.
                btn_30_day.setTextColor(getResources().getColor(R.color.white));

                Calendar cal = Calendar.getInstance();
                String endDayValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 23:59";
                // Going back twenty-nine days gives thirty calendar days including today, which
                // keeps the span under the 31-day limit in the loaders.
                cal.add(Calendar.DATE, -29);
                String startValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00";

                mStartDateTime.setText(startValue);
                mEndDateTime.setText(endDayValue);

                if (ll_data.getVisibility() == View.VISIBLE) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        ll_probe_tem = (LinearLayout) view.findViewById(R.id.ll_probe_tem);
        tfl_tem = (TagFlowLayout) view.findViewById(R.id.tfl_tem);
        // The chip at position p gets flow_chart_color_(p+1), matching linechart_legend(p+1) that
        // updateTemChart uses for the same index, so each chip and its line share a color.
        // Positions from 8 onward keep the background from the item layout.
        tfl_tem.setAdapter(new TagAdapter<DeviceDataChartResponse.DataBean>(temProbeList) {
            @Override
            public View getView(FlowLayout parent, int position, DeviceDataChartResponse.DataBean dataBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_tag,
                        tfl_tem, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                switch (position) {
                    case 0:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_1));
                        break;
                    case 1:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_2));
                        break;
                    case 2:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_3));
                        break;
                    case 3:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_4));
                        break;
                    case 4:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_5));
                        break;
                    case 5:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_6));
                        break;
                    case 6:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_7));
                        break;
                    case 7:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_8));
                        break;
                }

                TextView textView2 = (TextView) view.findViewById(R.id.tv_tag_2);
                textView2.setText(dataBean.getProbeName());
                // Chip text color comes from a color state list parsed from an XML resource,
                // chosen by theme. A parse failure is only logged, and the chip keeps its layout's
                // text color.
                boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (isDarkModel) {
                    XmlResourceParser xmlParser = getResources().getXml(R.drawable.flow_text_color_dark);
                    ColorStateList colorList = null;
                    try {
                        colorList = ColorStateList.createFromXml(getResources(), xmlParser);
                        if (colorList != null) {
                            textView2.setTextColor(colorList);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    XmlResourceParser xmlParser = getResources().getXml(R.drawable.flow_text_color);
                    ColorStateList colorList = null;
                    try {
                        colorList = ColorStateList.createFromXml(getResources(), xmlParser);
                        if (colorList != null) {
                            textView2.setTextColor(colorList);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return view;
            }

            // Returns true for every item, so each chip is offered as selected whenever the
            // adapter asks.
            @Override
            public boolean setSelected(int position, DeviceDataChartResponse.DataBean dataBean) {
                return true;
            }
        });
        //点击事件
        tfl_tem.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Does no work on a click; selection changes reach this fragment only through the
            // select listener below.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        //选中事件
        tfl_tem.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                temProbeSelectList.clear();
                for (Integer pos : selectPosSet) {
                    temProbeSelectList.add(pos);
                }
                updateTemChart();
            }
        });

        ll_probe_hum = (LinearLayout) view.findViewById(R.id.ll_probe_hum);
        tfl_hum = (TagFlowLayout) view.findViewById(R.id.tfl_hum);
        tfl_hum.setAdapter(new TagAdapter<DeviceDataChartResponse.DataBean>(humProbeList) {

            @Override
            public View getView(FlowLayout parent, int position, DeviceDataChartResponse.DataBean dataBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_tag,
                        tfl_hum, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                // Humidity chips use the palette in reverse, position p taking
                // flow_chart_color_(8-p), which matches the reversed legend order in
                // updateHumChart.
                switch (position) {
                    case 0:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_8));
                        break;
                    case 1:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_7));
                        break;
                    case 2:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_6));
                        break;
                    case 3:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_5));
                        break;
                    case 4:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_4));
                        break;
                    case 5:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_3));
                        break;
                    case 6:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_2));
                        break;
                    case 7:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_1));
                        break;
                }

                TextView textView2 = (TextView) view.findViewById(R.id.tv_tag_2);
                textView2.setText(dataBean.getProbeName());
                boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (isDarkModel) {
                    XmlResourceParser xmlParser = getResources().getXml(R.drawable.flow_text_color_dark);
                    ColorStateList colorList = null;
                    try {
                        colorList = ColorStateList.createFromXml(getResources(), xmlParser);
                        if (colorList != null) {
                            textView2.setTextColor(colorList);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    XmlResourceParser xmlParser = getResources().getXml(R.drawable.flow_text_color);
                    ColorStateList colorList = null;
                    try {
                        colorList = ColorStateList.createFromXml(getResources(), xmlParser);
                        if (colorList != null) {
                            textView2.setTextColor(colorList);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return view;
            }

            @Override
            public boolean setSelected(int position, DeviceDataChartResponse.DataBean dataBean) {
                return true;
            }
        });
        //点击事件
        tfl_hum.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        //选中事件
        tfl_hum.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Replaces the humidity selection with the chip positions now selected, then
                // redraws only the humidity chart.
                humProbeSelectList.clear();
                for (Integer pos : selectPosSet) {
                    humProbeSelectList.add(pos);
                }
                updateHumChart();
            }
        });

        ll_probe_other = (LinearLayout) view.findViewById(R.id.ll_probe_other);
        tfl_other = (TagFlowLayout) view.findViewById(R.id.tfl_other);
        tfl_other.setAdapter(new TagAdapter<DeviceDataChartResponse.DataBean>(otherProbeList) {

            @Override
            public View getView(FlowLayout parent, int position, DeviceDataChartResponse.DataBean dataBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_tag,
                        tfl_other, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                // Other-unit chips use a rotated palette: positions 0 to 3 take colors 4 down to
                // 1, and positions 4 to 7 take colors 8 down to 5. This matches the mapping in
                // updateOtherChart.
                switch (position) {
                    case 0:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_4));
                        break;
                    case 1:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_3));
                        break;
                    case 2:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_2));
                        break;
                    case 3:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_1));
                        break;
                    case 4:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_8));
                        break;
                    case 5:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_7));
                        break;
                    case 6:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_6));
                        break;
                    case 7:
                        textView.setBackground(getResources().getDrawable(R.drawable.flow_chart_color_5));
                        break;
                }

                TextView textView2 = (TextView) view.findViewById(R.id.tv_tag_2);
                textView2.setText(dataBean.getProbeName());
                boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (isDarkModel) {
                    XmlResourceParser xmlParser = getResources().getXml(R.drawable.flow_text_color_dark);
                    ColorStateList colorList = null;
                    try {
                        colorList = ColorStateList.createFromXml(getResources(), xmlParser);
                        if (colorList != null) {
                            textView2.setTextColor(colorList);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    XmlResourceParser xmlParser = getResources().getXml(R.drawable.flow_text_color);
                    ColorStateList colorList = null;
                    try {
                        colorList = ColorStateList.createFromXml(getResources(), xmlParser);
                        if (colorList != null) {
                            textView2.setTextColor(colorList);
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return view;
            }

            @Override
            public boolean setSelected(int position, DeviceDataChartResponse.DataBean dataBean) {
                return true;
            }
        });
        //点击事件
        tfl_other.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        //选中事件
        tfl_other.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Replaces the other-unit selection with the chip positions now selected, then
                // redraws only that chart.
                otherProbeSelectList.clear();
                for (Integer pos : selectPosSet) {
                    otherProbeSelectList.add(pos);
                }
                updateOtherChart();
            }
        });

        // Starts with the today preset selected. The fields set just below are what the first
        // initData load reads.
        btn_today.setSelected(true);
        btn_7_day.setSelected(false);
        btn_30_day.setSelected(false);

        boolean isDarkModel = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
        if (isDarkModel) {
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.white));
            btn_30_day.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.black));
            btn_30_day.setTextColor(getResources().getColor(R.color.black));
        }

        Calendar cal = Calendar.getInstance();
        String startValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00";
        String endDayValue = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 23:59";
        mStartDateTime.setText(startValue);
        mEndDateTime.setText(endDayValue);
        btn_export = (Button) view.findViewById(R.id.btn_export);
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog item 0 starts an Excel export (type 1) and item 1 a PDF export (type 2);
                // any other position does nothing.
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
                                }
                            }
                        })
                        .show();
            }
        });
        // Starts in list mode, so the query and preset handlers route to getDataList until the
        // toggle switches to charts.
        rl_chart.setVisibility(View.GONE);
        tv_change = (TextView) view.findViewById(R.id.tv_change);
        tv_change.setText("切换\n曲线");
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps between the table and the charts and swaps the toggle's label to match.
                // Each switch reloads the target view from the current date fields, the table from
                // page one.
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

        // isPrepared must be set before initData, because initData returns early while it is
        // false.
        isPrepared = true;
        initData();
        return view;
    }

    /**
     * Shows the empty-state text when show is true and hides it otherwise. The list loader passes
     * true when no rows have accumulated.
     */
    public void showNull(boolean show) {
        if (show) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and shows the export options dialog. Type 1 requests an Excel export and type 2 a PDF
     * export, which also needs a data interval and shipping fields. Confirming sends the options
     * with the current query bounds. On success it closes this dialog and offers the download
     * center.
     */
    private void exportFile(int type) { //1:excel 2:pdf
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View popView = inflater.inflate(R.layout.layout_custom_popup_iot_export, null);
        CheckBox cb_data_list = (CheckBox) popView.findViewById(R.id.cb_data_list);
        CheckBox cb_geo_position = (CheckBox) popView.findViewById(R.id.cb_geo_position);
        CheckBox cb_remark = (CheckBox) popView.findViewById(R.id.cb_remark);
        CheckBox cb_alarm = (CheckBox) popView.findViewById(R.id.cb_alarm);
        LinearLayout ll_pdf_content = (LinearLayout) popView.findViewById(R.id.ll_pdf_content);
        LinearLayout ll_data_interval = (LinearLayout) popView.findViewById(R.id.ll_data_interval);
        EditText et_interval = (EditText) popView.findViewById(R.id.et_interval);
        TextView tv_current_interval = (TextView) popView.findViewById(R.id.tv_current_interval);
        // Shows the interval from the latest list response. It stays empty of new data until a
        // list load has succeeded.
        tv_current_interval.setText("x  " + reportInterval);
        // Excel exports hide the PDF-only sections and the alarm option. Hidden checkboxes still
        // keep their state and are still sent.
        if (type == 1) {
            ll_pdf_content.setVisibility(View.GONE);
            ll_data_interval.setVisibility(View.GONE);
            cb_alarm.setVisibility(View.GONE);
        } else {
            ll_pdf_content.setVisibility(View.VISIBLE);
            ll_data_interval.setVisibility(View.VISIBLE);
            cb_alarm.setVisibility(View.VISIBLE);
        }
        ContainsEmojiEditText et_orderNumber = (ContainsEmojiEditText) popView.findViewById(R.id.et_orderNumber);
        ContainsEmojiEditText et_sender = (ContainsEmojiEditText) popView.findViewById(R.id.et_sender);
        ContainsEmojiEditText et_carrier = (ContainsEmojiEditText) popView.findViewById(R.id.et_carrier);
        ContainsEmojiEditText et_receiver = (ContainsEmojiEditText) popView.findViewById(R.id.et_receiver);
        ContainsEmojiEditText et_content = (ContainsEmojiEditText) popView.findViewById(R.id.et_content);
        RadioButton rb_c = (RadioButton) popView.findViewById(R.id.rb_c);
        RadioButton rb_f = (RadioButton) popView.findViewById(R.id.rb_f);
        // Each unit button unchecks the other when it is checked, which keeps Celsius and
        // Fahrenheit mutually exclusive.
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
        Button btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) popView.findViewById(R.id.btn_ok);
        // The dialog is shown first and then resized: its width is 90% of the display width, so a
        // 1080 px display gives 972 px. The height wraps its content.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(popView, false)
                .show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheckList = cb_data_list.isChecked();
                boolean isCheckPosition = cb_geo_position.isChecked();
                boolean isCheckRemark = cb_remark.isChecked();
                boolean isCheckAlarm = cb_alarm.isChecked();
                // The temperature unit is sent as 1 by default and as 2 only when the Fahrenheit
                // button is checked.
                int temperatureUnit = 1;
                if (rb_f.isChecked()) {
                    temperatureUnit = 2;
                }
                String orderNumber = et_orderNumber.getText().toString();
                String sender = et_sender.getText().toString();
                String carrier = et_carrier.getText().toString();
                String receiver = et_receiver.getText().toString();
                String content = et_content.getText().toString();
                // A local map, separate from the inherited paramsMap, so building an export
                // request does not disturb parameters for the list, chart or remark calls.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("deviceId", deviceId);
                paramsMap.put("exportDataList", isCheckList);
                paramsMap.put("exportGeoPosition", isCheckPosition);
                paramsMap.put("exportRemark", isCheckRemark);
                paramsMap.put("exportAlarm", isCheckAlarm);
                paramsMap.put("temperatureUnit", temperatureUnit);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDate = null;
                Date endDate = null;
                // Converts the stored bounds to epoch seconds; for example, 1,700,000,000,123 ms
                // becomes 1,700,000,000. If parsing fails, both timestamp keys are left out and
                // the request is still sent.
                try {
                    startDate = formatter.parse(jsStartTime);
                    endDate = formatter.parse(jsendTime);
                    Long start = startDate.getTime() / 1000;
                    Long endTime = endDate.getTime() / 1000;
                    paramsMap.put("startTimeStamp", String.valueOf(start));
                    paramsMap.put("endTimeStamp", String.valueOf(endTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (type == 1) {
                    APIAction.exportExcel(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            removeLoad();
                        }

                        @Override
                        public void onSuccess(Response response, String result) {
                            removeLoad();

                            BaseResponse baseResp = JsonUtils.fromJson(result, BaseResponse.class);
                            // A non-zero code shows the server message and leaves the dialog open,
                            // so the user can change options and try again.
                            if (baseResp.getCode() != 0) {
                                Toast.makeText(mContext, baseResp.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            removeLoad();
                            // A 401 status leads to the inherited relogin flow; other errors only
                            // clear the loading overlay.
                            if (response.code() == 401) {
                                relogin();
                            }
                        }
                    });
                } else if (type == 2) {
                    // PDF exports need a data interval. If the field is empty, a toast is shown
                    // and the method returns, leaving the dialog open with no request sent.
                    String dataInterval = et_interval.getText().toString();
                    if (TextUtils.isEmpty(dataInterval)) {
                        Toast.makeText(mContext, R.string.toast_please_input_data_interval, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paramsMap.put("dataInterval", dataInterval);
                    paramsMap.put("orderNumber", orderNumber);
                    paramsMap.put("sender", sender);
                    paramsMap.put("carrier", carrier);
                    paramsMap.put("receiver", receiver);
                    paramsMap.put("content", content);
                    APIAction.exportPdf(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            removeLoad();
                        }

                        @Override
                        public void onSuccess(Response response, String result) {
                            removeLoad();

                            BaseResponse baseResp = JsonUtils.fromJson(result, BaseResponse.class);
                            if (baseResp.getCode() != 0) {
                                Toast.makeText(mContext, baseResp.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            removeLoad();
                            if (response.code() == 401) {
                                relogin();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Confirms that the export request was accepted. Its positive button opens
     * DownloadCenterActivity, and the dialog closes itself on any button.
     */
    private void goDownLoadCenter() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.dialog_title_request_success)
                .content(R.string.dialog_content_go_download_center)
                .positiveText(R.string.go_view)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        Intent intent = new Intent(getActivity(), DownloadCenterActivity.class);
                        startActivity(intent);
                    }
                })
                .autoDismiss(true)
                .show();
    }

    /**
     * Passes each touch on the header or the list to the header's HorizontalScrollView, so
     * horizontal drags anywhere on the table move that scroller.
     */
    public class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // 当在列表头或listView上touch时，将事件分发下去
            ((HorizontalScrollView) ll_head.findViewById(R.id.myHScrollView))
                    .onTouchEvent(event);
            // Returns false so the touched view still handles the event itself, which keeps
            // vertical list scrolling and row clicks working.
            return false;
        }

    }

    /**
     * Splits allDataList into temperature, humidity and other groups by unit code and selects
     * every probe in each group. It also shows or hides each chip section according to its count.
     * It must run after allDataList is filled and before the update methods, which index into
     * these lists.
     */
    private void initProb() {
        temProbeList.clear();
        temProbeSelectList.clear();
        humProbeList.clear();
        humProbeSelectList.clear();
        otherProbeList.clear();
        otherProbeSelectList.clear();
        // Each counter is both the group size and the next index to select. For example, units [℃,
        // %RH, ℃, V] give temperature [0, 1], humidity [0] and other [0].
        int num_tem = 0, num_hum = 0, num_other = 0;
        for (int i = 0; i < allDataList.size(); i++) {
            DeviceDataChartResponse.DataBean dataBean = allDataList.get(i);
            String unit = dataBean.getUnitCode();
            // A probe with an empty unit joins no group. The update methods skip it with the same
            // test, so group indexes still match their filtered data rows.
            if (!TextUtils.isEmpty(unit)) {
                if (unit.equals("\u2103") || unit.equals("\u2109")) {// ℃ ℉
                    temProbeList.add(dataBean);
                    temProbeSelectList.add(num_tem++);
                } else if (unit.equals("%RH")) { // %RH
                    humProbeList.add(dataBean);
                    humProbeSelectList.add(num_hum++);
                } else {
                    otherProbeList.add(dataBean);
                    otherProbeSelectList.add(num_other++);
                }
            }
        }
        // Pushes the selection into the chip adapter so the chips show as selected, built from the
        // selection indexes just filled.
        tfl_tem.getAdapter().setSelectedList(new HashSet(temProbeSelectList));
        if (num_tem > 0) {
            ll_probe_tem.setVisibility(View.VISIBLE);
        } else {
            ll_probe_tem.setVisibility(View.GONE);
        }
        tfl_hum.getAdapter().setSelectedList(new HashSet(humProbeSelectList));
        if (num_hum > 0) {
            ll_probe_hum.setVisibility(View.VISIBLE);
        } else {
            ll_probe_hum.setVisibility(View.GONE);
        }

        tfl_other.getAdapter().setSelectedList(new HashSet(otherProbeSelectList));
        if (num_other > 0) {
            ll_probe_other.setVisibility(View.VISIBLE);
        } else {
            ll_probe_other.setVisibility(View.GONE);
        }
    }

    /**
     * Saves a remark for one table row through the inherited paramsMap, which is cleared first so
     * parameters from a list or chart request do not leak in. On success the row object is updated
     * in place and the table redrawn without a reload.
     */
    private void setRemark(DeviceDataListResponse.DataBeanX.DataBean dataBean, String remark) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("remark", remark);
        paramsMap.put("rowKey", dataBean.getRowKey());
        paramsMap.put("modifyAccountId", "0");

        APIAction.setRemark(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResp = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whether the save succeeded or not. Only code 0
                // changes the local row.
                Toast.makeText(mContext, baseResp.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResp.getCode() == 0) {
                    dataBean.setRemark(remark);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Refresh restarts from page one, and load-more sends the next page number with the saved
     * cursors. Both go through getDataList, which checks the date fields again.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            page = 1;
            // Load-more stays off while a refresh is in flight and is turned back on only when the
            // response reports another page.
            mListView.setPullLoadEnable(false);
            getDataList(true);
        }

        @Override
        public void onLoadMore() {
            getDataList(false);
        }
    };

    /**
     * Redraws the humidity chart from the current selection. It first rebuilds the humidity-only
     * rows from dataArray, then draws one line with a dedicated call or several lines together.
     * With probes present but nothing selected, the chart is only cleared and shows its no-data
     * text.
     */
    private void updateHumChart() {
        if (humProbeList.size() > 0) {
            List<List<String>> dataList = new ArrayList<>();
            int pos = 0;
            // Filters with the same unit test as initProb, so row k of dataList belongs to
            // humProbeList.get(k) and chip indexes can be used on it directly.
            for (int i = 0; i < allDataList.size(); i++) {
                String unit = allDataList.get(i).getUnitCode();
                if (!TextUtils.isEmpty(unit)) {
                    if (unit.equals("%RH")) { // %RH
                        dataList.add(dataArray.get(i));
                    }
                }
            }

            List<List<String>> dataList2 = new ArrayList<>();

            // Keeps only the selected rows, in selection order; entry i here belongs to
            // humProbeSelectList.get(i).
            for (int i = 0; i < humProbeSelectList.size(); i++) {
                dataList2.add(dataList.get(humProbeSelectList.get(i)));
            }
            ll_probe_hum.setVisibility(View.VISIBLE);
            // Limit lines, axis bounds and data are reset first, so nothing from the previous
            // drawing remains when the new lines are drawn.
            mLineChartHum.getAxisLeft().removeAllLimitLines();
            mLineChartHum.getAxisLeft().resetAxisMaximum();
            mLineChartHum.getAxisLeft().resetAxisMinimum();
            mLineChartHum.getAxisRight().removeAllLimitLines();
            mLineChartHum.getAxisRight().resetAxisMaximum();
            mLineChartHum.getAxisRight().resetAxisMinimum();
            mLineChartHum.clear();
            if (humProbeSelectList.size() > 0) {
                List<List<Float>> datas = new ArrayList<>();
                // The single-selection path uses showLineChartNew2 with the probe's own data
                // object and one color, instead of the multi-line call.
                if (humProbeSelectList.size() < 2) {
                    int indexX = humProbeSelectList.get(pos);
                    List<Float> y2 = new ArrayList<Float>();
                    List<List<String>> dataSelList = new ArrayList<List<String>>();
                    List<String> data2 = dataList2.get(0);
                    if (data2.size() > 0) {
                        dataSelList.add(data2);
                        for (int j = 0; j < data2.size(); j++) {
                            // Empty text, "-" and anything FormatCheckUtil rejects become NaN,
                            // which keeps the point count equal to timeArray while leaving a gap
                            // in the line.
                            if (!TextUtils.isEmpty(data2.get(j)) && !data2.get(j).equals("-") && FormatCheckUtil.isNumber(data2.get(j))) {
                                float value = Float.parseFloat(data2.get(j));
                                // Negative humidity values are plotted as 0, so -2.5 is drawn at
                                // 0. Only this single-humidity path clamps values.
                                if (value < 0) {
                                    value = 0;
                                }
                                y2.add(value);
                            } else {
                                y2.add(Float.NaN);
                            }
                        }
                        DeviceDataChartResponse.DataBean dataBean = humProbeList.get(indexX);
                        List<DeviceDataChartResponse.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(dataBean);
                        // Maps selection index to color in reverse: index 0 gives
                        // linechart_legend8 and index 7 gives linechart_legend1, matching the
                        // humidity chip backgrounds.
                        int colorIndex = indexX + 1;
                        int color = 0;
                        switch (colorIndex) {
                            case 1:
                                color = getResources().getColor(R.color.linechart_legend8);
                                break;
                            case 2:
                                color = getResources().getColor(R.color.linechart_legend7);
                                break;
                            case 3:
                                color = getResources().getColor(R.color.linechart_legend6);
                                break;
                            case 4:
                                color = getResources().getColor(R.color.linechart_legend5);
                                break;
                            case 5:
                                color = getResources().getColor(R.color.linechart_legend4);
                                break;
                            case 6:
                                color = getResources().getColor(R.color.linechart_legend3);
                                break;
                            case 7:
                                color = getResources().getColor(R.color.linechart_legend2);
                                break;
                            case 8:
                                color = getResources().getColor(R.color.linechart_legend1);
                                break;
                        }
                        LineChartManagerNew2 chartManager = new LineChartManagerNew2(getActivity(),
                                mLineChartHum, dataBeans, dataSelList, timeArray);
                        chartManager.showLineChartNew2(y2, dataBean, color);
                        chartManager.setDescription("");
                    }
                } else {
                    // Each selected row becomes a float series. Because only empty rows are
                    // dropped, datas can be shorter than the selection.
                    for (int j = 0; j < dataList2.size(); j++) {
                        List<String> data2 = dataList2.get(j);
                        List<Float> y2 = new ArrayList<Float>();
                        for (int k = 0; k < data2.size(); k++) {
                            if (!TextUtils.isEmpty(data2.get(k)) && !data2.get(k).equals("-") && FormatCheckUtil.isNumber(data2.get(k))) {
                                y2.add(Float.parseFloat(data2.get(k)));
                            } else {
                                y2.add(Float.NaN);
                            }
                        }
                        if (y2.size() > 0) {
                            datas.add(y2);
                        }
                    }


                    if (datas.size() > 0) {
                        List<Integer> colors = new ArrayList<>();
                        List<DeviceDataChartResponse.DataBean> temp = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        // temp receives every selected probe, so it stays aligned with dataList2.
                        // Names and colors skip probes whose row is empty, so they stay aligned
                        // with datas instead.
                        for (int i = 0; i < humProbeSelectList.size(); i++) {
                            temp.add(humProbeList.get(humProbeSelectList.get(i)));
                            if (dataList2.get(i).size() == 0) {
                                continue;
                            }
                            names.add(humProbeList.get(humProbeSelectList.get(i)).getProbeName());

                            int colorIndex = 1 + humProbeSelectList.get(i);
                            switch (colorIndex) {
                                case 1:
                                    colors.add(getResources().getColor(R.color.linechart_legend8));
                                    break;
                                case 2:
                                    colors.add(getResources().getColor(R.color.linechart_legend7));
                                    break;
                                case 3:
                                    colors.add(getResources().getColor(R.color.linechart_legend6));
                                    break;
                                case 4:
                                    colors.add(getResources().getColor(R.color.linechart_legend5));
                                    break;
                                case 5:
                                    colors.add(getResources().getColor(R.color.linechart_legend4));
                                    break;
                                case 6:
                                    colors.add(getResources().getColor(R.color.linechart_legend3));
                                    break;
                                case 7:
                                    colors.add(getResources().getColor(R.color.linechart_legend2));
                                    break;
                                case 8:
                                    colors.add(getResources().getColor(R.color.linechart_legend1));
                                    break;
                            }
                        }
                        LineChartManagerNew2 chartManager = new LineChartManagerNew2(getActivity(),
                                mLineChartHum, temp, dataList2, timeArray);
                        chartManager.showLineChartNew(datas, names, colors);
                        chartManager.setDescription("");
                    }
                }
            }
        } else {
            // With no humidity probes in the response, the whole humidity section is hidden and
            // the chart is left untouched.
            ll_probe_hum.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the chart for every unit that is not temperature or humidity. It follows
     * updateHumChart step by step, but uses the rotated palette and plots negative values
     * unchanged.
     */
    private void updateOtherChart() {
        if (otherProbeList.size() > 0) {
            List<List<String>> dataList = new ArrayList<>();
            int pos = 0;
            for (int i = 0; i < allDataList.size(); i++) {
                String unit = allDataList.get(i).getUnitCode();
                if (!TextUtils.isEmpty(unit)) {
                    // The negation of initProb's two earlier tests, so row k lines up with
                    // otherProbeList.get(k). Empty units are skipped in both places.
                    if (!unit.equals("%RH") && !unit.equals("\u2103") && !unit.equals("\u2109")) { // not ℃ ℉ %RH
                        dataList.add(dataArray.get(i));
                    }
                }
            }

            List<List<String>> dataList2 = new ArrayList<>();

            for (int i = 0; i < otherProbeSelectList.size(); i++) {
                dataList2.add(dataList.get(otherProbeSelectList.get(i)));
            }
            ll_probe_other.setVisibility(View.VISIBLE);
            mLineChartOther.getAxisLeft().removeAllLimitLines();
            mLineChartOther.getAxisLeft().resetAxisMaximum();
            mLineChartOther.getAxisLeft().resetAxisMinimum();
            mLineChartOther.getAxisRight().removeAllLimitLines();
            mLineChartOther.getAxisRight().resetAxisMaximum();
            mLineChartOther.getAxisRight().resetAxisMinimum();
            mLineChartOther.clear();
            // With probes present but none selected, the chart stays cleared and shows its no-data
            // text.
            if (otherProbeSelectList.size() > 0) {
                List<List<Float>> datas = new ArrayList<>();
                if (otherProbeSelectList.size() < 2) {
                    int indexX = otherProbeSelectList.get(pos);
                    List<Float> y2 = new ArrayList<Float>();
                    List<List<String>> dataSelList = new ArrayList<List<String>>();
                    List<String> data2 = dataList2.get(0);
                    if (data2.size() > 0) {
                        dataSelList.add(data2);
                        for (int j = 0; j < data2.size(); j++) {
                            if (!TextUtils.isEmpty(data2.get(j)) && !data2.get(j).equals("-") && FormatCheckUtil.isNumber(data2.get(j))) {
                                // Non-numeric entries become NaN gaps; negative readings are kept
                                // as they are here.
                                y2.add(Float.valueOf(data2.get(j)));
                            } else {
                                y2.add(Float.NaN);
                            }
                        }
                        DeviceDataChartResponse.DataBean dataBean = otherProbeList.get(indexX);
                        List<DeviceDataChartResponse.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(dataBean);
                        int colorIndex = indexX + 1;
                        int color = 0;
                        // Index 0 to 3 map to legend4 down to legend1 and index 4 to 7 to legend8
                        // down to legend5, the same rotation the other-unit chips use.
                        switch (colorIndex) {
                            case 1:
                                color = getResources().getColor(R.color.linechart_legend4);
                                break;
                            case 2:
                                color = getResources().getColor(R.color.linechart_legend3);
                                break;
                            case 3:
                                color = getResources().getColor(R.color.linechart_legend2);
                                break;
                            case 4:
                                color = getResources().getColor(R.color.linechart_legend1);
                                break;
                            case 5:
                                color = getResources().getColor(R.color.linechart_legend8);
                                break;
                            case 6:
                                color = getResources().getColor(R.color.linechart_legend7);
                                break;
                            case 7:
                                color = getResources().getColor(R.color.linechart_legend6);
                                break;
                            case 8:
                                color = getResources().getColor(R.color.linechart_legend5);
                                break;
                        }
                        LineChartManagerNew2 chartManager = new LineChartManagerNew2(getActivity(),
                                mLineChartOther, dataBeans, dataSelList, timeArray);
                        chartManager.showLineChartNew2(y2, dataBean, color);
                        chartManager.setDescription("");
                    }
                } else {
                    for (int j = 0; j < dataList2.size(); j++) {
                        List<String> data2 = dataList2.get(j);
                        List<Float> y2 = new ArrayList<Float>();
                        for (int k = 0; k < data2.size(); k++) {
                            if (!TextUtils.isEmpty(data2.get(k)) && !data2.get(k).equals("-") && FormatCheckUtil.isNumber(data2.get(k))) {
                                y2.add(Float.valueOf(data2.get(k)));
                            } else {
                                y2.add(Float.NaN);
                            }
                        }
                        if (y2.size() > 0) {
                            datas.add(y2);
                        }
                    }

                    if (datas.size() > 0) {
                        List<Integer> colors = new ArrayList<>();
                        List<DeviceDataChartResponse.DataBean> temp = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        // temp follows the full selection for the chart manager, while names and
                        // colors skip empty rows so they stay in step with datas.
                        for (int i = 0; i < otherProbeSelectList.size(); i++) {
                            temp.add(otherProbeList.get(otherProbeSelectList.get(i)));
                            if (dataList2.get(i).size() == 0) {
                                continue;
                            }
                            names.add(otherProbeList.get(otherProbeSelectList.get(i)).getProbeName());

                            int colorIndex = 1 + otherProbeSelectList.get(i);
                            switch (colorIndex) {
                                case 1:
                                    colors.add(getResources().getColor(R.color.linechart_legend4));
                                    break;
                                case 2:
                                    colors.add(getResources().getColor(R.color.linechart_legend3));
                                    break;
                                case 3:
                                    colors.add(getResources().getColor(R.color.linechart_legend2));
                                    break;
                                case 4:
                                    colors.add(getResources().getColor(R.color.linechart_legend1));
                                    break;
                                case 5:
                                    colors.add(getResources().getColor(R.color.linechart_legend8));
                                    break;
                                case 6:
                                    colors.add(getResources().getColor(R.color.linechart_legend7));
                                    break;
                                case 7:
                                    colors.add(getResources().getColor(R.color.linechart_legend6));
                                    break;
                                case 8:
                                    colors.add(getResources().getColor(R.color.linechart_legend5));
                                    break;
                            }
                        }
                        LineChartManagerNew2 chartManager = new LineChartManagerNew2(getActivity(),
                                mLineChartOther, temp, dataList2, timeArray);
                        chartManager.showLineChartNew(datas, names, colors);
                        chartManager.setDescription("");
                    }
                }
            }
        } else {
            // With no other-unit probes, the section is hidden and its chart left as it was.
            ll_probe_other.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the temperature chart for ℃ and ℉ probes from the current selection, in the same
     * steps as the humidity method. It uses the palette in straight order and keeps negative
     * values.
     */
    private void updateTemChart() {
        if (temProbeList.size() > 0) {
            List<List<String>> dataList = new ArrayList<>();
            int pos = 0;
            for (int i = 0; i < allDataList.size(); i++) {
                String unit = allDataList.get(i).getUnitCode();
                if (!TextUtils.isEmpty(unit)) {
                    // Same test as initProb, so filtered row k belongs to temProbeList.get(k).
                    if (unit.equals("\u2103") || unit.equals("\u2109")) {// ℃ ℉
                        dataList.add(dataArray.get(i));
                    }
                }
            }

            List<List<String>> dataList2 = new ArrayList<>();

            for (int i = 0; i < temProbeSelectList.size(); i++) {
                dataList2.add(dataList.get(temProbeSelectList.get(i)));
            }
            ll_probe_tem.setVisibility(View.VISIBLE);
            mLineChartTem.getAxisLeft().removeAllLimitLines();
            mLineChartTem.getAxisLeft().resetAxisMaximum();
            mLineChartTem.getAxisLeft().resetAxisMinimum();
            mLineChartTem.getAxisRight().removeAllLimitLines();
            mLineChartTem.getAxisRight().resetAxisMaximum();
            mLineChartTem.getAxisRight().resetAxisMinimum();
            mLineChartTem.clear();
            if (temProbeSelectList.size() > 0) {
                List<List<Float>> datas = new ArrayList<>();
                if (temProbeSelectList.size() < 2) {
                    int indexX = temProbeSelectList.get(pos);
                    List<Float> y2 = new ArrayList<Float>();
                    List<List<String>> dataSelList = new ArrayList<List<String>>();
                    List<String> data2 = dataList2.get(0);
                    if (data2.size() > 0) {
                        dataSelList.add(data2);
                        for (int j = 0; j < data2.size(); j++) {
                            // Unreadable or "-" entries become NaN so the series stays as long as
                            // timeArray; sub-zero temperatures are plotted unchanged.
                            if (!TextUtils.isEmpty(data2.get(j)) && !data2.get(j).equals("-") && FormatCheckUtil.isNumber(data2.get(j))) {
                                y2.add(Float.valueOf(data2.get(j)));
                            } else {
                                y2.add(Float.NaN);
                            }
                        }
                        DeviceDataChartResponse.DataBean dataBean = temProbeList.get(indexX);
                        List<DeviceDataChartResponse.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(dataBean);
                        int colorIndex = indexX + 1;
                        int color = 0;
                        // Straight palette: index i maps to linechart_legend(i+1), so index 2
                        // gives linechart_legend3, matching the temperature chip backgrounds.
                        switch (colorIndex) {
                            case 1:
                                color = getResources().getColor(R.color.linechart_legend1);
                                break;
                            case 2:
                                color = getResources().getColor(R.color.linechart_legend2);
                                break;
                            case 3:
                                color = getResources().getColor(R.color.linechart_legend3);
                                break;
                            case 4:
                                color = getResources().getColor(R.color.linechart_legend4);
                                break;
                            case 5:
                                color = getResources().getColor(R.color.linechart_legend5);
                                break;
                            case 6:
                                color = getResources().getColor(R.color.linechart_legend6);
                                break;
                            case 7:
                                color = getResources().getColor(R.color.linechart_legend7);
                                break;
                            case 8:
                                color = getResources().getColor(R.color.linechart_legend8);
                                break;
                        }
                        LineChartManagerNew2 chartManager = new LineChartManagerNew2(getActivity(),
                                mLineChartTem, dataBeans, dataSelList, timeArray);
                        chartManager.showLineChartNew2(y2, dataBean, color);
                        chartManager.setDescription("");
                    }
                } else {
                    for (int j = 0; j < dataList2.size(); j++) {
                        List<String> data2 = dataList2.get(j);
                        List<Float> y2 = new ArrayList<Float>();
                        for (int k = 0; k < data2.size(); k++) {
                            if (!TextUtils.isEmpty(data2.get(k)) && !data2.get(k).equals("-") && FormatCheckUtil.isNumber(data2.get(k))) {
                                y2.add(Float.parseFloat(data2.get(k)));
                            } else {
                                y2.add(Float.NaN);
                            }
                        }
                        if (y2.size() > 0) {
                            datas.add(y2);
                        }
                    }

                    if (datas.size() > 0) {
                        List<Integer> colors = new ArrayList<>();
                        List<DeviceDataChartResponse.DataBean> temp = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        // Builds the probe, name and color lists for the multi-line call; rows
                        // with no values are left out of names and colors only.
                        for (int i = 0; i < temProbeSelectList.size(); i++) {
                            temp.add(temProbeList.get(temProbeSelectList.get(i)));
                            if (dataList2.get(i).size() == 0) {
                                continue;
                            }
                            names.add(temProbeList.get(temProbeSelectList.get(i)).getProbeName());

                            int colorIndex = 1 + temProbeSelectList.get(i);
                            switch (colorIndex) {
                                case 1:
                                    colors.add(getResources().getColor(R.color.linechart_legend1));
                                    break;
                                case 2:
                                    colors.add(getResources().getColor(R.color.linechart_legend2));
                                    break;
                                case 3:
                                    colors.add(getResources().getColor(R.color.linechart_legend3));
                                    break;
                                case 4:
                                    colors.add(getResources().getColor(R.color.linechart_legend4));
                                    break;
                                case 5:
                                    colors.add(getResources().getColor(R.color.linechart_legend5));
                                    break;
                                case 6:
                                    colors.add(getResources().getColor(R.color.linechart_legend6));
                                    break;
                                case 7:
                                    colors.add(getResources().getColor(R.color.linechart_legend7));
                                    break;
                                case 8:
                                    colors.add(getResources().getColor(R.color.linechart_legend8));
                                    break;
                            }
                        }
                        LineChartManagerNew2 chartManager = new LineChartManagerNew2(getActivity(),
                                mLineChartTem, temp, dataList2, timeArray);
                        chartManager.showLineChartNew(datas, names, colors);
                        chartManager.setDescription("");
                    }
                }
            }
        } else {
            ll_probe_tem.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when DATE2 is strictly later than DATE1. Equal times, and input that fails
     * to parse, both return false.
     */
    public boolean compareDate(String DATE1, String DATE2, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // Because the start gets ":00" and the end ":59", picking the same minute for both
            // still passes: "<day> 10:00:00" to "<day> 10:00:59" is 59 seconds later. An end
            // before the start returns false.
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
     * Switches to chart mode, checks the date fields and starts the chart request. Empty fields
     * return silently, and an over-long or reversed range shows a toast without any request.
     */
    public void getChartData() {
        rl_chart.setVisibility(View.VISIBLE);
        ll_data.setVisibility(View.GONE);

        String startDate = mStartDateTime.getText().toString();
        String endDate = mEndDateTime.getText().toString();
        if (TextUtils.isEmpty(startDate)) {
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            return;
        }
        try {
            long start = DateUtils.stringToLong(startDate, DEFAULT_SHOWN_PATTERN);
            long end = DateUtils.stringToLong(endDate, DEFAULT_SHOWN_PATTERN);

            // The span between the two parsed values is rejected when it exceeds 31 × 24 × 3600 =
            // 2,678,400, which is thirty-one days counted in seconds.
            if ((end - start) > 31 * 24 * 3600) {
                Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                return;
            }
            // These bounds are stored before the order check, so export and later loaders read the
            // most recently typed range even if this query is refused.
            jsStartTime = startDate + ":00";
            jsendTime = endDate + ":59";
            boolean ret = compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss");//true:正确 false:错误
            if (ret) {
                loadFlowHtml();
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks as getChartData but for table mode. isRefresh chooses between reloading from
     * page one and appending the next page.
     */
    public void getDataList(final boolean isRefresh) {
        rl_chart.setVisibility(View.GONE);
        ll_data.setVisibility(View.VISIBLE);

        String startDate = mStartDateTime.getText().toString();
        String endDate = mEndDateTime.getText().toString();
        if (TextUtils.isEmpty(startDate)) {
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            return;
        }
        try {
            long start = DateUtils.stringToLong(startDate, DEFAULT_SHOWN_PATTERN);
            long end = DateUtils.stringToLong(endDate, DEFAULT_SHOWN_PATTERN);

            // The pull indicators are stopped on each refusal that this method can reach after
            // parsing, so a pull gesture does not stay stuck in its loading state.
            if ((end - start) > 31 * 24 * 3600) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                return;
            }
            jsStartTime = startDate + ":00";
            jsendTime = endDate + ":59";
            boolean ret = compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss");//true:正确 false:错误
            if (ret) {
                loadFlowHtml(isRefresh);
            } else {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void initData() {
        // Loads only when the view is built, the inherited isVisible flag is set and no earlier
        // load is recorded. Calls before onCreateView, or while hidden, do nothing, and lazyLoad
        // repeats the check later.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getDataList(true);
    }

    @Override
    public void lazyLoad() {
        //call initData
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops initData from starting a load against views that no longer
        // exist.
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests one page of table rows and applies it to the list. A refresh starts from page one
     * without cursors and rebuilds the adapter. A load-more sends the saved cursors and appends.
     * Each successful page also rebuilds the column header and updates page and the cursors for
     * the next call.
     */
    public void loadFlowHtml(final boolean isRefresh) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        // Resets to page one whenever isRefresh is true, whatever page the listener or an earlier
        // response left here.
        if (isRefresh) {
            page = 1;
        }
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rows", String.valueOf(rows));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = formatter.parse(jsStartTime);
            endDate = formatter.parse(jsendTime);
            Long start = startDate.getTime() / 1000;
            Long end = endDate.getTime() / 1000;
            paramsMap.put("startTime", String.valueOf(start));
            paramsMap.put("endTime", String.valueOf(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Cursors from the previous response go only with load-more requests; a refresh must not
        // carry them.
        if (!isRefresh) {
            paramsMap.put("startRowKey", startRowKey);
            paramsMap.put("endRowKey", endRowKey);
        }

        APIAction.getDeviceDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The full-screen loading overlay appears only for refreshes; load-more relies on
                // the list footer's own indicator.
                if (isRefresh) {
                    addLoad();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both pull indicators are stopped on every outcome, whichever gesture started the
                // request.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }
                BaseResponse baseResp = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResp.getCode() != 0) {
                    Toast.makeText(mContext, baseResp.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The response can arrive after the fragment has been detached; returning here
                    // avoids reaching resources and views that need an attached fragment.
                    if (!isAdded()) {
                        return;
                    }
                    // A refresh clears old rows only after the response succeeds, so a failed
                    // refresh leaves the previous table on screen.
                    if (isRefresh) {
                        deviceDataBeans.clear();
                    }
                    DeviceDataListResponse resp = JsonUtils.fromJson(result, DeviceDataListResponse.class);
                    // Interval and cursors are overwritten by every successful page, so export
                    // shows and load-more sends the newest values.
                    reportInterval = resp.getData().getReportInterval();
                    startRowKey = resp.getData().getStartRowKey();
                    endRowKey = resp.getData().getEndRowKey();
                    List<DeviceDataListResponse.DataBeanX.DataBean> data = resp.getData().getData();
                    if (data.size() > 0) {
                        if (isRefresh) {
                            // The column count is the first row's parameter count plus two, for
                            // the time and remark columns; three parameters give five columns. The
                            // adapter shares deviceDataBeans, so the addAll below reaches it.
                            mAdapter = new DeviceDataAdapter(mContext, deviceDataBeans, data.get(0).getParamDataModelList().size() + 2, ll_head);
                            mListView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(new DeviceDataAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    // Opens an editor for the tapped row's remark, prefilled with
                                    // the existing text or empty. Input is limited to 0 to 100
                                    // characters. Since auto-dismiss is off, the dialog closes
                                    // only through the explicit dismiss or the cancel button.
                                    final DeviceDataListResponse.DataBeanX.DataBean dataBean = deviceDataBeans.get(pos);
                                    String remark = deviceDataBeans.get(pos).getRemark();
                                    if (TextUtils.isEmpty(remark)) {
                                        remark = "";
                                    }
                                    new MaterialDialog.Builder(mContext)
                                            .title(R.string.data_remark_note)
                                            .content(R.string.please_input_data_remark_note)
                                            .inputType(InputType.TYPE_CLASS_TEXT)
                                            .inputRange(0, 100)
                                            .input(remark, remark, new MaterialDialog.InputCallback() {
                                                @Override
                                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                                    String remark = input.toString();
                                                    // Text containing emoji is refused with a toast and
                                                    // the dialog stays open. Otherwise the dialog closes
                                                    // and setRemark sends the text.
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
                                                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                                    materialDialog.cancel();
                                                }
                                            })
                                            .autoDismiss(false)
                                            .show();
                                }
                            });
                        }
                        // The header is rebuilt from the first row of every page, load-more
                        // included, so it always reflects the newest response.
                        if (mTitleLayout != null) {
                            mTitleLayout.removeAllViews();
                        }
                        ll_data.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        tv_time.setText(getResources().getString(R.string.datapage_recording_time));
                        tv_time.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        // The time header uses the smaller size when its text is longer than ten
                        // characters; probe headers below use the same rule.
                        if (tv_time.getText().length() > 10) {
                            tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                        } else {
                            tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                        }
                        // With more than two parameters, every column is a fixed quarter of the
                        // screen. For example, four parameters on a 1080 px screen give six
                        // columns of 270 px, 1620 px in total, wider than the screen.
                        if (data.get(0).getParamDataModelList().size() > 2)
                        {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
                            layoutParams.width = (int) (Utils.displayWidth * 0.25f);
                            tv_time.setLayoutParams(layoutParams);
                            for (int i = 0; i < data.get(0).getParamDataModelList().size(); i++) {
                                View myView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title,
                                        null);
                                TextView tv_probe = (TextView) myView.findViewById(R.id.itemTitleTv);
                                tv_probe.setText(data.get(0).getParamDataModelList().get(i).getProbeName());
                                if (tv_probe.getText().length() > 10) {
                                    tv_probe.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                } else {
                                    tv_probe.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                }
                                mTitleLayout.addView(myView, new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f),
                                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                            }
                            // The remark column header is always added last, matching the extra
                            // column counted in the adapter's plus two.
                            View myView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title,
                                    null);
                            TextView tv_probe = (TextView) myView.findViewById(R.id.itemTitleTv);
                            tv_probe.setText(R.string.data_remark_note);
                            mTitleLayout.addView(myView, new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f),
                                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
                            // With two or fewer parameters, the columns split the screen evenly:
                            // two parameters on 1080 px give four columns of 270 px, and one
                            // parameter gives three of 360 px.
                            layoutParams.width = Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2);
                            tv_time.setLayoutParams(layoutParams);
                            for (int i = 0; i < data.get(0).getParamDataModelList().size(); i++) {
                                View myView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title,
                                        null);
                                TextView tv_probe = (TextView) myView.findViewById(R.id.itemTitleTv);
                                tv_probe.setText(data.get(0).getParamDataModelList().get(i).getProbeName());
                                if (tv_probe.getText().length() > 10) {
                                    tv_probe.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                } else {
                                    tv_probe.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                }
                                mTitleLayout.addView(myView, new LinearLayout.LayoutParams(Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2),
                                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                            }
                            View myView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title,
                                    null);
                            TextView tv_probe = (TextView) myView.findViewById(R.id.itemTitleTv);
                            tv_probe.setText(R.string.data_remark_note);
                            mTitleLayout.addView(myView, new LinearLayout.LayoutParams(Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2),
                                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                        }
                        // New rows are appended after the header is built; the shared list is what
                        // the adapter displays.
                        deviceDataBeans.addAll(data);
                        mAdapter.notifyDataSetChanged();

                        // page is advanced only when another page exists, so it always names the
                        // page the next load-more will fetch.
                        if (resp.getData().isHasNext()) {
                            mListView.setPullLoadEnable(true);
                            page += 1;
                        } else {
                            mListView.setPullLoadEnable(false);
                        }
                    } else {
                        // An empty page turns load-more off. The existing adapter, if any, is
                        // redrawn so a refresh that cleared the rows shows an empty list.
                        mListView.setPullLoadEnable(false);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // The empty-state text depends on all accumulated rows, so an empty later page
                    // does not hide rows already shown.
                    showNull(deviceDataBeans.size() == 0 ? true : false);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }
                // A 401 status leads to relogin; other errors only stop the indicators and
                // overlay.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Fetches chart data for the whole stored range in one request, without paging. It refills
     * allDataList, dataArray and timeArray, rebuilds the chip groups, and redraws all three
     * charts. An empty response hides the charts and shows the no-data text.
     */
    public void loadFlowHtml() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = formatter.parse(jsStartTime);
            endDate = formatter.parse(jsendTime);
            Long start = startDate.getTime() / 1000;
            Long end = endDate.getTime() / 1000;
            paramsMap.put("startTime", String.valueOf(start));
            paramsMap.put("endTime", String.valueOf(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The overlay is shown for the whole request and removed on every outcome except a success
        // that returns early because the fragment is detached after removeLoad has already run.
        APIAction.getDeviceChartDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResp = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResp.getCode() != 0) {
                    Toast.makeText(mContext, baseResp.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isAdded()) {
                        return;
                    }
                    DeviceDataChartResponse resp = JsonUtils.fromJson(result, DeviceDataChartResponse.class);

                    // All three shared lists are cleared together, so a reply with no probes
                    // leaves no stale rows for the update methods to read.
                    timeArray.clear();
                    dataArray.clear();
                    allDataList.clear();
                    if (resp.getData().size() > 0) {
                        allDataList.addAll(resp.getData());
                        // initProb runs before dataArray is rebuilt; that is safe only because the
                        // update methods that read dataArray are called after the loop.
                        initProb();
                        int pos = 0;
                        for (DeviceDataChartResponse.DataBean dataBean : allDataList) {
                            List<String> data = new ArrayList<>();
                            // A probe with no data list still adds an empty row, which keeps
                            // dataArray index-aligned with allDataList; the update methods then
                            // skip that probe's line.
                            if (dataBean.getProbeDataList() != null && dataBean.getProbeDataList().size() > 0) {
                                for (DeviceDataChartResponse.DataBean.ProbeDataListBean probeDataListBean : dataBean.getProbeDataList()) {
                                    data.add(probeDataListBean.getValue());
                                    // Only the first probe, by position in allDataList, supplies
                                    // the x-axis labels, so every probe is plotted against those
                                    // timestamps. If that probe has no data, timeArray stays
                                    // empty.
                                    if (pos == 0) {
                                        String monitorTime = probeDataListBean.getMonitorTime();
                                        String time;
                                        // For a time with a parenthesised suffix, only the part
                                        // before "(" is trimmed, and "(" plus the rest is put back
                                        // afterwards.
                                        if (monitorTime.contains("(")) {
                                            String[] split = monitorTime.split("\\(");
                                            time = split[0].substring(5, split[0].length() - 3) + "(" + split[1];
                                        } else {
                                            // Drops the first five and last three characters; text
                                            // shaped like "YYYY-MM-DD hh:mm:ss" becomes "MM-DD
                                            // hh:mm".
                                            time = monitorTime.substring(5, monitorTime.length() - 3);
                                        }
                                        timeArray.add(time);
                                    }
                                }
                            }
                            pos++;
                            // Rows are added in allDataList order, which the unit filters in the
                            // update methods rely on.
                            dataArray.add(data);
                        }
                        sv_chart.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);

                        // Each chart is redrawn with the full selection that initProb has just
                        // set.
                        updateTemChart();
                        updateHumChart();
                        updateOtherChart();
                    } else {
                        // No probes in the range: the chart scroller is hidden and the empty text
                        // is reset to the no-data string.
                        sv_chart.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText(R.string.tv_no_data);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }
}
