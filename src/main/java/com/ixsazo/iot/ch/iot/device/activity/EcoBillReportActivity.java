/*
 * Shows the energy-saving report for one bill. onCreate reads the bill id, and an optional
 * serialized eco data bean, from the launching intent. It then binds the views, wires the close
 * button and requests the bill detail. On a success response with code 0, the parsed detail is
 * stored in ecoBillDetailDTO, and updateTopView copies its values into the text views, the
 * progress bar and the energy line chart. Views must be bound before the request is sent, because
 * updateTopView writes to them. updateTopView runs only after ecoBillDetailDTO has been assigned
 * in the success callback.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageEnergyReportResponse;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailDTO;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew6;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

public class EcoBillReportActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.pb_reducePercentage)
    public ProgressBar pb_reducePercentage;
    @BindView(R.id.tv_reducePercentage)
    public TextView tv_reducePercentage;
    @BindView(R.id.tv_topPercentage)
    public TextView tv_topPercentage;
    @BindView(R.id.tv_reduceCharge)
    public TextView tv_reduceCharge;
    @BindView(R.id.tv_totalElectricityCharge)
    public TextView tv_totalElectricityCharge;
    @BindView(R.id.tv_ecoRunningHour)
    public TextView tv_ecoRunningHour;
    @BindView(R.id.tv_payTypeWay)
    public TextView tv_payTypeWay;

    @BindView(R.id.tv_bill_last_time)
    public TextView tv_bill_last_time;
    @BindView(R.id.tv_duration)
    public TextView tv_duration;
    @BindView(R.id.tv_pay_type)
    public TextView tv_pay_type;

    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_money)
    public TextView tv_money;

    @BindView(R.id.lc_energy)
    public LineChart lc_energy;

    /**
     * Bill id taken from the intent extra "billId". It is 0 when the extra is absent, and it is
     * sent to the server as a string parameter.
     */
    private long billId;
    private EcoInfoResponse.DataBean ecoData;
    /**
     * Detail from the last successful query. It is assigned just before updateTopView reads it,
     * and stays null until then.
     */
    private EcoBillDetailDTO ecoBillDetailDTO;
    private LineChartManagerNew6 lineChartManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_bill_report);
        // Binding must follow setContentView, because the views are looked up in the content that
        // call installs.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        billId = intent.getLongExtra("billId", 0);
        Bundle extras = intent.getExtras();
        if (extras.containsKey("ecoData")) {
            ecoData = (EcoInfoResponse.DataBean) intent.getSerializableExtra("ecoData");
        }

        initView();
        queryBillEcoInfo();
    }

    private void initView() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void queryBillEcoInfo() {
        // paramsMap comes from the base class and is reused across requests, so it is cleared
        // first to drop parameters left over from an earlier call.
        paramsMap.clear();
        paramsMap.put("billId",String.valueOf(billId));
        APIAction.queryBillEcoInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            // addLoad runs before the request is sent, and removeLoad runs first in each of the
            // three outcome callbacks.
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
                BaseResponse baseInfo = JsonUtils.fromJson(result, BaseResponse.class);
                // A non-zero code shows the server's message and leaves every view unchanged. Code
                // 0 parses the same JSON string a second time, as the detail response type.
                if (baseInfo.getCode() != 0) {
                    Toast.makeText(mContext, baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    EcoBillDetailResponse billDetailResponse = JsonUtils.fromJson(result, EcoBillDetailResponse.class);
                    ecoBillDetailDTO = billDetailResponse.getData();
                    updateTopView();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Only HTTP 401 leads to relogin. Any other error code just removes the loading
                // indicator and shows nothing.
                if (response.code() == 401) {
                    relogin();
                }
            }

        });
    }

    // 更新top控件
    private void updateTopView() {
        double reducePercentage = ecoBillDetailDTO.getReducePercentage();
        // The int cast drops the fraction, so 37.8 sets the bar to 37 while the label shows 37.8%.
        pb_reducePercentage.setProgress((int) reducePercentage);
        tv_reducePercentage.setText("节能效率：" + reducePercentage + "%");
        tv_topPercentage.setText("打败了" + ecoBillDetailDTO.getTopPercentage() + "%用户");
        tv_totalElectricityCharge.setText("" + ecoBillDetailDTO.getTotalElectricityCharge() + "元");
        double ecoRunningHour = ecoBillDetailDTO.getEcoRunningHour();

        tv_ecoRunningHour.setText(DateUtils.getTimeDifferenceHour(ecoRunningHour));
        // Pay type 1 is labeled monthly. Every other value, including 0 or 2, is labeled
        // quarterly.
        if (ecoBillDetailDTO.getPayTypeWay() == 1) {
            tv_payTypeWay.setText("按月");
        } else {
            tv_payTypeWay.setText("按季");
        }
        String billGenerateDate = ecoBillDetailDTO.getBillGenerateDate();
        // Values that are empty or at most 10 characters are shown unchanged. Longer ones keep
        // only their first 10 characters, so a 19-character value becomes 10.
        if (TextUtils.isEmpty(billGenerateDate) || billGenerateDate.length() <= 10) {
        } else {
            billGenerateDate = billGenerateDate.substring(0, 10);
        }
        tv_bill_last_time.setText(billGenerateDate);
        String startTime = ecoBillDetailDTO.getStartTime().substring(0, 10);
        String endTime = ecoBillDetailDTO.getEndTime().substring(0, 10);
        tv_duration.setText(startTime + "~" + endTime);


        // Writes the saved charge followed by a currency suffix into tv_reduceCharge as
        // span-styled text built by the builder, rather than through setText.
        RxTextToolUtil.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append(String.valueOf(ecoBillDetailDTO.getReduceCharge()))
                .setProportion(2f)
                .append("元")
                .into(tv_reduceCharge);
        List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> chartList = ecoBillDetailDTO.getChartList();
        if (null != chartList && chartList.size() > 0) {
            // The last point in the list seeds the time and amount labels; a point with y value
            // 12.5 shows "12.5元". The same two views are handed to the chart manager along with
            // the full list.
            ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart deviceEcoWeekReportChart = chartList.get(chartList.size() - 1);
            tv_time.setText(deviceEcoWeekReportChart.getXvalue());
            tv_money.setText(deviceEcoWeekReportChart.getYvalue() + "元");
            lineChartManager = new LineChartManagerNew6(mContext, lc_energy, chartList, "元", tv_time, tv_money);
            lineChartManager.showLineChartNew2(chartList, getResources().getColor(R.color.linechart_legend5));
            lineChartManager.setDescription("");
        } else {
            // Reached for both a null and an empty list. The chart is cleared, and the no-data
            // text from resources is set instead.
            lc_energy.clear();
            lc_energy.setNoDataText(getString(R.string.tv_no_data));
        }
    }
}
