/*
 * Lets a signed-in user change their password after confirming a code sent to the phone or email
 * they enter. The send-code button is enabled only while the phone field holds a valid email or
 * mobile number. Pressing it disables the button, starts a 60-second countdown that relabels the
 * button every second, and requests a code; a failed request cancels the countdown and restores
 * the button. The modify button checks the fields in a fixed order and shows the first problem in
 * tv_tip. Otherwise it sends both passwords through Md5Util.md5Decode32 along with the phone and
 * code. Both requests clear and refill the base activity's shared paramsMap.
 */
package com.ixsazo.iot.ch.iot.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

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

import java.net.HttpURLConnection;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Total countdown length in milliseconds. This is how long the send-code button stays locked
     * after a request goes out, unless the request fails first.
     */
    private static final int SEND_CHECK_CODE_INTERVAL = 60 * 1000;
    /**
     * Tick period in milliseconds, so the button label updates about once a second.
     */
    private static final int SEND_CHECK_CODE_TICK = 1000;
    /**
     * A single timer is reused for every send. It is started in onRequestBefore and cancelled on
     * request failure, on server error and in onDestroy.
     */
    MyCountDownTimer mMyCountDownTimer;
    /**
     * The one line where validation errors and server rejection messages appear. It is blanked
     * before each request.
     */
    TextView tv_tip;
    private ClearableEditText et_oldpwd;
    private ClearableEditText et_newpwd;
    private ClearableEditText et_pwd_confirm;
    private AppCompatButton btn_modify;
    private ClearableEditText et_phone;
    AppCompatButton acb_send_code;
    public NavigationBar nav_bar;
    private ImageView iv_phone_email;
    private ClearableEditText et_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initDataAndViews();
        HideIMEUtil.wrap(this);
    }

    public void initDataAndViews(){
        nav_bar = (NavigationBar) findViewById(R.id.nav_bar);
        nav_bar.setTitleString(getString(R.string.title_modify_pwd));
        et_oldpwd = (ClearableEditText) findViewById(R.id.et_oldpwd);
        et_newpwd = (ClearableEditText) findViewById(R.id.et_newpwd);
        et_pwd_confirm = (ClearableEditText) findViewById(R.id.et_pwd_confirm);
        et_phone = (ClearableEditText) findViewById(R.id.et_phone);
        et_code = (ClearableEditText) findViewById(R.id.et_code);
        iv_phone_email = (ImageView) findViewById(R.id.iv_phone_email);
        iv_phone_email.setImageResource(R.mipmap.ic_phone);
        btn_modify = (AppCompatButton) findViewById(R.id.btn_modify);
        btn_modify.setOnClickListener(this);
        acb_send_code = (AppCompatButton) findViewById(R.id.acb_send_code);
        acb_send_code.setOnClickListener(this);
        tv_tip = (TextView) findViewById(R.id.tv_tip);

        mMyCountDownTimer = new MyCountDownTimer(SEND_CHECK_CODE_INTERVAL, SEND_CHECK_CODE_TICK);

        // The phone field starts empty, so the button starts disabled until the watcher below sees
        // a valid email or mobile number.
        acb_send_code.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, so the button follows the current text. For example,
                // deleting one digit from a valid number disables it again.
                if(!TextUtils.isEmpty(et_phone.getText()) &&
                        (FormatCheckUtil.isEmail(et_phone.getText().toString()) || FormatCheckUtil.isMobileNO(et_phone.getText().toString())) ) {
                    acb_send_code.setEnabled(true);
                } else {
                    acb_send_code.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_modify:
                doModify();
                break;
            case R.id.acb_send_code:
                doSendCode();
                break;
        }
    }

    /**
     * The checks run in this order: old password, new password, confirmation, then phone, then
     * code. Each failure writes one message to tv_tip and returns, so only the first problem is
     * shown and no request is sent.
     */
    private void doModify() {
        String oldPwd = et_oldpwd.getText().toString();
        String newpwd = et_newpwd.getText().toString();
        String confirmPwd = et_pwd_confirm.getText().toString();
        if(TextUtils.isEmpty(oldPwd)) {
            tv_tip.setText(R.string.toast_modify_oldpwd_empty_pwd);
            return;
        } else if(TextUtils.isEmpty(newpwd)) {
            tv_tip.setText(R.string.toast_modify_newpwd_empty_pwd);
            return;
        } else if (!TextUtils.isEmpty(newpwd)) {
            // The 6–20 length bound is measured on the trimmed text. The pattern check,
            // comparisons and hashing all use the untrimmed value. For example, "abc12" trims to 5
            // characters and is rejected as illegal.
            if (newpwd.trim().length() < 6 || newpwd.trim().length() > 20 || !FormatCheckUtil.checkPattern(FormatCheckUtil.PASSWORD_REG, newpwd)) {
                tv_tip.setText(R.string.register_pwd_illegal);
                return;
            }
        }
        if(TextUtils.isEmpty(confirmPwd)) {
            tv_tip.setText(R.string.toast_register_empty_pwd_confirm);
            return;
        } else if(!newpwd.equals(confirmPwd)) {
            tv_tip.setText(R.string.toast_register_empty_pwd_not_fit);
            return;
        } else if (newpwd.equals(oldPwd)) {
            tv_tip.setText(R.string.toast_new_old_password_same);
            return;
        }

        // The phone is re-checked here because doModify can run with any field contents; only the
        // send-code button depends on the watcher.
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tv_tip.setText(R.string.toast_register_empty_account);
            return;
        } else if (!FormatCheckUtil.isEmail(phone) && !FormatCheckUtil.isMobileNO(phone)) {
            tv_tip.setText(R.string.user_phone_error);
            return;
        }
        String phoneCode = et_code.getText().toString();
        if (TextUtils.isEmpty(phoneCode)) {
            tv_tip.setText(R.string.toast_register_empty_code);
            return;
        }
        // Clears any earlier error so it does not stay on screen while the request runs.
        tv_tip.setText("");
        // paramsMap is shared with doSendCode. Clearing it keeps keys such as "type" from a
        // previous call out of this request.
        paramsMap.clear();
        paramsMap.put("accountPassword", Md5Util.md5Decode32(oldPwd));
        paramsMap.put("newAccountPassword", Md5Util.md5Decode32(newpwd));
        paramsMap.put("phone", phone);
        paramsMap.put("phoneCode", phoneCode);
        // addLoad runs before sending, and every outcome calls removeLoad so the loading indicator
        // never stays up.
        APIAction.modifyPhoneAndPassword(mContext,mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A nonzero code means the server refused the change, for example because the
                // verification code is wrong. Its message goes to the tip line instead of a toast.
                if (baseResponse.getCode() != 0) {
                    tv_tip.setText(baseResponse.getMessage());
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_modifypwd_success), Toast.LENGTH_SHORT).show();
                    //保存密码
                    if (getSharedPreferences("user_info", MODE_PRIVATE).contains("password")) {
                        SharedPreferences.Editor editor = getSharedPreferences("user_info", MODE_PRIVATE).edit();
                        editor.putString("password", newpwd);
                        editor.commit();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Only HTTP 401 sends the user to relogin. Other errors just hide the loader.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    relogin();
                }
            }
        });
    }

    /**
     * Only emptiness is checked here, because the button can only be pressed after the watcher has
     * accepted the text as an email or mobile number.
     */
    private void doSendCode() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tv_tip.setText(R.string.toast_register_empty_account);
            return;
        }
        // Disabled immediately so repeated taps cannot queue several requests before the countdown
        // starts.
        acb_send_code.setEnabled(false);
        tv_tip.setText("");
        paramsMap.clear();
        // Request type "1" is sent alongside the phone for the code request.
        paramsMap.put("type", "1");
        paramsMap.put("phone", phone);
        APIAction.userActionSendCodeByPhone(mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The countdown starts just before the request is sent, so the button shows
                // seconds instead of the send label.
                mMyCountDownTimer.start();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On a network failure the countdown stops and the button returns to its send
                // label, so the user can retry at once.
                mMyCountDownTimer.cancel();
                acb_send_code.setText(getString(R.string.label_send_code));
                acb_send_code.setEnabled(true);
            }

            @Override
            public void onSuccess(Response response, String result) {
                // On success, the server's message is shown whatever its code, and the countdown
                // keeps running until it finishes.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                mMyCountDownTimer.cancel();
                acb_send_code.setText(getString(R.string.label_send_code));
                acb_send_code.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from writing to the button of a destroyed
        // activity.
        mMyCountDownTimer.cancel();
    }

    /**
     * An inner (non-static) class, so its callbacks can reach acb_send_code and getString of the
     * enclosing activity.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String text = getString(R.string.label_count_seconds);
            // Integer division truncates the remaining time. For example, 59998 ms shows as 59 and
            // 999 ms shows as 0.
            acb_send_code.setText(String.format(text, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets its send label back and is enabled whatever
            // the phone field contains.
            acb_send_code.setText(getString(R.string.label_send_code));
            acb_send_code.setEnabled(true);
        }
    }

}
