/*
 * Registration screen for one account type, which is read from the "type" intent extra and
 * defaults to 1. Type 2 shows a company name row and sends organizationName; every other value
 * hides it. The send-code button is enabled only while the phone field holds a valid email or
 * mobile number. doSendCode posts that value and, on result code 0, starts a 60-second countdown
 * that keeps the button disabled. doRegister checks the fields in a fixed order and shows the
 * first problem in tv_tip. Otherwise it posts the hashed password, saves the token and credentials
 * on code 0, opens HomeActivity and finishes.
 */
package com.ixsazo.iot.ch.iot.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.volley.LoginResponseModel;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

/**
 * 注册页面类
 */
public class RegisterActivityNew extends BaseActivity implements View.OnClickListener {
    /**
     * The countdown lasts 60,000 ms with one onTick per 1,000 ms.
     */
    private static final int SEND_CHECK_CODE_INTERVAL = 60 * 1000; //毫秒为单位
    private static final int SEND_CHECK_CODE_TICK = 1000;
    private MyCountDownTimer mMyCountDownTimer;
    private NavigationBar nav_bar;
    private ClearableEditText et_account, et_pwd_confirm, et_code, et_phone_email, et_pwd;
    private ImageView iv_password_eye, iv_phone_email, iv_confirm_pwd_eye;
    private AppCompatButton acb_send_code;
    private AppCompatButton btn_register;
    private TextView tv_tip;
    private LinearLayout ll_company;
    private ClearableEditText et_company;
    private View v_company_line;
    /**
     * Only the value 2 changes the layout, the title and the request; 1 and 3 differ only in the
     * "type" parameter sent.
     */
    private int type;  // 1个人用户  2 企业用户  3 施工方

