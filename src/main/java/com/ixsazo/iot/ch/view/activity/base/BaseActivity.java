/*
 * Base for activities that picks a light or dark theme and status bar from the night-mode setting.
 * It sets up shared helpers for subclasses (preferences, OkHttpHelper and two parameter maps) and
 * offers toasts, a reusable progress dialog and a re-login flow. Each instance registers an
 * ExitReceiver for EXITACTION in onCreate and unregisters it in onDestroy. This lets relogin's
 * broadcast finish every live instance before the login screen opens. The helper fields stay null
 * until onCreate runs, so subclasses must call super.onCreate before using them.
 */
package com.ixsazo.iot.ch.view.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.dialog.CustomProgressDialog;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import java.util.HashMap;
import java.util.Map;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 功能描述：Activity的基类
 */
public class BaseActivity extends FragmentActivity {

    public static final String EXITACTION = "action.exit";
    public final String TAG = getClass().getSimpleName();

    public CustomProgressDialog progressDialog = null;

    public Activity mActivity;
    public Context mContext;
    public SharedPreferences mSharedPreferences;
    public OkHttpHelper mOkHttpHelper;
    public Map<String, String> paramsMap;
    public Map<String, Object> paramsObjectMap;

    public boolean darkMode = false;

    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES returns true, so an undefined
     * night mode counts as light.
     */
    public static boolean getDarkModeStatus(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        darkMode = BaseActivity.getDarkModeStatus(this);
        if (darkMode) {
            setTheme(R.style.AppThemeDark);
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            setTheme(R.style.AppTheme);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        QMUIStatusBarHelper.translucent(this);
        mActivity = this;
        mContext = this;
        //初始化读写操作类
        mSharedPreferences = getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        mOkHttpHelper = OkHttpHelper.getInstance(mContext);
        // Each activity gets fresh maps that subclasses fill for requests; nothing here clears
        // them between requests.
        paramsMap = new HashMap<>();
        paramsObjectMap = new HashMap<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EXITACTION);
        // exitReceiver is usable here because field initializers run when the object is
        // constructed, before onCreate is called.
        registerReceiver(exitReceiver, intentFilter);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //这里监听是为了防止没有关闭弹窗导致的窗口泄露问题
        removeLoad();
        unregisterReceiver(exitReceiver);
    }

    public void showToast(final int resource_id, final Object... formatArgs) {
        // Posted to the UI thread so it can be called from background callbacks. The string
        // resource is formatted with formatArgs by getString.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Resources resources = getResources();
                if (resources != null) {
                    String message = resources.getString(resource_id, formatArgs);
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showToast(final String format, final Object... formatArgs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Resources resources = getResources();
                if (resources != null) {
                    String message = String.format(format, formatArgs);
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Order of steps: the stored token is blanked, then the exit broadcast finishes every
     * registered BaseActivity. After that the login activity starts and this activity finishes
     * itself.
     */
    public void relogin() {

        Toast.makeText(mContext, R.string.token_expired, Toast.LENGTH_SHORT).show();
        PreferenceUtils.setPrefString(mContext, "token", "");
        Intent intent = new Intent(this, IxsaZoLoginActivity.class);
        intent.setAction(EXITACTION);
        sendBroadcast(new Intent(EXITACTION));
        startActivity(intent);
        finish();
    }

    public void addLoad() {
        addLoad("");
    }

    public void addLoad(String message) {
        // One dialog is created lazily and reused. Later calls only update its message and show it
        // if it is hidden.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
        }

        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void removeLoad() {
        if (null != progressDialog && progressDialog.isShowing()) {
            // cancel keeps the dialog object, so the next addLoad shows the same instance again.
            progressDialog.cancel();
        }
    }

    public boolean isLoading() {
        if (null != progressDialog && progressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    private ExitReceiver exitReceiver = new ExitReceiver();

    public class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
