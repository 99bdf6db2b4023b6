/*
 * Shows one cold-storage device's dashboard: live probe readings, equipment status icons, a
 * temperature trend chart, the three newest alarms, the network state, and an energy-saving
 * service panel with energy and price charts, daily and monthly reports and dialogs that enable,
 * renew or bill that service. getInstance stores the arguments and onCreate reads them back.
 * onCreateView inflates the layout once, wires listeners in initView and starts the energy-info,
 * overview and device-info requests, and onRefresh repeats them. A successful overview chains the
 * statistics request that draws the temperature chart, and a first energy-info load chains the
 * bill-and-waste notice. Each request method clears and refills the inherited shared parameter map
 * just before its call.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.iot.device.activity.ColdStorageDetailActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoBillDetailActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoSelectPayTypeActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoWasteActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageEnergyReportResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageInfoResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageOverViewResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageStatisticsResponse;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailDTO;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.EcoNoticeBillAndWasteResponse;
import com.ixsazo.iot.ch.network.newModel.EcoValueDTO;
import com.ixsazo.iot.ch.network.newModel.ElectricityListDTO;
import com.ixsazo.iot.ch.network.newModel.UnEcoValueDTO;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew3;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew5;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.util.widget.MyLineChart;
import com.ixsazo.iot.ch.view.activity.BleConfigNetActivity;
import com.ixsazo.iot.ch.view.activity.EasyLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.EsptouchConfigActivity;
import com.ixsazo.iot.ch.view.activity.SmartLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.WiFiConfigActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;
import unnamed.GsonUtils;
import com.github.mikephil.charting.components.Legend;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Registered in initView as the refresh listener of srl_detail, so a pull on that layout runs
 * onRefresh. The spinner is stopped by the callbacks of the statistics and overview requests, not
 * by the energy-info or device-info requests.
 */
public class ColdStorageStatisticsEcoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "StatisticsEco";
    @BindView(R.id.iv_bill_green)
    public ImageView iv_bill_green;
    @BindView(R.id.iv_bill_red)
    public ImageView iv_bill_red;
    @BindView(R.id.iv_cold_storage_bg)
    public ImageView iv_cold_storage_bg;
    @BindView(R.id.iv_cold_storage_cooling)
    public ImageView iv_cold_storage_cooling;
    @BindView(R.id.iv_cold_storage_defrost)
    public ImageView iv_cold_storage_defrost;
    @BindView(R.id.iv_cold_storage_door)
    public ImageView iv_cold_storage_door;
    @BindView(R.id.iv_cold_storage_light)
    public ImageView iv_cold_storage_light;
    @BindView(R.id.iv_cold_storage_power)
    public ImageView iv_cold_storage_power;
    @BindView(R.id.iv_cooling_gif)
    public ImageView iv_cooling_gif;
    @BindView(R.id.iv_last_month_eco_status)
    public ImageView iv_last_month_eco_status;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.iv_offline_tip)
    public ImageView iv_offline_tip;
    @BindView(R.id.iv_online_ask)
    public ImageView iv_online_ask;
    @BindView(R.id.iv_wifi_state)
    public ImageView iv_wifi_state;
    @BindView(R.id.iv_yesterday_eco_status)
    public ImageView iv_yesterday_eco_status;
    @BindView(R.id.lc_energy_price)
    public LineChart lc_energy_price;
    @BindView(R.id.lc_temp)
    public MyLineChart lc_temp;
    /**
     * Adapter for rv_alarm, built in initView over alarmList itself, so refilling that list and
     * calling notifyDataSetChanged is how new alarms reach the screen.
     */
    private CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.AlarmRecordListBean> commonRecycleAdapter;
    /**
     * Device info from the last successful getColdStorageInfo, null until then. The wifi-state
     * click checks it for null, while the offline-tip click, gotoConfigWifi and the 4G tip dialog
     * read it directly.
     */
    private ColdStorageInfoResponse.DataBean dataBean;
    /**
     * Energy-service data from the last successful getDeviceEnergyInfo, replaced as a whole on
     * each success and null before the first. Only the eco button handler checks it for null; the
     * dialogs, bill navigation and saveDeviceEnergy dereference it directly, and it is passed as
     * an extra to the bill, recharge and waste screens.
     */
    private EcoInfoResponse.DataBean ecoData;
    /**
     * Copied from ecoData in updateEcoView and used there to choose between the expiry text and
     * the bill text.
     */
    private int ecoPayType;
    /**
     * Starts as the ecoStatus argument so initView can pick the running or not-running tip before
     * any response arrives; updateEcoView later overwrites it from ecoData. In both places the
     * value 1 selects the running tip and the renew label.
     */
    private int ecoStatus;
    @BindView(R.id.ll_detail)
    public LinearLayout ll_detail;
    @BindView(R.id.ll_eco_detail)
    public LinearLayout ll_eco_detail;
    @BindView(R.id.ll_eco_tip)
    public LinearLayout ll_eco_tip;
    @BindView(R.id.ll_eco_un_tip)
    public LinearLayout ll_eco_un_tip;
    @BindView(R.id.ll_electric)
    public LinearLayout ll_electric;
    @BindView(R.id.ll_humidity)
    public LinearLayout ll_humidity;
    @BindView(R.id.ll_last_month_eco_running)
    public LinearLayout ll_last_month_eco_running;
    @BindView(R.id.ll_yesterday_eco_running)
    public LinearLayout ll_yesterday_eco_running;
    /**
     * Replaced by a new instance on each usable statistics response, bound to lc_temp.
     */
    private LineChartManagerNew3 lineChartManager;
    /**
     * Replaced by a new instance on each energy-info success and on each series toggle, bound to
     * lc_energy_price.
     */
    private LineChartManagerNew5 lineChartManager1;
    @BindView(R.id.pc_last_month_eco)
    public PieChart pc_last_month_eco;
    @BindView(R.id.pc_yesterday_eco)
    public PieChart pc_yesterday_eco;
    @BindView(R.id.rv_alarm)
    public RecyclerView rv_alarm;
    @BindView(R.id.srl_detail)
    public SwipeRefreshLayout srl_detail;
    private TranslateAnimation translateAnimationIn;
    private TranslateAnimation translateAnimationOut;
    @BindView(R.id.tv_avg)
    public TextView tv_avg;
    @BindView(R.id.tv_current_humidity)
    public TextView tv_current_humidity;
    @BindView(R.id.tv_current_temperature)
    public TextView tv_current_temperature;
    @BindView(R.id.tv_current_temperature_2)
    public TextView tv_current_temperature_2;
    @BindView(R.id.tv_eco_open)
    public TextView tv_eco_open;
    @BindView(R.id.tv_eco_tip)
    public TextView tv_eco_tip;
    @BindView(R.id.tv_eco_tip_2)
    public TextView tv_eco_tip_2;
    @BindView(R.id.tv_eco_tip_2_un)
    public TextView tv_eco_tip_2_un;
    @BindView(R.id.tv_eco_tip_3_un)
    public TextView tv_eco_tip_3_un;
    @BindView(R.id.tv_eco_tip_un)
    public TextView tv_eco_tip_un;
    @BindView(R.id.tv_electric)
    public TextView tv_electric;
    @BindView(R.id.tv_electric_price)
    public TextView tv_electric_price;
    @BindView(R.id.tv_electric_value)
    public TextView tv_electric_value;
    @BindView(R.id.tv_energy_tip)
    public TextView tv_energy_tip;
    @BindView(R.id.tv_energy_title)
    public TextView tv_energy_title;
    @BindView(R.id.tv_last_month_eco_running)
    public TextView tv_last_month_eco_running;
    @BindView(R.id.tv_last_month_electric)
    public TextView tv_last_month_electric;
    @BindView(R.id.tv_last_month_electric_charge)
    public TextView tv_last_month_electric_charge;
    @BindView(R.id.tv_last_month_reduce_cer)
    public TextView tv_last_month_reduce_cer;
    @BindView(R.id.tv_last_month_reduce_charge)
    public TextView tv_last_month_reduce_charge;
    @BindView(R.id.tv_last_month_reduce_percent)
    public TextView tv_last_month_reduce_percent;
    @BindView(R.id.tv_last_month_title)
    public TextView tv_last_month_title;
    @BindView(R.id.tv_max)
    public TextView tv_max;
    @BindView(R.id.tv_min)
    public TextView tv_min;
    @BindView(R.id.tv_month_money)
    public TextView tv_month_money;
    @BindView(R.id.tv_month_reduce)
    public TextView tv_month_reduce;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;
    @BindView(R.id.tv_on_off)
    public TextView tv_on_off;
    @BindView(R.id.tv_reduce_cer)
    public TextView tv_reduce_cer;
    @BindView(R.id.tv_today_energy)
    public TextView tv_today_energy;
    @BindView(R.id.tv_today_money)
    public TextView tv_today_money;
    @BindView(R.id.tv_total_cer)
    public TextView tv_total_cer;
    @BindView(R.id.tv_total_charge)
    public TextView tv_total_charge;
    @BindView(R.id.tv_total_reduce_charge)
    public TextView tv_total_reduce_charge;
    @BindView(R.id.tv_total_reduce_use_electricity)
    public TextView tv_total_reduce_use_electricity;
    @BindView(R.id.tv_total_use_electricity)
    public TextView tv_total_use_electricity;
    @BindView(R.id.tv_yesterday_eco_running)
    public TextView tv_yesterday_eco_running;
    @BindView(R.id.tv_yesterday_electric)
    public TextView tv_yesterday_electric;
    @BindView(R.id.tv_yesterday_electric_charge)
    public TextView tv_yesterday_electric_charge;
    @BindView(R.id.tv_yesterday_money)
    public TextView tv_yesterday_money;
    @BindView(R.id.tv_yesterday_reduce)
    public TextView tv_yesterday_reduce;
    @BindView(R.id.tv_yesterday_reduce_cer)
    public TextView tv_yesterday_reduce_cer;
    @BindView(R.id.tv_yesterday_reduce_charge)
    public TextView tv_yesterday_reduce_charge;
    @BindView(R.id.tv_yesterday_reduce_percent)
    public TextView tv_yesterday_reduce_percent;
    /**
     * Unit of the temperature series, overwritten for each data point in updateView, so the chart
     * uses the unit of the last point that had parameters.
     */
    private String unit;
    /**
     * Root view inflated once in onCreateView; later onCreateView calls return this same tree
     * without rebinding or refetching.
     */
    private View view;
    /**
     * Sent as the timeType parameter of the statistics request. No code in this class assigns it
     * after initialisation, so it stays 0.
     */
    private int timeType = 0;
    /**
     * Chart y values, one per data point that has parameters. Non-numeric readings are stored as
     * NaN so the indices still line up with timeList and valueList.
     */
    private List<Float> yValue = new ArrayList();
    /**
     * Trimmed time labels for the temperature chart, parallel to yValue and valueList.
     */
    private List<String> timeList = new ArrayList();
    /**
     * Raw reading plus unit as text, parallel to yValue, handed to the chart manager for labels.
     */
    private List<String> valueList = new ArrayList();
    /**
     * Backing list of commonRecycleAdapter, holding at most three alarms after each overview
     * success.
     */
    private List<ColdStorageOverViewResponse.DataBean.AlarmRecordListBean> alarmList = new ArrayList();
    /**
     * Lower limit of the main sensor, handed to the temperature chart. It is set to -999 when the
     * server gives no numeric limit, and it is refreshed by updateProbeView before the statistics
     * request draws the chart.
     */
    private float lowerLimit = -999.0f;
    /**
     * Upper limit of the main sensor, set the same way as lowerLimit and reset to 999 when the
     * server gives no numeric limit.
     */
    private float upperLimit = 999.0f;
    /**
     * First of eight energy series filled by setElectricityListData: solid and Xu variants of eco
     * and non-eco values, each for energy and for price. All eight keep the length of
     * energyTimeList, and at each index exactly one list of each solid/Xu pair holds a number
     * while the other holds NaN.
     */
    private List<Float> energyFloatListUnXu = new ArrayList();
    private List<Float> energyFloatListUn = new ArrayList();
    private List<Float> energyFloatList = new ArrayList();
    private List<Float> energyFloatListXu = new ArrayList();
    private List<Float> energyFloatListPriceUnXu = new ArrayList();
    private List<Float> energyFloatListPriceUn = new ArrayList();
    private List<Float> energyFloatListPrice = new ArrayList();
    private List<Float> energyFloatListPriceXu = new ArrayList();
    /**
     * X-axis labels for the energy chart. The two series toggles treat a non-empty list as a sign
     * that cached series exist and can be redrawn without a request.
     */
    private List<String> energyTimeList = new ArrayList();
    /**
     * Chooses which four series the energy chart shows: true draws the price series with unit 元,
     * false the energy series with unit kW·h. It starts true and is not reset on reload, so a
     * refresh keeps the user's last choice.
     */
    private boolean showPriceLine = true;
    /**
     * Ids read from the fragment arguments in onCreate and sent with the requests.
     */
    private long coldStorageId;
    private long deviceId;

    /**
     * Requests temperature statistics for deviceId with timeType and a fixed appType of 1. It runs
     * only as the last step of a successful overview, after updateProbeView has set the limit
     * fields the chart uses. Its failure, error and success callbacks all stop the spinner, so on
     * the success path this request is the one that ends a pull-to-refresh.
     */
    private void coldStorageStatistics() {
        this.paramsMap.clear();
        this.paramsMap.put("deviceId", String.valueOf(this.deviceId));
        this.paramsMap.put("timeType", String.valueOf(this.timeType));
        this.paramsMap.put("appType", "1");
        APIAction.coldStorageStatistics(this.mContext, this.mOkHttpHelper, this.paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception exc) {
                if (ColdStorageStatisticsEcoFragment.this.srl_detail.isRefreshing()) {
                    ColdStorageStatisticsEcoFragment.this.srl_detail.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                if (ColdStorageStatisticsEcoFragment.this.srl_detail.isRefreshing()) {
                    ColdStorageStatisticsEcoFragment.this.srl_detail.setRefreshing(false);
                }
                // The body is parsed twice: first as BaseResponse to read the code, then as the
                // full statistics type once the code is 0. A nonzero code leaves the chart and the
                // three statistics labels as they were.
                BaseResponse baseResponse = JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ColdStorageStatisticsResponse.DataBeanX data = JsonUtils.fromJson(str, ColdStorageStatisticsResponse.class).getData();
                // updateView calls getResources and getString, which need an attached fragment, so
                // the result is dropped if the fragment was removed while the request ran.
                if (ColdStorageStatisticsEcoFragment.this.isAdded()) {
                    ColdStorageStatisticsEcoFragment.this.updateView(data);
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                if (ColdStorageStatisticsEcoFragment.this.srl_detail.isRefreshing()) {
                    ColdStorageStatisticsEcoFragment.this.srl_detail.setRefreshing(false);
                }
                // A 401 status triggers the inherited relogin; other HTTP errors only stop the
                // spinner.
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Fetches device info for coldStorageId and deviceId, stores it in dataBean and sets the
     * network icon. This request does not touch the refresh spinner, and its failure path does
     * nothing, so on failure the icon keeps its previous state.
     */
    private void getColdStorageInfo() {
        this.paramsMap.clear();
        this.paramsMap.put("coldStorageId", String.valueOf(this.coldStorageId));
        this.paramsMap.put("deviceId", String.valueOf(this.deviceId));
        APIAction.getColdStorageInfo(this.mContext, this.mOkHttpHelper, this.paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception exc) {
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                BaseResponse baseResponse = JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ColdStorageInfoResponse coldStorageInfoResponse = JsonUtils.fromJson(str, ColdStorageInfoResponse.class);
                ColdStorageStatisticsEcoFragment.this.dataBean = coldStorageInfoResponse.getData();
                // The online flag and the net type give four icon cases. Net type 1 gets a Wi-Fi
                // icon and stays enabled; any other type gets a SIM icon and is disabled. A
                // disabled view does not deliver clicks, so only Wi-Fi devices can open network
                // configuration from this icon. The offline tip is shown only while the device is
                // offline.
                if (ColdStorageStatisticsEcoFragment.this.dataBean.isOnlineFlag()) {
                    ColdStorageStatisticsEcoFragment.this.iv_offline_tip.setVisibility(View.GONE);
                    if (ColdStorageStatisticsEcoFragment.this.dataBean.getNetType() == 1) {
                        ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setEnabled(true);
                        ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setImageResource(R.mipmap.ic_wifi_blue);
                        return;
                    } else {
                        ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setEnabled(false);
                        ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setImageResource(R.mipmap.ic_sim_blue);
                        return;
                    }
                }
                ColdStorageStatisticsEcoFragment.this.iv_offline_tip.setVisibility(View.VISIBLE);
                if (ColdStorageStatisticsEcoFragment.this.dataBean.getNetType() == 1) {
                    ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setEnabled(true);
                    ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setImageResource(R.mipmap.ic_wifi_offline_2);
                } else {
                    ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setEnabled(false);
                    ColdStorageStatisticsEcoFragment.this.iv_wifi_state.setImageResource(R.mipmap.ic_sim_offline_2);
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Fetches the overview for coldStorageId and deviceId and fans out to the probe readings, the
     * alarm list, the status icons and, through the chained statistics request, the temperature
     * chart. On success with code 0 the spinner is left running for that chained request to stop.
     */
    private void getColdStorageOverview() {
        this.paramsMap.clear();
        this.paramsMap.put("coldStorageId", String.valueOf(this.coldStorageId));
        this.paramsMap.put("deviceId", String.valueOf(this.deviceId));
        APIAction.coldStorageOverview(this.mContext, this.mOkHttpHelper, this.paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception exc) {
                if (ColdStorageStatisticsEcoFragment.this.srl_detail.isRefreshing()) {
                    ColdStorageStatisticsEcoFragment.this.srl_detail.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                BaseResponse baseResponse = JsonUtils.fromJson(str, BaseResponse.class);
                // A nonzero code must stop the spinner here, because the chained statistics
                // request that normally stops it is not made on this path.
                if (baseResponse.getCode() != 0) {
                    if (ColdStorageStatisticsEcoFragment.this.srl_detail.isRefreshing()) {
                        ColdStorageStatisticsEcoFragment.this.srl_detail.setRefreshing(false);
                    }
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ColdStorageOverViewResponse.DataBean data = JsonUtils.fromJson(str, ColdStorageOverViewResponse.class).getData();
                ColdStorageStatisticsEcoFragment.this.updateProbeView(data);
                // The list is cleared before it is refilled, so a response with no alarms empties
                // the list instead of keeping the previous records.
                ColdStorageStatisticsEcoFragment.this.alarmList.clear();
                List<ColdStorageOverViewResponse.DataBean.AlarmRecordListBean> alarmRecordList = data.getAlarmRecordList();
                if (alarmRecordList != null && alarmRecordList.size() > 0) {
                    // Only the first three records in server order are kept. For example, a
                    // response with five alarms shows records 0, 1 and 2, and tv_more leads to the
                    // full list in the host activity.
                    if (alarmRecordList.size() <= 3) {
                        ColdStorageStatisticsEcoFragment.this.alarmList.addAll(alarmRecordList);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            ColdStorageStatisticsEcoFragment.this.alarmList.add(alarmRecordList.get(i));
                        }
                    }
                }
                ColdStorageStatisticsEcoFragment.this.commonRecycleAdapter.notifyDataSetChanged();
                if (ColdStorageStatisticsEcoFragment.this.alarmList.size() > 0) {
                    ColdStorageStatisticsEcoFragment.this.tv_no_data.setVisibility(View.GONE);
                } else {
                    ColdStorageStatisticsEcoFragment.this.tv_no_data.setVisibility(View.VISIBLE);
                }
                // Made after updateProbeView so that lowerLimit and upperLimit reflect this
                // response when the temperature chart is built. It clears and refills the shared
                // parameter map, which this method does not read again after its own call.
                ColdStorageStatisticsEcoFragment.this.coldStorageStatistics();
                List<ColdStorageOverViewResponse.DataBean.BitStateModelListBean> bitStateModelList = data.getBitStateModelList();
                // When the status list is absent, all five icons keep their previous images. When
                // it is present, each flag starts at 0, and any status not reported as on leaves
                // its icon grey.
                if (bitStateModelList != null) {
                    int cooling = 0;
                    int power = 0;
                    int light = 0;
                    int defrost = 0;
                    int door = 0;
                    for (ColdStorageOverViewResponse.DataBean.BitStateModelListBean bitStateModelListBean : bitStateModelList) {
                        String vocationalDetailCode = bitStateModelListBean.getVocationalDetailCode();
                        // A flag is set only when the entry's state is true and its code is one of
                        // the five known codes; duplicate entries just set the flag again. Power
                        // also needs the entry's description to equal a fixed text, so a true
                        // power state with any other description stays grey.
                        if (bitStateModelListBean.isState() && (vocationalDetailCode.equals("CUSTOM_REFRIGERATION_STATUS") || vocationalDetailCode.equals("CUSTOM_DEFROST_STATUS") || vocationalDetailCode.equals("CUSTOM_DOOR_STATUS") || vocationalDetailCode.equals("CUSTOM_LIGHT_STATUS") || vocationalDetailCode.equals("CUSTOM_POWER_STATUS"))) {
                            if (vocationalDetailCode.equals("CUSTOM_REFRIGERATION_STATUS")) {
                                cooling = 1;
                            }
                            if (vocationalDetailCode.equals("CUSTOM_DEFROST_STATUS")) {
                                defrost = 1;
                            }
                            if (vocationalDetailCode.equals("CUSTOM_DOOR_STATUS")) {
                                door = 1;
                            }
                            if (vocationalDetailCode.equals("CUSTOM_LIGHT_STATUS")) {
                                light = 1;
                            }
                            if (vocationalDetailCode.equals("CUSTOM_POWER_STATUS")) {
                                String vocationalCodeDesc = bitStateModelListBean.getVocationalCodeDesc();
                                if (!TextUtils.isEmpty(vocationalCodeDesc) && vocationalCodeDesc.equals("开机")) {
                                    power = 1;
                                }
                            }
                        }
                    }
                    // The animated overlay appears only while cooling, and its GIF variant follows
                    // the light flag. DiskCacheStrategy.SOURCE tells Glide to cache the original
                    // resource data. With cooling off the overlay is hidden and no GIF is loaded.
                    if (cooling != 0) {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_cooling.setImageResource(R.mipmap.ic_cool_blue);
                        ColdStorageStatisticsEcoFragment.this.iv_cooling_gif.setVisibility(View.VISIBLE);
                        if (light != 0) {
                            Glide.with(ColdStorageStatisticsEcoFragment.this.mContext).load(R.mipmap.ic_cold_storage_bg_new_light_cooling).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ColdStorageStatisticsEcoFragment.this.iv_cooling_gif);
                        } else {
                            Glide.with(ColdStorageStatisticsEcoFragment.this.mContext).load(R.mipmap.ic_cold_storage_bg_new_light_un_cooling).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ColdStorageStatisticsEcoFragment.this.iv_cooling_gif);
                        }
                    } else {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_cooling.setImageResource(R.mipmap.ic_cool_gray);
                        ColdStorageStatisticsEcoFragment.this.iv_cooling_gif.setVisibility(View.GONE);
                    }
                    if (defrost != 0) {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_defrost.setImageResource(R.mipmap.ic_defrost_blue);
                    } else {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_defrost.setImageResource(R.mipmap.ic_defrost_gray);
                    }
                    if (power != 0) {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_power.setImageResource(R.mipmap.ic_power_blue);
                    } else {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_power.setImageResource(R.mipmap.ic_power_gray);
                    }
                    // The background picks one of four images from the light and defrost flags.
                    // For example, light off and defrost on selects the unlit-defrost image.
                    if (light != 0) {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_light.setImageResource(R.mipmap.ic_light_blue);
                        if (defrost != 0) {
                            ColdStorageStatisticsEcoFragment.this.iv_cold_storage_bg.setImageResource(R.mipmap.ic_cold_storage_bg_new_light_defrost);
                        } else {
                            ColdStorageStatisticsEcoFragment.this.iv_cold_storage_bg.setImageResource(R.mipmap.ic_cold_storage_bg_new_light);
                        }
                    } else {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_light.setImageResource(R.mipmap.ic_light_gray);
                        if (defrost != 0) {
                            ColdStorageStatisticsEcoFragment.this.iv_cold_storage_bg.setImageResource(R.mipmap.ic_cold_storage_bg_new_light_un_defrost);
                        } else {
                            ColdStorageStatisticsEcoFragment.this.iv_cold_storage_bg.setImageResource(R.mipmap.ic_cold_storage_bg_new_light_un);
                        }
                    }
                    // The door icon depends only on the door flag; it is blue when the door status
                    // entry is on and grey otherwise.
                    if (door != 0) {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_door.setImageResource(R.mipmap.ic_door_blue);
                    } else {
                        ColdStorageStatisticsEcoFragment.this.iv_cold_storage_door.setImageResource(R.mipmap.ic_door_gray);
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                if (ColdStorageStatisticsEcoFragment.this.srl_detail.isRefreshing()) {
                    ColdStorageStatisticsEcoFragment.this.srl_detail.setRefreshing(false);
                }
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Loads energy-service data for deviceId into ecoData and refreshes the summary panel and the
     * energy chart. With first true the request shows the loading overlay and, after a successful
     * parse, chains noticeBillAndWaste. With first false it runs without the overlay and shows no
     * notices; this form is used after enabling the service and in onResume.
     */
    private void getDeviceEnergyInfo(final boolean first) {
        this.paramsMap.clear();
        this.paramsMap.put("deviceId", String.valueOf(this.deviceId));
        APIAction.getDeviceEnergyInfo(this.mContext, this.mOkHttpHelper, this.paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                if (first) {
                    ColdStorageStatisticsEcoFragment.this.addLoad();
                }
            }

            @Override
            public void onFailure(Request request, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                // removeLoad runs on every outcome, including when first is false and no overlay
                // was added.
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                BaseResponse baseResponse = (BaseResponse) JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ColdStorageStatisticsEcoFragment.this.ecoData = ((EcoInfoResponse) JsonUtils.fromJson(str, EcoInfoResponse.class)).getData();
                // updateEcoView runs before the chart is handled, so the panel updates even when
                // the electricity list is empty.
                ColdStorageStatisticsEcoFragment.this.updateEcoView();
                List<ElectricityListDTO> electricityList = ColdStorageStatisticsEcoFragment.this.ecoData.getElectricityList();
                // A null or empty list clears the chart and shows the no-data text.
                if (electricityList == null || electricityList.size() <= 0) {
                    ColdStorageStatisticsEcoFragment.this.lc_energy_price.clear();
                    ColdStorageStatisticsEcoFragment.this.lc_energy_price.setNoDataText(ColdStorageStatisticsEcoFragment.this.getString(R.string.tv_no_data));
                } else {
                    // The cached series are rebuilt first. Then one manager is created for the
                    // series chosen by showPriceLine, passing the non-eco Xu, non-eco solid, eco
                    // solid and eco Xu lists in that order, with the time labels and the unit.
                    ColdStorageStatisticsEcoFragment.this.setElectricityListData(electricityList);
                    if (ColdStorageStatisticsEcoFragment.this.showPriceLine) {
                        ColdStorageStatisticsEcoFragment.this.lineChartManager1 = new LineChartManagerNew5(ColdStorageStatisticsEcoFragment.this.getActivity(), ColdStorageStatisticsEcoFragment.this.lc_energy_price, ColdStorageStatisticsEcoFragment.this.energyFloatListPriceUnXu, ColdStorageStatisticsEcoFragment.this.energyFloatListPriceUn, ColdStorageStatisticsEcoFragment.this.energyFloatListPrice, ColdStorageStatisticsEcoFragment.this.energyFloatListPriceXu, ColdStorageStatisticsEcoFragment.this.energyTimeList, "元");
                    } else {
                        ColdStorageStatisticsEcoFragment.this.lineChartManager1 = new LineChartManagerNew5(ColdStorageStatisticsEcoFragment.this.getActivity(), ColdStorageStatisticsEcoFragment.this.lc_energy_price, ColdStorageStatisticsEcoFragment.this.energyFloatListUnXu, ColdStorageStatisticsEcoFragment.this.energyFloatListUn, ColdStorageStatisticsEcoFragment.this.energyFloatList, ColdStorageStatisticsEcoFragment.this.energyFloatListXu, ColdStorageStatisticsEcoFragment.this.energyTimeList, "kW·h");
                    }
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1.showLineChartNew();
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1.setDescription("");
                }
                // Notices follow only a first load and only on a zero code, so a load with first
                // false never shows the bill or waste dialogs.
                if (first) {
                    ColdStorageStatisticsEcoFragment.this.noticeBillAndWaste();
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Factory that stores the three values in the argument Bundle. onCreate reads them back, so
     * creating the fragment without this method leaves getArguments null and onCreate fails.
     */
    public static ColdStorageStatisticsEcoFragment getInstance(long coldStorageId, long deviceId, int ecoStatus) {
        ColdStorageStatisticsEcoFragment coldStorageStatisticsEcoFragment = new ColdStorageStatisticsEcoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("coldStorageId", coldStorageId);
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("ecoStatus", ecoStatus);
        coldStorageStatisticsEcoFragment.setArguments(bundle);
        return coldStorageStatisticsEcoFragment;
    }

    /**
     * Requests the energy report with dateType 3 for the previous month, formatted as yyyy-MM by
     * DateUtils. It is called each time the detail section is expanded, right after
     * getYesterdayEnergy, and both use paramsObjectMap, each clearing it before filling it.
     */
    private void getLastMonthEnergy() {
        this.paramsObjectMap.clear();
        this.paramsObjectMap.put("deviceId", this.deviceId);
        this.paramsObjectMap.put("dateType", 3);
        String lastMonthDate = DateUtils.getLastMonthDate("yyyy-MM");
        this.paramsObjectMap.put("queryValue", lastMonthDate);
        APIAction.getColdStorageEnergyReport(this.mContext, this.mOkHttpHelper, this.paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception exc) {
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                // A nonzero code shows the server message and leaves the month title, figures and
                // pie chart from any earlier load.
                BaseResponse baseResponse = JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ColdStorageEnergyReportResponse.DataBean data = JsonUtils.fromJson(str, ColdStorageEnergyReportResponse.class).getData();
                Calendar instance = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the +1. In January,
                // subtracting one month gives December of the previous year, get returns 11 and
                // the title shows 12.
                instance.add(Calendar.MONTH, -1);
                int i = instance.get(Calendar.MONTH) + 1;
                ColdStorageStatisticsEcoFragment.this.tv_last_month_title.setText(i + "月能耗报告");
                // Each of the five figures falls back to -- when the server sends null or an empty
                // string, so the row never shows a blank cell.
                String totalElectricity = data.getTotalElectricity();
                if (TextUtils.isEmpty(totalElectricity)) {
                    totalElectricity = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_last_month_electric.setText(totalElectricity);
                String totalElectricityCharge = data.getTotalElectricityCharge();
                if (TextUtils.isEmpty(totalElectricityCharge)) {
                    totalElectricityCharge = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_last_month_electric_charge.setText(totalElectricityCharge);
                String reducePercentage = data.getReducePercentage();
                if (TextUtils.isEmpty(reducePercentage)) {
                    reducePercentage = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_last_month_reduce_percent.setText(reducePercentage);
                String reduceCharge = data.getReduceCharge();
                if (TextUtils.isEmpty(reduceCharge)) {
                    reduceCharge = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_last_month_reduce_charge.setText(reduceCharge);
                String reduceCER = data.getReduceCER();
                if (TextUtils.isEmpty(reduceCER)) {
                    reduceCER = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_last_month_reduce_cer.setText(reduceCER);
                // With ecoStatus 1 the running row and the pie chart replace the status image. Any
                // other value hides the row and shows the image instead, leaving the earlier pie
                // data in place.
                if (data.getEcoStatus() == 1) {
                    ColdStorageStatisticsEcoFragment.this.ll_last_month_eco_running.setVisibility(View.VISIBLE);
                    ColdStorageStatisticsEcoFragment.this.iv_last_month_eco_status.setVisibility(View.GONE);
                    float ecoRunningDuration = data.getEcoRunningDuration();
                    float runningDuration = data.getRunningDuration();
                    // The eco running duration is truncated toward zero before formatting, so 59.9
                    // becomes 59. The pie chart receives the untruncated floats.
                    ColdStorageStatisticsEcoFragment.this.tv_last_month_eco_running.setText(DateUtils.getTimeDifferenceMinute((int) ecoRunningDuration));
                    ColdStorageStatisticsEcoFragment.this.setPieChartData(ColdStorageStatisticsEcoFragment.this.pc_last_month_eco, ecoRunningDuration, runningDuration);
                    return;
                }
                ColdStorageStatisticsEcoFragment.this.ll_last_month_eco_running.setVisibility(View.GONE);
                ColdStorageStatisticsEcoFragment.this.iv_last_month_eco_status.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Same flow as getLastMonthEnergy but for yesterday: dateType 1 with the date formatted as
     * yyyy-MM-dd, filling the yesterday row and pie chart. There is no title to update here.
     */
    private void getYesterdayEnergy() {
        this.paramsObjectMap.clear();
        this.paramsObjectMap.put("deviceId", this.deviceId);
        this.paramsObjectMap.put("dateType", 1);
        String yesterdayDate = DateUtils.getYesterdayDate("yyyy-MM-dd");
        this.paramsObjectMap.put("queryValue", yesterdayDate);
        APIAction.getColdStorageEnergyReport(this.mContext, this.mOkHttpHelper, this.paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception exc) {
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                BaseResponse baseResponse = JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ColdStorageEnergyReportResponse.DataBean data = JsonUtils.fromJson(str, ColdStorageEnergyReportResponse.class).getData();
                String totalElectricity = data.getTotalElectricity();
                if (TextUtils.isEmpty(totalElectricity)) {
                    totalElectricity = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_yesterday_electric.setText(totalElectricity);
                String totalElectricityCharge = data.getTotalElectricityCharge();
                if (TextUtils.isEmpty(totalElectricityCharge)) {
                    totalElectricityCharge = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_yesterday_electric_charge.setText(totalElectricityCharge);
                String reducePercentage = data.getReducePercentage();
                if (TextUtils.isEmpty(reducePercentage)) {
                    reducePercentage = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_yesterday_reduce_percent.setText(reducePercentage);
                String reduceCharge = data.getReduceCharge();
                if (TextUtils.isEmpty(reduceCharge)) {
                    reduceCharge = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_yesterday_reduce_charge.setText(reduceCharge);
                String reduceCER = data.getReduceCER();
                if (TextUtils.isEmpty(reduceCER)) {
                    reduceCER = "--";
                }
                ColdStorageStatisticsEcoFragment.this.tv_yesterday_reduce_cer.setText(reduceCER);
                // Status 1 shows the running duration and the pie chart; any other value shows the
                // status image instead, as in the monthly report.
                if (data.getEcoStatus() == 1) {
                    ColdStorageStatisticsEcoFragment.this.ll_yesterday_eco_running.setVisibility(View.VISIBLE);
                    ColdStorageStatisticsEcoFragment.this.iv_yesterday_eco_status.setVisibility(View.GONE);
                    float ecoRunningDuration = data.getEcoRunningDuration();
                    float runningDuration = data.getRunningDuration();
                    ColdStorageStatisticsEcoFragment.this.tv_yesterday_eco_running.setText(DateUtils.getTimeDifferenceMinute((int) ecoRunningDuration));
                    ColdStorageStatisticsEcoFragment.this.setPieChartData(ColdStorageStatisticsEcoFragment.this.pc_yesterday_eco, ecoRunningDuration, runningDuration);
                    return;
                }
                ColdStorageStatisticsEcoFragment.this.ll_yesterday_eco_running.setVisibility(View.GONE);
                ColdStorageStatisticsEcoFragment.this.iv_yesterday_eco_status.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Opens the bill detail screen with billId and the whole ecoData as extras through IntentUtil.
     * It is reached from the green and red bill icons.
     */
    private void gotoBillDetail() {
        HashMap hashMap = new HashMap();
        hashMap.put("billId", this.ecoData.getBillId());
        hashMap.put("ecoData", this.ecoData);
        IntentUtil.startActivity(this.mContext, EcoBillDetailActivity.class, hashMap);
    }

    /**
     * Picks the network configuration screen from dataBean's wifiType: 1 opens SmartLink, 2
     * EasyLink, 3 Esptouch, 5 BLE, and any other number the generic Wi-Fi screen. A null wifiType
     * opens nothing. It is called from the wifi-state icon and from the reconnect text of the
     * Wi-Fi offline dialog.
     */
    private void gotoConfigWifi() {
        Intent intent;
        Integer wifiType = this.dataBean.getWifiType();
        if (wifiType != null) {
            int intValue = wifiType.intValue();
            if (intValue != 1) {
                if (intValue != 2) {
                    if (intValue != 3) {
                        if (intValue != 5) {
                            intent = new Intent(getActivity(), WiFiConfigActivity.class);
                        } else {
                            intent = new Intent(getActivity(), BleConfigNetActivity.class);
                        }
                    } else {
                        intent = new Intent(getActivity(), EsptouchConfigActivity.class);
                    }
                } else {
                    intent = new Intent(getActivity(), EasyLinkConfigActivity.class);
                }
            } else {
                intent = new Intent(getActivity(), SmartLinkConfigActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Opens a fixed web address with an ACTION_VIEW intent so the system picks a handler. It is
     * used by the online-ask icon and by the contact controls of both offline dialogs.
     */
    private void gotoContactUs() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"));
        startActivity(intent);
    }

    /**
     * Opens the pay-type selection screen with deviceId, coldStorageId and ecoData as extras. It
     * is reached from the eco button when renewing or paying for an expired plan, and from
     * saveDeviceEnergy when the server answers with one of three listed error codes.
     */
    private void gotoRecharge() {
        HashMap hashMap = new HashMap();
        hashMap.put("deviceId", Long.valueOf(this.deviceId));
        hashMap.put("coldStorageId", Long.valueOf(this.coldStorageId));
        hashMap.put("ecoData", this.ecoData);
        IntentUtil.startActivity(this.mContext, EcoSelectPayTypeActivity.class, hashMap);
    }

    /**
     * Touch is disabled at the end, so the rotation and tap-highlight settings above have no
     * effect for the user. The later setExtraOffsets call replaces the earlier offsets.
     */
    private void initPieChart(PieChart pieChart) {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5.0f, 10.0f, 5.0f, 5.0f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        // The hole takes 58 percent of the radius, and a white ring drawn to 61 percent with alpha
        // 110 of 255 adds a 3-percent translucent band around it, which turns the pie into a ring.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58.0f);
        pieChart.setTransparentCircleRadius(61.0f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0.0f);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // animateY plays a 1400 ms vertical animation here. setPieChartData does not start
        // another, so later data updates appear without animation.
        pieChart.animateY(1400);
        pieChart.setTouchEnabled(false);
        // The legend is positioned and spaced before it is disabled, so of these settings only
        // setEnabled(false) affects what is drawn.
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7.0f);
        legend.setYEntrySpace(0.0f);
        legend.setYOffset(10.0f);
        legend.setEnabled(false);
        // setPieChartData gives every entry an empty label, so this colour and size have no label
        // text to apply to.
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10.0f);
        pieChart.setCenterText("");
        pieChart.setExtraOffsets(20.0f, 0.0f, 20.0f, 0.0f);
    }

    /**
     * Sets up listeners, the alarm adapter and both pie charts once per inflated view. The eco tip
     * is first chosen from the argument ecoStatus, so the panel has a state before ecoData
     * arrives. setVisibility(8) and setVisibility(0) are View.GONE and View.VISIBLE.
     */
    private void initView() {
        this.srl_detail.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        this.srl_detail.setOnRefreshListener(this);
        if (this.ecoStatus == 1) {
            this.ll_eco_un_tip.setVisibility(8);
            this.ll_eco_tip.setVisibility(0);
            this.tv_eco_open.setText("续费");
        } else {
            this.ll_eco_tip.setVisibility(8);
            this.ll_eco_un_tip.setVisibility(0);
            this.tv_eco_open.setText("开启");
        }
        this.ll_eco_un_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.ll_eco_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Decision tree of the eco button, read against the latest ecoData; nothing happens before
        // the first energy-info success. A running service with no ecoPower shows the no-power
        // dialog; otherwise it opens recharge. When the service is not running and ecoPayType is
        // 1, no ecoPower shows the dialog, an expired plan opens recharge, and otherwise the
        // service is enabled. For any other pay type, a billMoney above 0 queries the bill first
        // whatever ecoPower is. For example, billMoney 12.5 leads to queryBillEcoInfo; otherwise
        // the ecoPower check and enabling follow.
        this.tv_eco_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ColdStorageStatisticsEcoFragment.this.ecoData != null) {
                    if (ColdStorageStatisticsEcoFragment.this.ecoData.getEcoStatus() == 1) {
                        if (ColdStorageStatisticsEcoFragment.this.ecoData.getEcoPower() == null) {
                            ColdStorageStatisticsEcoFragment.this.showNoPowerDialog();
                            return;
                        } else {
                            ColdStorageStatisticsEcoFragment.this.gotoRecharge();
                            return;
                        }
                    }
                    if (ColdStorageStatisticsEcoFragment.this.ecoData.getEcoPayType() == 1) {
                        if (ColdStorageStatisticsEcoFragment.this.ecoData.getEcoPower() == null) {
                            ColdStorageStatisticsEcoFragment.this.showNoPowerDialog();
                            return;
                        } else if (ColdStorageStatisticsEcoFragment.this.ecoData.isExpiredStatus()) {
                            ColdStorageStatisticsEcoFragment.this.gotoRecharge();
                            return;
                        } else {
                            ColdStorageStatisticsEcoFragment.this.saveDeviceEnergy();
                            return;
                        }
                    }
                    if (ColdStorageStatisticsEcoFragment.this.ecoData.getBillMoney() > 0.0) {
                        ColdStorageStatisticsEcoFragment.this.queryBillEcoInfo();
                    } else if (ColdStorageStatisticsEcoFragment.this.ecoData.getEcoPower() == null) {
                        ColdStorageStatisticsEcoFragment.this.showNoPowerDialog();
                    } else {
                        ColdStorageStatisticsEcoFragment.this.saveDeviceEnergy();
                    }
                }
            }
        });
        this.iv_bill_green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.gotoBillDetail();
            }
        });
        this.iv_bill_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.gotoBillDetail();
            }
        });
        this.tv_energy_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.showTipDialog();
            }
        });
        // Each alarm row of item_cold_storage_alarm shows only the record's alarm message in
        // tv_content.
        this.commonRecycleAdapter = new CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.AlarmRecordListBean>(this.mContext, R.layout.item_cold_storage_alarm, this.alarmList) {
            @Override
            public void convert(ViewHolderRecycle viewHolderRecycle, ColdStorageOverViewResponse.DataBean.AlarmRecordListBean alarmRecordListBean) {
                viewHolderRecycle.setText(R.id.tv_content, alarmRecordListBean.getAlarmMessage());
            }
        };
        // A transparent divider with a size argument of 30 spaces the rows without drawing a
        // visible line.
        this.rv_alarm.addItemDecoration(new SimpleDividerItemDecoration(this.mContext, getResources().getDrawable(R.drawable.transparent), 30));
        this.rv_alarm.setAdapter(this.commonRecycleAdapter);
        // Casts the host activity to ColdStorageDetailActivity and asks it for the alarm page.
        // This fragment must be hosted by that activity, or the cast throws.
        this.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ColdStorageDetailActivity) ColdStorageStatisticsEcoFragment.this.getActivity()).goAlarmAction();
            }
        });
        // Toggles the detail section. Collapsing hides it and rotates the arrow back to 0 degrees.
        // Expanding shows it, rotates the arrow to 180 degrees and requests both reports again, so
        // every expansion refetches the yesterday and last-month figures.
        this.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ColdStorageStatisticsEcoFragment.this.ll_eco_detail.getVisibility() == View.VISIBLE) {
                    ColdStorageStatisticsEcoFragment.this.ll_eco_detail.setVisibility(View.GONE);
                    ColdStorageStatisticsEcoFragment.this.iv_more.animate().rotation(0.0f);
                    return;
                }
                ColdStorageStatisticsEcoFragment.this.ll_eco_detail.setVisibility(View.VISIBLE);
                ColdStorageStatisticsEcoFragment.this.iv_more.animate().rotation(180.0f);
                ColdStorageStatisticsEcoFragment.this.getYesterdayEnergy();
                ColdStorageStatisticsEcoFragment.this.getLastMonthEnergy();
            }
        });
        // Both pie charts are styled once here; setPieChartData later only supplies data.
        initPieChart(this.pc_yesterday_eco);
        initPieChart(this.pc_last_month_eco);
        // Opens network configuration only after device info has loaded. getColdStorageInfo
        // disables this icon for net types other than 1, which stops clicks for SIM devices.
        this.iv_wifi_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ColdStorageStatisticsEcoFragment.this.dataBean != null) {
                    ColdStorageStatisticsEcoFragment.this.gotoConfigWifi();
                }
            }
        });
        this.iv_online_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.gotoContactUs();
            }
        });
        // Net type 2 selects the 4G tips, and any other value selects the Wi-Fi tips.
        this.iv_offline_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ColdStorageStatisticsEcoFragment.this.dataBean.getNetType() == 2) {
                    ColdStorageStatisticsEcoFragment.this.showOfflineTipDialog4G();
                } else {
                    ColdStorageStatisticsEcoFragment.this.showOfflineTipDialogWifi();
                }
            }
        });
        // Switches the energy chart to kW·h without a request. It stores the choice, moves the
        // highlighted background to this toggle and rebuilds the chart from the cached series;
        // with no cached labels it shows the no-data text. The stored choice also decides the
        // series after the next energy-info load.
        this.tv_electric_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.showPriceLine = false;
                ColdStorageStatisticsEcoFragment.this.tv_energy_title.setText("电量：kW·h");
                ColdStorageStatisticsEcoFragment.this.tv_electric_value.setBackgroundResource(R.drawable.shape_round_white);
                ColdStorageStatisticsEcoFragment.this.tv_electric_price.setBackgroundResource(R.drawable.transparent);
                if (ColdStorageStatisticsEcoFragment.this.energyTimeList.size() > 0) {
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1 = new LineChartManagerNew5(ColdStorageStatisticsEcoFragment.this.getActivity(), ColdStorageStatisticsEcoFragment.this.lc_energy_price, ColdStorageStatisticsEcoFragment.this.energyFloatListUnXu, ColdStorageStatisticsEcoFragment.this.energyFloatListUn, ColdStorageStatisticsEcoFragment.this.energyFloatList, ColdStorageStatisticsEcoFragment.this.energyFloatListXu, ColdStorageStatisticsEcoFragment.this.energyTimeList, "kW·h");
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1.showLineChartNew();
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1.setDescription("");
                    return;
                }
                ColdStorageStatisticsEcoFragment.this.lc_energy_price.clear();
                ColdStorageStatisticsEcoFragment.this.lc_energy_price.setNoDataText(ColdStorageStatisticsEcoFragment.this.getString(R.string.tv_no_data));
            }
        });
        // Mirror of the energy toggle for the price series in 元, again redrawing only from the
        // cached lists.
        this.tv_electric_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.showPriceLine = true;
                ColdStorageStatisticsEcoFragment.this.tv_energy_title.setText("电费：元");
                ColdStorageStatisticsEcoFragment.this.tv_electric_price.setBackgroundResource(R.drawable.shape_round_white);
                ColdStorageStatisticsEcoFragment.this.tv_electric_value.setBackgroundResource(R.drawable.transparent);
                if (ColdStorageStatisticsEcoFragment.this.energyTimeList.size() > 0) {
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1 = new LineChartManagerNew5(ColdStorageStatisticsEcoFragment.this.getActivity(), ColdStorageStatisticsEcoFragment.this.lc_energy_price, ColdStorageStatisticsEcoFragment.this.energyFloatListPriceUnXu, ColdStorageStatisticsEcoFragment.this.energyFloatListPriceUn, ColdStorageStatisticsEcoFragment.this.energyFloatListPrice, ColdStorageStatisticsEcoFragment.this.energyFloatListPriceXu, ColdStorageStatisticsEcoFragment.this.energyTimeList, "元");
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1.showLineChartNew();
                    ColdStorageStatisticsEcoFragment.this.lineChartManager1.setDescription("");
                    return;
                }
                ColdStorageStatisticsEcoFragment.this.lc_energy_price.clear();
                ColdStorageStatisticsEcoFragment.this.lc_energy_price.setNoDataText(ColdStorageStatisticsEcoFragment.this.getString(R.string.tv_no_data));
            }
        });
    }

    /**
     * Asks for pending notices, with source set to app, after a first energy-info load. A
     * non-empty bill notice takes priority: when both notices are present only the unpaid-bill
     * dialog appears. The waste dialog shows only when there is no bill notice and the waste
     * notice is non-empty.
     */
    private void noticeBillAndWaste() {
        this.paramsMap.clear();
        this.paramsMap.put("deviceId", String.valueOf(this.deviceId));
        this.paramsMap.put("source", "app");
        APIAction.noticeBillAndWaste(this.mContext, this.mOkHttpHelper, this.paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception exc) {
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                BaseResponse baseResponse = (BaseResponse) JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                EcoNoticeBillAndWasteResponse.DataBean data = ((EcoNoticeBillAndWasteResponse) JsonUtils.fromJson(str, EcoNoticeBillAndWasteResponse.class)).getData();
                String billNotice = data.getBillNotice();
                if (!TextUtils.isEmpty(billNotice)) {
                    ColdStorageStatisticsEcoFragment.this.showUnpaidBillDialog(billNotice);
                    return;
                }
                String wasteNotice = data.getWasteNotice();
                if (TextUtils.isEmpty(wasteNotice)) {
                    return;
                }
                ColdStorageStatisticsEcoFragment.this.showWasteDialog(wasteNotice);
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Looks up the current bill by ecoData's billId while the loading overlay is shown. A bill
     * with billType 1 and billStatus 0 leads to the recharge dialog. Any other bill, including a
     * null data object, leads to the bill dialog that still offers enabling.
     */
    private void queryBillEcoInfo() {
        this.paramsMap.clear();
        this.paramsMap.put("billId", String.valueOf(this.ecoData.getBillId()));
        APIAction.queryBillEcoInfo(this.mContext, this.mOkHttpHelper, this.paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                ColdStorageStatisticsEcoFragment.this.addLoad();
            }

            @Override
            public void onFailure(Request request, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                BaseResponse baseResponse = (BaseResponse) JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                EcoBillDetailDTO data = ((EcoBillDetailResponse) JsonUtils.fromJson(str, EcoBillDetailResponse.class)).getData();
                if (data != null && data.getBillType() == 1 && data.getBillStatus() == 0) {
                    ColdStorageStatisticsEcoFragment.this.showRechargeDialog();
                } else {
                    ColdStorageStatisticsEcoFragment.this.openBillDialog();
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Posts the current ecoData as JSON to enable the service while the loading overlay is shown.
     * The expiry date is cleared before serialising and is not restored, so the local copy has no
     * expiry until the next energy-info load replaces ecoData. This method is reached from the eco
     * button and from the cancel control of the bill dialog.
     */
    private void saveDeviceEnergy() {
        // The request body is serialized with the status switched on; the local copy is reset until the server confirms.
        this.ecoData.setEcoStatus(1);
        this.ecoData.setExpiredDate(null);
        String json = GsonUtils.toJson(this.ecoData);
        this.ecoData.setEcoStatus(0);
        APIAction.enableEnergy(this.mContext, this.mOkHttpHelper, json, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                ColdStorageStatisticsEcoFragment.this.addLoad();
            }

            @Override
            public void onFailure(Request request, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String str) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                BaseResponse baseResponse = (BaseResponse) JsonUtils.fromJson(str, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    // Three specific error codes send the user to recharge instead of showing a
                    // toast; any other nonzero code only shows the server message.
                    if (baseResponse.getCode() == 2711 || baseResponse.getCode() == 2701 || baseResponse.getCode() == 2702) {
                        ColdStorageStatisticsEcoFragment.this.gotoRecharge();
                        return;
                    } else {
                        Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The ecoChange preference is set to true, and onResume reloads whenever it reads
                // it as true. The local status is set to 1 so the success dialog sees a running
                // service. The dialog opens before the silent reload, whose result then replaces
                // ecoData.
                PreferenceUtils.setPrefBoolean(ColdStorageStatisticsEcoFragment.this.mContext, "ecoChange", true);
                ColdStorageStatisticsEcoFragment.this.ecoData.setEcoStatus(1);
                ColdStorageStatisticsEcoFragment.this.openEcoDialog();
                ColdStorageStatisticsEcoFragment.this.getDeviceEnergyInfo(false);
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    // Values with status 1 go to the solid series, the others to the "Xu" series; the other series gets NaN at that point.
    private void setElectricityListData(List<ElectricityListDTO> list) {
        // All nine lists are cleared first, so a reload replaces the data instead of appending to
        // it. Each element then adds one label and one entry to each of the eight series. For
        // example, two points with eco status 1 and then 0 and energy values 3.2 and 4.1 give
        // energyFloatList [3.2, NaN] and energyFloatListXu [NaN, 4.1]. Every element must carry
        // both value objects.
        this.energyTimeList.clear();
        this.energyFloatListUnXu.clear();
        this.energyFloatListUn.clear();
        this.energyFloatList.clear();
        this.energyFloatListXu.clear();
        this.energyFloatListPriceUnXu.clear();
        this.energyFloatListPriceUn.clear();
        this.energyFloatListPrice.clear();
        this.energyFloatListPriceXu.clear();
        for (ElectricityListDTO electricityListDTO : list) {
            EcoValueDTO ecoValue = electricityListDTO.getEcoValue();
            UnEcoValueDTO unEcoValue = electricityListDTO.getUnEcoValue();
            this.energyTimeList.add(electricityListDTO.getXvalue());
            if (ecoValue.getStatus() == 1) {
                this.energyFloatList.add(Float.valueOf(ecoValue.getElectricityValue()));
                this.energyFloatListPrice.add(Float.valueOf(ecoValue.getElectricityPriceValue()));
                this.energyFloatListXu.add(Float.valueOf(Float.NaN));
                this.energyFloatListPriceXu.add(Float.valueOf(Float.NaN));
            } else {
                this.energyFloatListXu.add(Float.valueOf(ecoValue.getElectricityValue()));
                this.energyFloatListPriceXu.add(Float.valueOf(ecoValue.getElectricityPriceValue()));
                this.energyFloatList.add(Float.valueOf(Float.NaN));
                this.energyFloatListPrice.add(Float.valueOf(Float.NaN));
            }
            // The non-eco value is split the same way into the Un and UnXu lists, independently of
            // the eco status at that point.
            if (unEcoValue.getStatus() == 1) {
                this.energyFloatListUn.add(Float.valueOf(unEcoValue.getElectricityValue()));
                this.energyFloatListPriceUn.add(Float.valueOf(unEcoValue.getElectricityPriceValue()));
                this.energyFloatListUnXu.add(Float.valueOf(Float.NaN));
                this.energyFloatListPriceUnXu.add(Float.valueOf(Float.NaN));
            } else {
                this.energyFloatListUnXu.add(Float.valueOf(unEcoValue.getElectricityValue()));
                this.energyFloatListPriceUnXu.add(Float.valueOf(unEcoValue.getElectricityPriceValue()));
                this.energyFloatListUn.add(Float.valueOf(Float.NaN));
                this.energyFloatListPriceUn.add(Float.valueOf(Float.NaN));
            }
        }
    }

    /**
     * The first slice is drawn green and the second grey, in entry order. The second slice is the
     * total running duration, not the remainder, so the green share is
     * ecoRunningDuration / (ecoRunningDuration + runningDuration). Adding 0.1 to each slice means
     * two zero durations still draw two equal slices. For example, 30 and 90 become 30.1 and
     * 90.1, about 25% green.
     */
    private void setPieChartData(PieChart pieChart, float ecoRunningDuration, float runningDuration) {
        ArrayList entries = new ArrayList();
        entries.add(new PieEntry(ecoRunningDuration + 0.1f, ""));
        entries.add(new PieEntry(runningDuration + 0.1f, ""));
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setSliceSpace(1.0f);
        pieDataSet.setSelectionShift(5.0f);
        // The value line is transparent and values are not drawn, so the chart shows only slice
        // proportions.
        pieDataSet.setValueLineColor(getResources().getColor(R.color.transparent));
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Integer.valueOf(getResources().getColor(R.color.green)));
        colors.add(Integer.valueOf(getResources().getColor(R.color.gray)));
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setDrawValues(false);
        pieChart.setData(pieData);
        // highlightValues(null) clears any earlier highlight before invalidate forces the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Builds a four-point explanation whose first line depends on ecoType: 1 selects one wording,
     * and any other value selects the other. Points two to four are fixed. The single button only
     * dismisses the dialog, and ecoData must already be loaded.
     */
    private void showTipDialog() {
        StringBuilder sb = new StringBuilder();
        if (this.ecoData.getEcoType() == 1) {
            sb.append("1）耗电量根据电表数据计算得出");
            sb.append("\n");
        } else {
            sb.append("1）耗电量由系统估算得出");
            sb.append("\n");
        }
        sb.append("2）电费由系统根据耗电量及当地平电电价估算得出");
        sb.append("\n");
        sb.append("3）累计数据是自冷库启动以来至今的统计总和");
        sb.append("\n");
        sb.append("4）耗电量、电费可能存在误差，请以实际为主数据");
        sb.append("\n");
        new MaterialDialog.Builder(this.mContext).title("能耗提示").titleGravity(GravityEnum.CENTER).content(sb.toString()).positiveText(R.string.probe_closed).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                materialDialog.dismiss();
            }
        }).show();
    }

    /**
     * Saves the contact, phone and optional email for the service record identified by ecoData's
     * id. The email is sent only when it is non-empty. The server message is toasted for every
     * completed response, but the local ecoData takes the three values only on code 0, so a failed
     * save keeps the old contact and a later contact check behaves as before.
     */
    private void updateDeviceEnergyContact(final String contact, final String phone, final String email) {
        this.paramsObjectMap.clear();
        this.paramsObjectMap.put("contact", contact);
        this.paramsObjectMap.put("phone", phone);
        if (!TextUtils.isEmpty(email)) {
            this.paramsObjectMap.put("email", email);
        }
        this.paramsObjectMap.put("deviceId", Long.valueOf(this.deviceId));
        this.paramsObjectMap.put("id", this.ecoData.getId());
        APIAction.updateDeviceEnergy(this.mContext, this.mOkHttpHelper, this.paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                ColdStorageStatisticsEcoFragment.this.addLoad();
            }

            @Override
            public void onFailure(Request request, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    ColdStorageStatisticsEcoFragment.this.ecoData.setContact(contact);
                    ColdStorageStatisticsEcoFragment.this.ecoData.setPhone(phone);
                    ColdStorageStatisticsEcoFragment.this.ecoData.setEmail(email);
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception exc) {
                ColdStorageStatisticsEcoFragment.this.removeLoad();
                if (httpResponse.code() == 401) {
                    ColdStorageStatisticsEcoFragment.this.relogin();
                }
            }
        });
    }

    /**
     * Fills the summary figures from ecoData, with each null or empty value falling back to --.
     * Figures inside a sentence are built as spans with the number enlarged 1.5 times, bold and
     * coloured. The method then copies ecoStatus and ecoPayType into fields and lays out the
     * running or the not-running tip; each branch returns early, so only one tip layout is left
     * visible.
     */
    private void updateEcoView() {
        String str = "--";
        String todayElectricityCharge = this.ecoData.getTodayElectricityCharge();
        if (TextUtils.isEmpty(todayElectricityCharge)) {
            todayElectricityCharge = "--";
        }
        this.tv_today_money.setText(todayElectricityCharge);
        String todayElectricity = this.ecoData.getTodayElectricity();
        if (TextUtils.isEmpty(todayElectricity)) {
            todayElectricity = "--";
        }
        // For example, a today value of 12.5 renders as the label, then 12.5 in red at 1.5 times
        // size, then the unit suffix.
        RxTextToolUtil.getBuilder("").append("电量 ").append(todayElectricity).setProportion(1.5f).setBold().setForegroundColor(getResources().getColor(R.color.red)).append(" 度").into(this.tv_today_energy);
        String yesterdayCharge = this.ecoData.getYesterdayCharge();
        if (TextUtils.isEmpty(yesterdayCharge)) {
            yesterdayCharge = "--";
        }
        this.tv_yesterday_money.setText(yesterdayCharge);
        String yesterdayReduceCharge = this.ecoData.getYesterdayReduceCharge();
        if (TextUtils.isEmpty(yesterdayReduceCharge)) {
            yesterdayReduceCharge = "--";
        }
        RxTextToolUtil.getBuilder("").append("节约 ").append(yesterdayReduceCharge).setProportion(1.5f).setBold().setForegroundColor(getResources().getColor(R.color.green)).append(" 元").into(this.tv_yesterday_reduce);
        String currentMonthCharge = this.ecoData.getCurrentMonthCharge();
        if (TextUtils.isEmpty(currentMonthCharge)) {
            currentMonthCharge = "--";
        }
        this.tv_month_money.setText(currentMonthCharge);
        String currentMonthReduceCharge = this.ecoData.getCurrentMonthReduceCharge();
        if (TextUtils.isEmpty(currentMonthReduceCharge)) {
            currentMonthReduceCharge = "--";
        }
        RxTextToolUtil.getBuilder("").append("节约 ").append(currentMonthReduceCharge).setProportion(1.5f).setBold().setForegroundColor(getResources().getColor(R.color.green)).append(" 元").into(this.tv_month_reduce);
        String totalCER = this.ecoData.getTotalCER();
        if (TextUtils.isEmpty(totalCER)) {
            totalCER = "--";
        }
        this.tv_total_cer.setText(totalCER);
        String totalReduceCER = this.ecoData.getTotalReduceCER();
        if (TextUtils.isEmpty(totalReduceCER)) {
            totalReduceCER = "--";
        }
        RxTextToolUtil.getBuilder("").append("减少 ").append(totalReduceCER).setProportion(1.5f).setBold().setForegroundColor(getResources().getColor(R.color.green)).append(" kg").into(this.tv_reduce_cer);
        String totalElectricityCharge = this.ecoData.getTotalElectricityCharge();
        if (TextUtils.isEmpty(totalElectricityCharge)) {
            totalElectricityCharge = "--";
        }
        this.tv_total_charge.setText(totalElectricityCharge);
        String totalReduceElectricityCharge = this.ecoData.getTotalReduceElectricityCharge();
        if (TextUtils.isEmpty(totalReduceElectricityCharge)) {
            totalReduceElectricityCharge = "--";
        }
        RxTextToolUtil.getBuilder("").append("节约 ").append(totalReduceElectricityCharge).setProportion(1.5f).setBold().setForegroundColor(getResources().getColor(R.color.green)).append(" 元").into(this.tv_total_reduce_charge);
        String totalUseElectricity = this.ecoData.getTotalUseElectricity();
        if (TextUtils.isEmpty(totalUseElectricity)) {
            totalUseElectricity = "--";
        }
        this.tv_total_use_electricity.setText(totalUseElectricity);
        String totalReduceUseElectricity = this.ecoData.getTotalReduceUseElectricity();
        if (!TextUtils.isEmpty(totalReduceUseElectricity)) {
            str = totalReduceUseElectricity;
        }
        RxTextToolUtil.getBuilder("").append("节约 ").append(str).setProportion(1.5f).setBold().setForegroundColor(getResources().getColor(R.color.green)).append(" 度").into(this.tv_total_reduce_use_electricity);
        // Copied here so the fields match the latest ecoData; the eco button reads ecoData
        // directly instead.
        this.ecoStatus = this.ecoData.getEcoStatus();
        this.ecoPayType = this.ecoData.getEcoPayType();
        String expiredDate = this.ecoData.getExpiredDate();
        boolean lifetime = false;
        // An expiry year of 2099 or later is shown as lifetime validity.
        if (!TextUtils.isEmpty(expiredDate) && expiredDate.length() > 10) {
            String year = expiredDate.substring(0, 4);
            // If the first four characters are not numeric, the lifetime check is skipped and the
            // value is trimmed like any other date.
            if (FormatCheckUtil.isNumber(year) && Integer.parseInt(year) >= 2099) {
                expiredDate = "终身有效";
                lifetime = true;
            } else {
                // Otherwise the value keeps only its first ten characters. Values of ten
                // characters or fewer, and empty values, pass through unchanged.
                expiredDate = expiredDate.substring(0, 10);
            }
        }
        // Running branch. With pay type 1 the tip shows the expiry, the green bill icon is hidden,
        // and the renew button is hidden only for a lifetime plan. Other pay types keep the button
        // visible and show the green bill icon only when billId is above 0.
        if (this.ecoStatus == 1) {
            this.ll_eco_un_tip.setVisibility(8);
            this.ll_eco_tip.setVisibility(0);
            this.tv_eco_open.setText("续费");
            if (this.ecoPayType == 1) {
                this.tv_eco_tip_2.setText("到期时间：" + expiredDate);
                this.iv_bill_green.setVisibility(8);
                if (lifetime) {
                    this.tv_eco_open.setVisibility(8);
                    return;
                } else {
                    this.tv_eco_open.setVisibility(0);
                    return;
                }
            }
            this.tv_eco_open.setVisibility(0);
            if (this.ecoData.getBillId() > 0) {
                this.iv_bill_green.setVisibility(0);
            } else {
                this.iv_bill_green.setVisibility(8);
            }
            // An unpaid bill (billType 1, billStatus 0) shows the saved and billed amounts through
            // String.valueOf in the two %s slots. Otherwise a bill date is shown trimmed to ten
            // characters, or the line is blanked when there is no bill date.
            if (this.ecoData.getBillType() == 1 && this.ecoData.getBillStatus() == 0) {
                this.tv_eco_tip_2.setText(String.format("本期已节约%s元，账单%s元", String.valueOf(this.ecoData.getCurrentSaveMoney()), String.valueOf(this.ecoData.getBillMoney())));
                return;
            } else if (TextUtils.isEmpty(this.ecoData.getBillDate())) {
                this.tv_eco_tip_2.setText("");
                return;
            } else {
                String billDate = this.ecoData.getBillDate();
                if (!TextUtils.isEmpty(billDate) && billDate.length() > 10) {
                    billDate = billDate.substring(0, 10);
                }
                this.tv_eco_tip_2.setText("账单日期：" + billDate);
                return;
            }
        }
        // Not-running branch. The open button is shown, the days-closed and extra-cost line is
        // filled, and tapping that line opens the waste screen with ecoData. Setting the listener
        // again on each update replaces the earlier one.
        this.tv_eco_open.setVisibility(0);
        this.ll_eco_tip.setVisibility(8);
        this.ll_eco_un_tip.setVisibility(0);
        this.tv_eco_open.setText("开启");
        String wasteMoney = this.ecoData.getWasteMoney();
        String ecoCloseCount = this.ecoData.getEcoCloseCount();
        this.tv_eco_tip_un.setText(String.format("未开启节能模式%s天，预计多花费%s元", ecoCloseCount, wasteMoney));
        this.tv_eco_tip_un.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap hashMap = new HashMap();
                hashMap.put("ecoData", ColdStorageStatisticsEcoFragment.this.ecoData);
                IntentUtil.startActivity(ColdStorageStatisticsEcoFragment.this.mContext, EcoWasteActivity.class, hashMap);
            }
        });
        // isEcoOpenStatus chooses between two lines. The second tip shows the expiry for pay type
        // 1, or else the saved and billed amounts with the red bill icon shown when billId is
        // above 0. The third tip is shown with the red bill icon hidden.
        if (this.ecoData.isEcoOpenStatus()) {
            this.tv_eco_tip_3_un.setVisibility(8);
            this.tv_eco_tip_2_un.setVisibility(0);
            if (this.ecoPayType == 1) {
                this.tv_eco_tip_2_un.setText("到期时间：" + expiredDate);
                this.iv_bill_red.setVisibility(8);
                return;
            }
            if (this.ecoData.getBillId() > 0) {
                this.iv_bill_red.setVisibility(0);
            } else {
                this.iv_bill_red.setVisibility(8);
            }
            this.tv_eco_tip_2_un.setText(String.format("本期已节约%s元，账单%s元", String.valueOf(this.ecoData.getCurrentSaveMoney()), String.valueOf(this.ecoData.getBillMoney())));
            return;
        }
        this.tv_eco_tip_2_un.setVisibility(8);
        this.tv_eco_tip_3_un.setVisibility(0);
        this.iv_bill_red.setVisibility(8);
    }

    /**
     * Renders the main temperature, humidity and electric readings from the overview's sensor
     * list, and stores the main sensor's limits for the temperature chart. For each of the three
     * codes the last matching entry in the list wins; entries with empty or other codes are
     * ignored.
     */
    private void updateProbeView(ColdStorageOverViewResponse.DataBean dataBean) {
        List<ColdStorageOverViewResponse.DataBean.CustomSensorListBean> customSensorList = dataBean.getCustomSensorList();
        // An absent or empty list resets the temperature texts and hides humidity; the electric
        // row and the limit fields keep their previous state.
        if (customSensorList == null || customSensorList.size() <= 0) {
            this.ll_humidity.setVisibility(View.GONE);
            this.tv_on_off.setText("");
            this.tv_current_temperature.setText("库温:--");
            this.tv_current_temperature_2.setText("");
            return;
        }
        ColdStorageOverViewResponse.DataBean.CustomSensorListBean mainSensor = null;
        ColdStorageOverViewResponse.DataBean.CustomSensorListBean minorSensor = null;
        ColdStorageOverViewResponse.DataBean.CustomSensorListBean electricSensor = null;
        for (ColdStorageOverViewResponse.DataBean.CustomSensorListBean customSensorListBean : customSensorList) {
            String vocationalDetailCode = customSensorListBean.getVocationalDetailCode();
            if (!TextUtils.isEmpty(vocationalDetailCode)) {
                if (vocationalDetailCode.equals("CUSTOM_MAIN_SENSOR")) {
                    mainSensor = customSensorListBean;
                } else if (vocationalDetailCode.equals("CUSTOM_MINOR_SENSOR")) {
                    minorSensor = customSensorListBean;
                } else if (vocationalDetailCode.equals("CUSTOM_ELECTRIC_SENSOR")) {
                    electricSensor = customSensorListBean;
                }
            }
        }
        if (mainSensor != null) {
            String value = mainSensor.getValue();
            String unitCode = mainSensor.getUnitCode();
            // Without a value the unit is dropped too, so the text reads -- rather than --
            // followed by a unit.
            if (TextUtils.isEmpty(value)) {
                unitCode = "";
                value = "--";
            }
            this.tv_current_temperature_2.setText(value + unitCode);
            // States 1 and 2 colour the reading red and state 3 orange. Any other state uses
            // black, or for tv_current_temperature_2 in dark mode the dark-theme text colour.
            if (mainSensor.getState() == 1 || mainSensor.getState() == 2) {
                RxTextToolUtil.getBuilder("").append("库温:").append(value).setProportion(1.5f).setForegroundColor(this.mContext.getResources().getColor(R.color.red)).append(unitCode).into(this.tv_current_temperature);
                this.tv_current_temperature_2.setTextColor(this.mContext.getResources().getColor(R.color.red));
            } else if (mainSensor.getState() == 3) {
                RxTextToolUtil.getBuilder("").append("库温:").append(value).setProportion(1.5f).setForegroundColor(this.mContext.getResources().getColor(R.color.orange)).append(unitCode).into(this.tv_current_temperature);
                this.tv_current_temperature_2.setTextColor(this.mContext.getResources().getColor(R.color.orange));
            } else {
                RxTextToolUtil.getBuilder("").append("库温:").append(value).setProportion(1.5f).setForegroundColor(this.mContext.getResources().getColor(R.color.black)).append(unitCode).into(this.tv_current_temperature);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    this.tv_current_temperature_2.setTextColor(this.mContext.getResources().getColor(R.color.main_text_color_dark));
                } else {
                    this.tv_current_temperature_2.setTextColor(this.mContext.getResources().getColor(R.color.black));
                }
            }
            String probeUpperLimit = mainSensor.getProbeUpperLimit();
            String unitCode2 = mainSensor.getUnitCode();
            // Each limit must be non-empty and numeric; otherwise its field resets to 999 or -999
            // and its text becomes -- without a unit. For example, limits -20 and -15 with unit ℃
            // give -20℃ ~ -15℃, one missing lower limit gives -- ~ -15℃, and two missing limits
            // give an empty line.
            if (TextUtils.isEmpty(probeUpperLimit) || !FormatCheckUtil.isNumber(probeUpperLimit)) {
                this.upperLimit = 999.0f;
                probeUpperLimit = "--";
                unitCode2 = "";
            } else {
                this.upperLimit = Float.parseFloat(probeUpperLimit);
            }
            String upperLimitText = probeUpperLimit + unitCode2;
            String probeLowerLimit = mainSensor.getProbeLowerLimit();
            String unitCode3 = mainSensor.getUnitCode();
            if (TextUtils.isEmpty(probeLowerLimit) || !FormatCheckUtil.isNumber(probeLowerLimit)) {
                this.lowerLimit = -999.0f;
                probeLowerLimit = "--";
                unitCode3 = "";
            } else {
                this.lowerLimit = Float.parseFloat(probeLowerLimit);
            }
            String lowerLimitText = probeLowerLimit + unitCode3;
            if (lowerLimitText.contains("--") && upperLimitText.contains("--")) {
                this.tv_on_off.setText("");
            } else {
                this.tv_on_off.setText(lowerLimitText + " ~ " + upperLimitText);
            }
        }
        // A missing humidity sensor hides the humidity row; a present one shows it even when its
        // value is empty.
        if (minorSensor != null) {
            this.ll_humidity.setVisibility(View.VISIBLE);
            String value2 = minorSensor.getValue();
            if (!TextUtils.isEmpty(value2)) {
                this.tv_current_humidity.setText(value2 + "%RH");
            } else {
                this.tv_current_humidity.setText("--");
            }
            // Humidity state 1 turns the text red and keeps the %RH suffix. State 2 turns it red
            // and replaces the text with the bare value. State 3 uses orange, and anything else
            // uses black with no dark-mode variant.
            if (minorSensor.getState() == 1) {
                this.tv_current_humidity.setTextColor(this.mContext.getResources().getColor(R.color.red));
            } else if (minorSensor.getState() == 2) {
                this.tv_current_humidity.setTextColor(this.mContext.getResources().getColor(R.color.red));
                this.tv_current_humidity.setText(value2);
            } else if (minorSensor.getState() == 3) {
                this.tv_current_humidity.setTextColor(this.mContext.getResources().getColor(R.color.orange));
            } else {
                this.tv_current_humidity.setTextColor(this.mContext.getResources().getColor(R.color.black));
            }
        } else {
            this.ll_humidity.setVisibility(View.GONE);
        }
        if (electricSensor == null) {
            this.ll_electric.setVisibility(View.GONE);
            return;
        }
        this.ll_electric.setVisibility(View.VISIBLE);
        String value3 = electricSensor.getValue();
        if (!TextUtils.isEmpty(value3)) {
            this.tv_electric.setText(value3 + electricSensor.getUnitCode());
        } else {
            this.tv_electric.setText("--");
        }
        // Electric state 2 likewise shows the bare value without a unit. Unlike humidity, the
        // default state switches to white in dark mode.
        if (electricSensor.getState() == 1) {
            this.tv_electric.setTextColor(this.mContext.getResources().getColor(R.color.red));
        } else if (electricSensor.getState() == 2) {
            this.tv_electric.setTextColor(this.mContext.getResources().getColor(R.color.red));
            this.tv_electric.setText(value3);
        } else if (electricSensor.getState() == 3) {
            this.tv_electric.setTextColor(this.mContext.getResources().getColor(R.color.orange));
        } else if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            this.tv_electric.setTextColor(this.mContext.getResources().getColor(R.color.white));
        } else {
            this.tv_electric.setTextColor(this.mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * Fills the max, min and average labels and rebuilds the temperature chart from the statistics
     * response. When the model is null only the three labels reset; the chart keeps what it
     * showed.
     */
    private void updateView(final ColdStorageStatisticsResponse.DataBeanX dataBeanX) {
        ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean coldDataModel = dataBeanX.getColdDataModel();
        if (coldDataModel != null) {
            ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.StatisticsBean statistics = coldDataModel.getStatistics();
            if (statistics != null) {
                // Each figure is joined directly with the unit code, so a max of 5.2 with unit ℃
                // shows 5.2℃; a null figure shows --.
                if (statistics.getMax() != null) {
                    this.tv_max.setText(statistics.getMax() + statistics.getUnitCode());
                } else {
                    this.tv_max.setText("--");
                }
                if (statistics.getMin() != null) {
                    this.tv_min.setText(statistics.getMin() + statistics.getUnitCode());
                } else {
                    this.tv_min.setText("--");
                }
                if (statistics.getAvg() != null) {
                    this.tv_avg.setText(statistics.getAvg() + statistics.getUnitCode());
                } else {
                    this.tv_avg.setText("--");
                }
            } else {
                this.tv_max.setText("--");
                this.tv_min.setText("--");
                this.tv_avg.setText("--");
            }
            // The three chart lists are cleared before refilling so they stay parallel and reflect
            // only this response.
            this.valueList.clear();
            this.timeList.clear();
            this.yValue.clear();
            List<ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean> data = coldDataModel.getData();
            if (data != null && data.size() > 0) {
                // The response list is reversed in place, so points are added, and drawn, in the
                // opposite order to the server's.
                Collections.reverse(data);
                for (ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean dataBean : data) {
                    List<ColdStorageStatisticsResponse.DataBeanX.ColdDataModelBean.DataBean.ParamDataModelListBean> paramDataModelList = dataBean.getParamDataModelList();
                    if (paramDataModelList != null && paramDataModelList.size() > 0) {
                        // Only the first parameter of each point is used. Points without
                        // parameters are skipped entirely and add nothing to any list.
                        this.unit = paramDataModelList.get(0).getUnitCode();
                        String paramValue = paramDataModelList.get(0).getParamValue();
                        String monitorTime = dataBean.getMonitorTime();
                        // Keep only the time part (from index 11) and drop the seconds.
                        if (monitorTime.contains("(")) {
                            // A parenthesised suffix is split off at the first '(' and re-attached
                            // after the part before it is trimmed. That part must be at least 14
                            // characters long, or substring throws.
                            String[] split = monitorTime.split("\\(");
                            monitorTime = split[0].substring(11, split[0].length() - 3) + "(" + split[1];
                        } else {
                            monitorTime = monitorTime.substring(11, monitorTime.length() - 3);
                        }
                        this.timeList.add(monitorTime);
                        this.valueList.add(paramValue + this.unit);
                        // Empty, '-' or non-numeric readings become NaN in yValue while valueList
                        // still records the raw text with its unit. For example, '-' with unit ℃
                        // gives NaN and -℃.
                        if (TextUtils.isEmpty(paramValue) || paramValue.equals("-") || !FormatCheckUtil.isNumber(paramValue)) {
                            this.yValue.add(Float.valueOf(Float.NaN));
                        } else {
                            this.yValue.add(Float.valueOf(paramValue));
                        }
                    }
                }
                // The chart manager receives the label texts, the times and the unit, then draws
                // yValue in the legend colour with the storage-temperature label and the limits
                // set by updateProbeView.
                if (this.timeList.size() > 0) {
                    this.lineChartManager = new LineChartManagerNew3(getActivity(), this.lc_temp, this.valueList, this.timeList, this.unit);
                    this.lineChartManager.showLineChartNew2(this.yValue, getResources().getColor(R.color.linechart_legend5), getString(R.string.storage_temper), this.lowerLimit, this.upperLimit);
                    this.lineChartManager.setDescription("");
                } else {
                    // A response whose points all lack parameters clears lc_temp and shows the
                    // no-data text.
                    this.lc_temp.clear();
                    this.lc_temp.setNoDataText(getString(R.string.tv_no_data));
                }
            } else {
                this.lc_temp.clear();
                this.lc_temp.setNoDataText(getString(R.string.tv_no_data));
            }
        } else {
            this.tv_max.setText("--");
            this.tv_min.setText("--");
            this.tv_avg.setText("--");
        }
    }

    /**
     * Reads the three arguments written by getInstance, so getArguments must be non-null here.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.coldStorageId = getArguments().getLong("coldStorageId");
        this.deviceId = getArguments().getLong("deviceId");
        this.ecoStatus = getArguments().getInt("ecoStatus");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is kept and reused when the fragment view is recreated.
        if (this.view == null) {
            // Inflated with a null parent, so layout parameters on the root element are not
            // resolved against a container.
            this.view = layoutInflater.inflate(R.layout.fragment_coldstorage_statistics_eco, null);
            ButterKnife.bind(this, this.view);
            initView();
            this.lc_temp.setNoDataText(getString(R.string.tv_no_data));
            this.lc_energy_price.setNoDataText(getString(R.string.tv_no_data));
            this.translateAnimationIn = new TranslateAnimation(800.0f, 0.0f, 0.0f, 0.0f);
            this.translateAnimationIn.setDuration(400L);
            this.translateAnimationOut = new TranslateAnimation(0.0f, -800.0f, 0.0f, 0.0f);
            this.translateAnimationOut.setDuration(400L);
            // Energy info is requested first with first set to true, so the loading overlay and,
            // on success, the notices come with the initial load. The overview and device info
            // follow without an overlay.
            getDeviceEnergyInfo(true);
            getColdStorageOverview();
            getColdStorageInfo();
        }
        return this.view;
    }

    /**
     * Pull-to-refresh repeats the initial loads: the overview, which chains statistics and ends
     * the spinner; energy info with first set to true, so the overlay and the bill or waste
     * notices can appear again; and device info.
     */
    @Override
    public void onRefresh() {
        getColdStorageOverview();
        getDeviceEnergyInfo(true);
        getColdStorageInfo();
    }

    /**
     * Reloads energy info without the overlay when either the ecoChange or the payResult
     * preference is true. The flags are read but not reset here, so each resume reloads while they
     * stay true.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean prefBoolean = PreferenceUtils.getPrefBoolean(this.mContext, "ecoChange", false);
        boolean prefBoolean2 = PreferenceUtils.getPrefBoolean(this.mContext, "payResult", false);
        if (prefBoolean || prefBoolean2) {
            getDeviceEnergyInfo(false);
        }
    }

    /**
     * Offers enabling the service while a bill exists. The close icon only dismisses, tv_cancel
     * dismisses and goes on to saveDeviceEnergy, and tv_ok opens the bill detail with billId and
     * ecoData.
     */
    public void openBillDialog() {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_action_open_bill, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width is 80 percent of the display width truncated to int, for example 864 pixels on
        // a 1080-pixel display; the height wraps the content.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ColdStorageStatisticsEcoFragment.this.saveDeviceEnergy();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HashMap hashMap = new HashMap();
                hashMap.put("billId", ColdStorageStatisticsEcoFragment.this.ecoData.getBillId());
                hashMap.put("ecoData", ColdStorageStatisticsEcoFragment.this.ecoData);
                IntentUtil.startActivity(ColdStorageStatisticsEcoFragment.this.mContext, EcoBillDetailActivity.class, hashMap);
            }
        });
    }

    /**
     * Confirms successful enabling. The dialog is not cancelable, so only its two controls close
     * it. Both dismiss and then open the contact dialog if ecoData has no contact yet, reading
     * ecoData at click time, when it may already be the object from the silent reload.
     */
    public void openEcoDialog() {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_action_open_success, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_close);
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (TextUtils.isEmpty(ColdStorageStatisticsEcoFragment.this.ecoData.getContact())) {
                    ColdStorageStatisticsEcoFragment.this.setContactDialog();
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (TextUtils.isEmpty(ColdStorageStatisticsEcoFragment.this.ecoData.getContact())) {
                    ColdStorageStatisticsEcoFragment.this.setContactDialog();
                }
            }
        });
    }

    /**
     * Collects contact details, prefilled from ecoData where present. The dialog is not cancelable
     * and does not auto-dismiss, so it closes only after a valid submit.
     */
    public void setContactDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_eco_contact_dialog, null);
        final ContainsEmojiEditText et_name = (ContainsEmojiEditText) inflate.findViewById(R.id.et_name);
        if (!TextUtils.isEmpty(this.ecoData.getContact())) {
            et_name.setText(this.ecoData.getContact());
        }
        final ClearableEditText et_phone = (ClearableEditText) inflate.findViewById(R.id.et_phone);
        if (!TextUtils.isEmpty(this.ecoData.getPhone())) {
            et_phone.setText(this.ecoData.getPhone());
        }
        final ClearableEditText et_email = (ClearableEditText) inflate.findViewById(R.id.et_email);
        if (!TextUtils.isEmpty(this.ecoData.getEmail())) {
            et_email.setText(this.ecoData.getEmail());
        }
        new MaterialDialog.Builder(this.mContext).customView(inflate, false).positiveText(R.string.label_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                // The checks run in this order: the trimmed name must be 1 to 50 characters, then
                // the trimmed phone must be non-empty and pass isMobileNO; the email is only
                // trimmed. The first failing check shows its toast and the dialog stays open, so a
                // 51-character name is rejected before the phone is examined.
                String contact = et_name.getText().toString().trim();
                if (!TextUtils.isEmpty(contact) && contact.length() <= 50) {
                    String phone = et_phone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && FormatCheckUtil.isMobileNO(phone)) {
                        String email = et_email.getText().toString().trim();
                        materialDialog.dismiss();
                        ColdStorageStatisticsEcoFragment.this.updateDeviceEnergyContact(contact, phone, email);
                        return;
                    }
                    Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, ColdStorageStatisticsEcoFragment.this.getString(R.string.user_phone_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ColdStorageStatisticsEcoFragment.this.mContext, "请输入50个字以内的联系人名称！", Toast.LENGTH_SHORT).show();
            }
        }).cancelable(false).autoDismiss(false).show();
    }

    /**
     * Shows the no-power notice; each of its three controls only dismisses it.
     */
    public void showNoPowerDialog() {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_action, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the 4G offline tip. The first line reports a running service when ecoStatus is 1;
     * otherwise it shows an expired text when dataBean's levelId is 5002 and the plan is expired,
     * and a not-enabled text in all other cases. Three fixed lines follow. The contact control
     * opens the contact address without dismissing the dialog.
     */
    public void showOfflineTipDialog4G() {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_offline_4g_tip, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_contact);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_tip);
        String str = "1.ECO²节能服务未开启";
        if (this.ecoData.getEcoStatus() == 1) {
            str = "1.ECO²节能服务正常";
        } else if (this.dataBean.getLevelId() == 5002 && this.ecoData.isExpiredStatus()) {
            str = "1.ECO²节能服务已到期，请重新开启";
        }
        textView2.setText(str + "\n2.当前设备使用非示例物联网卡，检查SIM费用是否正常\n3.尽量把黑色模块拉到靠近窗或门等信号好的地方，远离遮挡物。\n4.模块正面朝上放置尽量（它的线也要注意）不要靠近电线、大功率设备和大批量金属。");
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.gotoContactUs();
            }
        });
    }

    /**
     * Wi-Fi offline tip. The fourth line is a span whose trailing text is coloured blue; tapping
     * that line dismisses the dialog and opens network configuration. The contact control opens
     * the contact address and leaves the dialog open.
     */
    public void showOfflineTipDialogWifi() {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_offline_wifi_tip, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_contact);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_reconnect);
        RxTextToolUtil.getBuilder("").append("4.是否修改了路由器名称或密码,可以尝试 ").append("重新连接").setForegroundColor(this.mContext.getResources().getColor(R.color.blue)).into(textView2);
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColdStorageStatisticsEcoFragment.this.gotoContactUs();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ColdStorageStatisticsEcoFragment.this.gotoConfigWifi();
            }
        });
    }

    /**
     * Shown by queryBillEcoInfo for an unpaid bill of type 1. tv_ok dismisses the dialog and opens
     * the bill detail with billId and ecoData; the close icon only dismisses.
     */
    public void showRechargeDialog() {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_action_recharge, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_content);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HashMap hashMap = new HashMap();
                hashMap.put("billId", ColdStorageStatisticsEcoFragment.this.ecoData.getBillId());
                hashMap.put("ecoData", ColdStorageStatisticsEcoFragment.this.ecoData);
                IntentUtil.startActivity(ColdStorageStatisticsEcoFragment.this.mContext, EcoBillDetailActivity.class, hashMap);
            }
        });
    }

    /**
     * Shows the server's bill notice text. tv_ok opens the bill detail with billId and ecoData,
     * and the other two controls only dismiss.
     */
    public void showUnpaidBillDialog(String str) {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_action_unpaid_bill_tip, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_content);
        textView2.setText(str);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HashMap hashMap = new HashMap();
                hashMap.put("billId", ColdStorageStatisticsEcoFragment.this.ecoData.getBillId());
                hashMap.put("ecoData", ColdStorageStatisticsEcoFragment.this.ecoData);
                IntentUtil.startActivity(ColdStorageStatisticsEcoFragment.this.mContext, EcoBillDetailActivity.class, hashMap);
            }
        });
    }

    /**
     * Shows the server's waste notice text. tv_ok opens the waste screen with ecoData, and the
     * other two controls only dismiss.
     */
    public void showWasteDialog(String str) {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_custom_popup_eco_action_waste_tip, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_content);
        textView2.setText(str);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(this.mContext).customView(inflate, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8d);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HashMap hashMap = new HashMap();
                hashMap.put("ecoData", ColdStorageStatisticsEcoFragment.this.ecoData);
                IntentUtil.startActivity(ColdStorageStatisticsEcoFragment.this.mContext, EcoWasteActivity.class, hashMap);
            }
        });
    }
}