    /**
     * Drives the send-code button while a sent code is still fresh: onTick rewrites its label and
     * onFinish restores the label and re-enables it.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            acb_send_code.setText(getString(R.string.label_send_code));
            acb_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The resource string is used as a format with one long argument. Integer division
            // truncates, so 42,300 ms left shows 42.
            String countSeconds = getString(R.string.label_count_seconds);
            acb_send_code.setText(String.format(countSeconds, millisUntilFinished / 1000));
        }
    }


    /**
     * Reads every field trimmed and stops at the first failed check, writing its message into
     * tv_tip. When all checks pass, it clears the tip, rebuilds the shared paramsMap and posts the
     * registration request.
     */
    private void doRegister() {
        final String account = et_account.getText().toString().trim();
        final String phoneOrEmail = et_phone_email.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String checkCode = et_code.getText().toString().trim();
        String confirmPwd = et_pwd_confirm.getText().toString().trim();
        final String company = et_company.getText().toString().trim();
        // The company check runs before all others and only for type 2. For example, "AB" passes,
        // while a 1-character or 51-character name fails and no other field is examined.
        if (type == 2) {
            if (TextUtils.isEmpty(company) || company.length() < 2 || company.length() > 50) {
                tv_tip.setText("请输入2-50个字以内的企业名称！");
                return;
            }
        }
        if (TextUtils.isEmpty(phoneOrEmail)) {
            tv_tip.setText(R.string.toast_register_empty_account);
            return;

        } else if (TextUtils.isEmpty(account) || !FormatCheckUtil.isUserName(account)) {
            tv_tip.setText("请输入6~50位用户名，只能包含汉字、字母、数字或下划线，不可数字或下划线开头！");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            tv_tip.setText(R.string.toast_register_empty_pwd);
            return;
        } else if (pwd.trim().length() < 6 || pwd.trim().length() > 20) {
            tv_tip.setText(R.string.register_pwd_illegal);
            return;
        } else {
            // pd counts how many of three character classes appear: digits, letters and special
            // characters. At least two are required, so "abc123" passes with 2 and "abcdefg" fails
            // with 1.
            int pd = 0;
            if (FormatCheckUtil.HasDigit(pwd)) { //检测数字
                pd++;
            }
            if (FormatCheckUtil.judgeContainsStr(pwd)) { //检测英文字母
                pd++;
            }
            if (FormatCheckUtil.isSpecialChar(pwd)) { //检测特殊字符
                pd++;
            }
            if (pd < 2) {
                tv_tip.setText(R.string.register_pwd_illegal);
                return;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                tv_tip.setText(R.string.toast_register_empty_pwd_confirm);
                return;
            }
            // The confirmation must match exactly, and the verification code is checked only after
            // the passwords agree.
            if (!pwd.equals(confirmPwd)) {
                tv_tip.setText(R.string.toast_register_empty_pwd_not_fit);
                return;
            } else if (TextUtils.isEmpty(checkCode)) {
                tv_tip.setText(R.string.toast_register_empty_code);
                return;
            }

        }
        // The old message is cleared only once every check has passed, so a failed check always
        // leaves its own message visible.
        tv_tip.setText("");

        //请求网络-注册账号
        paramsMap.clear();
        paramsMap.put("userName", account);
        paramsMap.put("phoneOrEmail", phoneOrEmail);
        paramsMap.put("verCode", checkCode);
        // The password is sent as the output of Md5Util.md5Decode32, not as typed.
        paramsMap.put("accountPassword", Md5Util.md5Decode32(pwd));
        paramsMap.put("type", String.valueOf(type));
        if (type == 2) {
            paramsMap.put("organizationName", company);
        }
        // onRequestBefore shows a loading indicator, and each of the three end paths removes it
        // again before its toast.
        APIAction.userActionRegister(mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                String loginText = getResources().getString(R.string.label_loading_registe);
                addLoad(loginText);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response response, String resultJson) {
                removeLoad();
                // The server message is toasted whatever the code. Only code 0 proceeds, and it
                // then parses the same JSON a second time as LoginResponseModel to reach the
                // token.
                BaseResponse resp = JsonUtils.fromJson(resultJson, BaseResponse.class);
                Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
                if (resp.getCode() == 0) {
                    LoginResponseModel responseModel = JsonUtils.fromJson(resultJson, LoginResponseModel.class);
                    PreferenceUtils.setPrefString(mContext, "token", responseModel.getData().getToken());

                    MyApplication.getInstance().setUserName(account);
                    // The application object keeps the typed password, while the server received
                    // only its hash.
                    MyApplication.getInstance().setPassword(pwd);
                    //回到首页
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    // One intent serves twice: it is broadcast with the action "action.exit" and
                    // then used to start HomeActivity, after which this screen finishes.
                    intent.setAction("action.exit");
                    sendBroadcast(intent);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发送验证码到手机
     * 接口执行后需要开启定时器
     */
    private void doSendCode() {
        // Unlike doRegister, this value is not trimmed, and only emptiness is checked here. Format
        // validity is enforced by the text watcher, which controls whether the button can be
        // pressed.
        String phone = et_phone_email.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tv_tip.setText(R.string.toast_register_empty_account);
            return;
        }
        // The button is disabled before the request so repeated taps send nothing while it is
        // pending. Each non-success path below restores its label and re-enables it.
        acb_send_code.setEnabled(false);
        tv_tip.setText("");
        //请求网络-获取验证码
        paramsMap.clear();
        // The "type" sent here is always "2", independent of the account type chosen for this
        // screen.
        paramsMap.put("type", "2");
        paramsMap.put("phone", phone);
        APIAction.userActionSendCodeByPhone(mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                acb_send_code.setText(getString(R.string.label_send_code));
                acb_send_code.setEnabled(true);
            }

            @Override
            public void onSuccess(Response response, String resultJson) {
                BaseResponse resp = JsonUtils.fromJson(resultJson, BaseResponse.class);
                Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
                if (resp.getCode() == 0) {
                    // On success the button stays disabled from the tap until
                    // MyCountDownTimer.onFinish, about 60 seconds later.
                    mMyCountDownTimer.start();
                } else {
                    acb_send_code.setText(getString(R.string.label_send_code));
                    acb_send_code.setEnabled(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                acb_send_code.setText(getString(R.string.label_send_code));
                acb_send_code.setEnabled(true);
            }
        });
    }

    /**
     * Must run after setContentView and after type is read in onCreate, because it looks up views
     * and branches on type.
     */
    public void initDataAndViews() {
        nav_bar = findViewById(R.id.nav_bar);
        iv_phone_email = findViewById(R.id.iv_phone_email);
        et_account = findViewById(R.id.et_account);
        et_phone_email = findViewById(R.id.et_phone_email);
        // The field accepts only number input and at most 11 characters, and it shows the phone
        // icon.
        et_phone_email.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        et_phone_email.setFilters(filters);
        iv_phone_email.setImageResource(R.mipmap.ic_phone);
        et_pwd = findViewById(R.id.et_pwd);
        et_code = findViewById(R.id.et_code);
        et_pwd_confirm = findViewById(R.id.et_pwd_confirm);
        acb_send_code = findViewById(R.id.acb_send_code);
        btn_register = findViewById(R.id.btn_register);
        tv_tip = findViewById(R.id.tv_tip);
        iv_password_eye = findViewById(R.id.iv_password_eye);
        iv_confirm_pwd_eye = findViewById(R.id.iv_confirm_pwd_eye);
        iv_password_eye.setOnClickListener(this);
        iv_confirm_pwd_eye.setOnClickListener(this);
        acb_send_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        mMyCountDownTimer = new MyCountDownTimer(SEND_CHECK_CODE_INTERVAL, SEND_CHECK_CODE_TICK);
        // The button starts disabled until the text watcher sees a valid value.
        acb_send_code.setEnabled(false);

        et_phone_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated on every edit: an empty or unrecognised value disables the button,
                // and a valid email or mobile number enables it.
                if (TextUtils.isEmpty(et_phone_email.getText())) {
                    //验证码无效
                    acb_send_code.setEnabled(false);
                } else if (FormatCheckUtil.isEmail(et_phone_email.getText().toString())
                        || FormatCheckUtil.isMobileNO(et_phone_email.getText().toString())) {
                    acb_send_code.setEnabled(true);
                } else {
                    acb_send_code.setEnabled(false);
                }
            }
        });

