/*
 * Shows one cold-storage cabinet's live probe readings, its state icons and its statistics for a
 * chosen period, including a temperature line chart. The root view is built once; that first build
 * wires the tabs and the tag adapter and then sends the overview request. A successful overview
 * fills the probe views and sets the alarm limits, then sends the statistics request, then
 * rebuilds the state tags and the cabinet image. The statistics request sends the current
 * timeType, and its result fills the counters, the summary and the chart. Both requests share the
 * inherited paramsMap, and pull-to-refresh runs the whole chain again.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageOverViewResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageStatisticsResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew3;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.widget.MyLineChart;
import com.ixsazo.iot.ch.util.widget.flowlayout.FlowLayout;
import com.ixsazo.iot.ch.util.widget.flowlayout.TagAdapter;
import com.ixsazo.iot.ch.util.widget.flowlayout.TagFlowLayout;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

/**
 * Implements the refresh listener so that a swipe-down on srl_detail calls onRefresh, which runs
 * the overview and statistics chain again.
 */
public class ColdStorageStatisticsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ColdStorageStatistics";
    //--------------冷藏柜相关-----------------
    private long coldStorageId;
    /**
     * Device id read from the arguments; both the overview request and the statistics request send
     * it.
     */
    private long deviceId;//设备id
    private int energyModel;//能效配置
    private int ecoStatus;//能效状态
    private EcoInfoResponse.DataBean ecoData;//能效诊断结果
    //--------------隐藏
    @BindView(R.id.ll_electric)
    public LinearLayout ll_electric;//电流控件
    /**
     * Shows the electric probe value with its unit; its row is shown or hidden by updateProbeView.
     */
    @BindView(R.id.tv_electric)
    public TextView tv_electric;//电流
    //--------------公用控件-----------------
    @BindView(R.id.srl_detail)
    public SwipeRefreshLayout srl_detail;
    /**
     * Day tab; it is marked selected when the view is created, and tapping it sets timeType to 0.
     */
    @BindView(R.id.tv_day)
    public TextView tv_day;//天
    @BindView(R.id.tv_week)
    public TextView tv_week;//周
    @BindView(R.id.tv_month)
    public TextView tv_month;//月
    @BindView(R.id.ll_eco_diagnosis)
    public LinearLayout ll_eco_diagnosis;
    //-----------冷藏柜控件---------------------
    @BindView(R.id.tv_energy)
    public TextView tv_energy;//用电量
    @BindView(R.id.tv_energy_value)
    public TextView tv_energy_value;
    @BindView(R.id.tv_door_length)
    public TextView tv_door_length;//开门时长
    @BindView(R.id.tv_door_times)
    public TextView tv_door_times;//开门次数
    @BindView(R.id.tv_alarm_count)
    public TextView tv_alarm_count;//报警次数
    @BindView(R.id.tv_defrost_length)
    public TextView tv_defrost_length;//除霜时长
    @BindView(R.id.tv_defrost_times)
    public TextView tv_defrost_times;//除霜次数
    //-----------节能控件(硬件)---------------
    @BindView(R.id.ll_eco_status)
    public LinearLayout ll_eco_status;//节能控件布局
    @BindView(R.id.tv_eco_status)
    public TextView tv_eco_status;
    @BindView(R.id.tv_yesterday_state)
    public TextView tv_yesterday_state;//昨日状态
    @BindView(R.id.tv_yesterdayElectricity)
    public TextView tv_yesterdayElectricity;//昨日用电量

    @BindView(R.id.tv_yesterday_state_reduce)
    public TextView tv_yesterday_state_reduce;//昨日状态
    @BindView(R.id.tv_yesterdayReduceElectricity)
    public TextView tv_yesterdayReduceElectricity;//昨日用电量
    @BindView(R.id.tv_yesterdayReducePercentage)
    public TextView tv_yesterdayReducePercentage;//比前天

    @BindView(R.id.tv_yesterday_state_eco)
    public TextView tv_yesterday_state_eco;//昨日状态
    //------------图表---------------------
    private LineChartManagerNew3 lineChartManager;
    /**
     * Unit code of the chart points; each point overwrites it, so the last point's unit is the one
     * handed to the chart manager.
     */
    private String unit;
    @BindView(R.id.lc_temp)
    public MyLineChart lc_temp;
    /**
     * One chart value per point, in step with timeList and valueList; points that are not numbers
     * hold Float.NaN so positions still line up.
     */
    private List<Float> yValue = new ArrayList<>();
    /**
     * Trimmed time labels for the chart's x axis, one for each entry in yValue.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Raw value text plus unit for each point, handed to the chart manager next to timeList.
     */
    private List<String> valueList = new ArrayList<>();
    /**
     * Period sent with the statistics request: 0, 1 or 2, set by the day, week and month tabs. It
     * starts at 0 to match the day tab being selected at creation.
     */
    private int timeType = 0;
    //------------当前详细数据---------------------------------
    @BindView(R.id.tv_temperature_unit)
    public TextView tv_temperature_unit;//温度的单位
    @BindView(R.id.tv_current_temperature)
    public TextView tv_current_temperature;//当前温度 -- 5
    /**
     * Limit range text, lower before upper, built by updateProbeView from the main probe's limits.
     */
    @BindView(R.id.tv_on_off)
    public TextView tv_on_off;  //上下限 -- 5°C ~ 10°C
    @BindView(R.id.tv_current_humidity)
    public TextView tv_current_humidity;//当前湿度 -- 6
    @BindView(R.id.ll_humidity)
    public LinearLayout ll_humidity;//湿度控件布局
    //--------------状态---------------------------
    @BindView(R.id.tfl_state)
    public TagFlowLayout tfl_state;//状态布局
    @BindView(R.id.iv_cold_storage_door)
    public ImageView iv_cold_storage_door;
    @BindView(R.id.iv_cold_storage_light)
    public ImageView iv_cold_storage_light;
    /**
     * Backing list of the state tag adapter; it is rebuilt on each overview success and holds at
     * most four entries.
     */
    private List<ColdStorageOverViewResponse.DataBean.BitStateModelListBean> stateList = new ArrayList<>();//状态列表
    //------------控制---------------------------
    @BindView(R.id.iv_cold_storage_state)
    public ImageView iv_cold_storage_state;
    /**
     * Lower alarm limit from the main probe, or -999 when the probe gives no number; it is passed
     * to the chart. upperLimit works the same way with 999.
     */
    private float lowerLimit = -999;//下限
    private float upperLimit = 999;//上限
    @BindView(R.id.tv_max)
    public TextView tv_max;//最高温度
    @BindView(R.id.tv_min)
    public TextView tv_min;//最低温度
    @BindView(R.id.tv_avg)
    public TextView tv_avg;//平均温度
    @BindView(R.id.tv_match)
    public TextView tv_match;//符合率
    @BindView(R.id.tv_reduce)
    public TextView tv_reduce;//降低率
    @BindView(R.id.tv_increase)
    public TextView tv_increase;//升高率
    @BindView(R.id.tv_eco_setting)
    public TextView tv_eco_setting;//能效设置--介绍
    @BindView(R.id.pb_match)
    public ProgressBar pb_match;//饼图 -- 符合
    @BindView(R.id.pb_reduce)
    public ProgressBar pb_reduce;//饼图 -- 降低
    @BindView(R.id.pb_increase)
    public ProgressBar pb_increase;//饼图 -- 升高

    /**
     * Cached root view, so a later onCreateView returns the same tree without binding again or
     * sending another request.
     */
    private View view;

    /**
     * Packs the ids and settings into the fragment's arguments, which the framework keeps across
     * recreation; onCreate reads them back.
     */
    public static ColdStorageStatisticsFragment getInstance(long coldStorageId, long deviceId, int energyModel, int ecoStatus) {
        ColdStorageStatisticsFragment fragment = new ColdStorageStatisticsFragment();
        Bundle args = new Bundle();
        args.putLong("coldStorageId", coldStorageId);
        args.putLong("deviceId", deviceId);
        args.putInt("energyModel", energyModel);
        args.putInt("ecoStatus", ecoStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through getInstance; a missing key reads back as 0.
        coldStorageId = getArguments().getLong("coldStorageId");
        deviceId = getArguments().getLong("deviceId");
        energyModel = getArguments().getInt("energyModel");
        ecoStatus = getArguments().getInt("ecoStatus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and fetches. Later calls keep the existing data, and
        // new data comes only from a swipe or a tab tap.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_coldstorage_statistics_new, null);
            ButterKnife.bind(this,view );
            initView();
            // Placeholder text that the chart shows until updateView draws points.
            lc_temp.setNoDataText(getString(R.string.tv_no_data));
            // Marks the day tab selected to match the starting timeType of 0; its text colour is
            // set only when a tab is tapped.
            tv_day.setSelected(true);
            // Starts the chain: overview first, and its success handler then asks for the
            // statistics.
            getColdStorageOverview();
        }
        return view;
    }

    private void initView() {
        // Colours that the refresh spinner cycles through while a request is running.
        srl_detail.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        srl_detail.setOnRefreshListener(this);

        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The active tab turns white in dark mode and black otherwise, while the other two
                // turn gray. The week and month handlers repeat this pattern.
                if(BaseActivity.getDarkModeStatus(mContext)){
                    tv_day.setTextColor(getResources().getColor(R.color.white));
                }else{
                    tv_day.setTextColor(getResources().getColor(R.color.black));
                }
                tv_week.setTextColor(getResources().getColor(R.color.gray));
                tv_month.setTextColor(getResources().getColor(R.color.gray));
                // Picks the day period and asks for statistics only; the overview and probe
                // readings are not fetched again.
                timeType = 0;
                coldStorageStatistics();

            }
        });

        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(BaseActivity.getDarkModeStatus(mContext)){
                    tv_week.setTextColor(getResources().getColor(R.color.white));
                }else{
                    tv_week.setTextColor(getResources().getColor(R.color.black));
                }
                tv_day.setTextColor(getResources().getColor(R.color.gray));
                tv_month.setTextColor(getResources().getColor(R.color.gray));
                timeType = 1;
                coldStorageStatistics();

            }
        });

        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(BaseActivity.getDarkModeStatus(mContext)){
                    tv_month.setTextColor(getResources().getColor(R.color.white));
                }else{
                    tv_month.setTextColor(getResources().getColor(R.color.black));
                }
                tv_week.setTextColor(getResources().getColor(R.color.gray));
                tv_day.setTextColor(getResources().getColor(R.color.gray));
                timeType = 2;
                coldStorageStatistics();

            }
        });


        //不显示状态控件
        ll_eco_diagnosis.setVisibility(View.GONE);
        // Both the eco diagnosis and eco status sections are hidden here, and nothing shown in
        // this class makes them visible again.
        ll_eco_status.setVisibility(View.GONE);
        // The adapter reads stateList directly, so the overview handler changes that list and then
        // calls notifyDataChanged to redraw the tags.
        tfl_state.setAdapter(new TagAdapter<ColdStorageOverViewResponse.DataBean.BitStateModelListBean>(stateList) {
            @Override
            public View getView(FlowLayout parent, int position, ColdStorageOverViewResponse.DataBean.BitStateModelListBean bitStateModelListBean) {

                // Inflates one tag view for each state, with the flow layout as parent but not
                // attached, so the layout adds it itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_cold_storage_state_2, tfl_state, false);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(bitStateModelListBean.getVocationalCodeDesc());
                ImageView iv_state = view.findViewById(R.id.iv_state);
                // The icon address comes from the state's detail code plus a fixed suffix, and
                // Glide loads it into the tag.
                String url = "http://cloud.vendor.example/upload/statusCode/" + bitStateModelListBean.getVocationalDetailCode() + "_1.png";
                Glide.with(mContext).load(url).into(iv_state);

                return view;
            }
        });

    }

    /**
     * 更新实时态状态
     *
     * @param data
     */
    private void updateProbeView(ColdStorageOverViewResponse.DataBean data) {
        // Reads the probe list; if it is null or empty, the else branch at the end shows
        // placeholders.
        List<ColdStorageOverViewResponse.DataBean.CustomSensorListBean> customSensorList = data.getCustomSensorList();
        if (customSensorList != null && customSensorList.size() > 0) {

            ColdStorageOverViewResponse.DataBean.CustomSensorListBean mainSensor = null;
            ColdStorageOverViewResponse.DataBean.CustomSensorListBean minorSensor = null;
            ColdStorageOverViewResponse.DataBean.CustomSensorListBean electricSensor = null;
            // Sorts probes by detail code into main, minor and electric. Entries with empty codes
            // are skipped, and if a code appears twice the later entry wins.
            for (ColdStorageOverViewResponse.DataBean.CustomSensorListBean customSensorListBean : customSensorList) {
                String vocationalDetailCode = customSensorListBean.getVocationalDetailCode();
                if(TextUtils.isEmpty(vocationalDetailCode))continue;
                if (vocationalDetailCode.equals("CUSTOM_MAIN_SENSOR")) {//主探头
                    mainSensor = customSensorListBean;
                } else if (vocationalDetailCode.equals("CUSTOM_MINOR_SENSOR")) {//副探头
                    minorSensor = customSensorListBean;
                } else if (vocationalDetailCode.equals("CUSTOM_ELECTRIC_SENSOR")) {//电流探头
                    electricSensor = customSensorListBean;
                }
            }

            if (mainSensor != null) {//主探头
                String value = mainSensor.getValue();//当前温度
                // An empty reading shows "--" instead of a blank.
                if (TextUtils.isEmpty(value)) {
                    tv_current_temperature.setText("--");
                } else {
                    tv_current_temperature.setText(value);
                }
                String unitCode = mainSensor.getUnitCode();//温度单位
                tv_temperature_unit.setText(unitCode);//温度单位
                //温度显示
                if (mainSensor.getState() == 1) {
                    tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                } else if (mainSensor.getState() == 2) {
                    tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                } else if (mainSensor.getState() == 3) {
                    tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else {
                    tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.black));
                    tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                //上下限
                String probeUpperLimit = mainSensor.getProbeUpperLimit();
                // Only a numeric upper limit is kept. Otherwise the field falls back to 999 and
                // the text becomes "--", so the chart gets a value far out of range.
                if (!TextUtils.isEmpty(probeUpperLimit) && FormatCheckUtil.isNumber(probeUpperLimit)) {
                    upperLimit = Float.parseFloat(probeUpperLimit);
                } else {
                    upperLimit = 999;
                    probeUpperLimit = "--";
                }
                String all = probeUpperLimit + unitCode;
                String probeLowerLimit = mainSensor.getProbeLowerLimit();
                if (!TextUtils.isEmpty(probeLowerLimit) && FormatCheckUtil.isNumber(probeLowerLimit)) {
                    lowerLimit = Float.parseFloat(probeLowerLimit);
                } else {
                    lowerLimit = -999;
                    probeLowerLimit = "--";
                }
                // Example: limits "2" and "10" with unit "°C" give "2°C ~ 10°C". If only the upper
                // limit is missing, the text is "2°C ~ --°C".
                String all2 = probeLowerLimit + unitCode;
                // When both limits are missing, both halves contain "--", and the range text is
                // cleared instead of showing "--°C ~ --°C".
                if (all2.contains("--") && all.contains("--")) {
                    tv_on_off.setText("");
                } else {
                    tv_on_off.setText(all2 + " ~ " + all);
                }

            }

            if (minorSensor != null) {//副探头
                // The minor probe is the one that shows and fills the humidity row.
                ll_humidity.setVisibility(View.VISIBLE);//显示 湿度

                String value = minorSensor.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // Normal display adds "%RH", so a reading of 65 shows "65%RH".
                    tv_current_humidity.setText(value + "%RH");
                } else {
                    tv_current_humidity.setText("--");
                }
                if (minorSensor.getState() == 1) {
                    tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.red));
                } else if (minorSensor.getState() == 2) {
                    // State 2 writes the raw value again without "%RH", so 65 shows as "65", and
                    // an empty value shows as empty text instead of "--".
                    tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_current_humidity.setText(value);
                } else if (minorSensor.getState() == 3) {
                    tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else {
                    tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            } else {
                ll_humidity.setVisibility(View.GONE);//隐藏 湿度
            }

            // The electric probe controls the current row in the same way the minor probe controls
            // the humidity row.
            if (electricSensor != null) {//电流控件
                ll_electric.setVisibility(View.VISIBLE);//显示 电流

                String value = electricSensor.getValue();
                if (!TextUtils.isEmpty(value)) {
                    tv_electric.setText(value + electricSensor.getUnitCode());
                } else {
                    tv_electric.setText("--");
                }
                if (electricSensor.getState() == 1) {
                    tv_electric.setTextColor(mContext.getResources().getColor(R.color.red));
                } else if (electricSensor.getState() == 2) {
                    tv_electric.setTextColor(mContext.getResources().getColor(R.color.red));
                    // As with humidity, state 2 replaces the text with the value alone and drops
                    // the unit.
                    tv_electric.setText(value);
                } else if (electricSensor.getState() == 3) {
                    tv_electric.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else {
                    tv_electric.setTextColor(mContext.getResources().getColor(R.color.black));
                }

            } else {
                ll_electric.setVisibility(View.GONE);//隐藏 电流
            }


        } else {
            // With no probes, this branch resets the humidity row and the temperature text. The
            // electric row, the text colours and the stored limits keep their earlier values.
            ll_humidity.setVisibility(View.GONE);//隐藏 湿度
            tv_on_off.setText("");
            tv_current_temperature.setText("--");
            tv_temperature_unit.setText("");

        }

    }


    /**
     * 更新冷藏柜统计数据
     *
     * @param data
     */
    private void updateView(ColdStorageStatisticsResponse.DataBeanX data) {

        //冷藏柜
        if (data.getEnergy() != null) {
            // Energy is shown as delivered; the other counters below go through intValue.
            tv_energy.setText(data.getEnergy() + " ");
        } else {
            tv_energy.setText("-- ");
        }
        if (data.getDoorLength() != null) {
            // intValue drops the fraction, so a door length of 12.8 shows as "12 ".
            tv_door_length.setText(data.getDoorLength().intValue() + " ");
        } else {
            tv_door_length.setText("-- ");
        }
        if (data.getDoorTimes() != null) {
            tv_door_times.setText(data.getDoorTimes().intValue() + " ");
        } else {
            tv_door_times.setText("-- ");
        }
        if (data.getAlarmTimes() != null) {
            tv_alarm_count.setText(data.getAlarmTimes().intValue() + " ");
        } else {
            tv_alarm_count.setText("-- ");
        }
        if (data.getDefrostLength() != null) {
            tv_defrost_length.setText(data.getDefrostLength().intValue() + " ");
        } else {
            tv_defrost_length.setText("-- ");
        }
        if (data.getDefrostTimes() != null) {
            tv_defrost_times.setText(data.getDefrostTimes().intValue() + " ");
        } else {
            tv_defrost_times.setText("-- ");
        }

        // Without the model, the summary falls back to dashes in the outer else, but the chart
        // keeps whatever it drew last.
        ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean coldDataModel = data.getColdDataModel();
        if (coldDataModel != null) {
            //显示最大值、最小值、平均值
            ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.StatisticsBean statistics = coldDataModel.getStatistics();
            if (statistics != null) {

                if (statistics.getMax() != null) {
                    // The value and the unit code are joined with no space, for example 4.5 and °C
                    // give "4.5°C".
                    tv_max.setText(statistics.getMax() + statistics.getUnitCode());
                } else {
                    tv_max.setText("--");
                }
                if (statistics.getMin() != null) {
                    tv_min.setText(statistics.getMin() + statistics.getUnitCode());
                } else {
                    tv_min.setText("--");
                }
                if (statistics.getAvg() != null) {
                    tv_avg.setText(statistics.getAvg() + statistics.getUnitCode());
                } else {
                    tv_avg.setText("--");
                }

                if (statistics.getMatch() != null) {
                    tv_match.setText(statistics.getMatch() + "%");
                    // The match text must parse as a number for the progress bar. "87.6" is shown
                    // as "87.6%" and gives progress 87 after the cast.
                    pb_match.setProgress((int) Double.parseDouble(statistics.getMatch()));
                } else {
                    tv_match.setText("--");
                    pb_match.setProgress(0);
                }
                if (statistics.getReduce() != null) {
                    tv_reduce.setText(statistics.getReduce() + "%");
                    pb_reduce.setProgress((int) Double.parseDouble(statistics.getReduce()));
                } else {
                    tv_reduce.setText("--");
                    pb_reduce.setProgress(0);
                }
                if (statistics.getIncrease() != null) {
                    tv_increase.setText(statistics.getIncrease() + "%");
                    pb_increase.setProgress((int) Double.parseDouble(statistics.getIncrease()));
                } else {
                    tv_increase.setText("--");
                    pb_increase.setProgress(0);
                }
            } else {
                // The statistics block is absent, so every summary field and bar is reset instead
                // of keeping the previous period's values.
                tv_max.setText("--");
                tv_min.setText("--");
                tv_avg.setText("--");
                tv_match.setText("--");
                pb_match.setProgress(0);
                tv_reduce.setText("--");
                pb_reduce.setProgress(0);
                tv_increase.setText("--");
                pb_increase.setProgress(0);
            }

            //显示图表
            valueList.clear();
            timeList.clear();
            yValue.clear();
            List<ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean> data1 = coldDataModel.getData();
            if (data1 != null && data1.size() > 0) {
                //反转
                Collections.reverse(data1);
                for (ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean bean : data1) {
                    List<ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean.ParamDataModelListBean> paramDataModelList = bean.getParamDataModelList();
                    // Points without parameters are skipped entirely, so timeList, valueList and
                    // yValue always grow together.
                    if (paramDataModelList != null && paramDataModelList.size() > 0) {
                        // Only the first parameter of each point is charted.
                        unit = paramDataModelList.get(0).getUnitCode();
                        String paramValue = paramDataModelList.get(0).getParamValue();
                        // The time text loses its first five and last three characters, so it must
                        // have at least eight characters. If it holds "(", only the part before it
                        // is trimmed and the rest is put back after "(".
                        String date = bean.getMonitorTime();
                        if(date.contains("(")){
                            String[] split = date.split("\\(");
                            date =   split[0].substring(5, split[0].length() - 3)+"("+split[1];
                        }else{
                            date = date.substring(5, date.length() - 3);
                        }
                        timeList.add(date);
                        valueList.add(paramValue + unit);
                        // Empty, "-" or non-numeric values become NaN, so the point keeps its x
                        // position while valueList still shows the raw text.
                        if (!TextUtils.isEmpty(paramValue) && !paramValue.equals("-") && FormatCheckUtil.isNumber(paramValue)) {
                            yValue.add(Float.valueOf(paramValue));
                        } else {
                            yValue.add(Float.NaN);
                        }
                    }
                }
                // Checked again because every point may have been skipped for having no
                // parameters.
                if (timeList.size() > 0) {
                    // A new chart manager is built each time with the current lists, the unit and
                    // the limits left by the latest probe update.
                    lineChartManager = new LineChartManagerNew3(getActivity(), lc_temp, valueList, timeList, unit);
                    lineChartManager.showLineChartNew2(yValue, getResources().getColor(R.color.linechart_legend5), getString(R.string.storage_temper), lowerLimit, upperLimit);
                    lineChartManager.setDescription("");
                } else {
                    // The chart is cleared so the previous period's line does not stay when the
                    // new period has nothing to draw.
                    lc_temp.clear();
                    lc_temp.setNoDataText(getString(R.string.tv_no_data));
                }

            } else {
                lc_temp.clear();
                lc_temp.setNoDataText(getString(R.string.tv_no_data));
            }

        } else {
            // Missing model: the summary is reset to dashes and zero progress, and the chart is
            // left unchanged.
            tv_max.setText("--");
            tv_min.setText("--");
            tv_avg.setText("--");
            tv_match.setText("--");
            pb_match.setProgress(0);
            tv_reduce.setText("--");
            pb_reduce.setProgress(0);
            tv_increase.setText("--");
            pb_increase.setProgress(0);
        }


    }

    /**
     * 获取冷藏柜概要
     */
    private void getColdStorageOverview() {
        // paramsMap is shared with coldStorageStatistics, so it is cleared before these two ids
        // are added.
        paramsMap.clear();
        paramsMap.put("coldStorageId", String.valueOf(coldStorageId));
        paramsMap.put("deviceId", String.valueOf(deviceId));

        APIAction.coldStorageOverview(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request call, Exception e) {
                // A network failure only stops the spinner; the current views keep their values.
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The result is parsed first as the base type, only to read its code and message.
                BaseResponse baseInfo = JsonUtils.fromJson(result, BaseResponse.class);
                // A non-zero code stops the spinner and shows the server's message. On success the
                // spinner stays on until the statistics callback stops it.
                if (baseInfo.getCode() != 0) {
                    if (srl_detail.isRefreshing()) {
                        srl_detail.setRefreshing(false);
                    }
                    Toast.makeText(mContext, baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The same JSON is parsed again into the full overview type, now that the code
                    // has been checked.
                    ColdStorageOverViewResponse data = JsonUtils.fromJson(result, ColdStorageOverViewResponse.class);
                    ColdStorageOverViewResponse.DataBean dataBean = data.getData();

                    //实时数据
                    updateProbeView(dataBean);

                    //图表
                    coldStorageStatistics();
                    //状态
                    stateList.clear();
                    List<ColdStorageOverViewResponse.DataBean.BitStateModelListBean> bitStateModelList = dataBean.getBitStateModelList();
                    if (bitStateModelList != null) {

                        // Flags for the four states that pick the cabinet image below.
                        boolean refrigerating = false;//控制
                        boolean defrosting = false;//化霜
                        boolean doorOpen = false;//门启
                        boolean lightOn = false;//照明
                        ColdStorageOverViewResponse.DataBean.BitStateModelListBean bitStateModelListBeanLight = null;//照明
                        for (ColdStorageOverViewResponse.DataBean.BitStateModelListBean bitStateModelListBean : bitStateModelList) {
                            String vocationalDetailCode = bitStateModelListBean.getVocationalDetailCode();//控制：CUSTOM_REFRIGERATION_STATUS   化霜：CUSTOM_DEFROST_STATUS  门启：CUSTOM_DOOR_STATUS 照明：CUSTOM_LIGHT_STATUS 电源：CUSTOM_POWER_STATUS
                            // The light entry is remembered whatever its state, so the image can
                            // tell "light off" apart from "no light entry".
                            if ("CUSTOM_LIGHT_STATUS".equals(vocationalDetailCode)) {
                                bitStateModelListBeanLight = bitStateModelListBean;
                            }
                            // Only states that are true and carry one of these five codes set
                            // flags or become tags. All other entries are ignored here.
                            if (bitStateModelListBean.isState() && (vocationalDetailCode.equals("CUSTOM_REFRIGERATION_STATUS") || vocationalDetailCode.equals("CUSTOM_DEFROST_STATUS") || vocationalDetailCode.equals("CUSTOM_DOOR_STATUS") || vocationalDetailCode.equals("CUSTOM_LIGHT_STATUS") || vocationalDetailCode.equals("CUSTOM_POWER_STATUS"))) {
                                //为false不显示
                                if (vocationalDetailCode.equals("CUSTOM_REFRIGERATION_STATUS")) {
                                    refrigerating = true;
                                }
                                if (vocationalDetailCode.equals("CUSTOM_DEFROST_STATUS")) {
                                    defrosting = true;
                                }
                                if (vocationalDetailCode.equals("CUSTOM_DOOR_STATUS")) {
                                    doorOpen = true;
                                }
                                if (vocationalDetailCode.equals("CUSTOM_LIGHT_STATUS")) {
                                    lightOn = true;
                                    bitStateModelListBeanLight = bitStateModelListBean;
                                }

                                // Tags are limited to the first four matching states, in response
                                // order; more matches still set flags but add no tag.
                                if (stateList.size() < 4) {
                                    stateList.add(bitStateModelListBean);
                                }

                            }
                        }
                        // Both overlays are hidden first, so only the branch below that needs them
                        // turns them back on.
                        iv_cold_storage_door.setVisibility(View.GONE);
                        iv_cold_storage_light.setVisibility(View.GONE);
                        //柜态显示--多个状态只能同时显示两个（除制冷外）
                        if (refrigerating) {//制冷
                            //显示制冷

                            if (doorOpen) {//门开
                                //显示门开
                                if (bitStateModelListBeanLight != null) {
                                    // Reads the remembered light entry, which is the last entry in
                                    // the list with the light code.
                                    if(bitStateModelListBeanLight.isState()){
                                        //显示门开，灯开
                                        Glide.with(mContext).load(R.mipmap.ic_cold_storage_cool_fan_door_open_light_open).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_cold_storage_state);
                                    }else{
                                        //显示门开，灯关
                                        Glide.with(mContext).load(R.mipmap.ic_cold_storage_cool_fan_door_open_light_close).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_cold_storage_state);
                                    }


                                } else {
                                    //显示门开，无灯
                                    Glide.with(mContext).load(R.mipmap.ic_cold_storage_cool_fan_door_open).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_cold_storage_state);
                                }
                            } else {
                                //不显示门开
                                if (bitStateModelListBeanLight != null) {
                                    if(bitStateModelListBeanLight.isState()){
                                        //显示门关，灯开
                                        Glide.with(mContext).load(R.mipmap.ic_cold_storage_cool_fan_door_close_light_open).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_cold_storage_state);
                                    }else{
                                        //显示门关，灯关
                                        Glide.with(mContext).load(R.mipmap.ic_cold_storage_cool_fan_door_close_light_close).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_cold_storage_state);
                                    }

                                } else {
                                    //显示门关，无灯
                                    Glide.with(mContext).load(R.mipmap.ic_cold_storage_cool_fan_door_close).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_cold_storage_state);
                                }

                            }

                        } else {//没制冷

                            // Without refrigeration, defrost shows its own background, and the
                            // door and light become separate overlay images.
                            if (defrosting) {//化霜
                                //显示化霜
                                iv_cold_storage_state.setImageResource(R.mipmap.ic_cold_storage_defrost);

                                if (doorOpen) {//门开
                                    //显示门开
                                    iv_cold_storage_door.setVisibility(View.VISIBLE);
                                    iv_cold_storage_door.setImageResource(R.mipmap.ic_cold_storage_door_open);
                                }
                                if (lightOn) {//灯开
                                    //显示灯开
                                    iv_cold_storage_light.setVisibility(View.VISIBLE);
                                    // lightOn came from a true light entry, but this reads the
                                    // last remembered light entry, which a later false entry may
                                    // have replaced.
                                    if(bitStateModelListBeanLight.isState()){
                                        iv_cold_storage_light.setImageResource(R.mipmap.ic_cold_storage_light_open);
                                    }else{
                                        iv_cold_storage_light.setImageResource(R.mipmap.ic_cold_storage_light_close);
                                    }
                                }

                            } else {//不是化霜
                                //显示冷藏柜
                                iv_cold_storage_state.setImageResource(R.mipmap.ic_cold_storage_bg);
                                if (doorOpen) {//门开
                                    //显示门开
                                    iv_cold_storage_door.setVisibility(View.VISIBLE);
                                    iv_cold_storage_door.setImageResource(R.mipmap.ic_cold_storage_door_open);
                                }
                                if (lightOn) {//灯开
                                    //显示灯开
                                    iv_cold_storage_light.setVisibility(View.VISIBLE);
                                    if(bitStateModelListBeanLight.isState()){
                                        iv_cold_storage_light.setImageResource(R.mipmap.ic_cold_storage_light_open);
                                    }else{
                                        iv_cold_storage_light.setImageResource(R.mipmap.ic_cold_storage_light_close);
                                    }
                                }

                            }

                        }

                    }
                    // Redraws the tags from stateList, which was cleared and possibly refilled
                    // above.
                    tfl_state.getAdapter().notifyDataChanged();

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A 401 sends the user to log in again. Other errors only stop the refresh spinner.
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                // Reads the status from the response object, not from the code argument.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }


    /**
     * 获取冷藏柜详细统计数据
     */
    private void coldStorageStatistics() {
        // Clears the shared parameter map so that no overview key goes out with this request.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        // The period from the last tapped tab, or 0 if no tab has been tapped.
        paramsMap.put("timeType", String.valueOf(timeType));
        // A fixed app type value sent with every statistics request.
        paramsMap.put("appType", "1");

        APIAction.coldStorageStatistics(
                mContext,
                mOkHttpHelper,//HTTP 请求
                paramsMap,//参数
                new BaseCallback<String>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request call, Exception e) {
                        // A failure stops the spinner; the earlier statistics stay on screen.
                        if (srl_detail.isRefreshing()) {
                            srl_detail.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response response, String result) {

                        //下拉停止(不管成功失败)
                        if (srl_detail.isRefreshing()) {
                            srl_detail.setRefreshing(false);
                        }

                        BaseResponse baseInfo = JsonUtils.fromJson(result, BaseResponse.class);
                        // A non-zero code shows the server's message and leaves the previous
                        // statistics in place.
                        if (baseInfo.getCode() != 0) {
                            Toast.makeText(mContext, baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            ColdStorageStatisticsResponse responseData = JsonUtils.fromJson(result, ColdStorageStatisticsResponse.class);
                            ColdStorageStatisticsResponse.DataBeanX data = responseData.getData();
                            // The response can arrive after the fragment is detached, and
                            // updateView needs getResources and getString, which require an
                            // attached fragment.
                            if (isAdded()) {
                                updateView(data);
                            }

                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        if (srl_detail.isRefreshing()) {
                            srl_detail.setRefreshing(false);
                        }
                        // Same rule as in the overview request: a 401 status leads to relogin.
                        if (response.code() == 401) {
                            relogin();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Only the overview is requested here; its success handler fetches the statistics, and
        // either callback path stops the spinner.
        getColdStorageOverview();
    }

}
