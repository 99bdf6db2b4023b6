/*
 * Shows the signed-in user's account details and offers password change and account deletion.
 * onCreate fills the name, phone and channel id from values cached in mSharedPreferences, using
 * placeholders when they are absent, and hides the address and user-type rows. onResume asks the
 * server for account info each time the screen comes to the front, including on return from
 * ModifyPwdActivity, and replaces the cached name and phone. Deletion goes through a confirmation
 * dialog first; only a successful delete sends the user to relogin.
 */
package com.ixsazo.iot.ch.iot.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.UserInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.net.HttpURLConnection;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_modify_password;
    private LinearLayout ll_delete_account;
    private LinearLayout ll_address;
    private TextView tv_user_name;
    private TextView tv_user_phone_email_title;
    private TextView tv_user_phone_email;
    private TextView tv_user_type;
    private TextView tv_address;
    private TextView tv_channel_id;
    private NavigationBar mNav;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.menu_user_info));
        // The left navigation button only finishes this screen. Nothing is saved or returned.
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyInfoActivity.this.finish();
            }
        });
        ll_modify_password = (LinearLayout) findViewById(R.id.ll_modify_password);
        ll_modify_password.setOnClickListener(this);
        ll_delete_account = (LinearLayout) findViewById(R.id.ll_delete_account);
        ll_delete_account.setOnClickListener(this);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        // The address row gets a click listener but is hidden, and onClick has no case for it.
        ll_address.setVisibility(View.GONE);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        // The name falls back to an empty string while the phone falls back to "--". A missing
        // name therefore shows nothing until the server reply arrives.
        tv_user_name.setText(mSharedPreferences.getString("username", ""));
        tv_user_phone_email_title = (TextView) findViewById(R.id.tv_user_phone_email_title);
        tv_user_phone_email = (TextView) findViewById(R.id.tv_user_phone_email);
        tv_user_phone_email_title.setText(R.string.sms_phone_number);
        tv_user_phone_email.setText(mSharedPreferences.getString("phone", "--"));
        findViewById(R.id.ll_user_type).setVisibility(View.GONE);
        tv_user_type = (TextView) findViewById(R.id.tv_user_type);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_channel_id = (TextView) findViewById(R.id.tv_channel_id);
        String channelId = mSharedPreferences.getString("channelId", "");
        // TextUtils.isEmpty treats a missing entry and an empty string alike, so both show "--".
        if (TextUtils.isEmpty(channelId)) {
            tv_channel_id.setText("--");
        } else {
            tv_channel_id.setText(channelId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched in onResume rather than onCreate so the details refresh every time the screen
        // returns to the front.
        getUserInfo();
    }

    private void getUserInfo() {
        APIAction.getAccountInfo(mContext, mOkHttpHelper, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The reply is parsed twice: first as BaseResponse just to read code and message,
                // and only when the code is 0 as the full UserInfoResponse.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    UserInfoResponse callResult = JsonUtils.fromJson(result, UserInfoResponse.class);
                    // Only the name and phone are replaced from the server. The channel id keeps
                    // the cached value set in onCreate.
                    UserInfoResponse.DataBean.BaseAccountBean baseAccountBean = callResult.getData().getBaseAccount();
                    tv_user_name.setText(baseAccountBean.getUserName());
                    tv_user_phone_email.setText(baseAccountBean.getPhone());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 sends the user to relogin. Any other error only removes the loader.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    relogin();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify_password:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.ll_delete_account:
                // The delete request is sent only from the positive button. The negative button
                // has a null listener, which just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getResources().getString(R.string.delete_account))
                        .setMessage(getResources().getString(R.string.dialog_content_account_delete))
                        .setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                APIAction.deleteAccount(mContext,mOkHttpHelper, new BaseCallback<String>() {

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
                                        // The server's message is toasted whether or not deletion
                                        // succeeded, and relogin follows only when the code is 0.
                                        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                        if (baseResponse.getCode() == 0) {
                                            relogin();
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e) {
                                        removeLoad();
                                        // As with the info request, only HTTP 401 triggers relogin
                                        // here.
                                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                            relogin();
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .show();
                break;
        }
    }
}
