/*
 * Shows a cold-storage device's energy report for a chosen day, week, month or year, and reloads
 * it from the server whenever the period or the date changes. The tab clicks in onClick set
 * dateType and the date text. A TextWatcher on that text, plus explicit calls, runs
 * getColdStorageEnergy, which sends deviceId, dateType and, except for weeks, the date text. A
 * successful response is stored in dataBean and the four chart lists. updateView then fills the
 * summary texts and the pie chart, and updateLineChart and updateBarChart redraw the charts, all
 * labelling the x axis from the same dateType field. Instances come from getInstance, whose
 * arguments onCreate reads.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageEnergyReportResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.BarChartManager;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew3;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Implements OnClickListener so that the single onClick method handles the four period tabs, the
 * date text and the search button, all wired in initView.
 */
public class ColdStorageEnergyFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ColdStorageEnergy";
    private long coldStorageId;
    /**
     * The only identifier sent in the report request; it is read from the fragment arguments in
     * onCreate.
     */
    private long deviceId;

    /**
     * Root view cached across onCreateView calls, so inflation, binding and list building run only
     * while it is still null.
     */
    private View view;

    /**
     * Period tabs: onClick marks the tapped tab selected with white text and resets the other
     * three to unselected black.
     */
    @BindView(R.id.tv_day)
    public TextView tv_day;

    @BindView(R.id.tv_week)
    public TextView tv_week;

    @BindView(R.id.tv_month)
    public TextView tv_month;

    @BindView(R.id.tv_year)
    public TextView tv_year;

    @BindView(R.id.tv_select_data_title)
    public TextView tv_select_data_title;

    /**
     * Holds the query date text. That text is sent as queryValue, and any change to it fires the
     * TextWatcher added in initView, which reloads the report.
     */
    @BindView(R.id.tv_select_data_time)
    public TextView tv_select_data_time;

    @BindView(R.id.tv_search)
    public TextView tv_search;

    /**
     * Container of the date selector; onClick hides it for the week period, which sends no
     * queryValue.
     */
    @BindView(R.id.ll_select_data)
    public LinearLayout ll_select_data;

    @BindView(R.id.iv_eco_state)
    public ImageView iv_eco_state;

    @BindView(R.id.tv_electricity)
    public TextView tv_electricity;

    @BindView(R.id.tv_electricity_yesterday)
    public TextView tv_electricity_yesterday;

    @BindView(R.id.tv_save_percent)
    public TextView tv_save_percent;

    @BindView(R.id.tv_save_value)
    public TextView tv_save_value;

    /**
     * Ring chart fed by updateView with up to three values, each paired with its own color.
     */
    @BindView(R.id.pc_energy)
    public PieChart pc_energy;

    @BindView(R.id.tv_carbon_reduction_value)
    public TextView tv_carbon_reduction_value;

    @BindView(R.id.tv_running_time)
    public TextView tv_running_time;

    /**
     * Shown only when currentEcoStatus from the latest response is not 1.
     */
    @BindView(R.id.tv_suggestion)
    public TextView tv_suggestion;

    @BindView(R.id.lc_energy)
    public LineChart lc_energy;

    @BindView(R.id.bc_cooling_duration)
    public BarChart bc_cooling_duration;

    @BindView(R.id.bc_door_open)
    public BarChart bc_door_open;

    @BindView(R.id.bc_defrost)
    public BarChart bc_defrost;

    @BindView(R.id.ll_energy)
    public LinearLayout ll_energy;

    @BindView(R.id.ll_cooling_duration)
    public LinearLayout ll_cooling_duration;

    @BindView(R.id.ll_door_open)
    public LinearLayout ll_door_open;

    @BindView(R.id.ll_defrost)
    public LinearLayout ll_defrost;

    @BindView(R.id.tv_door_open_count)
    public TextView tv_door_open_count;

    @BindView(R.id.tv_door_open_duration)
    public TextView tv_door_open_duration;

    @BindView(R.id.tv_defrost_count)
    public TextView tv_defrost_count;

    @BindView(R.id.tv_defrost_duration)
    public TextView tv_defrost_duration;

    @BindView(R.id.tv_cooling_duration)
    public TextView tv_cooling_duration;

    /**
     * dateType 1 日 2 周 3 月 4 年
     */
    private int dateType = 1;

    /**
     * Filled once in onCreateView, newest year first; the year and year-month pickers read it, and
     * the year tab takes element 0 as its default.
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * Zero-padded month strings "01" through "12" for the year-month picker.
     */
    private List<String> monthList = new ArrayList<>();

    /**
     * Point lists from the latest successful response; each is replaced by the response's list,
     * which may be null, and the chart updaters show a no-data text for null or empty lists.
     */
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> energyList = new ArrayList<>();
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> doorOpenList = new ArrayList<>();
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> refrigerationList = new ArrayList<>();
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> defrostList = new ArrayList<>();

    /**
     * Latest successful response payload; updateView reads every summary value from it, so it must
     * be set before updateView runs.
     */
    private ColdStorageEnergyReportResponse.DataBean dataBean;

    /**
     * Starts as the ecoStatus argument, used by initView for the first icon, then is overwritten
     * from each response to decide whether tv_suggestion is shown.
     */
    private int currentEcoStatus;
    /**
     * Taken from each response; it picks the eco icon and, outside the today-in-day-mode branch,
     * whether savings values or zeros are shown.
     */
    private int ecoStatus;

    /**
     * Builds the request from dateType and the date text and sends it; the callbacks show and
     * remove the loading indicator and, on code 0, refresh every view from the response.
     */
    private void getColdStorageEnergy() {
        // paramsObjectMap is inherited shared state, so it is cleared first; otherwise a
        // queryValue left by a day query would still be sent with a later week query.
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceId", deviceId);
        /**
         * dateType 1 日 2 周 3 月 4 年
         */
        paramsObjectMap.put("dateType", dateType);

        // Week queries (dateType 2) send no queryValue, which matches the hidden date selector in
        // week mode.
        if (!(dateType == 2)) {
            String dateStr = tv_select_data_time.getText().toString();
            paramsObjectMap.put("queryValue", dateStr);
        }

        // Each request path ends in removeLoad: failure, error, and success whether or not the
        // code is 0.
        APIAction.getColdStorageEnergyReport(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The body is parsed twice: first as BaseResponse to read code and message, then,
                // only when code is 0, as the full report type.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    ColdStorageEnergyReportResponse energyReportResponse = JsonUtils.fromJson(result, ColdStorageEnergyReportResponse.class);
                    dataBean = energyReportResponse.getData();


                    energyList = dataBean.getEnergyList();
                    doorOpenList = dataBean.getDoorOpenList();
                    refrigerationList = dataBean.getRefrigerationList();
                    defrostList = dataBean.getDefrostList();

                    // updateView runs before the charts; it reads dataBean and the date text,
                    // while the charts use only the lists just assigned and dateType.
                    updateView();

                    updateLineChart(lc_energy, energyList, "kW·h", "电量");
                    // The last argument is passed to BarChartManager as a number pattern: "0.00"
                    // for the hour-based cooling and defrost charts, "0" for the door-open count
                    // chart.
                    updateBarChart(bc_cooling_duration, refrigerationList, "小时", "制冷时长", "0.00");
                    updateBarChart(bc_door_open, doorOpenList, "次", "开关门次数", "0");
                    updateBarChart(bc_defrost, defrostList, "小时", "化霜时长", "0.00");
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // An HTTP 401 leads to relogin; any other error code only removes the loading
                // indicator.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Factory that puts the three values into the argument Bundle; onCreate reads them back under
     * the same keys, so the fragment should be created through this method.
     */
    public static ColdStorageEnergyFragment getInstance(long coldStorageId, long deviceId, int ecoStatus) {
        ColdStorageEnergyFragment energyFragment = new ColdStorageEnergyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("coldStorageId", coldStorageId);
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("ecoStatus", ecoStatus);
        energyFragment.setArguments(bundle);

        return energyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was built by getInstance or otherwise
        // given arguments.
        coldStorageId = getArguments().getLong("coldStorageId");
        deviceId = getArguments().getLong("deviceId");
        currentEcoStatus = getArguments().getInt("ecoStatus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null root, so layout parameters that a parent would supply are not
            // applied to the root view.
            view = inflater.inflate(R.layout.fragment_coldstorage_energy, null);
            ButterKnife.bind(this, view);

            // initView runs before yearList is filled; that is safe because initView's initial
            // setText uses the day format and never reads yearList.
            initView();

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Builds five years counting down from the current one: for a current year Y the list
            // is Y, Y-1, Y-2, Y-3, Y-4.
            for (int i = 0; i < 5; i++) {
                int yearInt = year - i;
                String yearStr = String.valueOf(yearInt);
                yearList.add(yearStr);
            }

            for (int i = 1; i <= 12; i++) {
                // Pads single-digit months: i = 3 gives "03", while i = 10 gives "10".
                if (i < 10) {
                    String monthStr = "0" + i;
                    monthList.add(monthStr);
                } else {
                    String monthStr = String.valueOf(i);
                    monthList.add(monthStr);
                }
            }
        }
        return view;
    }

    /**
     * 初始化饼图
     */
    private void initPieChart(PieChart pieChart) {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // A hole radius of 82 percent of the chart leaves only a thin outer ring for the slices.
        pieChart.setHoleRadius(82f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // 触摸旋转
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(1400);

        pieChart.setTouchEnabled(false);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setFormToTextSpace(10f);
        l.setEnabled(false);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
        pieChart.setCenterText("");
        // This second setExtraOffsets call replaces the offsets set at the start of the method, so
        // 20 left and right with no top or bottom margin is what takes effect.
        pieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
    }

    /**
     * Sets the first eco icon from the argument status, selects the day tab, and attaches the
     * reload watcher before setting today's date, so that first setText is what triggers the first
     * report request.
     */
    private void initView() {
        if (currentEcoStatus == 1) {
            iv_eco_state.setImageResource(R.mipmap.ic_eco_energy);
        } else {
            iv_eco_state.setImageResource(R.mipmap.ic_eco_energy_un);
        }

        tv_day.setSelected(true);
        tv_day.setTextColor(getResources().getColor(R.color.white));
        tv_select_data_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reloads the report, including changes made by setText in
                // onClick and any text the pickers write into this view.
                getColdStorageEnergy();
            }
        });
        // 设置当前日期
        tv_select_data_time.setText(DateUtils.getTodayDate("yyyy-MM-dd"));
        tv_select_data_title.setText("选择日期");

        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        tv_select_data_time.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        // 初始化饼图
        initPieChart(pc_energy);
    }

    /**
     * 更新饼形图数据
     */
    private void setPieChartData(PieChart pieChart,
                                 List<Float> valueList,
                                 List<Integer> colorList) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (Float value : valueList) {
            // Each value is raised by 0.1 before it is charted, so a value of 0 still gets a 0.1
            // slice, and 2.5 is charted as 2.6.
            PieEntry pieEntry = new PieEntry(value + 0.1f, "");
            entries.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);
        // This single color is replaced by the setColors call below, so only colorList decides the
        // slice colors.
        dataSet.setColor(getResources().getColor(R.color.transparent));

        // 设置饼图颜色
        dataSet.setColors(colorList);

        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        pieChart.setData(data);
        // Passing null clears any highlighted slice left over from earlier data before the chart
        // redraws.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    private void test() {
        String resultStr = "{\"code\":0,\"message\":\"成功\",\"error\":null,\"time\":\"2022-03-17 00:33:06\",\"data\":{\"deviceId\":315024,\"ecoType\":1,\"ecoStatus\":1,\"reducePercentage\":null,\"reduceElectricity\":null,\"totalElectricity\":null,\"refrigerationTimeLength\":null,\"doorOpenCount\":0,\"doorOpenTimeLength\":0,\"defrostCount\":null,\"defrostTimeLength\":null,\"energyList\":[{\"xvalue\":0,\"yvalue\":0.42},{\"xvalue\":1,\"yvalue\":1.11},{\"xvalue\":2,\"yvalue\":0.27},{\"xvalue\":3,\"yvalue\":0.26},{\"xvalue\":4,\"yvalue\":1.77},{\"xvalue\":5,\"yvalue\":0.53},{\"xvalue\":6,\"yvalue\":0.32},{\"xvalue\":7,\"yvalue\":2.18},{\"xvalue\":8,\"yvalue\":0.52},{\"xvalue\":9,\"yvalue\":0.0},{\"xvalue\":10,\"yvalue\":0.0},{\"xvalue\":11,\"yvalue\":0.54},{\"xvalue\":12,\"yvalue\":2.13},{\"xvalue\":13,\"yvalue\":1.93},{\"xvalue\":14,\"yvalue\":1.98},{\"xvalue\":15,\"yvalue\":2.1},{\"xvalue\":16,\"yvalue\":2.11},{\"xvalue\":17,\"yvalue\":1.78},{\"xvalue\":18,\"yvalue\":2.02},{\"xvalue\":19,\"yvalue\":2.03},{\"xvalue\":20,\"yvalue\":1.98},{\"xvalue\":21,\"yvalue\":1.84},{\"xvalue\":22,\"yvalue\":0.07},{\"xvalue\":23,\"yvalue\":1.7}],\"doorOpenList\":[{\"xvalue\":0,\"yvalue\":0.0},{\"xvalue\":1,\"yvalue\":0.0},{\"xvalue\":2,\"yvalue\":0.0},{\"xvalue\":3,\"yvalue\":0.0},{\"xvalue\":4,\"yvalue\":0.0},{\"xvalue\":5,\"yvalue\":0.0},{\"xvalue\":6,\"yvalue\":0.0},{\"xvalue\":7,\"yvalue\":0.0},{\"xvalue\":8,\"yvalue\":0.0},{\"xvalue\":9,\"yvalue\":0.0},{\"xvalue\":10,\"yvalue\":0.0},{\"xvalue\":11,\"yvalue\":0.0},{\"xvalue\":12,\"yvalue\":0.0},{\"xvalue\":13,\"yvalue\":0.0},{\"xvalue\":14,\"yvalue\":0.0},{\"xvalue\":15,\"yvalue\":0.0},{\"xvalue\":16,\"yvalue\":0.0},{\"xvalue\":17,\"yvalue\":0.0},{\"xvalue\":18,\"yvalue\":0.0},{\"xvalue\":19,\"yvalue\":0.0},{\"xvalue\":20,\"yvalue\":0.0},{\"xvalue\":21,\"yvalue\":0.0},{\"xvalue\":22,\"yvalue\":0.0},{\"xvalue\":23,\"yvalue\":0.0}],\"refrigerationList\":null,\"defrostList\":null}}";
        ColdStorageEnergyReportResponse energyReportResponse = JsonUtils.fromJson(resultStr, ColdStorageEnergyReportResponse.class);
        dataBean = energyReportResponse.getData();


        energyList = dataBean.getEnergyList();
        doorOpenList = dataBean.getDoorOpenList();
        refrigerationList = dataBean.getRefrigerationList();
        defrostList = dataBean.getDefrostList();

        updateView();

        if (energyList != null) {
            ll_energy.setVisibility(View.VISIBLE);
        } else {
            ll_energy.setVisibility(View.GONE);
        }

        updateLineChart(lc_energy, energyList, "", "能耗");
        updateBarChart(bc_cooling_duration, refrigerationList, "小时", "制冷时长", "0.00");
        updateBarChart(bc_door_open, doorOpenList, "次", "开关门次数", "0");
        updateBarChart(bc_defrost, defrostList, "小时", "化霜时长", "0.00");
    }

    /**
     * 更新折线图
     *
     * @param lineChart
     * @param reportList
     * @param unitStr
     * @param titleStr
     */
    private void updateLineChart(LineChart lineChart,
                                 List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> reportList,
                                 String unitStr,
                                 String titleStr) {
        if (reportList != null && reportList.size() > 0) {
            List<String> xValueList = new ArrayList<>();
            List<String> xValueDesList = new ArrayList<>();
            List<Float> yValueList = new ArrayList<>();
            for (ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart weekReportChart : reportList) {
                float yValue = weekReportChart.getYvalue();
                yValueList.add(yValue);
                // The y value is also stored as text; for a point with y 2.18 this list gets
                // "2.18".
                xValueDesList.add(String.valueOf(yValue));
                // The x label suffix follows dateType: with xvalue 7, day mode gives "7时", week or
                // month gives "7日", and year gives "7月".
                if (dateType == 1) {
                    String xValueStr = weekReportChart.getXvalue() + "时";
                    xValueList.add(xValueStr);
                } else if (dateType == 2 || dateType == 3) {
                    String xValueStr = weekReportChart.getXvalue() + "日";
                    xValueList.add(xValueStr);
                } else {
                    String xValueStr = weekReportChart.getXvalue() + "月";
                    xValueList.add(xValueStr);
                }
            }
            com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew3 lc = new LineChartManagerNew3(getActivity(),
                    lineChart,
                    xValueDesList,
                    xValueList,
                    unitStr);
            lc.showLineChartNew3(yValueList, getResources().getColor(R.color.linechart_legend5), titleStr, 12, 1.5f);
            lc.setDescription("");
        } else {
            lineChart.clear();
            lineChart.setNoDataText(getString(R.string.tv_no_data));
            lineChart.setNoDataTextColor(Color.GRAY);
        }
    }

    /**
     * 更新柱状图
     *
     * @param barChart
     * @param reportList
     * @param unitStr
     * @param titleStr
     * @param highlightValue
     */
    private void updateBarChart(BarChart barChart,
                                List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> reportList,
                                String unitStr, String titleStr, String highlightValue) {
        if (reportList != null && reportList.size() > 0) {

            List<String> xValueList = new ArrayList<>();
            List<String> xValueDesList = new ArrayList<>();
            List<Float> yValueList = new ArrayList<>();
            List<String> yDescList = new ArrayList<>();
            for (ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart weekReportChart : reportList) {
                float yValue = weekReportChart.getYvalue();
                yValueList.add(yValue);
                // ydesc is collected in the same order as the y values, so index i of both lists
                // refers to the same point.
                yDescList.add(weekReportChart.getYdesc());
                xValueDesList.add(String.valueOf(yValue));
                if (dateType == 1) {
                    String xValueStr = weekReportChart.getXvalue() + "时";
                    xValueList.add(xValueStr);
                } else if (dateType == 2 || dateType == 3) {
                    String xValueStr = weekReportChart.getXvalue() + "日";
                    xValueList.add(xValueStr);
                } else {
                    String xValueStr = weekReportChart.getXvalue() + "月";
                    xValueList.add(xValueStr);
                }
            }

            BarChartManager bm = new BarChartManager(getActivity(),
                    barChart,
                    xValueDesList,
                    xValueList,
                    yDescList,
                    unitStr);
            bm.showBarChart(yValueList, getResources().getColor(R.color.linechart_legend5), titleStr, 12, highlightValue);
            bm.setDescription("");
        } else {
            barChart.clear();
            barChart.setNoDataText(getString(R.string.tv_no_data));
            barChart.setNoDataTextColor(Color.GRAY);
        }
    }

    /**
     * 更新数据
     */
    private void updateView() {
        currentEcoStatus = dataBean.getCurrentEcoStatus();
        ecoStatus = dataBean.getEcoStatus();
        // The icon follows ecoStatus from the response, replacing the one initView chose from the
        // fragment argument.
        if (ecoStatus == 1) {
            iv_eco_state.setImageResource(R.mipmap.ic_eco_energy);
        } else {
            iv_eco_state.setImageResource(R.mipmap.ic_eco_energy_un);
        }

        // Values and colors are appended in pairs, so the two lists always have equal length:
        // total electricity in blue, yesterday's electricity in red, and the saved charge in
        // green, each only when its string is non-empty.
        List<Float> pieChartValueList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();

        dataBean.getEcoType();
        // 当查询日期为今日时，用电信息包括：当日用电、昨日用电、昨日节能百分比、昨日节能费用、运行时间
        String selectCalendarStr = tv_select_data_time.getText().toString();
        // The yesterday figures are used only when dateType is 1 and the parsed selected date is
        // today; any other day or period takes the else branch with period totals.
        if (dateType == 1 && DateUtils.isSameDay(DateUtils.parseDate(selectCalendarStr, "yyyy-MM-dd"))) {
            tv_electricity_yesterday.setVisibility(View.VISIBLE);
            // 当日用电
            String totalElectricity = dataBean.getTotalElectricity();
            if (TextUtils.isEmpty(totalElectricity)) {
                tv_electricity.setText("当日用电--度");
            } else {
                tv_electricity.setText("当日用电(" + totalElectricity + ")度");

                // Float.parseFloat throws NumberFormatException for a non-numeric string, so the
                // server must send plain numbers in these electricity and charge fields.
                pieChartValueList.add(Float.parseFloat(totalElectricity));
                colorList.add(getResources().getColor(R.color.blue));
            }


            // 昨日用电
            String yesterdayElectricity = dataBean.getYesterdayElectricity();
            if (TextUtils.isEmpty(yesterdayElectricity)) {
                tv_electricity_yesterday.setText("昨日用电--度");
            } else {
                tv_electricity_yesterday.setText("昨日用电(" + yesterdayElectricity + ")度");

                pieChartValueList.add(Float.parseFloat(yesterdayElectricity));
                colorList.add(getResources().getColor(R.color.red));
            }

            // 昨日节能状态
            Integer yesterdayEcoStatus = dataBean.getYesterdayEcoStatus();
            // A null status also takes the zero branch, and != 1 compares the unboxed value, so
            // only a status of exactly 1 shows yesterday's savings.
            if (yesterdayEcoStatus == null || yesterdayEcoStatus != 1) {
                tv_save_percent.setText("0 " + "%");
                tv_save_value.setText("共节约0元");
                tv_carbon_reduction_value.setText("0 千克");
                tv_running_time.setText("0 小时");
            } else {

                // 昨日节省百分比
                String yesterdayReducePercentage = dataBean.getYesterdayReducePercentage();
                if (TextUtils.isEmpty(yesterdayReducePercentage)) {
                    tv_save_percent.setText("--");
                } else {
                    tv_save_percent.setText(yesterdayReducePercentage + " %");
                }

                // 昨日节约费用
                String yesterdayReduceCharge = dataBean.getYesterdayReduceCharge();
                if (TextUtils.isEmpty(yesterdayReduceCharge)) {
                    tv_save_value.setText("共节约--元");
                } else {
                    tv_save_value.setText("共节约" + yesterdayReduceCharge + "元");

                    pieChartValueList.add(Float.parseFloat(yesterdayReduceCharge));
                    colorList.add(getResources().getColor(R.color.green));
                }

                // 昨日减碳量
                String reduceCER = dataBean.getReduceCER();
                if (TextUtils.isEmpty(reduceCER)) {
                    tv_carbon_reduction_value.setText("--");
                } else {
                    tv_carbon_reduction_value.setText(reduceCER + "千克");
                }

                // 运行时间
                long ecoRunningDuration = (long) dataBean.getEcoRunningDuration();
                // The duration from dataBean is narrowed to long and then int, dropping any
                // fraction; a value of 90.7 reaches getTimeDifference as 90.
                int min = (int) ecoRunningDuration;
                String duration = DateUtils.getTimeDifference(min);
                tv_running_time.setText(duration);
            }




        } else {
            // Yesterday's electricity only makes sense for today's day view, so it is hidden for
            // past days and for other periods.
            tv_electricity_yesterday.setVisibility(View.GONE);
            // 用电信息包括：当日用电，节能百分比，节能费用，运行时间
            String totalElectricity = dataBean.getTotalElectricity();
            if (TextUtils.isEmpty(totalElectricity)) {
                tv_electricity.setText("用电--");
            } else {
                tv_electricity.setText("用电(" + totalElectricity + ")度");

                pieChartValueList.add(Float.parseFloat(totalElectricity));
                colorList.add(getResources().getColor(R.color.blue));
            }

            // Without eco status 1 the savings, carbon and running-time texts show fixed zeros,
            // and no green slice is added.
            if (ecoStatus == 1) {
                // 节能百分比
                String reducePercentage = dataBean.getReducePercentage();
                if (TextUtils.isEmpty(reducePercentage)) {
                    tv_save_percent.setText("--");
                } else {
                    tv_save_percent.setText(reducePercentage + " %");
                }

                // 节约费用
                String reduceCharge = dataBean.getReduceCharge();
                if (TextUtils.isEmpty(reduceCharge)) {
                    tv_save_value.setText("共节约--元");
                } else {
                    tv_save_value.setText("共节约" + reduceCharge + "元");

                    pieChartValueList.add(Float.parseFloat(reduceCharge));
                    colorList.add(getResources().getColor(R.color.green));
                }

                // 减碳量
                String reduceCER = dataBean.getReduceCER();
                if (TextUtils.isEmpty(reduceCER)) {
                    tv_carbon_reduction_value.setText("--");
                } else {
                    tv_carbon_reduction_value.setText(reduceCER + " 千克");
                }

                // 运行时间
                long ecoRunningDuration = (long) dataBean.getEcoRunningDuration();
                int min = (int) ecoRunningDuration;
                String duration = DateUtils.getTimeDifference(min);
                tv_running_time.setText(duration);
            } else {
                tv_save_percent.setText("0 " + "%");
                tv_save_value.setText("共节约0元");
                tv_carbon_reduction_value.setText("0 千克");
                tv_running_time.setText("0 小时");
            }
        }

        // 更新圆形图数据
        setPieChartData(pc_energy,
                pieChartValueList,
                colorList);

        // 节能状态
        if (currentEcoStatus != 1) {
            tv_suggestion.setVisibility(View.VISIBLE);
        } else {
            tv_suggestion.setVisibility(View.GONE);
        }



        // 开门次数
        Integer doorOpenCount = dataBean.getDoorOpenCount();
        // Null counts and durations show "--". Doubles print through Double's string form, so 1.5
        // gives "1.5小时" and 2 gives "2.0小时".
        if (doorOpenCount != null) {
            tv_door_open_count.setText(doorOpenCount + "次");
        } else {
            tv_door_open_count.setText("--");
        }
        // 开门时长
        Double doorOpenTimeLength = dataBean.getDoorOpenTimeLength();
        if (doorOpenTimeLength != null) {
            tv_door_open_duration.setText(doorOpenTimeLength + "小时");
        } else {
            tv_door_open_duration.setText("--");
        }

        // 化霜次数
        Integer defrostCount = dataBean.getDefrostCount();
        if (defrostCount != null) {
            tv_defrost_count.setText(defrostCount + "次");
        } else {
            tv_defrost_count.setText("--");
        }

        // 化霜时长
        Double defrostTimeLength = dataBean.getDefrostTimeLength();
        if (defrostTimeLength != null) {
            tv_defrost_duration.setText(defrostTimeLength + "小时");
        } else {
            tv_defrost_duration.setText("--");
        }

        // 制冷时长
        Double refrigerationTimeLength = dataBean.getRefrigerationTimeLength();
        if (refrigerationTimeLength != null) {
            tv_cooling_duration.setText(refrigerationTimeLength + "小时");
        } else {
            tv_cooling_duration.setText("--");
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets dateType first, because getColdStorageEnergy and the chart label code read
        // it, then resets the tab states and loads the report.
        switch (v.getId()) {
            case R.id.tv_day:
                dateType = 1;
                ll_select_data.setVisibility(View.VISIBLE);
                tv_week.setSelected(false);
                tv_week.setTextColor(getResources().getColor(R.color.black));
                tv_month.setSelected(false);
                tv_month.setTextColor(getResources().getColor(R.color.black));
                tv_year.setSelected(false);
                tv_year.setTextColor(getResources().getColor(R.color.black));
                tv_day.setSelected(true);
                tv_day.setTextColor(getResources().getColor(R.color.white));
                // 设置当前日期
                tv_select_data_time.setText(DateUtils.getTodayDate("yyyy-MM-dd"));
                tv_select_data_title.setText("选择日期");
                getColdStorageEnergy();
                break;

            case R.id.tv_week:
                // Week mode leaves the date text unchanged; it is hidden, and the request omits
                // it.
                dateType = 2;
                ll_select_data.setVisibility(View.GONE);
                tv_day.setSelected(false);
                tv_day.setTextColor(getResources().getColor(R.color.black));
                tv_month.setSelected(false);
                tv_month.setTextColor(getResources().getColor(R.color.black));
                tv_year.setSelected(false);
                tv_year.setTextColor(getResources().getColor(R.color.black));
                tv_week.setSelected(true);
                tv_week.setTextColor(getResources().getColor(R.color.white));

                getColdStorageEnergy();
                break;

            case R.id.tv_month:
                dateType = 3;
                ll_select_data.setVisibility(View.VISIBLE);
                tv_day.setSelected(false);
                tv_day.setTextColor(getResources().getColor(R.color.black));
                tv_week.setSelected(false);
                tv_week.setTextColor(getResources().getColor(R.color.black));
                tv_year.setSelected(false);
                tv_year.setTextColor(getResources().getColor(R.color.black));
                tv_month.setSelected(true);
                tv_month.setTextColor(getResources().getColor(R.color.white));
                // 设置当前月份
                tv_select_data_time.setText(DateUtils.getTodayDate("yyyy-MM"));
                tv_select_data_title.setText("选择月份");
                getColdStorageEnergy();
                break;

            case R.id.tv_year:
                dateType = 4;
                ll_select_data.setVisibility(View.VISIBLE);
                tv_day.setSelected(false);
                tv_day.setTextColor(getResources().getColor(R.color.black));
                tv_week.setSelected(false);
                tv_week.setTextColor(getResources().getColor(R.color.black));
                tv_month.setSelected(false);
                tv_month.setTextColor(getResources().getColor(R.color.black));
                tv_year.setSelected(true);
                tv_year.setTextColor(getResources().getColor(R.color.white));
                // 设置当前年份
                tv_select_data_time.setText(yearList.get(0));
                tv_select_data_title.setText("选择年份");

                getColdStorageEnergy();
                break;

            case R.id.tv_select_data_time:
                // The date text opens a picker that matches the period; week mode has no branch
                // because its selector is hidden.
                if (dateType == 1) {
                    PickerUtils.onDatePicker(mActivity, tv_select_data_time);
                } else if (dateType == 3) {
                    PickerUtils.onDoubleYearMonthPicker(mActivity, tv_select_data_time, yearList, monthList);
                } else if (dateType == 4) {
                    PickerUtils.onSinglePickerString(mActivity, tv_select_data_time, yearList);
                }
                break;

            case R.id.tv_search:
                // Re-sends the query with the current dateType and date text without changing
                // either.
                getColdStorageEnergy();
                break;

            default:
                break;
        }
    }
}
