/*
 * Lighter base for activities that uses the launcher themes for light or dark mode. It sets up the
 * preferences, OkHttpHelper and a parameter map for subclasses. Unlike BaseActivity it registers
 * no exit receiver, so the EXITACTION broadcast does not finish these activities. Its relogin
 * neither clears the token nor finishes the current activity. Its progress dialog is replaced on
 * every addLoad instead of being reused.
 */
package com.ixsazo.iot.ch.view.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.dialog.CustomProgressDialog;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：Activity的基类
 */
public class BaseActivity2 extends FragmentActivity {

    public final String TAG = getClass().getSimpleName();

    public CustomProgressDialog progressDialog = null;

    public Context mContext;
    public SharedPreferences mSharedPreferences;
    public OkHttpHelper mOkHttpHelper;
    public Map<String, String> paramsMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same night-mode test as BaseActivity, mapped to the launcher theme variants.
        boolean darkMode = BaseActivity.getDarkModeStatus(this);
        if(darkMode){
            setTheme(R.style.AppTheme_Launcher_Dark);
        }else{
            setTheme(R.style.AppTheme_Launcher);
        }

        mContext = this;
        //初始化读写操作类
        mSharedPreferences = getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        mOkHttpHelper = OkHttpHelper.getInstance(mContext);
        paramsMap = new HashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //这里监听是为了防止没有关闭弹窗导致的窗口泄露问题
        removeLoad();
    }

    public void relogin() {

        Intent intent = new Intent(mContext, IxsaZoLoginActivity.class);
        // With CLEAR_TOP, a login activity already in the task is brought forward and the
        // activities above it are finished, instead of a new copy stacking on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void addLoad() {
        addLoad("");
    }

    public void addLoad(String message) {
        // A new dialog is created on every call. Any dialog still showing is cancelled first, so
        // only the latest one is ever shown and referenced.
        removeLoad();
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void removeLoad() {
        // Called by addLoad before it creates a replacement, and by onDestroy. A null or hidden
        // dialog is left alone.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public boolean isLoading() {
        if (null != progressDialog && progressDialog.isShowing()) {
            return true;
        }
        return false;
    }

}