        ll_company = findViewById(R.id.ll_company);
        et_company = findViewById(R.id.et_company);
        v_company_line = findViewById(R.id.v_company_line);

        if (type == 2) {
            ll_company.setVisibility(View.VISIBLE);
            v_company_line.setVisibility(View.VISIBLE);
            nav_bar.setTitleString("企业用户注册");
        } else {
            ll_company.setVisibility(View.GONE);
            v_company_line.setVisibility(View.GONE);
            nav_bar.setTitleString("个人用户注册");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                doRegister();
                break;

            case R.id.acb_send_code:
                doSendCode();
                break;

            case R.id.iv_password_eye:
                // The eye's selected state records whether the password is shown in plain text.
                // When unselected, the text is revealed; when selected, it is masked again. The
                // state is then flipped.
                if (!iv_password_eye.isSelected()) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                iv_password_eye.setSelected(!iv_password_eye.isSelected());
                break;

            case R.id.iv_confirm_pwd_eye:
                if (!iv_confirm_pwd_eye.isSelected()) {
                    et_pwd_confirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_pwd_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                iv_confirm_pwd_eye.setSelected(!iv_confirm_pwd_eye.isSelected());
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // type must be set before initDataAndViews, which uses it to choose the company row and
        // the title.
        type = getIntent().getIntExtra("type", 1);
        initDataAndViews();
        HideIMEUtil.wrap(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from updating the button after the
        // activity is destroyed.
        mMyCountDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
