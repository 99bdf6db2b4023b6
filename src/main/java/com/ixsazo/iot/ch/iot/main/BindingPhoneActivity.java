/*
 * Lets a user who signed in through a third party attach a phone number. onCreate reads the
 * intent's type and unionid. The send-code control requests an SMS code and starts a 60-second
 * countdown, and the login button validates the form and submits the binding. mCounting is shared
 * by the countdown, the phone-field watcher and the request callbacks, and it keeps the send-code
 * control disabled while a countdown runs. Both requests refill the inherited paramsMap from
 * empty, and a successful bind stores the returned token and opens HomeActivity.
 */
package com.ixsazo.iot.ch.iot.main;

import android.app.Activity;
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
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.volley.LoginResponseModel;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

public class BindingPhoneActivity extends BaseActivity {

    private EditText et_phone;
    private EditText et_sms_code;
    private EditText et_password;
    private TextView tv_country_code; // 国家区号
    private TextView tv_get_code; // 获取验证码
    private Button btnLogin;

    private MyCountDownTimer mMyCountDownTimer;
    // 倒计时是否正在进行
    private boolean mCounting;

    // 获取验证码的倒计时总时长
    private static final int SEND_CHECK_CODE_INTERVAL = 60 * 1000;
    // 获取验证码的倒计时间隔
    private static final int SEND_CHECK_CODE_TICK = 1000;

    //第三方登录时三方给的id
    private String type; //1-微信，其余为qq
    /**
     * Sent as the wechat parameter when type is "1", otherwise as the qq parameter.
     */
    private String unionid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);

        type = getIntent().getStringExtra("type");
        unionid = getIntent().getStringExtra("unionid");

        initView();
    }

    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_country_code = (TextView) findViewById(R.id.tv_country_code);

        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSendCode();
            }
        });
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });

        mMyCountDownTimer = new MyCountDownTimer(SEND_CHECK_CODE_INTERVAL,
                SEND_CHECK_CODE_TICK);
        // The control starts disabled; the watcher below enables it only once the phone field has
        // text.
        tv_get_code.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when no countdown is running and the field is non-empty, so typing
                // during a countdown cannot re-enable it early.
                if (!mCounting && !TextUtils.isEmpty(et_phone.getText())) {
                    tv_get_code.setEnabled(true);
                } else {
                    tv_get_code.setEnabled(false);
                }
            }
        });
    }

    /**
     * Drives the send-code label: each tick shows the whole seconds left, and finishing restores
     * the label and clears mCounting.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCounting = false;
            tv_get_code.setText(getString(R.string.label_send_code));
            tv_get_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String unFormatText = getString(R.string.label_count_seconds);
            // Integer division drops the fraction, e.g. 42500 ms left shows 42.
            tv_get_code.setText(String.format(unFormatText,
                    millisUntilFinished / 1000));
        }
    }

    @Override
    public void onDestroy() {
        if (mMyCountDownTimer != null) {
            // Cancelling stops later ticks from updating the label after the activity is
            // destroyed.
            mMyCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 请求发送验证码
     */
    private void doSendCode() {
        // 获取手机号码
        String phone_number = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone_number)) {
            Toast.makeText(mContext,
                    R.string.toast_register_empty_account, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Disabled before the request so that repeated taps do not send several codes.
        tv_get_code.setEnabled(false);
        // The map is shared with bindPhone, so clearing it stops keys such as verCode from an
        // earlier bind going out with this request.
        paramsMap.clear();
        // Type "1" sends type 5 with this request; any other type sends 4.
        if(type.equals("1")){
            paramsMap.put("type", "5");
        }else {
            paramsMap.put("type", "4");
        }
        paramsMap.put("phone", phone_number);
        APIAction.userActionSendCodeByPhone(mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The countdown starts before the response arrives, so the control stays locked
                // for 60 seconds even while the request is still pending.
                mCounting = true;
                mMyCountDownTimer.start();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse response = JsonUtils.fromJson(result,BaseResponse.class);
                int code = response.getCode();
                // A non-zero code shows the server's message to the user; the countdown keeps
                // running either way.
                if(code!=0){
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, R.string.toast_register_send_code_success, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                // On failure the countdown is stopped and the control is reset, so the user can
                // retry at once.
                mMyCountDownTimer.cancel();
                mCounting = false;
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                tv_get_code.setText(getString(R.string.label_send_code));
                tv_get_code.setEnabled(true);
            }

            @Override
            public void onError(Response httpResponse, int errorCode, Exception e) {
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                tv_get_code.setText(getString(R.string.label_send_code));
                tv_get_code.setEnabled(true);
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // 获取手机号码
        String phone_number = et_phone.getText().toString();
        String et_sms_code_string = et_sms_code.getText().toString();
        String password = et_password.getText().toString();

        // 如果手机号码为空，则提示输入手机号码
        if (TextUtils.isEmpty(phone_number)) {
            Toast.makeText(this, getString(R.string.user_phone_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // 如果验证码为空或者验证码输入小于4位的话，则提示核实验证码
        if (TextUtils.isEmpty(et_sms_code_string)
                || et_sms_code_string.length() < 4) {
            Toast.makeText(this, "请输入正确的短信验证码！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 如果验证码或者短信为空或者位数小于4位的话，则提示核实验证码
        if (TextUtils.isEmpty(et_sms_code_string)
                || et_sms_code_string.length() < 4) {
            Toast.makeText(this, "请输入正确的短信验证码！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检测密码是否为空
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.toast_register_empty_pwd, Toast.LENGTH_SHORT).show();
            return;
        }

        // 检测密码长度
        if (!TextUtils.isEmpty(password) && (password.trim().length() < 6 || password.trim().length() > 20)) {
            // Reached when the trimmed password is under 6 or over 20 characters; the untrimmed
            // text is still what gets sent below.
            Toast.makeText(this, R.string.reset_password_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        paramsMap.clear();
        // type is forwarded unchanged from the intent, unlike doSendCode, which maps it to 5 or 4.
        paramsMap.put("type", type);
        paramsMap.put("phone", phone_number);
        paramsMap.put("verCode", et_sms_code_string);
        // The password goes through Md5Util.md5Decode32 rather than being sent as typed.
        paramsMap.put("accountPassword", Md5Util.md5Decode32(password));
        if(type.equals("1")){
            paramsMap.put("wechat", unionid);
        }else {
            paramsMap.put("qq", unionid);
        }

        APIAction.bindingPhone(mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The loading indicator stays up until one of the three outcome callbacks calls
                // removeLoad.
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse response = JsonUtils.fromJson(result,BaseResponse.class);
                int code = response.getCode();
                if(code!=0){
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                }else{
                    // On code 0 the same body is parsed again as LoginResponseModel to read the
                    // token, which is saved under the "token" preference before HomeActivity opens
                    // with indexCnt 0.
                    LoginResponseModel rsp = JsonUtils.fromJson(result,LoginResponseModel.class);
                    PreferenceUtils.setPrefString(mContext, "token", rsp.getData().getToken());
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("indexCnt", 0);
                    startActivity(intent);
                    // RESULT_OK is set as this activity's result before the screen finishes.
                    BindingPhoneActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                // A failed request only hides the loading indicator and shows no message.
                removeLoad();
            }

            @Override
            public void onError(Response httpResponse, int errorCode, Exception e) {
                removeLoad();
                Toast.makeText(mContext,
                        getString(R.string.toast_server_error), Toast.LENGTH_SHORT)
                        .show();
            }


        });
    }

}
