/*
 * Shows the dashboard for one industrial refrigeration device: a network signal icon, the model
 * picture, status and sensor lists, a temperature line chart with per-probe values, per-probe
 * over-range statistics with pie charts, the latest status changes, and a dialog of remote
 * commands. getInstance packs the fridge id, device id and permission list into the arguments, and
 * onCreate reads them back and pulls out the remote-control permission levels. onCreateView
 * inflates and binds the layout once, wires listeners and adapters through initView, and then
 * fires five requests whose callbacks refill the backing lists and update the views.
 * Pull-to-refresh fires four of those requests again. Every request clears and refills the
 * inherited paramsMap (or paramsObjectMap) before sending, so parameters from one call never carry
 * into the next.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeInfoResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeOverViewResponse;
import com.ixsazo.iot.ch.network.newModel.IndustrialDailyDataResponse;
import com.ixsazo.iot.ch.network.newModel.IndustrialStatisticsResponse;
import com.ixsazo.iot.ch.network.newModel.StatusChangeListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew7;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.widget.MyLineChart;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;

public class IndustrialRefrigerationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "IndustrialRefrigeration";
    @BindView(R.id.probe_one)
    public LinearLayout ll_probe1;
    @BindView(R.id.probe_two)
    public LinearLayout ll_probe2;
    @BindView(R.id.iv_model_pic)
    public ImageView iv_model_pic;
    @BindView(R.id.tv_max_1)
    public TextView tv_max1;
    @BindView(R.id.tv_min_1)
    public TextView tv_min1;
    /**
     * The view with id tv_subtitle1 receives the third value of the first results row in
     * updateDailyDataView, and the same holds for tv_subtitle2 and the second row.
     */
    @BindView(R.id.tv_subtitle1)
    public TextView tv_avg1;
    @BindView(R.id.tv_max_2)
    public TextView tv_max2;
    @BindView(R.id.tv_min_2)
    public TextView tv_min2;
    @BindView(R.id.tv_subtitle2)
    public TextView tv_avg2;
    @BindView(R.id.tv_probe1_name)
    public TextView tv_probe1_name;
    @BindView(R.id.tv_probe2_name)
    public TextView tv_probe2_name;
    @BindView(R.id.rv_status)
    public RecyclerView rv_status;
    @BindView(R.id.srl_detail)
    public SwipeRefreshLayout srl_detail;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    @BindView(R.id.tv_week)
    public TextView tv_week;
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.lc_temp)
    public MyLineChart lc_temp;
    @BindView(R.id.pc_1)
    public PieChart pc_1;
    @BindView(R.id.tv_normal_duration_p1)
    public TextView tv_normal_duration_p1;
    @BindView(R.id.tv_over_duration_p1)
    public TextView tv_over_duration_p1;
    @BindView(R.id.tv_over_percent_p1)
    public TextView tv_over_percent_p1;
    @BindView(R.id.tv_normal_percent_p1)
    public TextView tv_normal_percent_p1;
    @BindView(R.id.pc_2)
    public PieChart pc_2;
    @BindView(R.id.tv_normal_duration_p2)
    public TextView tv_normal_duration_p2;
    @BindView(R.id.tv_over_duration_p2)
    public TextView tv_over_duration_p2;
    @BindView(R.id.tv_over_percent_p2)
    public TextView tv_over_percent_p2;
    @BindView(R.id.tv_normal_percent_p2)
    public TextView tv_normal_percent_p2;
    @BindView(R.id.iv_wifi_state)
    public ImageView iv_wifi_state;
    @BindView(R.id.rv_sensor)
    public RecyclerView rv_sensor;
    @BindView(R.id.rv_alarm)
    public RecyclerView rv_alarm;
    @BindView(R.id.btn_remote)
    public Button btn_remote;
    @BindView(R.id.ll_statistics_data)
    public LinearLayout ll_statistics_data;
    @BindView(R.id.tv_statistics_empty)
    public TextView tv_statistics_empty;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;
    @BindView(R.id.tv_alarm_number_p1)
    public TextView tv_alarm_number_p1;
    @BindView(R.id.tv_alarm_number_p2)
    public TextView tv_alarm_number_p2;


    /**
     * Read from the arguments in onCreate; only the entry with code DEVICE_REMOTE_CONTROL is used,
     * to set the two permission fields below.
     */
    private List<DevicePermissionResponse.DataBean> permissionList;
    /**
     * Cached root view. onCreateView inflates, binds and starts loading only while this is null,
     * so when the fragment's view is recreated it reuses the bound views and does not repeat the
     * initial requests.
     */
    private View view;
    private long fridgeId;
    private long deviceId;
    /**
     * Statistics period sent as timeType: 0 for day, 1 for week, 2 for month, as set by the three
     * tab handlers. It starts at 0 to match tv_day being pre-selected in onCreateView.
     */
    private int timeType = 0;
    /**
     * The three lists below are handed to their adapters in initView. Responses clear and refill
     * them in place, so the adapters keep the same list references and only need
     * notifyDataSetChanged.
     */
    private List<FridgeOverViewResponse.DataBean.BitStateModelListBean> stateList = new ArrayList<>();
    /**
     * Holds only sensors whose isOpened is true; closed sensors from the overview are dropped.
     */
    private List<FridgeOverViewResponse.DataBean.CustomSensorListBean> seneorList = new ArrayList<>();
    private List<StatusChangeListResponse.DataDTO.ListDTO> alarmList = new ArrayList<>();
    private CommonRecycleAdapter<FridgeOverViewResponse.DataBean.BitStateModelListBean> stateRecycleAdapter;
    private CommonRecycleAdapter<FridgeOverViewResponse.DataBean.CustomSensorListBean> sensorRecycleAdapter;
    private CommonRecycleAdapter<StatusChangeListResponse.DataDTO.ListDTO> commonRecycleAdapter;
    /**
     * Filled by the overview response and read by the adapter that showRemoteDialog builds on each
     * open. It stays empty until an overview request succeeds, so the dialog shows no commands
     * before then.
     */
    private List<FridgeOverViewResponse.DataBean.RemoteListBean> remoteList = new ArrayList<>();
    /**
     * Replaced by a new manager each time non-empty daily data arrives.
     */
    private LineChartManagerNew7 lineChartManager;
    private String unit;
    //权限
    private int remoteSetPermission = 0;
    private int remoteViewPermission = 0;




    /**
     * Requests over-range statistics for the device over the period in timeType, with appType
     * fixed at "1". The loading indicator is added before the request, and every outcome removes
     * it and stops the refresh spinner. A successful reply with code 0 passes its data list to
     * updateStatisticsView.
     */
    private void coldStorageStatistics() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("timeType", String.valueOf(timeType));
        paramsMap.put("appType", "1");
        APIAction.industrialStatistics(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response response, int errCode, Exception e) {
                removeLoad();
                // Only a pull-to-refresh leaves the spinner running; tab clicks and the first load
                // reach this with it already stopped.
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                // HTTP 401 sends the user to log in again; any other error code only ends the
                // loading state.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                // The body is parsed twice: first as a BaseResponse to check the code, with any
                // nonzero code showing the server message and stopping; then as the typed response
                // for the data.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                IndustrialStatisticsResponse industrialStatisticsResponse = JsonUtils.fromJson(result, IndustrialStatisticsResponse.class);
                List<IndustrialStatisticsResponse.DataDTO> data = industrialStatisticsResponse.getData();
                // The reply can arrive after the fragment has been detached, and
                // updateStatisticsView calls getResources, which throws IllegalStateException on a
                // detached fragment.
                if (isAdded()) {
                    updateStatisticsView(data);
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    /**
     * Loads the connection details only to set the network icon. No loading indicator is shown;
     * failures are silent except that a 401 triggers relogin.
     */
    private void getFridgeInfo() {
        paramsMap.clear();
        paramsMap.put("fridgeId", String.valueOf(fridgeId));
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getFridgeInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response response, int errCode, Exception e) {

                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                FridgeInfoResponse detailBeanResponse = JsonUtils.fromJson(result, FridgeInfoResponse.class);
                FridgeInfoResponse.DataBean data = detailBeanResponse.getData();

                // Net type 1 shows the signal icon, and any other type hides it with INVISIBLE, so
                // the icon's space in the layout is kept.
                if (data.getNetType() == 1) {
                    iv_wifi_state.setVisibility(View.VISIBLE);
                    boolean online = data.isOnlineFlag();
                    if (online) {
                        // Strength maps to bars: 80 and above gives four, 51 to 79 three, 21 to 50
                        // two, 1 to 20 one, and 0 or less the offline icon. For example 65 gives
                        // online_3 and 20 gives online_1. A device that is online with no strength
                        // shows full bars.
                        Integer netState = data.getSignalStrength();
                        if (netState != null) {
                            if (netState >= 80) {
                                iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_4);
                            } else if (netState > 50) {
                                iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_3);
                            } else if (netState > 20) {
                                iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_2);
                            } else if (netState > 0) {
                                iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_1);
                            } else {
                                //离线
                                iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_offline_config);
                            }
                        } else {
                            //满格
                            iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_4);
                        }
                    } else {
                        // The offline flag overrides any reported strength.
                        iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_offline_config);
                    }
                } else {
                    iv_wifi_state.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }


    /**
     * Loads the overview: model picture, opened custom sensors, status bits and remote commands.
     * Unlike the statistics and daily data calls, it shows no loading indicator.
     */
    private void getFridgeOverview() {
        paramsMap.clear();
        paramsMap.put("fridgeId", String.valueOf(fridgeId));
        APIAction.fridgeOverview(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response response, int errCode, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                FridgeOverViewResponse freezerStorageResponse = JsonUtils.fromJson(result, FridgeOverViewResponse.class);
                FridgeOverViewResponse.DataBean data = freezerStorageResponse.getData();
                // updateProbeView only loads the model picture; the lists are rebuilt below.
                updateProbeView(data);
                // Rebuilt from scratch with opened sensors only. If the server returns three
                // sensors and one is closed, two rows are shown; a null or empty list leaves the
                // sensor list empty.
                seneorList.clear();
                List<FridgeOverViewResponse.DataBean.CustomSensorListBean> customSensorList = data.getCustomSensorList();
                if (customSensorList != null && customSensorList.size() > 0) {
                    for (FridgeOverViewResponse.DataBean.CustomSensorListBean customSensorListBean : customSensorList) {
                        if (customSensorListBean.isOpened()) {
                            seneorList.add(customSensorListBean);
                        }
                    }
                }
                // The list was mutated in place, so the adapter must be told to rebind.
                sensorRecycleAdapter.notifyDataSetChanged();
                stateList.clear();
                List<FridgeOverViewResponse.DataBean.BitStateModelListBean> bitStateModelList = data.getBitStateModelList();
                if (bitStateModelList != null) {
                    stateList.addAll(bitStateModelList);
                }
                stateRecycleAdapter.notifyDataSetChanged();
                // No adapter is notified here because showRemoteDialog creates a new adapter over
                // remoteList each time it opens, so the next dialog reads the refreshed contents.
                remoteList.clear();
                if (data.getRemoteList() != null) {
                    remoteList.addAll(data.getRemoteList());
                }
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Loads the per-probe temperature series for the device and shares the statistics request's
     * handling of the spinner, the loading indicator, 401s, the response code and the isAdded
     * guard.
     */
    private void getIndustrialDailyData() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getIndustrialDailyData(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response response, int errCode, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                IndustrialDailyDataResponse industrialDailyDataResponse = JsonUtils.fromJson(result, IndustrialDailyDataResponse.class);
                List<IndustrialDailyDataResponse.DataDTO> data = industrialDailyDataResponse.getData();
                if (isAdded()) {
                    updateDailyDataView(data);
                }
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }



    /**
     * Factory for the fragment. Passing the values as arguments lets the system restore them when
     * it recreates the fragment. The cast to Serializable throws ClassCastException unless the
     * caller passes a serializable list such as ArrayList.
     */
    public static IndustrialRefrigerationFragment getInstance(long fridgeId, long deviceId,List<DevicePermissionResponse.DataBean> permissionList) {
        IndustrialRefrigerationFragment view = new IndustrialRefrigerationFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("fridgeId", fridgeId);
        bundle.putLong("deviceId", deviceId);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        view.setArguments(bundle);
        return view;
    }


    /**
     * Sets the appearance of a donut chart before any data exists. onCreateView calls it for both
     * pc_1 and pc_2; setPieChartData supplies the slices and the center text later.
     */
    private void initPieChart(PieChart mChart) {
        //饼形图
        mChart.setUsePercentValues(false);

        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        // An 80 percent hole leaves a thin ring, and the center text inside it shows the probe
        // name passed to setPieChartData.
        mChart.setHoleRadius(80f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDrawCenterText(true);
        mChart.setCenterTextSize(10);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.animateY(1400);
        // With touch turned off, the rotation and tap-highlight settings above receive no user
        // input.
        mChart.setTouchEnabled(false);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setTextSize(10);
        // The legend's layout settings are set, but the legend itself is hidden.
        l.setEnabled(false);

        // Entry labels are passed as empty strings in setPieChartData, so this color and size have
        // no visible text to style.
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(10);
    }


    /**
     * Wires pull-to-refresh, the period tabs, the three list adapters, the more link and the
     * remote button. It reads bound views, so it must run after ButterKnife.bind.
     */
    private void initView() {
        srl_detail.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        srl_detail.setOnRefreshListener(this);

        // Each tab selects itself in white, greys the other two, stores its timeType and reloads
        // only the statistics; the daily chart is not refetched.
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_day.setSelected(true);
                tv_day.setTextColor(getResources().getColor(R.color.white));
                tv_week.setSelected(false);
                tv_week.setTextColor(getResources().getColor(R.color.gray));
                tv_month.setSelected(false);
                tv_month.setTextColor(getResources().getColor(R.color.gray));
                timeType = 0;
                coldStorageStatistics();
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_week.setSelected(true);
                tv_week.setTextColor(getResources().getColor(R.color.white));
                tv_day.setSelected(false);
                tv_day.setTextColor(getResources().getColor(R.color.gray));
                tv_month.setSelected(false);
                tv_month.setTextColor(getResources().getColor(R.color.gray));

                timeType = 1;
                coldStorageStatistics();
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_month.setSelected(true);
                tv_month.setTextColor(getResources().getColor(R.color.white));
                tv_week.setSelected(false);
                tv_week.setTextColor(getResources().getColor(R.color.gray));
                tv_day.setSelected(false);
                tv_day.setTextColor(getResources().getColor(R.color.gray));
                timeType = 2;
                coldStorageStatistics();
            }
        });


        // Each status bit shows its description and an icon fetched by Glide from a path built
        // from the detail code. The suffix is _1 with blue text when the bit is active and _0 with
        // gray text otherwise.
        stateRecycleAdapter = new CommonRecycleAdapter<FridgeOverViewResponse.DataBean.BitStateModelListBean>(mContext, R.layout.item_cold_storage_state_3
                , stateList) {
            @Override
            public void convert(ViewHolderRecycle holder, FridgeOverViewResponse.DataBean.BitStateModelListBean bean) {
                TextView tv_state = holder.getView(R.id.tv_state);
                ImageView im_state = holder.getView(R.id.iv_state);
                tv_state.setText(bean.getVocationalCodeDesc());
                if (bean.isState()==true) {
                    tv_state.setTextColor(getResources().getColor(R.color.blue));
                    Glide.with(mContext).load("http://cloud.iot-vendor.example/upload/statusCode/"+bean.getVocationalDetailCode()+"_1.png")
                            .into(im_state);
                } else {
                    tv_state.setTextColor(getResources().getColor(R.color.gray));
                    Glide.with(mContext).load("http://cloud.iot-vendor.example/upload/statusCode/"+bean.getVocationalDetailCode()+"_0.png")
                            .into(im_state);
                }
            }
        };

        rv_status.addItemDecoration(new SimpleDividerItemDecoration(mContext,
                getResources().getDrawable(R.drawable.transparent), 10));
        rv_status.setAdapter(stateRecycleAdapter);

        // A sensor shows as "name: value" followed by its unit code, or "name: --" when the value
        // is empty. Color follows state: 1 and 2 are red, 3 is orange, and every other value,
        // including 0, is green.
        sensorRecycleAdapter = new CommonRecycleAdapter<FridgeOverViewResponse.DataBean.CustomSensorListBean>(mContext, R.layout.item_cold_storage_probe_2
                , seneorList) {
            @Override
            public void convert(ViewHolderRecycle holder, FridgeOverViewResponse.DataBean.CustomSensorListBean bean) {
                TextView tv_probe = holder.getView(R.id.tv_probe);
                if (TextUtils.isEmpty(bean.getValue())) {
                    tv_probe.setText(bean.getParamName() + ": --");
                } else {
                    tv_probe.setText(bean.getParamName() + ": " + bean.getValue() + bean.getUnitCode());
                }
                if (bean.getState() == 1) {
                    tv_probe.setTextColor(mContext.getResources().getColor(R.color.red));
                } else if (bean.getState() == 2) {
                    tv_probe.setTextColor(mContext.getResources().getColor(R.color.red));
                } else if (bean.getState() == 3) {
                    tv_probe.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else {
                    tv_probe.setTextColor(mContext.getResources().getColor(R.color.green));
                }
            }
        };

        rv_sensor.addItemDecoration(new SimpleDividerItemDecoration(mContext,
                getResources().getDrawable(R.drawable.transparent), 10));
        rv_sensor.setAdapter(sensorRecycleAdapter);

        // Status changes of type 3 are green when clearFlag is 1 and red otherwise. Other types
        // take the main text color for the current dark or light mode.
        commonRecycleAdapter = new CommonRecycleAdapter<StatusChangeListResponse.DataDTO.ListDTO>(mContext,
                R.layout.item_status_change, alarmList) {
            @Override
            public void convert(ViewHolderRecycle holder, StatusChangeListResponse.DataDTO.ListDTO dataDTO) {
                holder.setText(R.id.tv_content, dataDTO.getValueRange());
                holder.setText(R.id.tv_time, dataDTO.getRecordTime());
                if (dataDTO.getType() == 3) {
                    if (dataDTO.getClearFlag() == 1) {
                        holder.setTextColor(R.id.tv_content, R.color.green);
                    } else {
                        holder.setTextColor(R.id.tv_content, R.color.red);
                    }
                } else {
                    if (BaseActivity.getDarkModeStatus(mContext)) {
                        holder.setTextColor(R.id.tv_content, R.color.main_text_color_dark);
                    } else {
                        holder.setTextColor(R.id.tv_content, R.color.main_text_color_light);
                    }
                }
            }
        };
        rv_alarm.addItemDecoration(new SimpleDividerItemDecoration(mContext,
                getResources().getDrawable(R.drawable.transparent), 30));
        rv_alarm.setAdapter(commonRecycleAdapter);

        // This screen holds at most five status changes, since getDeviceStatusChangeList asks for
        // pageSize 5; the more link opens the full list for this deviceId.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("deviceId", deviceId);
                IntentUtil.startActivity(mContext, DeviceStatusChangeListActivity.class, stringObjectHashMap);
            }
        });
        // The button's visibility is decided in onCreateView from the permission levels; this
        // click only opens the dialog.
        btn_remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoteDialog();
            }
        });
    }

    /**
     * Sends one remote command: the bean's param id as id, its on-value as paramDefault, and its
     * param key. It uses the object-valued map, so the long deviceId and the bean values go in
     * without string conversion.
     */
    private void remoteParamSet(FridgeOverViewResponse.DataBean.RemoteListBean remoteBean, AlertDialog dialog) {
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", remoteBean.getParamId());
        paramsObjectMap.put("paramDefault", remoteBean.getParamStatusOnValue());
        paramsObjectMap.put("paramKey", remoteBean.getParamKey());
        APIAction.remoteParamSet(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onError(Response response, int errCode, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed only when the code is 0; errors and non-zero codes leave
                // it open so the user can try again.
                dialog.dismiss();
                // The cast requires data to arrive as a Double. A value of 0 or less shows the
                // set-success toast, and a positive value, for example 3, shows the
                // waiting-for-device-reply toast.
                double data = (double) baseResponse.getData();
                if (data <= 0) {
                    Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.toast_wait_device_reply, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    /**
     * Draws two slices, v1 in green first and v2 in red second; callers pass the match count as v1
     * and the increase count as v2. When both are 0, one gray slice of value 1 keeps the ring
     * visible instead of drawing an empty chart. Slice values are never drawn, and str becomes the
     * center text.
     */
    private void setPieChartData(PieChart mChart, float v1, float v2, String str) {
        mChart.setCenterText(str);
        mChart.setExtraOffsets(20, 0, 20, 0);
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        PieDataSet pieDataSet;
        ArrayList<Integer> colors;
        if (v1 == 0 && v2 == 0) {
            yVals1.add(new PieEntry(1f, ""));
            pieDataSet = new PieDataSet(yVals1, "");
            pieDataSet.setSliceSpace(1f);
            pieDataSet.setSelectionShift(5f);
            pieDataSet.setValueLineColor(getResources().getColor(R.color.transparent));
            colors = new ArrayList<>();
            colors.add(getResources().getColor(R.color.lightgray));
            pieDataSet.setColors(colors);
        } else {
            yVals1.add(new PieEntry(v1, ""));
            yVals1.add(new PieEntry(v2, ""));

            pieDataSet = new PieDataSet(yVals1, "");
            pieDataSet.setSliceSpace(1f);
            pieDataSet.setSelectionShift(5f);
            pieDataSet.setValueLineColor(getResources().getColor(R.color.transparent));
            colors = new ArrayList<>();
            colors.add(getResources().getColor(R.color.green));
            colors.add(getResources().getColor(R.color.red));
            pieDataSet.setColors(colors);
        }

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setDrawValues(false);
        mChart.setData(pieData);
        // Clears any highlighted slice left from earlier data before invalidate redraws the chart.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Builds a new dialog and adapter over remoteList on every open. Tapping a command needs
     * remoteSetPermission of at least 1, otherwise a permission-denied toast appears. The dialog
     * is passed to remoteParamSet so that a successful call can dismiss it.
     */
    private void showRemoteDialog() {
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_custom_popup_remote, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(dialogView).show();
        dialog.setCancelable(true);
        dialogView.findViewById(R.id.iv_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        RecyclerView rv_data = dialogView.findViewById(R.id.rv_data);

        CommonRecycleAdapter iceMakerAdapter = new CommonRecycleAdapter<FridgeOverViewResponse.DataBean.RemoteListBean>(mContext,
                R.layout.item_cold_storage_remote, remoteList) {
            @Override
            public void convert(ViewHolderRecycle holder, FridgeOverViewResponse.DataBean.RemoteListBean bean) {
                holder.setText(R.id.tv_remote, bean.getVocationalCodeDesc());

                holder.getView(R.id.ll_remote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(remoteSetPermission<1){
                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 远程
                        remoteParamSet(bean,dialog);
                    }
                });

            }
        };
        rv_data.addItemDecoration(new SimpleDividerItemDecoration(mContext,
                getResources().getDrawable(R.drawable.transparent), 50));
        rv_data.setAdapter(iceMakerAdapter);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        // The dialog takes 80 percent of the display width with wrapping height; for example a
        // 1080 px wide display gives a dialog 864 px wide.
        mParams.width = (int) (display.getWidth() * 0.8);
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * Reverses the server list in place before charting, so [a, b, c] becomes [c, b, a], and after
     * that data.get(0) is the last item of the original order. Probe names and units are read from
     * that item's paramDataModelList: index 0 feeds the probe-one row and index 1, if present, the
     * probe-two row.
     */
    private void updateDailyDataView(List<IndustrialDailyDataResponse.DataDTO> data) {
        List<List<Float>> results = new ArrayList<>();
        if (data != null && data.size() > 0) {
            Collections.reverse(data);
            lineChartManager = new LineChartManagerNew7(getActivity(), lc_temp, data);
            // results is handed over empty and then read as results.get(i).get(0), get(1) and
            // get(2) for max, min and the subtitle value. This relies on showLineChartNew adding
            // one row of at least three values per probe, in the same order as paramDataModelList.
            lineChartManager.showLineChartNew(results);
            lineChartManager.setDescription("");
            List<IndustrialDailyDataResponse.DataDTO.ParamDataModelListDTO> dataModelList = data.get(0).getParamDataModelList();
            ll_probe1.setVisibility(View.VISIBLE);
            tv_probe1_name.setText(dataModelList.get(0).getProbeName());
            tv_max1.setText(results.get(0).get(0) + dataModelList.get(0).getUnitCode());
            tv_min1.setText(results.get(0).get(1) + dataModelList.get(0).getUnitCode());
            tv_avg1.setText(results.get(0).get(2) + dataModelList.get(0).getUnitCode());
            // The second probe row appears only when the first item carries more than one probe
            // model; otherwise it is removed with GONE.
            if (dataModelList.size() > 1) {
                ll_probe2.setVisibility(View.VISIBLE);
                tv_probe2_name.setText(dataModelList.get(1).getProbeName());
                tv_max2.setText(results.get(1).get(0) + dataModelList.get(1).getUnitCode());
                tv_min2.setText(results.get(1).get(1) + dataModelList.get(1).getUnitCode());
                tv_avg2.setText(results.get(1).get(2) + dataModelList.get(1).getUnitCode());
            } else {
                ll_probe2.setVisibility(View.GONE);
            }
        } else {
            // On null or empty data the chart is cleared to its no-data text, probe one's values
            // are set to dashes, and both probe rows are hidden.
            lc_temp.clear();
            lc_temp.setNoDataText(getString(R.string.tv_no_data));
            tv_max1.setText("--");
            tv_min1.setText("--");
            tv_avg1.setText("--");
            ll_probe1.setVisibility(View.GONE);
            ll_probe2.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the model picture only when the device type model exists and has an app picture;
     * otherwise the image already shown is left as it is.
     */
    private void updateProbeView(FridgeOverViewResponse.DataBean data) {

        if (data.getDeviceTypeModel() != null && !TextUtils.isEmpty(data.getDeviceTypeModel().getModelPicApp())) {
            Glide.with(mContext).load(data.getDeviceTypeModel().getModelPicApp()).into(iv_model_pic);
        }
    }


    /**
     * The first statistics item fills the probe-one views and the second, if present, fills probe
     * two. Percentages come from the increase and match counts, rounded half up to whole numbers.
     * With increase 3 and match 5, 37.5 becomes 38% and 62.5 becomes 63%, so the two can add up to
     * 101. A total of 0 shows 0% for both.
     */
    private void updateStatisticsView(List<IndustrialStatisticsResponse.DataDTO> data) {
        if (data != null && data.size() > 0) {
            ll_statistics_data.setVisibility(View.VISIBLE);
            tv_statistics_empty.setVisibility(View.GONE);
            IndustrialStatisticsResponse.DataDTO statisticDto = data.get(0);
            tv_over_duration_p1.setText(statisticDto.getIncreaseTime());
            tv_normal_duration_p1.setText(statisticDto.getMatchTime());
            tv_alarm_number_p1.setText(String.valueOf(statisticDto.getIncrease()));
            int totalCount = statisticDto.getIncrease() + statisticDto.getMatch();
            if (totalCount > 0) {
                tv_over_percent_p1.setText(BigDecimal.valueOf(statisticDto.getIncrease() * 100.0 / totalCount)
                        .setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "%");
                tv_normal_percent_p1.setText(BigDecimal.valueOf(statisticDto.getMatch() * 100.0 / totalCount)
                        .setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "%");
            } else {
                tv_over_percent_p1.setText("0%");
                tv_normal_percent_p1.setText("0%");
            }
            // Match goes in as the green slice and increase as the red one, and the probe name
            // becomes the center text.
            setPieChartData(pc_1, statisticDto.getMatch(), statisticDto.getIncrease(), statisticDto.getProbeName());
            if (data.size() > 1) {
                IndustrialStatisticsResponse.DataDTO statisticDto2 = data.get(1);
                tv_over_duration_p2.setText(statisticDto2.getIncreaseTime());
                tv_normal_duration_p2.setText(statisticDto2.getMatchTime());
                tv_alarm_number_p2.setText(String.valueOf(statisticDto2.getIncrease()));
                int totalCount2 = statisticDto2.getIncrease() + statisticDto2.getMatch();
                if (totalCount2 > 0) {
                    tv_over_percent_p2.setText(BigDecimal.valueOf(statisticDto2.getIncrease() * 100.0 / totalCount2)
                            .setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "%");
                    tv_normal_percent_p2.setText(BigDecimal.valueOf(statisticDto2.getMatch() * 100.0 / totalCount2)
                            .setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "%");
                } else {
                    tv_over_percent_p2.setText("0%");
                    tv_normal_percent_p2.setText("0%");
                }
                setPieChartData(pc_2, statisticDto2.getMatch(), statisticDto2.getIncrease(), statisticDto2.getProbeName());
                pc_2.setVisibility(View.VISIBLE);
                tv_over_duration_p2.setVisibility(View.VISIBLE);
                tv_over_percent_p2.setVisibility(View.VISIBLE);
                tv_normal_duration_p2.setVisibility(View.VISIBLE);
                tv_normal_percent_p2.setVisibility(View.VISIBLE);
                tv_alarm_number_p2.setVisibility(View.VISIBLE);
            } else {
                // With only one probe, the second chart and its texts turn INVISIBLE rather than
                // GONE, so the layout keeps its space and probe one stays in place.
                pc_2.setVisibility(View.INVISIBLE);
                tv_over_duration_p2.setVisibility(View.INVISIBLE);
                tv_over_percent_p2.setVisibility(View.INVISIBLE);
                tv_normal_duration_p2.setVisibility(View.INVISIBLE);
                tv_normal_percent_p2.setVisibility(View.INVISIBLE);
                tv_alarm_number_p2.setVisibility(View.INVISIBLE);
            }
        } else {
            // A null or empty list swaps the whole statistics block for the empty message.
            tv_statistics_empty.setVisibility(View.VISIBLE);
            ll_statistics_data.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches the first page (start 1) of at most five status changes for the device and shows the
     * no-data label when the list comes back empty. Failures leave the previous list in place.
     */
    public void getDeviceStatusChangeList() {
        paramsMap.clear();
        paramsMap.put("start", "1");
        paramsMap.put("pageSize", "5");
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getStatusChangeList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response response, int errCode, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                StatusChangeListResponse deviceAlarmListResponse = JsonUtils.fromJson(result, StatusChangeListResponse.class);
                alarmList.clear();
                List<StatusChangeListResponse.DataDTO.ListDTO> list = deviceAlarmListResponse.getData().getList();
                if (list != null && list.size() > 0) {
                    alarmList.addAll(list);
                }
                commonRecycleAdapter.notifyDataSetChanged();
                if (alarmList.size() > 0) {
                    tv_no_data.setVisibility(View.GONE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }


    /**
     * Requires arguments made by getInstance. permissionList must be non-null and every entry
     * needs a non-null permission code, or the loop throws. If DEVICE_REMOTE_CONTROL appears more
     * than once, the last match wins.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fridgeId = getArguments().getLong("fridgeId");
        deviceId = getArguments().getLong("deviceId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        for (int i = 0; i < permissionList.size(); i++) {
            DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
            if (dataBean.getPermissionCode().equals("DEVICE_REMOTE_CONTROL")) {
                remoteViewPermission = dataBean.getViewStatus();
                remoteSetPermission = dataBean.getSetStatus();
            }
        }
    }

    /**
     * Runs the full setup only on the first call, while view is null, and returns the cached view
     * after that. The layout is inflated with a null parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_industrial_refrigeration_statistics, null);
            ButterKnife.bind(this, view);
            initView();
            initPieChart(pc_1);
            initPieChart(pc_2);
            // A user with view level 1 but set level 0 sees the button, but tapping a command in
            // the dialog shows the permission-denied toast.
            if(remoteViewPermission==1||remoteSetPermission==1){
                btn_remote.setVisibility(View.VISIBLE);
            }else{
                btn_remote.setVisibility(View.GONE);
            }
            lc_temp.setNoDataText(getString(R.string.tv_no_data));
            // Selecting the day tab here matches the initial timeType of 0 without triggering its
            // click handler.
            tv_day.setSelected(true);
            tv_day.setTextColor(getResources().getColor(R.color.white));
            // Starts the five loads one after another. Each method clears the shared paramsMap
            // before filling it.
            getFridgeOverview();
            coldStorageStatistics();
            getFridgeInfo();
            getIndustrialDailyData();
            getDeviceStatusChangeList();

        }
        return view;

    }

    /**
     * Reloads everything except getFridgeInfo, so the network icon keeps its first state.
     * Statistics use the currently selected period, and the statistics and daily-data callbacks
     * stop the spinner.
     */
    @Override
    public void onRefresh() {
        getFridgeOverview();
        coldStorageStatistics();
        getIndustrialDailyData();
        getDeviceStatusChangeList();
    }
}
