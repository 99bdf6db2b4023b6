/*
 * Shows a fridge's live probe readings and a cold-storage statistics page with a temperature line
 * chart, fed by two HTTP requests. getInstance stores the fridge and device ids in the arguments
 * and onCreate reads them back. The first onCreateView binds the views and fires getFridgeOverview
 * (by fridge id) and coldStorageStatistics (by device id and the selected day, week or month
 * range). Each success callback checks the response code before parsing the full model, then hands
 * it to updateProbeView or updateView, which write "--" wherever a value is absent.
 * Swipe-to-refresh reruns both requests, while the range tabs rerun only the statistics request
 * with a new timeType.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageStatisticsResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeOverViewResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew3;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;

/**
 * Implements OnRefreshListener itself so initView can register this fragment as the swipe
 * listener.
 */
public class FridgeStatisticsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FridgeStatistics";
    /**
     * Inflated root kept across onCreateView calls; once it is non-null, later calls return it
     * unchanged and skip binding, tab setup and the initial requests.
     */
    private View view;
    /**
     * ButterKnife fills these public fields from fragment_fridge_statistics in onCreateView; they
     * stay null until bind runs, so the callbacks and update methods rely on the view having been
     * created first.
     */
    @BindView(R.id.tv_current_temperature)
    public TextView tv_current_temperature;
    @BindView(R.id.tv_temperature_unit)
    public TextView tv_temperature_unit;
    @BindView(R.id.tv_current_humidity)
    public TextView tv_current_humidity;
    @BindView(R.id.iv_humidity_image)
    public ImageView iv_humidity_image;
    @BindView(R.id.ll_humidity)
    public LinearLayout ll_humidity;
    @BindView(R.id.tv_energy)
    public TextView tv_energy;
    @BindView(R.id.tv_door_length)
    public TextView tv_door_length;
    @BindView(R.id.tv_door_times)
    public TextView tv_door_times;
    @BindView(R.id.tv_alarm_count)
    public TextView tv_alarm_count;
    @BindView(R.id.tv_defrost_length)
    public TextView tv_defrost_length;
    @BindView(R.id.tv_defrost_times)
    public TextView tv_defrost_times;
    @BindView(R.id.tv_max)
    public TextView tv_max;
    @BindView(R.id.tv_min)
    public TextView tv_min;
    @BindView(R.id.tv_avg)
    public TextView tv_avg;
    @BindView(R.id.tv_match)
    public TextView tv_match;
    @BindView(R.id.pb_match)
    public ProgressBar pb_match;
    @BindView(R.id.tv_reduce)
    public TextView tv_reduce;
    @BindView(R.id.pb_reduce)
    public ProgressBar pb_reduce;
    @BindView(R.id.tv_increase)
    public TextView tv_increase;
    @BindView(R.id.pb_increase)
    public ProgressBar pb_increase;
    @BindView(R.id.lc_temp)
    public LineChart lc_temp;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    @BindView(R.id.tv_week)
    public TextView tv_week;
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_on_off)
    public TextView tv_on_off;
    @BindView(R.id.srl_detail)
    public SwipeRefreshLayout srl_detail;
    @BindView(R.id.iv_temper_image)
    public ImageView iv_temper_image;
    @BindView(R.id.iv_model_pic)
    public ImageView iv_model_pic;
    /**
     * Sent as the timeType request parameter and set by the three tab click handlers before each
     * statistics request; it starts at 0 so the first load matches the day tab marked selected in
     * onCreateView.
     */
    private int timeType = 0; //时间格式,0:日;1:周;2:月
    /**
     * fridgeId keys the overview request and deviceId keys the statistics request; both come from
     * the arguments bundle.
     */
    private long fridgeId,deviceId;
    /**
     * yValue, timeList and valueList are parallel lists, so index i of each describes the same
     * chart point; all three are cleared and refilled on every statistics update.
     */
    private List<Float> yValue = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();
    /**
     * Rebuilt for each statistics response that yields at least one chart point.
     */
    private LineChartManagerNew3 lineChartManager;
    /**
     * Unit code of the most recently read chart point; because it is overwritten per point, the
     * chart receives the unit of the last entry in the reversed list.
     */
    private String unit;


    /**
     * Packs both ids into the arguments bundle under the keys onCreate reads back; onCreate needs
     * these arguments, so the fragment should be created through this method.
     */
    public static FridgeStatisticsFragment getInstance(long fridgeId,long deviceId) {

        FridgeStatisticsFragment fridgeRealTimeFragment = new FridgeStatisticsFragment();
        Bundle arg = new Bundle();
        arg.putLong("fridgeId", fridgeId);
        arg.putLong("deviceId", deviceId);
        fridgeRealTimeFragment.setArguments(arg);

        return fridgeRealTimeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys must match those written in getInstance; a key that is absent from the bundle reads
        // as 0.
        fridgeId = getArguments().getLong("fridgeId");
        deviceId = getArguments().getLong("deviceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated without a parent, so the container's layout parameters are not applied to
            // the layout root.
            view = inflater.inflate(R.layout.fragment_fridge_statistics, null);
            // Binding must come before initView and the requests, since both use the bound fields.
            ButterKnife.bind(this, view);
            initView();
            lc_temp.setNoDataText(getString(R.string.tv_no_data));
            // Marks the day tab as chosen to match the initial timeType of 0.
            tv_day.setSelected(true);

            // Both requests run one after the other, and each clears and refills the shared
            // paramsMap before issuing its call.
            getFridgeOverview();
            coldStorageStatistics();
        }


        return view;
    }

    /**
     * Sets up pull-to-refresh and the three range tabs. Each tab handler gives its own label the
     * main text color, grays the other two, stores its timeType and reloads only the statistics;
     * the overview is not refetched.
     */
    private void initView() {
        srl_detail.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        srl_detail.setOnRefreshListener(this);
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // White when BaseActivity.getDarkModeStatus reports dark mode, black otherwise;
                // the same choice is repeated for the week and month tabs.
                if (BaseActivity.getDarkModeStatus(mContext)) {
                    tv_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_day.setTextColor(getResources().getColor(R.color.black));
                }
                tv_week.setTextColor(getResources().getColor(R.color.gray));
                tv_month.setTextColor(getResources().getColor(R.color.gray));
                timeType = 0;
                coldStorageStatistics();

            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseActivity.getDarkModeStatus(mContext)) {
                    tv_week.setTextColor(getResources().getColor(R.color.white));
                } else {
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
            public void onClick(View view) {
                if (BaseActivity.getDarkModeStatus(mContext)) {
                    tv_month.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_month.setTextColor(getResources().getColor(R.color.black));
                }
                tv_week.setTextColor(getResources().getColor(R.color.gray));
                tv_day.setTextColor(getResources().getColor(R.color.gray));
                timeType = 2;
                coldStorageStatistics();
            }
        });
    }

    /**
     * Requests statistics for deviceId over the current timeType range. The callback pairs addLoad
     * in onRequestBefore with removeLoad on every outcome, and also stops the swipe spinner on
     * every outcome, since this is the only request whose callbacks do so after a pull-to-refresh.
     */
    private void coldStorageStatistics() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("timeType", String.valueOf(timeType));
        paramsMap.put("appType", "1");
        APIAction.coldStorageStatistics(mContext, mOkHttpHelper,paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing( false);
                }

            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                // The body is parsed first as BaseResponse only to read its code; code 0 leads to
                // a second parse into the full model, any other code shows the server's message as
                // a toast.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    ColdStorageStatisticsResponse.DataBeanX data = JsonUtils
                            .fromJson(result, ColdStorageStatisticsResponse.class).getData();
                    updateView(data);
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing( false);
                }
                // A 401 status hands off to relogin; other error statuses only clear the loading
                // state.
                if (response.code() == 401) {
                    relogin();
                }

            }


        });
    }

    /**
     * Fetches the current probe readings for fridgeId. Unlike the statistics call, its callbacks
     * neither show nor hide the loading indicator nor touch the refresh spinner, and failures pass
     * silently except for a 401, which triggers relogin.
     */
    private void getFridgeOverview() {
        paramsMap.clear();
        paramsMap.put("fridgeId", String.valueOf(fridgeId));
        APIAction.fridgeOverview(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                // Same two-step parse as the statistics request: check the code, then read the
                // full overview model.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    FridgeOverViewResponse.DataBean dataBean = JsonUtils
                            .fromJson(result, FridgeOverViewResponse.class).getData();
                    updateProbeView(dataBean);
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }


            }


        });
    }

    /**
     * Fills the live-reading header from the overview. It scans customSensorList for entries whose
     * vocational detail code is CUSTOM_MAIN_SENSOR or CUSTOM_MINOR_SENSOR; with duplicates the
     * last match wins. A null or empty list resets the header: humidity row hidden, range blank,
     * temperature "--" with no unit.
     */
    private void updateProbeView(FridgeOverViewResponse.DataBean dataBean) {
        // The model picture loads only when a non-empty URL is present; otherwise iv_model_pic
        // keeps whatever it already showed.
        if (dataBean.getDeviceTypeModel() != null) {
            if (!TextUtils.isEmpty(dataBean.getDeviceTypeModel().getModelPic())) {
                Glide.with(mContext).load(dataBean.getDeviceTypeModel().getModelPic()).into(iv_model_pic);
            }
        }
        List<FridgeOverViewResponse.DataBean.CustomSensorListBean> customSensorList = dataBean.getCustomSensorList();
        FridgeOverViewResponse.DataBean.CustomSensorListBean customMainSensor = null;
        FridgeOverViewResponse.DataBean.CustomSensorListBean customMinorSensor = null;
        if (customSensorList != null && customSensorList.size() > 0) {
            for (FridgeOverViewResponse.DataBean.CustomSensorListBean bean : customSensorList) {
                String deviceSensorCode = bean.getVocationalDetailCode();
                if (!TextUtils.isEmpty(deviceSensorCode)) {

                    if (deviceSensorCode.equals("CUSTOM_MAIN_SENSOR")) {
                        customMainSensor = bean;
                    } else if (deviceSensorCode.equals("CUSTOM_MINOR_SENSOR")) {
                        customMinorSensor = bean;
                    }
                }

            }


            // If the list has entries but none is the main sensor, the temperature views keep
            // their previous text and color.
            if (customMainSensor != null) {
                //主温度
                String customMainSensorValue = customMainSensor.getValue();

                if (TextUtils.isEmpty(customMainSensorValue)) {
                    tv_current_temperature.setText("--");
                } else {
                    tv_current_temperature.setText(customMainSensorValue);
                }

                String temperatureUnit = customMainSensor.getUnitCode();
                tv_temperature_unit.setText(temperatureUnit);

                // States 1 and 2 both render red with the alarm picture, 3 renders orange with the
                // unit picture, and any other state uses the normal text color for the current
                // mode with the unit picture.
                if (customMainSensor.getState() == 1) {
                    tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                    Glide.with(mContext).load(customMainSensor.getAlarmPic()).into(iv_temper_image);
                } else if (customMainSensor.getState() == 2) {
                    tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                    Glide.with(mContext).load(customMainSensor.getAlarmPic()).into(iv_temper_image);
                } else if (customMainSensor.getState() == 3) {
                    tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.orange));
                    Glide.with(mContext).load(customMainSensor.getUnitPic()).into(iv_temper_image);
                } else {
                    // Dark mode is checked through the application instance here rather than
                    // through mContext.
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.main_text_color_dark));
                        tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.main_text_color_dark));
                    } else {
                        tv_current_temperature.setTextColor(mContext.getResources().getColor(R.color.black));
                        tv_temperature_unit.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                    Glide.with(mContext).load(customMainSensor.getUnitPic()).into(iv_temper_image);
                }


                // Builds the threshold range text. An empty limit becomes "--" before the unit is
                // appended, so lower "2", upper empty and unit "C" give "2C ~ --C"; the range is
                // left blank only when both sides contain "--".
                String probeUpperLimit = customMainSensor.getProbeUpperLimit();
                if (TextUtils.isEmpty(probeUpperLimit)) {
                    probeUpperLimit = "--";
                }
                probeUpperLimit = probeUpperLimit + temperatureUnit;


                String probeLowerLimit = customMainSensor.getProbeLowerLimit();
                if (TextUtils.isEmpty(probeLowerLimit)) {
                    probeLowerLimit = "--";
                }
                probeLowerLimit = probeLowerLimit + temperatureUnit;
                if (probeLowerLimit.contains("--") && probeUpperLimit.contains("--")) {
                    tv_on_off.setText("");
                } else {
                    tv_on_off.setText(probeLowerLimit + " ~ " + probeUpperLimit);
                }
            }
            // The humidity row is shown only when a minor sensor exists; a value such as "65" is
            // displayed as "65%RH", an empty one as "--".
            if (customMinorSensor != null) {
                ll_humidity.setVisibility(View.VISIBLE);
                String customMinorSensorValue = customMinorSensor.getValue();
                if (!TextUtils.isEmpty(customMinorSensorValue)) {
                    String humidityUnit = customMinorSensorValue + "%RH";
                    tv_current_humidity.setText(humidityUnit);
                } else {
                    tv_current_humidity.setText("--");
                }
                // Same state-to-color mapping as the temperature, applied to the humidity text and
                // icon.
                if (customMinorSensor.getState() == 1) {
                    tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.red));
                    Glide.with(mContext).load(customMinorSensor.getAlarmPic()).into(iv_humidity_image);
                } else if (customMinorSensor.getState() == 2) {
                    tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.red));
                    Glide.with(mContext).load(customMinorSensor.getAlarmPic()).into(iv_humidity_image);
                } else if (customMinorSensor.getState() == 3) {
                    tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.orange));
                    Glide.with(mContext).load(customMinorSensor.getUnitPic()).into(iv_humidity_image);
                } else {
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.main_text_color_dark));
                    } else {
                        tv_current_humidity.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                    Glide.with(mContext).load(customMinorSensor.getUnitPic()).into(iv_humidity_image);
                }
            } else {
                ll_humidity.setVisibility(View.GONE);
            }
        } else {
            ll_humidity.setVisibility(View.GONE);
            tv_on_off.setText("");
            tv_current_temperature.setText("--");
            tv_temperature_unit.setText("");
        }
    }

    /**
     * Fills the statistics page and chart from one response. Counters come from the top-level
     * fields, the summary and percentage bars from coldDataModel's statistics, and the chart from
     * coldDataModel's data list; an absent part falls back to "--" and empty bars.
     */
    private void updateView(ColdStorageStatisticsResponse.DataBeanX dataBean) {

        if (dataBean.getEnergy() != null) {
            // Counter values and the "--" fallback both end with a trailing space.
            tv_energy.setText(dataBean.getEnergy() + " ");
        } else {
            tv_energy.setText("-- ");
        }

        if (dataBean.getDoorLength() != null) {
            tv_door_length.setText(dataBean.getDoorLength() + " ");
        } else {
            tv_door_length.setText("-- ");
        }

        if (dataBean.getDoorTimes() != null) {
            tv_door_times.setText(dataBean.getDoorTimes() + " ");
        } else {
            tv_door_times.setText("-- ");
        }

        if (dataBean.getAlarmTimes() != null) {
            tv_alarm_count.setText(dataBean.getAlarmTimes() + " ");
        } else {
            tv_alarm_count.setText("-- ");
        }

        if (dataBean.getDefrostLength() != null) {
            tv_defrost_length.setText(dataBean.getDefrostLength() + " ");
        } else {
            tv_defrost_length.setText("-- ");
        }

        if (dataBean.getDefrostTimes() != null) {
            tv_defrost_times.setText(dataBean.getDefrostTimes() + " ");
        } else {
            tv_defrost_times.setText("-- ");
        }

        ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean coldDataModel = dataBean.getColdDataModel();
        if (coldDataModel != null) {
            ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.StatisticsBean statisticsBean = coldDataModel.getStatistics();
            if (statisticsBean != null) {
                if (statisticsBean.getMax() != null) {
                    // Max, min and average show the value joined directly to the statistics unit
                    // code.
                    tv_max.setText(statisticsBean.getMax() + statisticsBean.getUnitCode());
                } else {
                    tv_max.setText("--");
                }

                if (statisticsBean.getMin() != null) {
                    tv_min.setText(statisticsBean.getMin() + statisticsBean.getUnitCode());
                } else {
                    tv_min.setText("--");
                }

                if (statisticsBean.getAvg() != null) {
                    tv_avg.setText(statisticsBean.getAvg() + statisticsBean.getUnitCode());
                } else {
                    tv_avg.setText("--");
                }

                // Percentages are parsed as doubles and truncated for the bar, so "87.6" shows
                // "87.6%" with progress 87; the string must be numeric, since Double.parseDouble
                // throws otherwise.
                if (statisticsBean.getMatch() != null) {
                    tv_match.setText(statisticsBean.getMatch() + "%");
                    pb_match.setProgress((int) Double.parseDouble(statisticsBean.getMatch()));
                } else {
                    tv_match.setText("--");
                    pb_match.setProgress(0);
                }

                if (statisticsBean.getReduce() != null) {
                    tv_reduce.setText(statisticsBean.getReduce() + "%");
                    pb_reduce.setProgress((int) Double.parseDouble(statisticsBean.getReduce()));
                } else {
                    tv_reduce.setText("--");
                    pb_reduce.setProgress(0);
                }

                if (statisticsBean.getIncrease() != null) {
                    tv_increase.setText(statisticsBean.getIncrease() + "%");
                    pb_increase.setProgress((int) Double.parseDouble(statisticsBean.getIncrease()));
                } else {
                    tv_increase.setText("--");
                    pb_increase.setProgress(0);
                }
            } else {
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

            // The three parallel lists are cleared before refilling so points from a new range
            // never mix with the previous one.
            valueList.clear();
            timeList.clear();
            yValue.clear();
            List<ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean> data = coldDataModel.getData();
            if (data != null && data.size() > 0) {
                // Reverses the response's list in place, so points are plotted in the opposite of
                // the received order.
                Collections.reverse(data);
                for (ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean dataBean1 : data) {
                    List<ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean.ParamDataModelListBean> paramDataModelList = dataBean1.getParamDataModelList();
                    if (paramDataModelList != null && paramDataModelList.size() > 0) {
                        // Only the first parameter of each entry is charted; entries with no
                        // parameters add no point at all.
                        unit = paramDataModelList.get(0).getUnitCode();
                        String temperatureValue = paramDataModelList.get(0).getParamValue();
                        String time = dataBean1.getMonitorTime();
                        // Trims the monitor time by dropping its first five and last three
                        // characters while keeping any parenthesised suffix. For a 19-character
                        // time the kept part is characters 5 to 15; with a suffix, the text before
                        // "(" is trimmed and "(" plus the text up to the next "(" is re-appended.
                        // The trimmed part needs at least eight characters.
                        if (time.contains("(")) {
                            String[] times = time.split("\\(");
                            String realTime = times[0];
                            time = realTime.substring(5, realTime.length() - 3);
                            time = time + "(" + times[1];
                        } else {
                            time = time.substring(5, time.length() - 3);
                        }
                        timeList.add(time);
                        // Labels keep the raw value and unit even when the value is not numeric.
                        valueList.add(temperatureValue + unit);
                        float temperatureValueFloat;
                        // Values that are empty, "-" or rejected by FormatCheckUtil.isNumber add
                        // NaN instead of being skipped, keeping yValue aligned index-for-index
                        // with timeList and valueList.
                        if (!TextUtils.isEmpty(temperatureValue) && !temperatureValue.equals("-") && FormatCheckUtil.isNumber(temperatureValue)) {
                            temperatureValueFloat = Float.valueOf(temperatureValue);
                            yValue.add(temperatureValueFloat);
                        } else {
                            yValue.add(Float.NaN);
                        }
                    }
                }
                // timeList can still be empty when every entry lacked parameters; the chart is
                // then cleared and shows the no-data text.
                if (timeList.size() > 0) {
                    // A fresh manager receives the chart, the label lists and the unit; the
                    // y-values, line color and legend text go to showLineChartNew2.
                    lineChartManager = new LineChartManagerNew3(getActivity(), lc_temp, valueList, timeList, unit);
                    lineChartManager.showLineChartNew2(yValue, getResources().getColor(R.color.linechart_legend5), getString(R.string.freezer_temper));
                    lineChartManager.setDescription("");
                } else {
                    lc_temp.clear();
                    lc_temp.setNoDataText(getString(R.string.tv_no_data));
                }

            } else {
                lc_temp.clear();
                lc_temp.setNoDataText(getString(R.string.tv_no_data));
            }
        } else {
            // Without coldDataModel the summary and bars reset, while the chart and its lists keep
            // their earlier contents.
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
     * Pull-to-refresh reruns both requests; only the statistics callbacks end the spinner.
     */
    @Override
    public void onRefresh() {
        getFridgeOverview();
        coldStorageStatistics();
    }

}
