/*
 * Password login screen that also gates startup on a privacy-rule dialog. onCreate binds the views
 * and shows the dialog (initView), then wires listeners and fills in saved credentials
 * (setupListener). Tapping login validates the fields, updates the "user_info" preferences, and
 * sends a type-4 login request with the password run through Md5Util.md5Decode32. On success the
 * token is stored, the username and optionally the password are saved, and HomeActivity replaces
 * this screen. The dialog reports back through the PrivacyListener callbacks: agreeing initializes
 * the map SDK, declining closes the screen, and the two links open web pages.
 */
package com.ixsazo.iot.ch.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.main.FindpwdActivityNew;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.iot.main.RegisterSelectActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.volley.LoginResponseModel;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.IxsaZoPrivacy;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class IxsaZoLoginActivity extends BaseActivity implements View.OnClickListener,
        IxsaZoPrivacy.PrivacyListener {
    /**
     * Request codes passed when opening the register and reset-password screens; onActivityResult
     * compares against them to refill the fields. REQUEST_CONTACTS (1000) is kept distinct from
     * these.
     */
    private static final int REQUEST_CODE_TO_REGISTER = 1;
    private static final int REQUEST_CODE_TO_FINDPWD = 2;
    private ImageView iv_logo;
    private EditText et_account;
    private EditText et_pwd;
    private ImageView iv_pwd_eye;
    private Button btn_login;
    private CheckBox cb_save_pwd;
    private TextView tv_register;
    private TextView tv_reset_pwd;

    /**
     * Assigned in setupListener and used by onTouchEvent, so it is only ready once onCreate has
     * run setupListener.
     */
    private InputMethodManager inputManage;

    /**
     * Both fields must be non-empty after trimming, so an account of "  " is rejected with the
     * toast. The trimmed values are what gets saved and sent, e.g. " bob " becomes "bob".
     */
    private void check2Login() {
        String uName = et_account.getText().toString();
        String uPwd = et_pwd.getText().toString();

        if (!TextUtils.isEmpty(uName) && !TextUtils.isEmpty(uPwd) && !TextUtils.isEmpty(uName.trim()) && !TextUtils.isEmpty(uPwd.trim())) {
            // The checkbox choice is written to "user_info" before the request goes out, so it
            // persists even if the login later fails.
            if (cb_save_pwd.isChecked()) {
                SharedPreferences.Editor editor = getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                editor.putString("username", uName.trim());
                editor.putString("password", uPwd.trim());
                editor.apply();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                editor.remove("password");
                editor.apply();
            }
            login(uName.trim(), uPwd.trim());
        } else {
            Toast.makeText(this, getString(R.string.label_tips_username_or_pwd_null), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs on every creation of the screen; passing this activity as the listener routes rule,
     * oneClick and twoClick back here.
     */
    private void initRule() {
        String rule_one = getString(R.string.rule_content);
         IxsaZoPrivacy.getInstance().showRuleDialogZh(this, getString(R.string.rule_policy_title), rule_one,
                R.color.logger_icon, this);
     }


    /**
     * Reads the stored name and password from MyApplication. It runs at setup and again when
     * register or reset-password returns RESULT_OK.
     */
    private void initUser() {
        String uName = MyApplication.getInstance().getUserName();
        String uPwd = MyApplication.getInstance().getPassword();

        et_account.setText(uName);
        et_pwd.setText(uPwd);
    }

    private void initView() {
        et_account = (EditText) findViewById(R.id.et_account);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        iv_pwd_eye = (ImageView) findViewById(R.id.iv_pwd_eye);
        iv_pwd_eye.setOnClickListener(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        cb_save_pwd = (CheckBox) findViewById(R.id.cb_save_pwd);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_reset_pwd = (TextView) findViewById(R.id.tv_reset_pwd);
        initRule();
    }

    /**
     * paramsMap is shared request state; clearing it first drops keys left over from any earlier
     * request.
     */
    private void login(final String username, final String pwd) {
        paramsMap.clear();
        paramsMap.put("loginType", "4");
        paramsMap.put("userName", username);
        paramsMap.put("accountPassword", Md5Util.md5Decode32(pwd));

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
                // Code 0 means success; any other code shows the server's message and hides the
                // loading view.
                BaseResponse baseResponse = JsonUtils.fromJson(msg, BaseResponse.class);

                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    removeLoad();
                } else {
                    //获取token
                    LoginResponseModel loginResponseModel = JsonUtils.fromJson(msg, LoginResponseModel.class);
                    // The token is stored under "token" through PreferenceUtils, separately from
                    // mSharedPreferences.
                    PreferenceUtils.setPrefString(mContext, "token", loginResponseModel.getData().getToken());

                    // This editor belongs to mSharedPreferences rather than "user_info". The
                    // checkbox is read again here, so unticking it while the request runs removes
                    // the saved password.
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putString("username", username);
                    if (cb_save_pwd.isChecked()) {
                        editor.putString("password", pwd);
                    } else {
                        editor.remove("password");
                    }
                    // commit writes synchronously, so the credentials are saved before
                    // HomeActivity starts.
                    editor.commit();
                    IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
            }

        });


    }

    private void setupListener() {
        // Any edit to the account clears the password field, so a saved password is never left
        // paired with a different account.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_pwd.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputManage = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        btn_login.setOnClickListener(this);

        tv_register.setOnClickListener(this);
        tv_reset_pwd.setOnClickListener(this);
        findViewById(R.id.tv_login_by_phone).setOnClickListener(this);
        // initUser runs after the watcher is attached. Setting the account clears the password,
        // and only then is the password set, so this order keeps the saved password visible.
        initUser();
    }

    /**
     * Requested together by showContacts under REQUEST_CONTACTS.
     */
    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    private static final int REQUEST_CONTACTS = 1000;

    /**
     * If any one of the four permissions is missing, the whole array is requested again.
     */
    private void showContacts() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }

    }

    /**
     * Only RESULT_OK triggers a refresh, and both request codes do the same thing: reload the
     * fields from MyApplication.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TO_REGISTER) {
                initUser();
            } else if (requestCode == REQUEST_CODE_TO_FINDPWD){
                initUser();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                check2Login();
                break;
            // The selected state of the eye icon tracks visibility. When it is unselected, the
            // text is shown and the icon is then marked selected; the next tap reverses both.
            case R.id.iv_pwd_eye:
                if (!iv_pwd_eye.isSelected()) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//让密码输入框的内容可见
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//让密码输入框的内容隐藏
                }
                iv_pwd_eye.setSelected(!iv_pwd_eye.isSelected());
                break;
            case R.id.tv_register:
                // The request code matches the one onActivityResult checks, so a successful
                // registration refills the fields.
                IntentUtil.startActivity(mContext, RegisterSelectActivity.class, true,REQUEST_CODE_TO_REGISTER);
                break;
            case R.id.tv_reset_pwd:
                IntentUtil.startActivity(mContext, FindpwdActivityNew.class, true,REQUEST_CODE_TO_FINDPWD);


                break;
            case R.id.tv_login_by_phone:
                // Opened without a request code, so its result is not handled in onActivityResult.
                IntentUtil.startActivity(mContext, LoginByPhoneActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ixsazo);
        initView();
        setupListener();
    }


    /**
     * A touch that reaches the activity itself hides the soft keyboard of the focused view, if it
     * has a window token. The event is then passed on unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                inputManage.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Opens the terms of service in WebActivity, passing "title" and "url" extras.
     */
    @Override
    public void oneClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title",getString(R.string.terms_of_service));

        intent.putExtra("url", "http://www.app-vendor.example/upload/html/user_service.html");
        startActivity(intent);
    }

    /**
     * On agreement, setAgreePrivacy is called before initialize, and the coordinate type is set to
     * BD09LL. A BaiduMapSDKException from initialization is caught so the screen stays open.
     * Declining closes the login screen.
     */
    @Override
    public void rule(boolean continu) {
        if (continu) {
            SDKInitializer.setAgreePrivacy(MyApplication.getInstance(), true);
            try {
                SDKInitializer.initialize(MyApplication.getInstance());
                //设置使用的坐标类型
                SDKInitializer.setCoordType(CoordType.BD09LL);
            } catch (BaiduMapSDKException e) {

            }
        } else {
            this.finish();
        }
    }

    /**
     * Same pattern as oneClick, but for the privacy policy page.
     */
    @Override
    public void twoClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title",getString(R.string.privacy_policy));
        intent.putExtra("url", "http://www.app-vendor.example/upload/html/appright.html");
        startActivity(intent);
    }
}
