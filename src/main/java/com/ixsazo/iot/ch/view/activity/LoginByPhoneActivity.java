/*
 * SMS-code login screen. initView wires the send-code and login buttons and builds a 60-second
 * countdown timer. A watcher on the phone field enables the send button only while the field is
 * non-empty and no countdown is running. doSendCode requests a code and starts the countdown at
 * once; a failure or error cancels it and restores the button. checkLogin validates the input and
 * sends a type-2 login, whose success stores the token, opens HomeActivity and finishes with
 * RESULT_OK. onDestroy cancels the timer.
 */
package com.ixsazo.iot.ch.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.volley.LoginResponseModel;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class LoginByPhoneActivity extends BaseActivity {

    private EditText et_phone;
    private EditText et_sms_code;
    private TextView tv_country_code;
    private TextView tv_get_code;
    private Button btnLogin;


    /**
     * 60,000 ms in total with a tick every 1,000 ms, so the label starts at 60000 / 1000 = 60
     * seconds.
     */
    private static final int SEND_CHECK_CODE_INTERVAL = 1000 * 60;
    private static final int SEND_CHECK_CODE_TICK = 1000;
    private MyCountDownTimer mMyCountDownTimer;
    // 倒计时是否正在进行
    private boolean mCounting;

    /**
     * The phone number is only checked for being non-empty. The code must be at least 4 characters
     * before trimming, so "12 " (length 3) fails, while "123 " passes and is sent as "123".
     */
    private void checkLogin() {
        String account =et_phone.getText().toString();
        String smsCode = et_sms_code.getText().toString();

        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this,getString(R.string.user_phone_error),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(smsCode) || smsCode.length()<4){
            Toast.makeText(this,"请输入正确的短信验证码！",Toast.LENGTH_SHORT).show();
            return;
        }
        login(account.trim(),smsCode.trim());
    }

    private void doSendCode() {
        String phone = et_phone.getText().toString();

        if (TextUtils.isEmpty(phone)) {

            Toast.makeText(mContext, R.string.toast_register_empty_account, Toast.LENGTH_SHORT).show();

            return;
        }
        // Disabled immediately so a second tap cannot send another request before the countdown
        // starts.
        tv_get_code.setEnabled(false);

        // paramsMap is shared with login, so it is cleared before building this type-1 request.
        paramsMap.clear();

        paramsMap.put("type", "1");
        paramsMap.put("phone", phone);
        APIAction.userActionSendCodeByPhone(mOkHttpHelper, paramsMap,  new BaseCallback<String>() {
            // The countdown starts before the response arrives, so the button shows seconds while
            // the request is pending.
            @Override
            public void onRequestBefore() {
                mCounting = true;
                mMyCountDownTimer.start();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                mMyCountDownTimer.cancel();
                mCounting = false;

                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                tv_get_code.setText(getString(R.string.label_send_code));
                tv_get_code.setEnabled(true);
            }

            // The timer keeps running for both a zero and a non-zero code, so the button is
            // re-enabled only by onFinish.
            @Override
            public void onSuccess(Response response, String msg) {

                BaseResponse baseResponse = JsonUtils.fromJson(msg, BaseResponse.class);

                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.toast_register_send_code_success, Toast.LENGTH_SHORT).show();
                }

            }

            // Same recovery as onFailure: stop the countdown, clear mCounting and restore the
            // button.
            @Override
            public void onError(Response response, int code, Exception e) {
                mMyCountDownTimer.cancel();
                mCounting = false;

                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                tv_get_code.setText(getString(R.string.label_send_code));
                tv_get_code.setEnabled(true);
            }

        });

    }

    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        tv_country_code = (TextView) findViewById(R.id.tv_country_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSendCode();
            }
        });

        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               checkLogin();
            }
        });

        // Built once and reused; each send calls start on the same instance.
        mMyCountDownTimer = new MyCountDownTimer(SEND_CHECK_CODE_INTERVAL, SEND_CHECK_CODE_TICK);
        // Starts disabled until a phone number is typed.
        tv_get_code.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only when no countdown is running and the field has text. Clearing the
                // field mid-countdown leaves it disabled.
                if (!mCounting && !TextUtils.isEmpty(et_phone.getText())) {
                    tv_get_code.setEnabled(true);
                } else {
                    tv_get_code.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing to the views after the activity is gone.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //定义 计时器类
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * Marks the countdown over and restores the original label, so the phone watcher can
         * enable the button again.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            mCounting = false;
            tv_get_code.setText(getString(R.string.label_send_code));
            tv_get_code.setEnabled(true);
        }

        /**
         * Formats whole seconds left with integer division, e.g. 59,400 ms shows as 59.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            String str = getString(R.string.label_count_seconds);
            tv_get_code.setText(String.format(str, (millisUntilFinished / 1000)));
        }

    }

    private void login(String phone, String phoneCode) {
        paramsMap.clear();
        // Login type 2 sends the phone number and SMS code instead of a password.
        paramsMap.put("loginType", "2");
        paramsMap.put("phone", phone);
        paramsMap.put("phoneCode", phoneCode);
        APIAction.userActionLogin(mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                // The loading view is removed before parsing, so it is cleared for both success
                // and server errors.
                removeLoad();

                BaseResponse baseResponse = JsonUtils.fromJson(msg, BaseResponse.class);

                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    //获取token
                    LoginResponseModel loginResponseModel = JsonUtils.fromJson(msg, LoginResponseModel.class);
                    PreferenceUtils.setPrefString(mContext, "token", loginResponseModel.getData().getToken());
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    // HomeActivity is opened with indexCnt 0, and RESULT_OK is set for the caller
                    // before this screen finishes.
                    intent.putExtra("indexCnt", 0);
                    startActivity(intent);
                    setResult(RESULT_OK);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        initView();
    }
}
