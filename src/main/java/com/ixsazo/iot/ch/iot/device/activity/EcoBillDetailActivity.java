/*
 * Shows one energy-saving bill fetched from the server by the billId passed in the intent.
 * onCreate binds views, reads billId and the optional ecoData and closeEco extras, and installs
 * click handlers. onResume requests the bill again each time the screen comes to the front. A
 * successful reply is stored in ecoBillDetailDTO; it sets the recharge button's visibility and
 * then fills the text fields and the line chart through updateTopView. ecoData and closeEco are
 * only forwarded to the recharge and pay-type screens. The static instance field exposes the most
 * recently created screen to other code.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 节能计费明细
 */
public class EcoBillDetailActivity extends BaseActivity {

	/**
	 * Fields filled by ButterKnife.bind in onCreate stay non-private so the binding class can
	 * assign them directly.
	 */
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
	@BindView(R.id.tv_billFee)
	public TextView tv_billFee;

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

	@BindView(R.id.tv_change_pay_type)
	public TextView tv_change_pay_type;
	@BindView(R.id.btn_recharge)
	public Button btn_recharge;

	/**
	 * Rebuilt on every successful load that has chart points. It stays null when the list is
	 * empty.
	 */
	private LineChartManagerNew6 lineChartManager;

	/**
	 * Sent as the billId request parameter. It is 0 when the intent has no such extra.
	 */
	private long billId;
	/**
	 * Replaced by each successful query and passed to the recharge screen as ecoBillDetail.
	 */
	private EcoBillDetailDTO ecoBillDetailDTO;

	/**
	 * Static reference set to the latest instance on every onCreate. Cleared in onDestroy when it
	 * still points to this instance.
	 */
	public  static Activity instance;

