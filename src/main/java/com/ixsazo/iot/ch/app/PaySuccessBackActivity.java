/*
 * Shows the screen that follows a successful recharge: the order code, the amount paid, and a way
 * to request an invoice. onCreate reads the order and device-energy extras, finishes several
 * earlier screens and builds the views. When energy data was passed and closeEco is not set, it
 * also opens a settings dialog and refreshes that data from the server. The invoice path depends
 * on fromNew: either ApplyBillActivity is started for a result, or an in-place form is filled from
 * saved invoices that getInvoice loads. ecoData is shared by the contact dialog, the settings
 * request and both refresh callbacks, and onActivityResult closes the screen or refreshes ecoData
 * depending on which request returned.
 */
package com.ixsazo.iot.ch.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bean.InvoiceBean;
import com.ixsazo.iot.ch.iot.device.activity.ApplyBillActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoAdvanceSetActivityNew;
import com.ixsazo.iot.ch.iot.device.activity.EcoBillDetailActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoSelectPayTypeActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoWasteActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.volley.BaseResponseModelOld;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableAutoCompleteText;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;
import com.ixsazo.iot.ch.view.widget.TransInformation;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.GsonUtils;
import com.afollestad.materialdialogs.MaterialDialog;

public class PaySuccessBackActivity extends BaseActivity {

    private static final String TAG = "AliPayEntryActivity";
    /**
     * Request codes that onActivityResult compares against, so the two values must stay distinct.
     */
    private static final int REQUEST_CODE_APPLY_BILL = 1;
    private static final int REQUEST_CODE_ADVANCE_SETTING = 201;

    /**
     * Amount in hundredths of the displayed unit. initView divides it by 100, so 1234 shows as ￥
     * 12.34. It is 0 when the extra is absent.
     */
    private int totalMoney;
    private String orderCode;

    /**
     * Passed on to ApplyBillActivity with the invoice request. It is 0 when the extra is absent.
     */
    private long orderId;

    /**
     * When true, the invoice button opens ApplyBillActivity and onCreate skips getInvoice. When
     * false, the button shows the local invoice form.
     */
    private boolean fromNew;

    /**
     * When true, the eco settings dialog and the initial energy fetch are skipped. It stays false
     * unless the intent carries the key.
     */
    private boolean closeEco;

