/*
 * Shows a device's current service plan and its remaining voice and SMS counts, lists the plan
 * periods that can be bought, and starts payment for the chosen period. onCreate reads the device,
 * level and package ids from the intent, sets up the list and the button, then requests the
 * service info and, unless the package id is -1, the period list. When the package id is -1, the
 * period list is requested only after the info supplies the id. A row tap sets selectedIndex and
 * payMoney, and the recharge button uses these with the loaded info to create an order and open a
 * payment web page.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.CreateDepositResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceDepositResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.model.PayModel;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.WebActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class RechargeServiceActivity extends BaseActivity {

    private static final int REQUEST_CODE_APPLY_BILL = 1;
    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.tv_service_name)
    public TextView tv_service_name;
    @BindView(R.id.tv_service_expire)
    public TextView tv_service_expire;
    @BindView(R.id.tv_voice_count)
    public TextView tv_voice_count;
    @BindView(R.id.tv_sms_count)
    public TextView tv_sms_count;
    @BindView(R.id.rcv_set_meal)
    public RecyclerView rcv_set_meal;
    @BindView(R.id.ll_pay_weichat)
    public LinearLayout ll_pay_weichat;
    @BindView(R.id.btn_recharge)
    public Button btn_recharge;

    /**
     * Stays null until the service info request succeeds. rechargeService does nothing while it
     * is null.
     */
    private DeviceServiceInfoResponse.DataBean deviceServiceInfo;

    /**
     * Rows shown by the plan list, with each row's selected flag driving its highlight. The list
     * is handed to the adapter once, and selectDepositView later clears and refills this same list
     * instead of replacing it.
     */
    private List<DeviceServiceDepositResponse.DataBean.LevelYearListBean> depositList = new ArrayList<>();

    private CommonRecycleAdapter<DeviceServiceDepositResponse.DataBean.LevelYearListBean> commonRecycleAdapter;
    /**
     * The ids are read from the launching intent, and each falls back to 0 when its extra is
     * absent.
     */
    private long deviceId;
    private int levelId;
    private String levelName;
    private int packageId;
    /**
     * Position of the chosen row in depositList. It stays 0 until a row is tapped, so the first
     * row is preselected when the list loads.
     */
    private int selectedIndex = 0;
    /**
     * Amount in whole units as shown on the button, such as "54". rechargeService multiplies it by
     * 100 to get the order total, and it does nothing while this is null.
     */
    private String payMoney;
    /**
     * Spinner shown while the order is being created. A touch outside the dialog does not dismiss
     * it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_service);
        // The fields must be bound before initView and the requests, because all of them use these
        // fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        deviceId = intent.getLongExtra("deviceId", 0);
        levelId = intent.getIntExtra("levelId", 0);
        packageId = intent.getIntExtra("packageId", 0);
        levelName = intent.getStringExtra("levelName");

        nav_bar.setTitleString(getString(R.string.btn_recharge));

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在创建订单，请稍后...");

        // The adapter and the button must exist before either request returns, because both
        // callbacks update them.
        initView();

        queryDeviceServiceInfo();

        // a package id of -1 is resolved from the service info before the deposit list is loaded
        if (packageId != -1) {
            selectDepositView();
        }
    }

    /**
     * Lays the plans out as a horizontal list whose rows show price, period and discount, and
     * wires the recharge button to rechargeService.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_set_meal.setLayoutManager(linearLayoutManager);

        commonRecycleAdapter = new CommonRecycleAdapter<DeviceServiceDepositResponse.DataBean.LevelYearListBean>(
                mContext, R.layout.item_service_deposit, depositList) {
            @Override
            public void convert(ViewHolderRecycle holder, DeviceServiceDepositResponse.DataBean.LevelYearListBean levelYearListBean) {
                // Fees are in hundredths of the shown unit, and the displayed prices divide by 100
                // with integer division.
                int serviceFee = levelYearListBean.getServiceFee();
                int dataFee = levelYearListBean.getDataFee();
                TextView tv_origin_money = (TextView) holder.getView(R.id.tv_origin_money);
                int timeLength = levelYearListBean.getTimeLength();

                int discount = levelYearListBean.getDiscount();
                String discountText = "";
                // A discount of 100 means full price, so the struck-through original is hidden.
                // For example, serviceFee 9000 plus dataFee 3000 shows as 120.
                if (discount == 100) {
                    tv_origin_money.setVisibility(View.INVISIBLE);
                    holder.setText(R.id.tv_money, String.valueOf((serviceFee + dataFee) / 100));
                } else {
                    tv_origin_money.setVisibility(View.VISIBLE);
                    tv_origin_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    int total_fee = serviceFee + dataFee;
                    // The discount is in hundredths. For example, 6000 at discount 90 gives 6000 *
                    // 90 / 10000 = 54, shown beside the struck-through original of 60.
                    int show_fee = total_fee * discount / 10000;

                    tv_origin_money.setText(String.valueOf(total_fee / 100));
                    // Whole tenths print without a decimal, so 80 becomes 8折. A value such as 85
                    // goes through the float division and one-place rounding and becomes 8.5折.
                    if (discount % 10 == 0) {
                        discountText = BigDecimal.valueOf(discount / 10).setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "折";
                    } else {
                        discountText = BigDecimal.valueOf(discount / 10f).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "折";
                    }
                    holder.setText(R.id.tv_money, String.valueOf(show_fee));
                }
                // Lengths of 12 months or more show in whole years by integer division, so 18
                // shows as 1年 and 6 shows as 6个月.
                if (timeLength >= 12) {
                    holder.setText(R.id.tv_time, timeLength / 12 + "年" + discountText);
                } else {
                    holder.setText(R.id.tv_time, timeLength + "个月" + discountText);
                }

                // The SIM fee note appears only for plans that carry a data fee.
                if (dataFee == 0) {
                    holder.setVisibility(R.id.tv_sim_fee, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_sim_fee, View.VISIBLE);
                }

                // Both branches set the selection state, the marker and the text colours, so a
                // recycled row view never keeps the look of the row it showed before.
                if (levelYearListBean.isSelected()) {
                    holder.getView(R.id.ll_item).setSelected(true);
                    holder.setVisibility(R.id.iv_selected, View.VISIBLE);
                    holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.colorPrimary));
                    holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getView(R.id.ll_item).setSelected(false);
                    holder.setVisibility(R.id.iv_selected, View.INVISIBLE);
                    if (darkMode) {
                        holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.white));
                        holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.white));
                    } else {
                        holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.black));
                    }
                }

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount is read back from the row's displayed price, so the order
                        // total follows exactly what the row shows, including the integer rounding
                        // above.
                        selectedIndex = holder.getAdapterPosition();
                        payMoney = ((TextView) holder.getView(R.id.tv_money)).getText().toString();
                        RxTextToolUtil.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER)
                                .append("立即充值").append(payMoney).setProportion(1.5f).append("元")
                                .into(btn_recharge);
                        // Only the tapped row stays flagged, and the full refresh redraws both the
                        // old highlight and the new one.
                        for (int i = 0; i < depositList.size(); i++) {
                            if (i == selectedIndex) {
                                depositList.get(i).setSelected(true);
                            } else {
                                depositList.get(i).setSelected(false);
                            }
                        }
                        commonRecycleAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rcv_set_meal.setAdapter(commonRecycleAdapter);

        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeService();
            }
        });
    }

    /**
     * Loads the device's current plan, expiry date and remaining counts. The loading indicator
     * started by addLoad is removed in each of the three result callbacks.
     */
    private void queryDeviceServiceInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", deviceId);

        APIAction.selectDeviceServiceInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                removeLoad();
                // The body is parsed first only to read its code and message. The typed response
                // is parsed from the same string once the code is 0.
                BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceServiceInfoResponse deviceServiceInfoResponse = JsonUtils.fromJson(s, DeviceServiceInfoResponse.class);
                    deviceServiceInfo = deviceServiceInfoResponse.getData();
                    updateTopView();

                    // The package id from the info replaces -1 before the period list is
                    // requested, so that request is never sent with -1.
                    if (packageId == -1) {
                        packageId = deviceServiceInfo.getPackageId();
                        selectDepositView();
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception e) {
                removeLoad();
                // A 401 status sends the user to log in again, while other errors and failures
                // only remove the indicator.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Builds the order from the selected plan and the loaded service info. It does nothing until
     * deviceServiceInfo is set and selectedIndex is inside depositList.
     */
    private void rechargeService() {
        if (deviceServiceInfo == null || selectedIndex >= depositList.size() || payMoney == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("applyFlag", false);
        params.put("deviceId", deviceServiceInfo.getDeviceId());
        params.put("levelId", levelId);
        params.put("levelYearId", depositList.get(selectedIndex).getId());
        params.put("payType", 4);
        // serviceFee is the selected row's undiscounted fee in hundredths. totalFee is the shown
        // amount times 100, so "54" becomes 5400.
        params.put("serviceFee", depositList.get(selectedIndex).getServiceFee());
        params.put("servicePackageId", packageId);
        params.put("simIccid", deviceServiceInfo.getSimIccid());
        params.put("totalFee", Integer.parseInt(payMoney) * 100);

        APIAction.createDeviceDeposit(mContext, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The dialog is shown only if it is not already visible, and each outcome callback
                // below dismisses it before doing anything else.
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                BaseResponse response = JsonUtils.fromJson(s, BaseResponse.class);
                if (response.getCode() != 0) {
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    CreateDepositResponse createDepositResponse = JsonUtils.fromJson(s, CreateDepositResponse.class);

                    // Without a payment result in the data the order cannot be paid from here, so
                    // a server-error message is shown instead.
                    CreateDepositResponse.DataBean.WechatResultBean wechatResultBean = createDepositResponse.getData().getWechatResult();
                    if (wechatResultBean != null) {
                        PayModel payModel = new PayModel();
                        payModel.setAppId(wechatResultBean.getAppid());
                        payModel.setPartnerId(wechatResultBean.getPartnerid());
                        payModel.setPrepayId(wechatResultBean.getPrepayid());
                        payModel.setNonceStr(wechatResultBean.getNoncestr());
                        payModel.setTimeStamp(wechatResultBean.getTimestamp());
                        payModel.setPackageValue(wechatResultBean.getPackageX());
                        payModel.setSign(wechatResultBean.getPaySign());
                        payModel.setExtData("app data");
                        payModel.setOrderId(createDepositResponse.getData().getOrderCode());
                        payModel.setMoney(Integer.parseInt(payMoney) * 100);
                        payModel.setOrderIdNew(createDepositResponse.getData().getOrderId());
                        //跳转到网页进行支付
                        String urlStr = "https://www.vendor.example/mobilePay/pay?orderId=" + createDepositResponse.getData().getOrderId()
                                + "&totalFee=" + Integer.parseInt(payMoney) * 100 ;
                        // The web screen gets the order id and code and the amount, and the page
                        // address carries the total in hundredths. This screen then finishes, so
                        // leaving the web screen does not return to it.
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", getString(R.string.btn_recharge));
                        intent.putExtra("url", urlStr);
                        intent.putExtra("orderCode", createDepositResponse.getData().getOrderCode());
                        intent.putExtra("money", payMoney);
                        intent.putExtra("orderId", createDepositResponse.getData().getOrderId());
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the purchasable periods for the level and package, preselects the row at selectedIndex
     * and puts its price on the button. No loading indicator is used here, and failures stay
     * silent except for a 401 status.
     */
    private void selectDepositView() {
        Map<String, Object> params = new HashMap<>();
        params.put("levelId", levelId);
        params.put("packageId", packageId);

        APIAction.selectDepositView(mContext, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The list is emptied before the new rows are added, so a repeated load does
                    // not duplicate rows.
                    depositList.clear();
                    DeviceServiceDepositResponse deviceServiceDepositResponse = JsonUtils.fromJson(s, DeviceServiceDepositResponse.class);
                    depositList.addAll(deviceServiceDepositResponse.getData().getLevelYearList());
                    // An empty list leaves nothing selected and no amount set.
                    if (depositList.isEmpty()) {
                        commonRecycleAdapter.notifyDataSetChanged();
                        return;
                    }
                    // selectedIndex is 0 on the first load, so the first row becomes the selection
                    // without a tap.
                    DeviceServiceDepositResponse.DataBean.LevelYearListBean levelYearListBean = depositList.get(selectedIndex);
                    levelYearListBean.setSelected(true);
                    commonRecycleAdapter.notifyDataSetChanged();
                    int serviceFee = levelYearListBean.getServiceFee();
                    int dataFee = levelYearListBean.getDataFee();
                    int discount = levelYearListBean.getDiscount();

                    // The discount is applied to the hundredths before converting, as in the list:
                    // 12000 at discount 85 gives 12000 * 85 / 10000 = 102.
                    int total_fee = (serviceFee + dataFee) / 100;
                    if (discount != 100) {
                        total_fee = (serviceFee + dataFee) * discount / 10000;
                    }
                    payMoney = String.valueOf(total_fee);
                    // The button label is built the same way as after a row tap, with the amount
                    // drawn 1.5 times larger.
                    RxTextToolUtil.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER)
                            .append("立即充值").append(payMoney).setProportion(1.5f).append("元")
                            .into(btn_recharge);
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }

    /**
     * Fills the header from deviceServiceInfo, so it may be called only after that field is set.
     */
    private void updateTopView() {
        tv_service_name.setText(deviceServiceInfo.getLevelName());
        String serviceExpiredDate = deviceServiceInfo.getServiceExpiredDate();
        if (TextUtils.isEmpty(serviceExpiredDate)) {
            tv_service_expire.setText("--");
        } else {
            String subString;
            // Only the first 10 characters of a longer expiry value are shown, and an empty or
            // null value shows as --.
            if (serviceExpiredDate.length() > 10) {
                subString = serviceExpiredDate.substring(0, 10);
            } else {
                subString = serviceExpiredDate;
            }
            tv_service_expire.setText(subString);
        }
        // The counts are placed between fixed Chinese text and are not formatted further.
        tv_voice_count.setText("剩余" + deviceServiceInfo.getVoiceCount() + "条");
        tv_sms_count.setText("剩余" + deviceServiceInfo.getSmsCount() + "条");
    }
}