	/**
	 * Set only when the intent carries an ecoData extra. While it is null, tapping recharge does
	 * nothing.
	 */
	private EcoInfoResponse.DataBean ecoData;
	/**
	 * Defaults to false. The pay-type screen receives this value, while the recharge screen always
	 * receives true.
	 */
	private boolean closeEco;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eco_bill_detail);
		ButterKnife.bind(this);

		// Overwrites any earlier instance, so the static field always points at the newest screen.
		instance=this;

		Intent intent = getIntent();
		billId = intent.getLongExtra("billId", 0L);
		Bundle bundle = intent.getExtras();
		// closeEco is read only together with ecoData, so without ecoData it stays false even if
		// the intent sets it.
		if (bundle.containsKey("ecoData")) {
			ecoData = (EcoInfoResponse.DataBean) intent.getSerializableExtra("ecoData");
			closeEco = intent.getBooleanExtra("closeEco", false);
		}

		// Must run after ButterKnife.bind, because the listeners are attached to the bound fields.
		initView();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on the first start and again whenever the user returns, for example from the
		// recharge or pay-type screen, so the bill shown reflects the server's latest state.
		queryBillEcoInfo();
	}

	@Override
	public void onDestroy() {
		// Clears the static reference only if it still points here. A newer instance created in
		// between keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initView() {
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ecoData!=null) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ecoBillDetail", ecoBillDetailDTO);
					map.put("ecoData", ecoData);
					// Always passes true here, unlike the pay-type handler, which forwards the
					// received closeEco.
					map.put("closeEco", true);
					IntentUtil.startActivity(mContext, EcoRechargeActivity.class, map);
				}
			}
		});

		// Starts INVISIBLE, which keeps its layout space. updateTopView switches it to GONE when
		// billStatus is 1.
		tv_change_pay_type.setVisibility(View.INVISIBLE);
		tv_change_pay_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("changePayType", true);
				map.put("deviceId", ecoData.getDeviceId());
				map.put("ecoData", ecoData);
				map.put("closeEco", closeEco);
				IntentUtil.startActivity(mContext, EcoSelectPayTypeActivity.class,map);
			}
		});
	}

	private void queryBillEcoInfo() {
		// paramsMap is shared by the screen, so it is cleared before each request to keep stale
		// keys out.
		paramsMap.clear();
		paramsMap.put("billId", String.valueOf(billId));
		APIAction.queryBillEcoInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

			@Override
			public void onRequestBefore() {
				// Each of the three outcome callbacks below calls removeLoad once, balancing this
				// addLoad.
				addLoad();
			}

			@Override
			public void onFailure(Request call, Exception e) {
				removeLoad();
			}

			@Override
			public void onSuccess(Response response, String httpResult) {
				removeLoad();
				// The reply is first parsed generically to check code. A non-zero code shows the
				// server message and returns, leaving the previously shown values in place.
				BaseResponse baseResponse = JsonUtils.fromJson(httpResult, BaseResponse.class);
				if (baseResponse.getCode() != 0) {
					Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				} else {
					// The reply is parsed a second time as the full detail type only after code is
					// 0.
					EcoBillDetailResponse ecoBillDetailResponse = JsonUtils.fromJson(httpResult, EcoBillDetailResponse.class);
					ecoBillDetailDTO = ecoBillDetailResponse.getData();
					// A fee above zero shows the recharge button; zero or below hides it.
					// updateTopView runs afterwards and can hide it again.
					if (ecoBillDetailDTO.getBillFee() > 0) {
						btn_recharge.setVisibility(View.VISIBLE);
					} else {
						btn_recharge.setVisibility(View.GONE);
					}
					updateTopView();
				}
			}

			@Override
			public void onError(Response response, int errorCode, Exception e) {
				removeLoad();
				// Only a 401 status triggers relogin. Other errors just dismiss the loading
				// indicator.
				if (response.code() == 401) {
					relogin();
				}
			}
		});
	}

	private void updateTopView() {
		// billStatus 1 hides both controls, overriding the recharge visibility set just before
		// this call.
		if(ecoBillDetailDTO.getBillStatus()==1){
			tv_change_pay_type.setVisibility(View.GONE);
			btn_recharge.setVisibility(View.GONE);
		}

		double reducePercentage=ecoBillDetailDTO.getReducePercentage();
		// The cast truncates, so 87.6 gives a progress of 87 while the label below shows 87.6%.
		pb_reducePercentage.setProgress((int)reducePercentage);
		tv_reducePercentage.setText("节能效率："+reducePercentage+"%");

		tv_topPercentage.setText("打败了" + ecoBillDetailDTO.getTopPercentage() + "%用户");

		tv_totalElectricityCharge.setText(ecoBillDetailDTO.getTotalElectricityCharge()+"元");

		double ecoRunningHour=ecoBillDetailDTO.getEcoRunningHour();
		tv_ecoRunningHour.setText(DateUtils.getTimeDifferenceHour(ecoRunningHour));

		int payTypeWay = ecoBillDetailDTO.getPayTypeWay();
		String payWay="";
		// 1 means monthly (按月). Any other value, including 0, is shown as quarterly (按季).
		if (payTypeWay==1){
			payWay="按月";
		}else {
			payWay="按季";
		}

		tv_payTypeWay.setText(payWay);

		String bill_last_time=ecoBillDetailDTO.getBillGenerateDate();
		if (!TextUtils.isEmpty(bill_last_time)){
			// Longer values are cut to their first 10 characters. Shorter values are kept whole,
			// and null or empty values are passed to setText unchanged.
			if (bill_last_time.length()>10){
				bill_last_time=bill_last_time.substring(0,10);
			}
		}
		tv_bill_last_time.setText(bill_last_time);

		String startTime=ecoBillDetailDTO.getStartTime();
		if (!TextUtils.isEmpty(startTime)){
			// Unlike the bill date, these are cut without a length check, so a non-empty start or
			// end time must have at least 10 characters.
			startTime=startTime.substring(0,10);
		}

		String endTime=ecoBillDetailDTO.getEndTime();
		if (!TextUtils.isEmpty(endTime)){
			endTime=endTime.substring(0,10);
		}
		tv_duration.setText(startTime+"~"+endTime);

		String pay_two_one_eco = ecoBillDetailDTO.getSavePercentage();
		// A missing percentage is shown as "--" inside the fixed fee sentence.
		if (TextUtils.isEmpty(pay_two_one_eco)){
			pay_two_one_eco="--";
		}
		String payType="按照"+pay_two_one_eco+"%收取服务费，不节能不收费";
		tv_pay_type.setText(payType);

		RxTextToolUtil.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER).append(String.valueOf(ecoBillDetailDTO.getReduceCharge())).setProportion(2f).append("元").into(tv_reduceCharge);
		// The fee is divided by 100 before the 元 unit is appended, so it is held in hundredths of
		// that unit. For example, 1250 displays as 12.5, bold, centred and at twice the size.
		RxTextToolUtil.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER).append(String.valueOf(ecoBillDetailDTO.getBillFee()/100f)).setProportion(2f).append("元").into(tv_billFee);

		List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> deviceEcoWeekReportChartsList = ecoBillDetailDTO.getChartList();
		// A null or empty list clears the chart and shows the no-data text. tv_time and tv_money
		// then keep whatever they last showed.
		if (deviceEcoWeekReportChartsList != null && deviceEcoWeekReportChartsList.size() > 0) {
			// The last point seeds the two labels. With seven points, index 6 supplies the x text
			// and the y amount.
			ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart deviceEcoWeekReportChart = deviceEcoWeekReportChartsList.get(deviceEcoWeekReportChartsList.size() - 1);

			String unit = "元";
			tv_time.setText(deviceEcoWeekReportChart.getXvalue());
			tv_money.setText(deviceEcoWeekReportChart.getYvalue()+unit);

			// The manager receives the same list, unit and label views that were just seeded, and
			// then draws the line in the legend5 colour with an empty description.
			lineChartManager = new LineChartManagerNew6(mContext, lc_energy, deviceEcoWeekReportChartsList, unit, tv_time, tv_money);
			lineChartManager.showLineChartNew2(deviceEcoWeekReportChartsList, getResources().getColor(R.color.linechart_legend5));
			lineChartManager.setDescription("");

		} else {
			//没有数据时，图表显示无数据提示
			lc_energy.clear();
			lc_energy.setNoDataText(getString(R.string.tv_no_data));
		}
	}
}