    private NavigationBar mNav;
    private TextView tv_orderId;
    private TextView tv_money;
    private TextView tv_pay_result;
    private TextView tv_fapiao;
    //发票信息
    private String userId;
    /**
     * Saved invoice entries, used only to suggest company names and autofill the local form. Only
     * getInvoice fills it, so the list stays empty when fromNew is true or that request fails.
     */
    private List<InvoiceBean> invoiceBeans;
    /**
     * Device energy data. It is null unless the "ecoData" extra was passed. It is replaced
     * whenever a fetch returns non-null data, and the contact dialog and energy requests read it
     * without a null check.
     */
    private EcoInfoResponse.DataBean ecoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_back);
        // Created before getInvoice runs so that its success callback can write into the list.
        invoiceBeans = new ArrayList<>();
        Intent mIntent = getIntent();
        totalMoney = mIntent.getIntExtra("totalMoney", 0);
        orderCode = mIntent.getStringExtra("orderCode");
        orderId = mIntent.getLongExtra("orderId", 0);
        fromNew = mIntent.getBooleanExtra("fromNew", false);
        // closeEco is read before the ecoData block because that block checks it.
        if (mIntent.getExtras().containsKey("closeEco")) {
            closeEco = mIntent.getBooleanExtra("closeEco",false);
        }
        if (mIntent.getExtras().containsKey("ecoData")) {
            ecoData = (EcoInfoResponse.DataBean) mIntent.getSerializableExtra("ecoData");
            // The dialog is shown at once while getDeviceEnergyInfo refreshes ecoData in the
            // background. Buttons pressed before the response arrives still work on the data
            // passed in the intent.
            if (!closeEco) {
                showSetEcoDialog();
                getDeviceEnergyInfo();
            }
            // A bill of zero or less, for example 0, finishes the pay-type screen through its
            // static instance. This check runs whether or not closeEco is set.
            if (ecoData != null && ecoData.getBillMoney() <= 0) {
                Activity activity = EcoSelectPayTypeActivity.instance;
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        // Read before getInvoice, which sends it. It is empty when no user id is stored.
        userId = mSharedPreferences.getString("userid", "");
        if (!fromNew) {
            getInvoice();
        }
        initView();
        // Finishes the bill-detail and waste screens, if they are still alive, through their
        // static instance fields. This takes them off the back stack behind this screen.
        Activity activity = EcoBillDetailActivity.instance;
        if (activity != null) {
            activity.finish();
        }
        Activity ecoAc = EcoWasteActivity.instance;
        if (ecoAc != null) {
            ecoAc.finish();
        }
    }

    /**
     * (查询某用户发票信息)<br/>
     */
    private void getInvoice() {
        // paramsMap is shared by several requests, so it is cleared first to keep keys from an
        // earlier call from being sent again.
        paramsMap.clear();
        paramsMap.put("userId", userId);
        APIActionOld.getThreeInvoice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponseModelOld responseModel = JsonUtils.fromJson(result, BaseResponseModelOld.class);
                // getResult is untyped, so it is turned back into JSON and then parsed as a list
                // of InvoiceBean.
                if (responseModel.isSuccess()) {
                    Type listType = new TypeToken<List<InvoiceBean>>() {
                    }.getType();
                    List<InvoiceBean> invoiceBeanList = GsonUtils.fromJson(GsonUtils.toJson(responseModel.getResult()), listType);
                    // A null or empty list keeps whatever entries were already loaded.
                    if (null != invoiceBeanList && invoiceBeanList.size() > 0) {
                        invoiceBeans.clear();
                        invoiceBeans.addAll(invoiceBeanList);
                    }
                } else {
                    if (responseModel.getResult() instanceof String) {
                        String errorString = (String) responseModel.getResult();
                        if (TextUtils.isEmpty(errorString)) {
                            Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                        } else {
                            // A "login" result makes the user sign in again. Any other non-empty
                            // error shows the generic server error.
                            if ("login".equals(errorString)) {
                                relogin();
                            } else {
                                Toast.makeText(mContext, R.string.toast_server_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            // Network failures and errors are ignored here, so the invoice form simply opens
            // without suggestions.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }


    /**
     * Sends one invoice request for the given order. onRequestBefore shows the loading indicator,
     * and every outcome callback removes it.
     */
    private void addInvoice(String code, String companyName, String ein, String email, String phone) {
        paramsMap.clear();
        paramsMap.put("userId", userId);
        paramsMap.put("orderCodeId", code);
        paramsMap.put("companyname", companyName);
        paramsMap.put("taxnumber", ein);
        paramsMap.put("email", email);
        paramsMap.put("phone", phone);
        APIActionOld.addInvoice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponseModelOld responseModel = JsonUtils.fromJson(result, BaseResponseModelOld.class);
                // The success toast tells the user the electronic invoice will arrive by email. A
                // failure with a "login" result makes the user sign in again instead of showing a
                // toast.
                if (responseModel.isSuccess()) {
                    Toast.makeText(mContext, "电子发票申请成功，近期请注意查收邮箱！"
                            , Toast.LENGTH_SHORT).show();
                } else {
                    if (responseModel.getResult() instanceof String) {
                        String errorString = (String) responseModel.getResult();
                        if (TextUtils.isEmpty(errorString)) {
                            Toast.makeText(mContext, "申请发票失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            if ("login".equals(errorString)) {
                                relogin();
                            } else {
                                Toast.makeText(mContext, "申请发票失败！"
                                        , Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }


    private void initView() {

        // Views are looked up only after setContentView in onCreate has run.
        HideIMEUtil.wrap(this);

        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString("充值成功");

        tv_orderId = (TextView) findViewById(R.id.tv_orderId);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
        tv_pay_result.setText("支付成功！");

        tv_fapiao = (TextView) findViewById(R.id.tv_fapiao);
        // The invoice entry is always visible, whichever flow fromNew selects.
        tv_fapiao.setVisibility(View.VISIBLE);
        tv_fapiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromNew) {
                    Map<String, Object> intentMap = new HashMap<>();
                    intentMap.put("orderCode", orderCode);
                    // The money text already carries the "￥ " prefix and two decimals set at the
                    // end of initView, for example "￥ 12.34".
                    intentMap.put("money", tv_money.getText().toString());
                    intentMap.put("orderId", orderId);
                    IntentUtil.startActivity(mContext, ApplyBillActivity.class, intentMap, true, REQUEST_CODE_APPLY_BILL);
                } else {
                    View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_invoice, null);
                    final ClearableAutoCompleteText txtCompanyName = (ClearableAutoCompleteText) dialog_view.findViewById(R.id.txtCompanyName);
                    final ClearableEditText txtEin = (ClearableEditText) dialog_view.findViewById(R.id.txtEin);
                    txtEin.setTransformationMethod(new TransInformation());
                    final ClearableEditText txtEmail = (ClearableEditText) dialog_view.findViewById(R.id.txtEmail);
                    final ClearableEditText txtPhone = (ClearableEditText) dialog_view.findViewById(R.id.txtPhone);
                    // Suggestions and autofill are wired only when saved entries exist. Otherwise
                    // all four fields are plain input.
                    if (null != invoiceBeans && invoiceBeans.size() > 0) {
                        String[] companyNameArray = new String[invoiceBeans.size()];
                        for (int i = 0; i < invoiceBeans.size(); i++) {
                            companyNameArray[i] = invoiceBeans.get(i).getCompanyName();
                        }
                        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(PaySuccessBackActivity.this, R.layout.simple_spinner_item2, companyNameArray);
                        txtCompanyName.setAdapter(mAdapter);
                        txtCompanyName.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String companyName = txtCompanyName.getText().toString();
                                if (TextUtils.isEmpty(companyName)) {
                                    txtEin.setText("");
                                    txtEmail.setText("");
                                    txtPhone.setText("");
                                }
                            }
                        });
                        txtCompanyName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Finds the entry whose company name matches the selected text
                                // exactly. With duplicate names, the first match in the list fills
                                // the fields.
                                String companyName = txtCompanyName.getText().toString();
                                for (int i = 0; i < invoiceBeans.size(); i++) {
                                    InvoiceBean bean = invoiceBeans.get(i);
                                    if (bean.getCompanyName().equals(companyName)) {
                                        txtEin.setText(TextUtils.isEmpty(bean.getTaxNumber()) ? "" : bean.getTaxNumber());
                                        txtEmail.setText(TextUtils.isEmpty(bean.getEmail()) ? "" : bean.getEmail());
                                        txtPhone.setText(TextUtils.isEmpty(bean.getTelephone()) ? "" : bean.getTelephone());
                                        break;
                                    }
                                }
                            }
                        });
                    }

                    TextView txtSure = (TextView) dialog_view.findViewById(R.id.txtSure);
                    TextView txtCancle = (TextView) dialog_view.findViewById(R.id.txtCancle);
                    // show() builds and displays the dialog. The confirm and cancel listeners then
                    // close it through this reference.
                    final AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setView(dialog_view).show();
                    dialog.setCancelable(true);
                    txtSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checks run in a fixed order: company name, tax number, email,
                            // phone. The first one that fails shows its toast and returns, which
                            // leaves the dialog open for correction.
                            if (!checkCompanyName(txtCompanyName.getText().toString())) {
                                return;
                            }
                            if (!checkTaxNumber(txtEin.getText().toString())) {
                                return;
                            }
                            if (!checkEmail(txtEmail.getText().toString())) {
                                return;
                            }
                            if (!checkPhone(txtPhone.getText().toString())) {
                                return;
                            }
                            // Email and phone are sent trimmed, matching how they were validated.
                            // Company name and tax number are sent exactly as typed.
                            addInvoice(orderCode, txtCompanyName.getText().toString(),
                                    txtEin.getText().toString(), txtEmail.getText().toString().trim(),
                                    txtPhone.getText().toString().trim());
                            // The dialog closes as soon as the request is started, not when the
                            // server answers. The result appears only as a toast.
                            dialog.dismiss();
                        }
                    });
                    txtCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        tv_orderId.setText(orderCode);
        // Divides as float, so 5 becomes 0.05 and 1234 becomes 12.34. DecimalFormat "0.00" always
        // keeps two decimals and a leading zero.
        float needPayMonet = ((float) totalMoney / (float) 100);
        DecimalFormat df = new DecimalFormat("0.00");
        String formatNeedPayMonet = df.format(needPayMonet);
        tv_money.setText("￥ " + formatNeedPayMonet);

    }

    /**
     * 校验公司名称
     */
    private boolean checkCompanyName(String companyName) {
        // Rejects an empty name, then any emoji, each with its own toast. Returns true only when
        // both checks pass.
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, R.string.toast_recharge_empty_companyname, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (FormatCheckUtil.containsEmoji(companyName)) {
            Toast.makeText(this, R.string.toast_recharge_illegal_companyname, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 校验税号
     */
    private boolean checkTaxNumber(String taxNumber) {
        // Same two checks as checkCompanyName: the number must be non-empty and free of emoji.
        if (TextUtils.isEmpty(taxNumber)) {
            Toast.makeText(this, R.string.toast_recharge_empty_taxnumber, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (FormatCheckUtil.containsEmoji(taxNumber)) {
            Toast.makeText(this, R.string.toast_recharge_illegal_taxnumber, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 验证邮箱格式
     */
    private boolean checkEmail(String phone) {
        // The parameter holds the email text. Emptiness is checked on the raw text, and the format
        // is checked on the trimmed text.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.toast_recharge_empty_email, Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean isTrue = FormatCheckUtil.isEmail(phone.trim());
        if (!isTrue) {
            Toast.makeText(this, R.string.toast_recharge_illegal_email, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 验证手机格式
     */
    private boolean checkPhone(String phone) {
        // An empty value uses the account-empty message. A non-empty value must pass
        // FormatCheckUtil.isMobileNO after trimming.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.toast_register_empty_account, Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean isTrue = FormatCheckUtil.isMobileNO(phone.trim());
        if (!isTrue) {
            Toast.makeText(this, R.string.user_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 弹出发票申请
     */
    private void showApplyBillDialog() {
        // This dialog is reached only from the eco dialog's complete button. Confirm opens
        // ApplyBillActivity for REQUEST_CODE_APPLY_BILL, and cancel closes this screen straight
        // away.
        new MaterialDialog.Builder(mContext)
                .title("申请发票")
                .content("是否需要申请发票？")
                .positiveText(R.string.label_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        Map<String, Object> intentMap = new HashMap<>();
                        // Takes the order code from the displayed text, which initView set from
                        // orderCode.
                        intentMap.put("orderCode", tv_orderId.getText().toString());
                        intentMap.put("money", tv_money.getText().toString());
                        intentMap.put("orderId", orderId);
                        IntentUtil.startActivity(mContext, ApplyBillActivity.class, intentMap, true, REQUEST_CODE_APPLY_BILL);
                    }
                })
                .negativeText(R.string.label_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * 显示充值成功后跳转节能设置的弹窗
     */
    private void showSetEcoDialog() {
        // The dialog is not cancelable, so only the complete button closes it. The
        // advanced-setting and contact buttons leave it open underneath what they start.
        final Dialog customDialog = new Dialog(mContext, R.style.CustomProgressDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_eco, null);
        TextView tv_advance_setting = (TextView) view.findViewById(R.id.tv_advance_setting);
        TextView tv_contact_setting = (TextView) view.findViewById(R.id.tv_contact_setting);
        TextView tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        tv_advance_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入高级设置页面
                getDeviceEnergyInfoForSetting();
            }
        });
        tv_contact_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入联系人设置弹窗
                setContactDialog();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗口
                customDialog.dismiss();
                // Stores the ecoChange flag before moving on to the invoice prompt.
                PreferenceUtils.setPrefBoolean(mContext, "ecoChange", true);
                showApplyBillDialog();
            }
        });
        customDialog.setContentView(view);
        customDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = customDialog.getWindow()
                .getAttributes();
        // Sizes the dialog to 90% of the display width, for example 972 px on a display 1080 px
        // wide, with the height fitting its content.
        attributes.width = (int) (display.getWidth() * 0.9);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.getWindow().setAttributes(attributes);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 设置联系人信息
     */
    public void setContactDialog() {
        // Prefills name, phone and email from ecoData, leaving a field blank when the stored value
        // is empty. This relies on ecoData being non-null, which holds when the dialog is reached
        // through showSetEcoDialog.
        View customizeView = getLayoutInflater().inflate(R.layout.layout_eco_contact_dialog, null);
        final ContainsEmojiEditText et_name = (ContainsEmojiEditText) customizeView.findViewById(R.id.et_name);
        if (!TextUtils.isEmpty(ecoData.getContact())) {
            et_name.setText(ecoData.getContact());
        }
        final ClearableEditText et_phone = (ClearableEditText) customizeView.findViewById(R.id.et_phone);
        if (!TextUtils.isEmpty(ecoData.getPhone())) {
            et_phone.setText(ecoData.getPhone());
        }
        final ClearableEditText et_email = (ClearableEditText) customizeView.findViewById(R.id.et_email);
        if (!TextUtils.isEmpty(ecoData.getEmail())) {
            et_email.setText(ecoData.getEmail());
        }
        new MaterialDialog.Builder(mContext)
                .customView(customizeView, false)
                .positiveText(R.string.label_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String name = et_name.getText().toString().trim();
                        // After trimming, the name must be 1 to 50 characters. A 51-character name
                        // is rejected and the dialog stays open.
                        if (TextUtils.isEmpty(name) || name.length() > 50) {
                            Toast.makeText(mContext, "请输入50个字以内的联系人名称！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String phone = et_phone.getText().toString().trim();
                        // The phone is required and must pass isMobileNO. The email is not
                        // validated and may be sent empty.
                        if (TextUtils.isEmpty(phone) || !FormatCheckUtil.isMobileNO(phone)) {
                            Toast.makeText(mContext, getString(R.string.user_phone_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String email = et_email.getText().toString().trim();
                        // The dialog closes only after validation passes, just before the update
                        // request is sent.
                        dialog.dismiss();
                        updateDeviceEnergyContact(name, phone, email);
                    }
                })
                .cancelable(false)
                .cancelable(false)
                .show();
    }

    /**
     * 修改电表联系人
     */
    private void updateDeviceEnergyContact(String name, String phone, String email) {
        // Uses paramsObjectMap, not paramsMap, so device and record ids are sent as the objects
        // ecoData returns rather than as strings.
        paramsObjectMap.clear();
        paramsObjectMap.put("contact", name);
        paramsObjectMap.put("phone", phone);
        paramsObjectMap.put("email", email);
        paramsObjectMap.put("deviceId", ecoData.getDeviceId());
        paramsObjectMap.put("id", ecoData.getId());
        APIAction.updateDeviceEnergy(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown for every response. Only code 0 copies the new
                // values into ecoData, so reopening the contact dialog shows them.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    ecoData.setContact(name);
                    ecoData.setPhone(phone);
                    ecoData.setEmail(email);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
                // A 401 response sends the user to sign in again. Other errors only remove the
                // loading indicator.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    /**
     * 获取电表的节能设置信息，以便在高级设置界面获取数据
     */
    private void getDeviceEnergyInfoForSetting() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(ecoData.getDeviceId()));
        // Unlike getDeviceEnergyInfo, this request shows no loading indicator and ignores network
        // failures. The user only sees a toast for a non-zero code or missing data.
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The body is parsed a second time as EcoInfoResponse once the code check has
                // passed.
                EcoInfoResponse response1 = JsonUtils.fromJson(result, EcoInfoResponse.class);
                // A response with no data keeps the previous ecoData.
                if (response1.getData() != null) {
                    ecoData = response1.getData();
                    //打开节能设置页面,传递数据到界面
                    Map<String, Object> intentMap = new HashMap<>();
                    intentMap.put("ecoData", ecoData);
                    // The advanced settings screen gets the freshly fetched data. It is started
                    // for a result so that onActivityResult can refresh ecoData after the settings
                    // are saved.
                    IntentUtil.startActivity(mContext, EcoAdvanceSetActivityNew.class, intentMap, true, REQUEST_CODE_ADVANCE_SETTING);
                } else {
                    Toast.makeText(mContext, "未获取到节能信息，请刷新重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * 获取电表的节能设置信息
     */
    private void getDeviceEnergyInfo() {
        paramsMap.clear();
        // It runs at startup when closeEco is false, and again after the advanced settings screen
        // returns RESULT_OK.
        paramsMap.put("deviceId", String.valueOf(ecoData.getDeviceId()));
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onSuccess(Response response, String result) {
                // Pairs with addLoad in onRequestBefore. Every outcome removes the loading
                // indicator, even when the code check fails.
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                EcoInfoResponse response1 = JsonUtils.fromJson(result, EcoInfoResponse.class);
                // This replaces the local copy that the contact dialog and the settings request
                // read from. A response with no data keeps the previous copy.
                if (response1.getData() != null) {
                    ecoData = response1.getData();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen as it is. A successful invoice
        // application closes this screen, and a saved advanced setting refreshes ecoData.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_APPLY_BILL) {
                finish();
            } else if (requestCode == REQUEST_CODE_ADVANCE_SETTING) {
                getDeviceEnergyInfo();
            }
        }
    }

}
