/*
 * Shows a device's service level, remaining voice and SMS counts and expiry date, and lets the
 * user pick at most one SMS package and one voice package. Then it creates a payment order and
 * opens a web payment page. onCreate reads the service info from the launching Intent and builds
 * the two horizontal lists. It then requests the package lists from the server. The two adapters,
 * the selected indices and smsFee/voiceFee are shared state: row taps and the load callback update
 * them, and rechargeSMS reads them to build the order. The recharge button label always shows
 * smsFee + voiceFee in whole units, and the order sends that sum times 100 as totalFee.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.ixsazo.iot.ch.network.newModel.DeviceSMSDepositResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.model.PayModel;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.WebActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

/**
 * Screen for buying SMS and voice packages for one device; layout fields are injected by
 * ButterKnife.bind in onCreate, so they are null before that call.
 */
public class RechargeSMSVoiceActivity extends BaseActivity {

    /**
     * Application id registered with the WeChat SDK in isWXAppInstalledAndSupported before it asks
     * the installed app for its supported API level.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.rcv_sms_meal)
    public RecyclerView rcv_sms_meal;
    @BindView(R.id.rcv_voice_meal)
    public RecyclerView rcv_voice_meal;
    @BindView(R.id.tv_service_name)
    public TextView tv_service_name;
    @BindView(R.id.tv_voice_count)
    public TextView tv_voice_count;
    @BindView(R.id.tv_sms_count)
    public TextView tv_sms_count;
    @BindView(R.id.tv_service_expire)
    public TextView tv_service_expire;
    @BindView(R.id.ll_pay_weichat)
    public LinearLayout ll_pay_weichat;
    @BindView(R.id.btn_recharge)
    public Button btn_recharge;

    /**
     * These exact list instances are handed to the adapters, so the load callback refills them
     * with clear and addAll and then calls notifyDataSetChanged instead of replacing them.
     */
    private List<DeviceSMSDepositResponse.DataBean.SmsListBean> smsList = new ArrayList<>();
    private List<DeviceSMSDepositResponse.DataBean.VoiceListBean> voiceList = new ArrayList<>();
    private DeviceServiceInfoResponse.DataBean deviceServiceInfo;
    private ProgressDialog mProgressDialog;

    /**
     * Prices of the selected packages in whole units after the discount; 0 means nothing is
     * selected on that side. Their sum is both the button label and, times 100, the order's
     * totalFee.
     */
    private int smsFee = 0;
    private int voiceFee = 0;

    private CommonRecycleAdapter<DeviceSMSDepositResponse.DataBean.SmsListBean> commonRecycleSMSAdapter;
    private CommonRecycleAdapter<DeviceSMSDepositResponse.DataBean.VoiceListBean> commonRecycleVoiceAdapter;

