/*
 * Shows a device's service summary and one payment amount, then creates a deposit order on the
 * server and sends the user to a web page to pay it. onCreate reads the device id, amount and
 * payment options from one of three kinds of intent extras, labels the button with the amount,
 * then requests service info; the reply fills the top text views through updateTopView. A tap on
 * the button runs rechargeService, which sends those stored fields as request parameters. On a
 * usable reply it opens WebActivity with the order details and finishes this screen. The fields
 * set in onCreate are the shared state that both network calls read.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.CreateDepositResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceInfoResponse;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailDTO;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.EcoUnPaidBillDTO;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.model.PayModel;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.WebActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

public class EcoRechargeActivity extends BaseActivity {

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
    @BindView(R.id.tv_pay_type_name)
    public TextView tv_pay_type_name;
    @BindView(R.id.tv_bill_money)
    public TextView tv_bill_money;
    @BindView(R.id.btn_recharge)
    public Button btn_recharge;

    /**
     * Filled only by a successful service-info reply; updateTopView dereferences it, so it must
     * run only after this is set.
     */
    private DeviceServiceInfoResponse.DataBean deviceServiceInfo;

    /**
     * onCreate sets at most one of this and ecoBillDetailDTO; when both extras are present the
     * unpaid bill wins.
     */
    private EcoUnPaidBillDTO ecoUnPaidBill;
    private EcoBillDetailDTO ecoBillDetailDTO;

    /**
     * Request values sent by rechargeService. Both bill paths force billPayType to 0 and
     * ecoPayType to 2; the plain path reads each from the matching extra, defaulting to 0.
     */
    private long deviceId;
    private int billPayType;
    private int ecoPayType;
    /**
     * Stays 0 unless a bill was passed in; rechargeService sends ecoBillId only when this is above
     * 0.
     */
    private int billId;
    /**
     * Amount in hundredths of the displayed unit, divided by 100 for display: 1250 shows as 12.5.
     */
    private int totalFee;
    /**
     * Set only on the plain-extras path; bill payments leave it at 0.
     */
    private int timeLength;

    /**
     * Created in onCreate before the click listener is attached, so rechargeService can always
     * reach it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Required extra: onCreate dereferences it with no null check, and it is passed on unchanged
     * to the payment page.
     */
    private EcoInfoResponse.DataBean ecoData;
    /**
     * Stays false unless the intent carries closeEco; forwarded to the payment page.
     */
    private boolean closeEco;

    /**
     * Sent only when ecoPayType is 2; an unpaid bill with no value falls back to 1.
     */
    private int payTypeWay;



    public static boolean isWXAppInstalledAndSupported(Context context) {
        // Registers the given app id string with the SDK, then returns true only when the API
        // level reported by getWXAppSupportAPI is at least the fixed threshold below.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        int wxSdkVersion = msgApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 570425345) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取设备服务信息
     */
    private void queryDeviceServiceInfo() {
        Map<String, Object> map = new HashMap<>();
        // On the plain-extras path this is 0 when the deviceId extra was missing.
        map.put("deviceId", deviceId);
        APIAction.selectDeviceServiceInfo(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // addLoad here, paired with removeLoad in each of the other three callbacks, keeps
                // the loading indicator tied to this one request.
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The reply is parsed twice: first as BaseResponse to read code and message, then,
                // only when code is 0, as DeviceServiceInfoResponse for the data.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    // A non-zero code shows the server's message, and the top views keep their
                    // layout text.
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceServiceInfoResponse deviceServiceInfoResponse = JsonUtils.fromJson(result, DeviceServiceInfoResponse.class);
                    // Must be stored before updateTopView, which reads this field.
                    deviceServiceInfo = deviceServiceInfoResponse.getData();
                    updateTopView();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
                // When code() returns 401 the user is sent to log in again. Other errors only remove
                // the loading indicator.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 充值服务
     */
    private void rechargeService(){
        // paramsObjectMap is reused on every tap; clearing it first drops keys such as ecoBillId
        // or payTypeWay left by an earlier call that this call may not set.
        paramsObjectMap.clear();
        paramsObjectMap.put("applyFlag", false);
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("billPayType",billPayType);
        paramsObjectMap.put("ecoPayType", ecoPayType);
        // Both bill paths set ecoPayType to 2, so they always send payTypeWay; on the plain path
        // it is sent only when the ecoPayType extra is 2.
        if (ecoPayType == 2) {
            paramsObjectMap.put("payTypeWay", payTypeWay);
        }
        paramsObjectMap.put("payType",4);
        paramsObjectMap.put("totalFee",totalFee);
        if (billId > 0) {
            paramsObjectMap.put("ecoBillId", billId);
        }
        paramsObjectMap.put("timeLength", timeLength);
        APIAction.createEcoDeposit(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The spinner cannot be dismissed by touching outside it, so each of the three
                // later callbacks must dismiss it.
                if(mProgressDialog != null && !mProgressDialog.isShowing() ) {
                    mProgressDialog.show();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if(mProgressDialog != null && mProgressDialog.isShowing() ) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                if(mProgressDialog != null && mProgressDialog.isShowing() ) {
                    mProgressDialog.dismiss();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // On a non-zero code the screen stays open, so the user can tap the button again.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    CreateDepositResponse depositResponse = JsonUtils.fromJson(result, CreateDepositResponse.class);
                    CreateDepositResponse.DataBean.WechatResultBean wechatResult = depositResponse.getData().getWechatResult();
                    // A reply without wechatResult counts as a server error: a toast shows and no
                    // page opens.
                    if (wechatResult != null) {
                        PayModel model = new PayModel();
                        model.setAppId(wechatResult.getAppid());
                        model.setPartnerId(wechatResult.getPartnerid());
                        model.setPrepayId(wechatResult.getPrepayid());
                        model.setNonceStr(wechatResult.getNoncestr());
                        model.setTimeStamp(wechatResult.getTimestamp());
                        model.setPackageValue(wechatResult.getPackageX());
                        model.setSign(wechatResult.getPaySign());
                        model.setExtData("app data");
                        model.setOrderId(depositResponse.getData().getOrderCode());
                        model.setMoney(totalFee);
                        model.setOrderIdNew(depositResponse.getData().getOrderId());
                        // 跳转web页面完成支付
                        String url = "https://www.pay-service.example/mobilePay/pay?orderId=" + depositResponse.getData().getOrderId() + "&totalFee=" + totalFee;
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", getString(R.string.btn_recharge));
                        intent.putExtra("url", url);
                        intent.putExtra("orderCode", depositResponse.getData().getOrderCode());
                        intent.putExtra("money", String.valueOf(totalFee / 100f));
                        intent.putExtra("orderId", depositResponse.getData().getOrderId());
                        // ecoData and closeEco are forwarded so the payment page gets the same
                        // context this screen received.
                        intent.putExtra("ecoData", ecoData);
                        intent.putExtra("closeEco", closeEco);
                        startActivity(intent);
                        // Finishing here means Back from the payment page does not return to a
                        // form whose order already exists.
                        finish();

                    } else {
                        Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if(mProgressDialog != null && mProgressDialog.isShowing() ) {
                    mProgressDialog.dismiss();
                }
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 更新页面顶部
     */
    private void updateTopView() {
        tv_service_name.setText(deviceServiceInfo.getLevelName());

        // Null or empty shows "--". Values of ten characters or fewer are shown as they are.
        String serviceExpiredDate = deviceServiceInfo.getServiceExpiredDate();
        if (TextUtils.isEmpty(serviceExpiredDate)) {
            tv_service_expire.setText("--");
        } else {
            // Longer values are cut to their first ten characters, unless their first four
            // characters form a number of 2099 or more, which shows the lifelong label: a
            // 19-character value starting "2099" gets the label, one starting "2030" keeps only
            // ten characters.
            if (serviceExpiredDate.length() > 10) {
                String substring = serviceExpiredDate.substring(0, 4);
                // The isNumber check comes first, so parseInt runs only on text the helper
                // accepted.
                if (FormatCheckUtil.isNumber(substring) && Integer.parseInt(substring) >= 2099) {
                    serviceExpiredDate = "终身有效";
                } else {
                    serviceExpiredDate = serviceExpiredDate.substring(0, 10);
                }
            }
            tv_service_expire.setText(serviceExpiredDate);
        }

        // Counts are shown as raw values between fixed prefix and unit text.
        tv_voice_count.setText("剩余" + deviceServiceInfo.getVoiceCount() + "条");
        tv_sms_count.setText("剩余" + deviceServiceInfo.getSmsCount() + "条");

    }

    /**
     * 有协议弹窗
     */
    public void hasAgreementDialog(String message) {
        // Passes no parent, because MaterialDialog attaches the view as its custom view; the
        // message goes into the content text.
        View customeView  = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_waste_tip, null);
        TextView tv_title = customeView.findViewById(R.id.tv_title);
        TextView tv_content = customeView.findViewById(R.id.tv_content);
        tv_content.setText(message);
        ImageView iv_close = customeView.findViewById(R.id.iv_close);
        TextView tv_cancel = customeView.findViewById(R.id.tv_cancel);
        TextView tv_ok = customeView.findViewById(R.id.tv_ok);
        // After its text is replaced, the OK text behaves like the close icon and cancel text:
        // each only dismisses the dialog.
        tv_ok.setText("知道了");
        // The dialog is shown first; its window background and size are adjusted afterwards.
        final MaterialDialog hasAgreementDialog = new MaterialDialog.Builder(mContext).customView(customeView,false).show();
        hasAgreementDialog.setCancelable(true);
        hasAgreementDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = hasAgreementDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 864 pixels wide.
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕80%
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度根据内容自适应
        hasAgreementDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasAgreementDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasAgreementDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasAgreementDialog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_eco);
        // Binding must follow setContentView and come before any bound field is used below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        ecoData = (EcoInfoResponse.DataBean) intent.getSerializableExtra("ecoData");
        // Pay type 1 and 2 get their own labels; any other value shows "--".
        if (ecoData.getEcoPayType() == 1) {
            tv_pay_type_name.setText("固定支付");
        } else if (ecoData.getEcoPayType() == 2) {
            tv_pay_type_name.setText("先节能后支付");
        } else {
            tv_pay_type_name.setText("--");
        }
        // getExtras is not null here, because ecoData was just read from the extras.
        if (intent.getExtras().containsKey("closeEco")) {
            closeEco = intent.getBooleanExtra("closeEco", false);
        }
        // Payment values come from the first source present, checked in order: unpaid bill, then
        // bill detail, then plain extras.
        if (intent.getExtras().containsKey("ecoUnPaidBill")) {
            ecoUnPaidBill = (EcoUnPaidBillDTO) intent.getSerializableExtra("ecoUnPaidBill");
            deviceId = ecoUnPaidBill.getDeviceId();
            billPayType = 0;
            // A missing payTypeWay on an unpaid bill defaults to 1.
            if(ecoUnPaidBill.getPayTypeWay()==null ){
                payTypeWay = 1;
            } else {
                payTypeWay = ecoUnPaidBill.getPayTypeWay();
            }
            ecoPayType = 2;
            billId = ecoUnPaidBill.getBillId();
            totalFee = ecoUnPaidBill.getBillFee();
            // For example, a bill fee of 1250 shows "12.5元".
            tv_bill_money.setText(ecoUnPaidBill.getBillFee() / 100f + "元");
        } else if (intent.getExtras().containsKey("ecoBillDetail")) {
            ecoBillDetailDTO = (EcoBillDetailDTO) intent.getSerializableExtra("ecoBillDetail");
            deviceId = ecoBillDetailDTO.getDeviceId();
            billPayType = 0;
            payTypeWay = ecoBillDetailDTO.getPayTypeWay();
            ecoPayType = 2;
            billId = ecoBillDetailDTO.getBillId();
            totalFee = ecoBillDetailDTO.getBillFee();
            tv_bill_money.setText(ecoBillDetailDTO.getBillFee() / 100f + "元");
        } else {
            // Missing plain extras default to 0; billId and payTypeWay stay 0 here, so ecoBillId
            // is never sent and payTypeWay is sent only when ecoPayType is 2.
            deviceId = intent.getLongExtra("deviceId", 0);
            billPayType = intent.getIntExtra("billPayType", 0);
            ecoPayType = intent.getIntExtra("ecoPayType", 0);
            totalFee = intent.getIntExtra("totalFee", 0);
            timeLength = intent.getIntExtra("timeLength", 0);
        }

        nav_bar.setTitleString("支付");
        // Built after totalFee is set: bold, centred text with the amount drawn 1.5 times larger,
        // so 1250 reads "立即充值12.5元".
        RxTextToolUtil.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("立即充值")
                .append(String.valueOf(totalFee / 100f))
                .setProportion(1.5f)
                .append("元")
                .into(btn_recharge);
        // Built before initView attaches the click listener that uses it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在创建订单，请稍后...");
        initView();
        // Requested last, once the views are bound and the payment fields are set.
        queryDeviceServiceInfo();
    }

    private void initView() {



        // Every tap sends a new deposit request; while the spinner shows, touches outside it do
        // not dismiss it.
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeService();
            }
        });
    }



}
