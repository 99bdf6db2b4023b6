/*
 * Runs ESP device Wi-Fi provisioning. The user enters or confirms the SSID and password, and an
 * EsptouchAsyncTask3 sends them, with the connected BSSID, through an EsptouchTask while a
 * progress dialog is shown. A failed run is retried once with packageBroadcast set; a second
 * failure shows an error dialog. A device found through myListener shows a success dialog that
 * leaves the screen. A receiver for network-state changes keeps the SSID field, the start button
 * and a 5 GHz tip in step with the current connection, and location permission plus location
 * services are requested when reading the network name needs them.
 */
package com.ixsazo.iot.ch.view.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.EspNetUtil;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.WifiAdminSimple;
import com.ixsazo.iot.ch.util.WifiUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressHelper;
import unnamed.LocationUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * ESP & 乐鑫 配网一体 页面
 */
public class EsptouchConfigActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public NavigationBar mNav;
    private static final String TAG = "EsptouchConfigActivity";
    private EditText mSsidEditText;
    private EditText mPasswordEditText;
    private AppCompatButton mStartButton;
    private TextView tv_wifi_tip;

    private WifiAdminSimple mWifiAdmin;
    private ProgressDialog mWaitingDialog;
    private IEsptouchTask mEsptouchTask;
    private AlertDialog mAlertDialog;
    private BroadcastReceiver mWifiChangedReceiver;

    private Context mContext = this;
    /**
     * False for the first provisioning attempt and true for the single retry; each press of the
     * start button resets it, so a press gives at most two attempts.
     */
    private boolean packageBroadcast = false;
    /**
     * Read from the launching intent; it decides whether closeThis returns to HomeActivity or just
     * finishes.
     */
    private boolean addDevice;

    /**
     * The request code 10 here must match the one passed to requestPermissions below so
     * EasyPermissions can route the result back to this method.
     */
    @AfterPermissionGranted(10)
    private void checkCustomPermissions() {
        // EasyPermissions runs this method again once the permission is granted, so the granted
        // path fills the SSID without another request.
        final String[] permissions = new String[]{ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            //是否打开位置信息服务
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !LocationUtils.isLocationEnabled(this)) {
                // On Marshmallow and later the SSID is read only after location services are on;
                // the dialog opens the settings screen, and its result comes back through
                // onActivityResult with request code 30.
                openLocation();
            }else {
                // 获取WIFI名字
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.wifi_location_permission), 10, permissions);
        }
    }

    private void closeThis() {
        // When started for adding a device, HomeActivity is opened and this screen finished;
        // otherwise only finish is called.
        if (addDevice) {
            IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
        } else {
            finish();
        }
    }

    /**
     * Must run after setContentView in onCreate, since every lookup reads the inflated layout;
     * both text fields are ClearableEditText views in that layout.
     */
    private void initView() {

        HideIMEUtil.wrap(this);

        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_config_wifi));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeThis();
            }
        };
        mNav.setLeftClickListener(onClickListener);

        mSsidEditText = (ClearableEditText) findViewById(R.id.et_smartlink_ssid);
        mPasswordEditText = (ClearableEditText) findViewById(R.id.et_smartlink_pwd);
        tv_wifi_tip = findViewById(R.id.tv_wifi_tip);
        mStartButton = findViewById(R.id.acb_start);
    }

    // 打开系统设置中的位置信息设置
    private void openLocation() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.wifi_ad_location_msg)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent locate = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 30 must match the check in onActivityResult, which reads
                        // the location state after the user comes back from settings.
                        startActivityForResult(locate, 30);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Toast.makeText(EsptouchConfigActivity.this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                        // Declining location leaves nothing to configure, so the screen closes
                        // after the toast.
                        closeThis();
                    }
                })
                .show();
    }

    /**
     * Needs initDatas and initView to have run, because the click handler uses mWifiAdmin and
     * every listener uses the views; the receiver registered here is unregistered in onDestroy.
     */
    private void setListener() {
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting here means a new press starts with the non-broadcast mode, whatever
                // the previous run ended in.
                packageBroadcast = false;
                String apSsid = mSsidEditText.getText().toString().trim();
                String apPassword = mPasswordEditText.getText().toString();
                String apBssid = mWifiAdmin.getWifiConnectedBssid();

                if(TextUtils.isEmpty(apSsid)) {
                    Toast.makeText(mContext, getString(R.string.label_input_ssid_name), Toast.LENGTH_SHORT).show();
                } else {
                    // If a byte array is stored as the SSID field's tag, those bytes are sent
                    // instead of encoding the trimmed text.
                    byte[] ssid = mSsidEditText.getTag() == null
                            ? ByteUtil.getBytesByString(apSsid) : (byte[]) mSsidEditText.getTag();
                    byte[] password = ByteUtil.getBytesByString(apPassword);
                    // The BSSID comes from the connection mWifiAdmin reports, not from the text
                    // fields, and is turned into bytes for the task.
                    byte[] bssid = EspNetUtil.parseBssid2bytes(apBssid);
                    // 这是含有进度条的配网
                    new EsptouchConfigActivity.EsptouchAsyncTask3().execute(ssid, bssid, password);

                }
            }
        });

        mWifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs for network-state broadcasts and, on Android P and later, for location
                // provider changes.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                //  wifi no connect network
                boolean disConnected = wifiInfo == null
                        || wifiInfo.getNetworkId() == -1
                        || "<unknown ssid>".equals(wifiInfo.getSSID());
                // The tip is hidden on every broadcast, so it shows only while the current
                // connection is on 5 GHz.
                tv_wifi_tip.setVisibility(View.GONE);
                if (disConnected) {
                    // Checks permission and location again, then puts a no-connection message in
                    // the SSID field.
                    checkCustomPermissions();
                    mSsidEditText.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
                    // 请求焦点并弹出键盘，由于有系统限制键盘不一定能弹出
                    mSsidEditText.requestFocus();

                    // Without a connection the start button is disabled, and a progress dialog
                    // from a running attempt is dismissed.
                    mStartButton.setEnabled(false);
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }

                } else {
                    // 获取WIFI已经连接到的网络名字
                    mSsidEditText.setText(WifiUtils.getWIFISSID(EsptouchConfigActivity.this));
                    // 键盘输入密码
                    mPasswordEditText.requestFocus();
                    // Reconnecting re-enables the start button that the disconnected branch turned
                    // off.
                    mStartButton.setEnabled(true);
                    int currentFrequency = wifiInfo.getFrequency();
                    // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz. For example,
                    // 5180 shows the tip and 2437 leaves it hidden.
                    if (currentFrequency > 4900 && currentFrequency < 5900) {
                        // 说明频率是 5GHz
                        tv_wifi_tip.setText(R.string.wifi_5g_message);
                        tv_wifi_tip.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Turning location services on or off then also refreshes the SSID and button state.
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        // Registered without a matching onResume/onPause pair, so it stays active until onDestroy.
        registerReceiver(mWifiChangedReceiver, intentFilter);
    }

    // 这是含有进度条的配网
    public class EsptouchAsyncTask3 extends AsyncTask<byte[], Void, List<IEsptouchResult>> {

        /**
         * Guards mEsptouchTask between its creation on the background thread and the cancel
         * handlers on the UI thread.
         */
        private final Object mLock = new Object();

        private EsptouchAsyncTask3() {}

        @Override
        public void onPreExecute() {
            mWaitingDialog = new ProgressDialog(EsptouchConfigActivity.this);
            mWaitingDialog.setTitle(getString(R.string.dialog_config_wifi_title));
            mWaitingDialog.setMessage(getString(R.string.dialog_config_wifi_tip));
            // The cancel button interrupts the running task, if one has been created yet.
            mWaitingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        synchronized (mLock) {
                            if (mEsptouchTask != null) {
                                mEsptouchTask.interrupt();
                            }
                        }
                    }
                });
            mWaitingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    synchronized (mLock) {
                        if (mEsptouchTask != null) {
                            mEsptouchTask.interrupt();
                        }
                    }
                }
            });
            // Back presses and outside taps don't dismiss the dialog, so the cancel button is the
            // user's way to stop a run.
            mWaitingDialog.setCancelable(false);
            mWaitingDialog.show();
        }

        @Override
        public List<IEsptouchResult> doInBackground(byte[]... params) {
            // Asks for one result, so the task stops after the first device responds.
            int taskResultCount = 1;
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                // The parameter order ssid, bssid, password must match the execute calls in the
                // click handler and in showAlertDialog.
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, EsptouchConfigActivity.this);
                mEsptouchTask.setPackageBroadcast(packageBroadcast);
                // The listener reports each device as it is found, which is where the success
                // dialog comes from.
                mEsptouchTask.setEsptouchListener(myListener);
            }
            // Runs outside the lock so a cancel press can take the lock and interrupt the task
            // while this call blocks the worker thread.
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        public void onPostExecute(List<IEsptouchResult> result) {

            // The first entry decides the outcome; a cancelled run shows nothing and leaves the
            // screen as it is.
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled and no results received
            if (!firstResult.isCancelled()) {
                int count = 0;
                // max results to be displayed, if it is more than maxDisplayCount,
                // just show the count of redundant ones
                final int maxDisplayCount = 5;
                if (firstResult.isSuc()) {

                    StringBuilder sb = new StringBuilder();
                    for (IEsptouchResult resultInList : result) {
                        sb.append("Esptouch success, bssid = "
                                + resultInList.getBssid()
                                + ",InetAddress = "
                                + resultInList.getInetAddress()
                                .getHostAddress() + "\n");
                        count++;
                        if (count >= maxDisplayCount) {
                            break;
                        }
                    }

                    if (count < result.size()) {
                        sb.append("\nthere's " + (result.size() - count)
                                + " more result(s) without showing\n");
                    }
                }
                else {
                    // toHome false sends the failure through the retry path before any error
                    // dialog is shown.
                    showAlertDialog(getString(R.string.label_wifi_config_tips_fail_title), getString(R.string.label_wifi_config_tips_fail_content), false);
                }
            }
        }
    }

    /**
     * Handles both outcomes. toHome true is success and closes the screen on confirm. toHome false
     * is failure: the first time it re-runs provisioning with packageBroadcast on, and the second
     * time it shows the error dialog.
     */
    private void showAlertDialog(String title, String msg, final boolean toHome) {
        // The progress dialog of the finished attempt is dismissed first, because the retry
        // creates a new one in onPreExecute.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
        if (!toHome) {
            if (!packageBroadcast) {
                // 首次失败后改用广播方式再试一次
                packageBroadcast = true;
                // The values are read again from the fields and the current connection, the same
                // way as the start button does.
                String apSsid = mSsidEditText.getText().toString().trim();
                String apPassword = mPasswordEditText.getText().toString();
                String apBssid = mWifiAdmin.getWifiConnectedBssid();

                if(TextUtils.isEmpty(apSsid)) {
                    Toast.makeText(mContext, getString(R.string.label_input_ssid_name), Toast.LENGTH_SHORT).show();
                } else {
                    byte[] ssid = mSsidEditText.getTag() == null
                            ? ByteUtil.getBytesByString(apSsid) : (byte[]) mSsidEditText.getTag();
                    byte[] password = ByteUtil.getBytesByString(apPassword);
                    byte[] bssid = EspNetUtil.parseBssid2bytes(apBssid);
                    // 这是含有进度条的配网
                    new EsptouchConfigActivity.EsptouchAsyncTask3().execute(ssid, bssid, password);
                }
            } else {

                // The error dialog only dismisses itself, so the user stays here and can press
                // start again.
                mAlertDialog = new AlertDialog.Builder(mContext)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(getResources().getString(R.string.label_confirm)
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                        .setCancelable(false)
                        .create();
                mAlertDialog.show();
            }
        } else {
            mAlertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(getResources().getString(R.string.label_confirm)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // After a success, confirming leaves the screen through
                                    // closeThis, which goes home when addDevice is set.
                                    closeThis();
                                }
                            })
                    .setCancelable(false)
                    .create();
            mAlertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30) {
            // Without location services the SSID can't be read, so the screen closes.
            if (!LocationUtils.isLocationEnabled(this)) {
                String msgString = getString(R.string.logger_location_closed);
                Toast.makeText(this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                closeThis();
            } else {
                String msgString = getString(R.string.logger_location_open);
                Toast.makeText(this, R.string.logger_location_open, Toast.LENGTH_SHORT).show();
                // + 获取WIFI连接的名字
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // BackPressHelper gets the first chance to consume the press; the screen closes only when
        // it doesn't.
        if(!BackPressHelper.handleBackPressed(this)) {
            closeThis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_smartlink);
        Intent intent = getIntent();
        if (intent.getExtras()!=null) {
            // The extra is read only when present, so addDevice otherwise stays false.
            if(intent.getExtras().containsKey("addDevice")) {
                addDevice = intent.getBooleanExtra("addDevice", false);
            }
        }
        // This order is required: mWifiAdmin and the views must exist before setListener attaches
        // handlers that use them.
        initDatas();
        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running provisioning task so it doesn't keep sending after the screen is gone.
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }
        try {
            // unregisterReceiver throws if the receiver isn't registered, so the failure is caught
            // and only printed.
            unregisterReceiver(mWifiChangedReceiver);
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen stays on only while the activity is in the foreground, matching the flag
        // added in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, getString(R.string.wifi_location_permission), Toast.LENGTH_SHORT).show();
        List<String> pers = new ArrayList<>();
        pers.add(ACCESS_FINE_LOCATION);
        // When the user chose not to be asked again, only the app settings screen can grant the
        // permission, so that dialog is offered.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, pers)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.label_rationale_ask_again)).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied and
        // re-runs the method annotated with request code 10.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     *  初始化设置
     */
    private void initDatas() {
        // Must run before setListener, whose click handler reads the connected BSSID from
        // mWifiAdmin.
        mWifiAdmin = new WifiAdminSimple(this);
    }

    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        // Posted to the main thread, so the dialog is built there whichever thread the task
        // reports from.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The device BSSID is shown upper-cased above the tip text, and toHome true makes
                // the confirm button close the screen.
                String text = result.getBssid().toUpperCase() + "\n" + getString(R.string.label_wifi_config_tips_content);
                showAlertDialog(getString(R.string.label_wifi_config_tips_title), text, true);
            }
        });
    }

    /**
     * Assigned at construction, so it is set before any task's doInBackground passes it to
     * EsptouchTask.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // Only shows a toast; the SSID is filled when EasyPermissions re-runs
        // checkCustomPermissions.
        Toast.makeText(this,R.string.logger_location_granted, Toast.LENGTH_SHORT).show();

    }

}