    /**
     * Index of the selected row in smsList or voiceList, or -1 for none. Starting at 0 makes the
     * first package of each list selected when the list loads.
     */
    private int selectedSmsIndex = 0;
    private int selectedVoiceIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_sms);
        ButterKnife.bind(this);

        // Precondition: the launching screen must put a DeviceServiceInfoResponse.DataBean under
        // "deviceServiceInfo", because initView and rechargeSMS dereference it directly.
        deviceServiceInfo = (DeviceServiceInfoResponse.DataBean) getIntent().getSerializableExtra("deviceServiceInfo");
        // Spinner shown only while the order-creation request runs; touches outside it don't
        // dismiss it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在创建订单，请稍后...");

        // initView must run first: it creates the adapters that the package-load callback
        // notifies.
        initView();
        selectSMSDepositView();
    }

    private void initView() {
        nav_bar.setTitleString("语音短信购买");

        tv_service_name.setText(deviceServiceInfo.getLevelName());
        // An empty or null expiry date is shown as "--" rather than a blank field.
        if (TextUtils.isEmpty(deviceServiceInfo.getServiceExpiredDate())) {
            tv_service_expire.setText("--");
        } else {
            tv_service_expire.setText(deviceServiceInfo.getServiceExpiredDate());
        }
        tv_voice_count.setText("剩余" + deviceServiceInfo.getVoiceCount() + "条");
        tv_sms_count.setText("剩余" + deviceServiceInfo.getSmsCount() + "条");

        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView refuses a
        // layout manager that is already attached to another one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_sms_meal.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_voice_meal.setLayoutManager(layoutManager2);

        // Binds one SMS package row: its price, its count, its highlight state and a tap handler
        // that changes the selection.
        commonRecycleSMSAdapter = new CommonRecycleAdapter<DeviceSMSDepositResponse.DataBean.SmsListBean>(mContext, R.layout.item_sms_deposit, smsList) {
            @Override
            public void convert(final ViewHolderRecycle holder, DeviceSMSDepositResponse.DataBean.SmsListBean smsListBean) {
                int packageFee = smsListBean.getPackageFee();
                int discount = smsListBean.getDiscount();
                // packageFee is scaled by 100 and discount is a percentage, so the integer price
                // is fee*discount/10000, truncated. For example 1990 at 100 shows 19, and 1990 at
                // 80 shows 15.
                if (discount != 100) {
                    holder.setText(R.id.tv_money, String.valueOf(packageFee * discount / 10000));
                } else {
                    holder.setText(R.id.tv_money, String.valueOf(packageFee / 100));
                }

                holder.setText(R.id.tv_content, "/" + smsListBean.getSmsCount() + "条");

                // The bean's selected flag, not the view's state, decides the highlight, so each
                // notifyDataSetChanged redraws rows from the list data.
                if (smsListBean.isSelected()) {
                    holder.getView(R.id.ll_item).setSelected(true);
                    holder.setVisibility(R.id.iv_selected, View.VISIBLE);

                    holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.colorPrimary));
                    holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.colorPrimary));
                    holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getView(R.id.ll_item).setSelected(false);
                    holder.setVisibility(R.id.iv_selected, View.INVISIBLE);

                    // darkMode comes from the base activity and picks white or black text for
                    // unselected rows.
                    if (darkMode) {
                        holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.white));
                        holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.white));
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    } else {
                        holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.black));
                    }
                }

                // The listener is set again on every bind, so it always closes over the holder
                // that currently shows this row.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggling the view's state means tapping the selected row clears it
                        // (index -1, fee 0), and tapping any other row selects that one.
                        view.setSelected(!view.isSelected());
                        if (view.isSelected()) {
                            selectedSmsIndex = holder.getAdapterPosition();
                            // The fee is read back from the price text this bind wrote, so it
                            // matches the displayed number exactly; that text is always digits
                            // from String.valueOf.
                            String money = ((TextView) holder.getView(R.id.tv_money)).getText().toString();
                            smsFee = Integer.valueOf(money);
                        } else {
                            selectedSmsIndex = -1;
                            smsFee = 0;
                        }

                        // Marks only the chosen index as selected and clears every other row; with
                        // an index of -1 every row is cleared.
                        for (int i = 0; i < smsList.size(); i++) {
                            if (i != selectedSmsIndex) {
                                smsList.get(i).setSelected(false);
                            } else {
                                smsList.get(i).setSelected(true);
                            }
                        }
                        // Rebinding all rows moves the highlight and the check mark to the new
                        // selection.
                        commonRecycleSMSAdapter.notifyDataSetChanged();

                        // Rebuilds the button label from both fees, bold and centred, with the
                        // amount scaled 1.5: an SMS fee of 15 and a voice fee of 9 give 立即充值 24 元.
                        RxTextToolUtil.getBuilder("")
                                .setBold()
                                .setAlign(Layout.Alignment.ALIGN_CENTER)
                                .append("立即充值")
                                .append(String.valueOf(smsFee + voiceFee))
                                .setProportion(1.5f)
                                .append("元")
                                .into(btn_recharge);
                    }
                });
            }
        };
        rcv_sms_meal.setAdapter(commonRecycleSMSAdapter);

        // Voice package list. It mirrors the SMS adapter over voiceList with the same row layout
        // and price rule, but writes only selectedVoiceIndex and voiceFee.
        commonRecycleVoiceAdapter = new CommonRecycleAdapter<DeviceSMSDepositResponse.DataBean.VoiceListBean>(mContext, R.layout.item_sms_deposit, voiceList) {
            @Override
            public void convert(final ViewHolderRecycle holder, DeviceSMSDepositResponse.DataBean.VoiceListBean voiceListBean) {
                int packageFee = voiceListBean.getPackageFee();
                int discount = voiceListBean.getDiscount();
                if (discount != 100) {
                    holder.setText(R.id.tv_money, String.valueOf(packageFee * discount / 10000));
                } else {
                    holder.setText(R.id.tv_money, String.valueOf(packageFee / 100));
                }

                holder.setText(R.id.tv_content, "/" + voiceListBean.getSmsCount() + "条");

                if (voiceListBean.isSelected()) {
                    holder.getView(R.id.ll_item).setSelected(true);
                    holder.setVisibility(R.id.iv_selected, View.VISIBLE);

                    holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.colorPrimary));
                    holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.colorPrimary));
                    holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getView(R.id.ll_item).setSelected(false);
                    holder.setVisibility(R.id.iv_selected, View.INVISIBLE);

                    if (darkMode) {
                        holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.white));
                        holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.white));
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    } else {
                        holder.setTextColor(R.id.tv_money_unit, getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.tv_money, getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.black));
                    }
                }

                // Same toggle as the SMS rows. Only the voice side changes, but the label still
                // sums both fees.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setSelected(!view.isSelected());
                        if (view.isSelected()) {
                            selectedVoiceIndex = holder.getAdapterPosition();
                            String money = ((TextView) holder.getView(R.id.tv_money)).getText().toString();
                            voiceFee = Integer.valueOf(money);
                        } else {
                            selectedVoiceIndex = -1;
                            voiceFee = 0;
                        }

                        for (int i = 0; i < voiceList.size(); i++) {
                            if (i != selectedVoiceIndex) {
                                voiceList.get(i).setSelected(false);
                            } else {
                                voiceList.get(i).setSelected(true);
                            }
                        }
                        commonRecycleVoiceAdapter.notifyDataSetChanged();

                        RxTextToolUtil.getBuilder("")
                                .setBold()
                                .setAlign(Layout.Alignment.ALIGN_CENTER)
                                .append("立即充值")
                                .append(String.valueOf(smsFee + voiceFee))
                                .setProportion(1.5f)
                                .append("元")
                                .into(btn_recharge);
                    }
                });
            }
        };
        rcv_voice_meal.setAdapter(commonRecycleVoiceAdapter);

        // Starts the order from whatever the two selections hold at the moment of the tap.
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is refused when both sides are deselected or no package has loaded.
                // With one side at -1, that side sends no package id and a fee of 0.
                if ((selectedSmsIndex == -1 || smsList.isEmpty()) && (selectedVoiceIndex == -1 || voiceList.isEmpty())) {
                    Toast.makeText(mContext, "请至少选择一种进行充值！", Toast.LENGTH_LONG).show();
                } else {
                    rechargeSMS();
                }
            }
        });
    }

    // Checks that the installed WeChat version supports payments
    private boolean isWXAppInstalledAndSupported() {
		// Creates the API object with no app id and then registers APP_ID explicitly before
		// querying.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp(APP_ID);
		int wxSdkVersion = msgApi.getWXAppSupportAPI();
		// Returns true only when the installed app reports a supported API level at or above this
		// fixed minimum.
		if (wxSdkVersion >= 570425345) {
			return true;
		}
		return false;
	}

    private void rechargeSMS() {
        // The map is local, so each order carries only the keys set below.
        Map<String, Object> paramsObjectMapTemp = new HashMap<>();
        paramsObjectMapTemp.clear();
        paramsObjectMapTemp.put("applyFlag", false);
        paramsObjectMapTemp.put("deviceId", deviceServiceInfo.getDeviceId());
        // applyFlag and payType are sent as fixed values for every order from this screen.
        paramsObjectMapTemp.put("payType", 4);
        // A package id is added only when its index points inside the list, while both fee keys
        // are always sent, as 0 when that side has no selection.
        if (selectedSmsIndex != -1 && selectedSmsIndex < smsList.size()) {
            paramsObjectMapTemp.put("smsPackageId", smsList.get(selectedSmsIndex).getPackageId());
        }
        paramsObjectMapTemp.put("smsFee", smsFee);
        if (selectedVoiceIndex != -1 && selectedVoiceIndex < voiceList.size()) {
            paramsObjectMapTemp.put("voicePackageId", voiceList.get(selectedVoiceIndex).getPackageId());
        }
        paramsObjectMapTemp.put("voiceFee", voiceFee);
        // Whole units go back to the smallest unit: fees of 15 and 9 give totalFee (15 + 9) * 100
        // = 2400.
        paramsObjectMapTemp.put("totalFee", (smsFee + voiceFee) * 100);

        // The callback shows the spinner before sending and dismisses it on failure, success and
        // error alike, so it never stays up after the request ends.
        APIAction.createSmsDeposit(mContext, mOkHttpHelper, paramsObjectMapTemp, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The isShowing check keeps a second show call off a dialog that is already
                // visible.
                if (mProgressDialog != null && (!mProgressDialog.isShowing())) {
                    mProgressDialog.show();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The body is parsed twice: first as BaseResponse to read the status code, then as
                // CreateDepositResponse only when the code is 0.
                BaseResponse baseResponse = JsonUtils.fromJson(response,
                        BaseResponse.class);

                if (baseResponse.getCode() == 0) {
                    CreateDepositResponse createDepositResponse = JsonUtils.fromJson(response, CreateDepositResponse.class);
                    // A missing WeChat result means the order cannot be paid here, so the user
                    // gets a generic server-error toast and stays on this screen.
                    if(createDepositResponse.getData().getWechatResult() != null) {
                        // Copies the prepay fields from the server's WeChat result into a
                        // PayModel, along with the order code, order id and amount in the smallest
                        // unit.
                        PayModel model = new PayModel();
                        model.setAppId(createDepositResponse.getData().getWechatResult().getAppid());
                        model.setPartnerId(createDepositResponse.getData().getWechatResult().getPartnerid());
                        model.setPrepayId(createDepositResponse.getData().getWechatResult().getPrepayid());
                        model.setNonceStr(createDepositResponse.getData().getWechatResult().getNoncestr());
                        model.setTimeStamp(createDepositResponse.getData().getWechatResult().getTimestamp());
                        model.setPackageValue(createDepositResponse.getData().getWechatResult().getPackageX());
                        model.setSign(createDepositResponse.getData().getWechatResult().getPaySign());
                        model.setExtData("app data");
                        model.setOrderId(createDepositResponse.getData().getOrderCode());
                        model.setMoney((smsFee + voiceFee) * 100);
                        model.setOrderIdNew(createDepositResponse.getData().getOrderId());
                        // The payment page gets the order id and the same smallest-unit total that
                        // was sent as totalFee.
                        String url = "https://www.vendor.example/mobilePay/pay?orderId=" + createDepositResponse.getData().getOrderId() + "&totalFee=" + ((smsFee + voiceFee) * 100);
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", getString(R.string.terms_of_service));
                        intent.putExtra("url", url);
                        intent.putExtra("orderCode", createDepositResponse.getData().getOrderCode());
                        // money is passed in whole units as a string, unlike the URL and PayModel,
                        // which use the smallest unit.
                        intent.putExtra("money", String.valueOf(smsFee + voiceFee));
                        intent.putExtra("orderId", createDepositResponse.getData().getOrderId());
                        startActivity(intent);
                        // The screen is finished after the payment page starts, so going back from
                        // that page skips this purchase screen.
                        finish();
                    }else{
                        Toast.makeText(mContext,
                                getString(R.string.toast_server_error),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-zero code shows the server's own message, and the selections stay as
                    // they are for another try.
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code,
                                Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // HTTP 401 sends the user to log in again; other error codes only close the
                // spinner.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    private void selectSMSDepositView() {
        // paramsObjectMap is the base activity's shared map; clearing it stops entries left by an
        // earlier request from going out with this one.
        paramsObjectMap.clear();

        APIAction.selectSmsDepositView(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            // A failed request leaves both lists empty with nothing selected.
            @Override
            public void onFailure(Request request, Exception e) {
                selectedSmsIndex = -1;
                selectedVoiceIndex = -1;
            }

            @Override
            public void onSuccess(Response httpResponse, String response) {
                BaseResponse baseResponse = JsonUtils.fromJson(response,
                        BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    // Both lists are cleared before refilling, so a repeated load replaces the
                    // packages instead of adding duplicates.
                    smsList.clear();
                    voiceList.clear();
                    DeviceSMSDepositResponse deviceSMSDepositResponse = JsonUtils.fromJson(response, DeviceSMSDepositResponse.class);
                    smsList.addAll(deviceSMSDepositResponse.getData().getSmsList());

                    int discount;
                    if (smsList.isEmpty()) {
                        selectedSmsIndex = -1;
                        smsFee = 0;
                    } else {
                        // The row at the current index is preselected, which is the first package
                        // on a fresh screen because the index starts at 0.
                        DeviceSMSDepositResponse.DataBean.SmsListBean smsListBean = smsList.get(selectedSmsIndex);
                        smsListBean.setSelected(true);
                        commonRecycleSMSAdapter.notifyDataSetChanged();

                        smsFee = smsListBean.getPackageFee();
                        discount = smsListBean.getDiscount();
                        // The fee is worked out the same way as the row's price: 1990 at 80
                        // gives 1990*80/10000 = 15.
                        if (discount != 100) {
                            smsFee = smsFee * discount / 10000;
                        } else {
                            smsFee = smsFee / 100;
                        }
                    }

                    // Voice packages load after the SMS side is settled, with the same preselect
                    // and fee rules.
                    voiceList.addAll(deviceSMSDepositResponse.getData().getVoiceList());

                    if (voiceList.isEmpty()) {
                        selectedVoiceIndex = -1;
                        voiceFee = 0;
                    } else {
                        DeviceSMSDepositResponse.DataBean.VoiceListBean voiceListBean = voiceList.get(selectedVoiceIndex);
                        voiceListBean.setSelected(true);
                        commonRecycleVoiceAdapter.notifyDataSetChanged();

                        voiceFee = voiceListBean.getPackageFee();
                        discount = voiceListBean.getDiscount();
                        // Same rule as the SMS fee, so it matches the price the row shows.
                        if (discount != 100) {
                            voiceFee = voiceFee * discount / 10000;
                        } else {
                            voiceFee = voiceFee / 100;
                        }
                    }

                    // Sets the first button label from the preselected packages: for example 15
                    // and 0 show 15 when the voice list is empty.
                    RxTextToolUtil.getBuilder("")
                            .setBold()
                            .setAlign(Layout.Alignment.ALIGN_CENTER)
                            .append("立即充值")
                            .append(String.valueOf(smsFee + voiceFee))
                            .setProportion(1.5f)
                            .append("元")
                            .into(btn_recharge);
                } else {
                    // A non-zero code shows the server message and leaves both lists empty.
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code,
                                Exception e) {
                // HTTP 401 leads to a fresh login; other errors leave the lists empty.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

}
