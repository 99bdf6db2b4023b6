/*
 * Runs a password-recovery screen: the user enters a mobile number, a new password and a
 * verification code sent to that number. The send-code button is enabled only while the account
 * text passes the email or mobile check. A successful code request (server code 0) starts a
 * one-minute countdown that keeps the button disabled and shows the seconds left. Submitting
 * validates every field and sends the account, the code and an MD5 hash of the password. On
 * success it stores the account and password in the application object, returns RESULT_OK and
 * closes. Both requests reuse the inherited paramsMap, clearing it before each call.
 */
package com.ixsazo.iot.ch.iot.main;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

/**
 * 找回密码界面
 */
public class FindpwdActivityNew extends BaseActivity implements View.OnClickListener{
    private ImageView iv_phone_email;
    private ClearableEditText et_account;
    private ClearableEditText et_pwd;
    private ImageView iv_password_eye;
    private ClearableEditText et_code;
    private TextView tv_tip;
    private AppCompatButton acb_send_code;
    private AppCompatButton btn_register;
    /**
     * Created in initDataAndViews, so onDestroy relies on onCreate having run before it cancels
     * this timer.
     */
    private MyCountDownTimer mMyCountDownTimer;
    private NavigationBar nav_bar;
    /**
     * 1000 * 60 * 1 = 60,000 ms for the whole countdown, with one tick every 1,000 ms below, so
     * the button label updates once per second.
     */
    private static final int SEND_CHECK_CODE_INTERVAL = 1000 * 60 * 1;
    private static final int SEND_CHECK_CODE_TICK = 1000;
    /**
     * Copies of the account and password taken at submit time, written to the application object
     * only when the find-password request succeeds.
     */
    private String temp_account;
    private String temp_pwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        initDataAndViews();
        HideIMEUtil.wrap(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks, which would otherwise keep rewriting a button of an activity
        // that is gone.
        mMyCountDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initDataAndViews() {
        nav_bar = findViewById(R.id.nav_bar);
        nav_bar.setTitleString(getString(R.string.title_find_pwd));
        iv_phone_email = (ImageView)findViewById(R.id.iv_phone_email);
        et_account = (ClearableEditText) findViewById(R.id.et_account);
        // The field takes digits only, at most 11 characters, matching the phone icon set below.
        et_account.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        iv_phone_email.setImageResource(R.mipmap.ic_phone);
        et_pwd = (ClearableEditText) findViewById(R.id.et_pwd);
        et_code = (ClearableEditText) findViewById(R.id.et_code);
        acb_send_code = (AppCompatButton) findViewById(R.id.acb_send_code);
        btn_register = (AppCompatButton) findViewById(R.id.btn_register);
        tv_tip = (TextView) findViewById(R.id.tv_tip);

        iv_password_eye = findViewById(R.id.iv_password_eye);

        iv_password_eye.setOnClickListener(this);
        acb_send_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        mMyCountDownTimer = new MyCountDownTimer(SEND_CHECK_CODE_INTERVAL, SEND_CHECK_CODE_TICK);

        // The button starts disabled and only the watcher below turns it on, so no code can be
        // requested until a valid account has been typed.
        acb_send_code.setEnabled(false);
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs again on every edit, and the button is enabled only when the full
                // text is non-empty and FormatCheckUtil accepts it as an email or a mobile number.
                if (!TextUtils.isEmpty(et_account.getText()) && (FormatCheckUtil.isEmail(et_account.getText().toString()) || FormatCheckUtil.isMobileNO(et_account.getText().toString()))) {
                    acb_send_code.setEnabled(true);
                } else {
                    acb_send_code.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_password_eye:
                // The selected state marks the password as visible: if it is unselected the text
                // is shown, otherwise it is masked again, and the state is then flipped.
                if (!iv_password_eye.isSelected()) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设为普通可视
                }else{
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                iv_password_eye.setSelected(!iv_password_eye.isSelected());
                break;
            case R.id.btn_register:
                doRegister();
                break;
            case R.id.acb_send_code:
                doSendCode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void doSendCode() {
        String account = et_account.getText().toString();
        if (TextUtils.isEmpty(account)) {
            tv_tip.setText(R.string.toast_register_empty_account);
            return;
        }
        // Disabled before the request so repeated taps send only one. It is turned back on by a
        // non-zero server code, an error, a failure, or the timer's onFinish.
        acb_send_code.setEnabled(false);
        tv_tip.setText("");
        // paramsMap is shared with doRegister, so stale keys from the other request are removed
        // first.
        paramsMap.clear();
        paramsMap.put("type", "3");
        paramsMap.put("phone", account);

        APIAction.userActionSendCodeByPhone(mOkHttpHelper, paramsMap, new BaseCallback<String>(){
            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse resultResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, resultResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // Code 0 means the code was sent. The server message is shown as a toast in either
                // case, but the countdown starts only on success.
                if (resultResponse.getCode() == 0) {
                    mMyCountDownTimer.start();
                } else {
                    acb_send_code.setEnabled(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                // Puts back the default label and re-enables the button so the user can try again
                // after a network or server error.
                acb_send_code.setText(getString(R.string.label_send_code));
                acb_send_code.setEnabled(true);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                acb_send_code.setText(getString(R.string.label_send_code));
                acb_send_code.setEnabled(true);
            }

            @Override
            public void onRequestBefore() {

            }
        });

    }

    /**
     * 找回密码
     */
    private void doRegister() {
        final String account = et_account.getText().toString();
        final String pwd = et_pwd.getText().toString();
        String code = et_code.getText().toString();
        // The checks run in order (empty account, account format, empty password, password rules,
        // empty code). The first one that fails writes its message to tv_tip and stops.
        if (TextUtils.isEmpty(account)) {
            tv_tip.setText(R.string.toast_register_empty_account);
            return;
        }
        if (!FormatCheckUtil.isEmail(account) && !FormatCheckUtil.isMobileNO(account)) {
            tv_tip.setText(R.string.user_phone_error);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            tv_tip.setText(R.string.toast_register_empty_pwd);
            return;
        }
        // The length test uses the trimmed password, but the pattern test uses it untrimmed. For
        // example, "abc12" trims to 5 characters and is rejected, and so is anything longer than
        // 20.
        if (!TextUtils.isEmpty(pwd) && (pwd.trim().length() < 6 || pwd.trim().length() > 20 || !FormatCheckUtil.checkPattern(FormatCheckUtil.PASSWORD_REG, pwd))) {
            tv_tip.setText(R.string.register_pwd_illegal);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            tv_tip.setText(R.string.toast_register_empty_code);
            return;
        }
        tv_tip.setText("");
        temp_account = account;
        temp_pwd = pwd;

        paramsMap.clear();
        paramsMap.put("type", "1");
        paramsMap.put("userName", account);
        paramsMap.put("verCode", code);
        // The server receives only the 32-character MD5 hash. The plain text stays in temp_pwd for
        // the application object.
        paramsMap.put("accountPassword", Md5Util.md5Decode32(pwd));
        APIAction.userActionFindPassword(mOkHttpHelper, paramsMap, new BaseCallback<String>(){
            @Override
            public void onSuccess(Response response, String result) {
                // The loading indicator shown in onRequestBefore is dismissed first on every
                // outcome.
                removeLoad();
                BaseResponse resultResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A non-zero code leaves the user on this screen with the server message shown
                // inline.
                if (resultResponse.getCode() != 0) {
                    tv_tip.setText(resultResponse.getMessage());
                } else {
                    //密码修改成功
                    Toast.makeText(mContext, resultResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // Passes the recovered credentials to the application object before RESULT_OK
                    // tells the calling screen the reset succeeded.
                    MyApplication.getInstance().setUserName(temp_account);
                    MyApplication.getInstance().setPassword(temp_pwd);
                    setResult(Activity.RESULT_OK);
                    finish();

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestBefore() {
                // Paired with removeLoad in all three outcome callbacks above.
                addLoad(getResources().getString(R.string.label_loading_findpwd));
            }
        });
    }

    /**
     * 倒计时
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * Both values are in milliseconds and passed straight to CountDownTimer.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String time = getString(R.string.label_count_seconds);
            // Integer division drops the fraction: 59,400 ms left shows as 59. The
            // label_count_seconds string supplies the format for that one number.
            acb_send_code.setText(String.format(time, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the minute is up, the default label returns and the user may request another
            // code.
            acb_send_code.setText(getString(R.string.label_send_code));
            acb_send_code.setEnabled(true);
        }
    }

}
