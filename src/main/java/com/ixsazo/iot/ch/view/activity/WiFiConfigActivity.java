/*
 * Provisions a device onto the phone's Wi-Fi by running three methods in parallel with the entered
 * SSID and password: EasyLink, a multicast SmartLink linker, and an Esptouch task on an AsyncTask.
 * Each method reports its outcome as a message to resulthandler, where the message code picks
 * which method to stop and whether the success or failure counter grows. When the counters add up
 * to three, a result dialog replaces the waiting dialog, and a timer started by delay() closes the
 * waiting dialog if the counters never get there. A broadcast receiver follows Wi-Fi state to fill
 * the SSID field, enable the start button and flag 5 GHz networks. Location permission and
 * location services are requested before the SSID is read.
 */
package com.ixsazo.iot.ch.view.activity;

import android.Manifest;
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
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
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
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.util.WifiAdminSimple;
import com.ixsazo.iot.ch.util.WifiUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.fogcloud.sdk.easylink.api.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.api.EasyLink;
import unnamed.LocationUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;
import io.fogcloud.sdk.easylink.api.EasyLinkParams;

public class WiFiConfigActivity extends BaseActivity implements OnSmartLinkListener, EasyPermissions.PermissionCallbacks {
    public static final String EXTRA_SMARTLINK_VERSION = "EXTRA_WIFICONFIG_VERSION";
    private static final String TAG = "wificonfig";
    public NavigationBar mNav;
    public Handler handlerdelay;
    public Runnable runnable;
    private TextView tv_wifi_tip;
    /**
     * Context used for toasts, dialogs and the linker; it is the activity itself.
     */
    private Context mContext = this;
    private BroadcastReceiver mWifiChangedReceiver;
    /**
     * Created with no looper argument while the activity is built, so runnables posted from linker
     * callbacks run on the main thread.
     */
    private Handler mViewHandler = new Handler();
    private ISmartLinker mSnifferSmartLinker;
    private WifiAdminSimple mWifiAdmin;
    private EditText mSsidEditText;
    private EditText mPasswordEditText;
    private ProgressDialog mWaitingDialog;
    private AlertDialog mAlertDialog;
    private WiFiConfigActivity mActivity;
    private boolean mIsConncting = false;
    /**
     * Message codes for resulthandler, as a success and failure pair for each method; all six
     * values differ so the switch can tell them apart.
     */
    private final int RESULT_HANFENG_S = 1;
    private final int RESULT_HANFENG_F = 0x0b;
    private final int RESULT_LEXIN_S = 0x02;
    private final int RESULT_LEXIN_F = 0x16;
    private final int RESULT_QINGKE_S = 0x03;
    private final int RESULT_QINGKE_F = 0x21;
    /**
     * Count of methods that reported success or failure in the current run; cancel, the timeout
     * and the result dialog's confirm button reset both to zero.
     */
    private int WiFiConfigStatus_S = 0;
    private int WiFiConfigStatus_F = 0;
    /**
     * Timeout in seconds; delay() multiplies it by 1000, so 120 becomes 120000 ms.
     */
    public int delayTime = 120;
    private AppCompatButton mStartButton;
    private IEsptouchTask mEsptouchTask;
    /**
     * Esptouch calls this for each device as it is found, from the task's thread, so the work is
     * passed to a method that moves to the UI thread.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(IEsptouchResult result) {
            WiFiConfigActivity.this.onEsptoucResultAddedPerform(result);
        }
    };
    private String qingkeMacText;
    private EasyLink elink;
    /**
     * Runs on the main thread and is the only place the counters grow; msg.obj is not read.
     * Example: two failures then one success gives F=2, S=1, so the sum is 3 and the success
     * dialog shows; three failures gives F=3 and S=0, so only the failure dialog shows.
     */
    public Handler resulthandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_LEXIN_S:
                    if (mEsptouchTask != null) {
                        mEsptouchTask.interrupt();
                    }
                    WiFiConfigStatus_S += 1;
                    break;
                case RESULT_LEXIN_F:
                    if (mEsptouchTask != null) {
                        mEsptouchTask.interrupt();
                    }
                    WiFiConfigStatus_F += 1;
                    break;
                case RESULT_HANFENG_S:
                    // The listener is cleared before stop so no further linker callback reaches
                    // this activity.
                    mSnifferSmartLinker.setOnSmartLinkListener(null);
                    mSnifferSmartLinker.stop();
                    WiFiConfigStatus_S += 1;
                    break;
                case RESULT_HANFENG_F:
                    mSnifferSmartLinker.setOnSmartLinkListener(null);
                    mSnifferSmartLinker.stop();
                    WiFiConfigStatus_F += 1;
                    break;
                case RESULT_QINGKE_S:
                    stopEasyLink();
                    WiFiConfigStatus_S += 1;
                    break;
                case RESULT_QINGKE_F:
                    stopEasyLink();
                    WiFiConfigStatus_F += 1;
                    break;
            }
            // The failure dialog needs all three methods to have failed.
            if (WiFiConfigStatus_F == 0x03) {
                showAlertDialog(getString(R.string.label_wifi_config_tips_fail_title),
                        getString(R.string.label_wifi_config_tips_fail_content), false);
            }
            // With one or more successes among three reports, the run counts as a success.
            if ((WiFiConfigStatus_S + WiFiConfigStatus_F) == 0x03 && (WiFiConfigStatus_S > 0 && WiFiConfigStatus_S <= 0x03)) {
                showAlertDialog(getString(R.string.label_wifi_config_tips_title),
                        getString(R.string.label_wifi_config_tips_content), true);
            }
        }
    };

    /**
     * Request code 10 ties this method to EasyPermissions, which calls it again once that request
     * is granted, so the flow goes on to the location check and SSID fill.
     */
    @AfterPermissionGranted(10)
    private void checkCustomPermissions() {
        String[] perms = {
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.wifi_location_permission),
                    10,
                    perms);
        } else {
            // On Android M and later, when location services are off, the user is sent to turn
            // them on instead of the SSID being read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LocationUtils.isLocationEnabled(this)) {
                openLocation();
            } else {
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            }
        }
    }

    /*
        *启动等待配网状态的时间
        *当超过120S的时候，提示需要重新配网
        * **/
    private void delay() {
        // A new handler and runnable are made on each start; the dismiss listener removes only the
        // latest runnable from the latest handler.
        handlerdelay = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                // Acts only if the waiting dialog is still up; if a result dialog or cancel
                // already closed it, the timeout does nothing.
                if (mWaitingDialog.isShowing()) {
                    mWaitingDialog.dismiss();
                    WiFiConfigStatus_F = 0;
                    WiFiConfigStatus_S = 0;
                    Toast.makeText(mContext, getString(R.string.label_wifi_config_tips_fail_content), Toast.LENGTH_SHORT).show();
                }
            }
        };
        handlerdelay.postDelayed(runnable, delayTime * 1000);//delayTime延迟时间
    }


    /**
     * Must run before setListener, because the start button and receiver use mWifiAdmin, elink and
     * the linker.
     */
    private void initDatas() {
        mActivity = this;
        mWifiAdmin = new WifiAdminSimple(this);
        elink = new EasyLink(this);
        // The linker is a shared instance from getInstance, not owned by this activity.
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        mSnifferSmartLinker.setMixType(1);
    }

    private void initView() {
        HideIMEUtil.wrap(this);

        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_config_wifi));
        mWaitingDialog = new ProgressDialog(this);
        mWaitingDialog.setTitle(getString(R.string.dialog_config_wifi_title));
        mWaitingDialog.setMessage(getString(R.string.dialog_config_wifi_tip));
        // Cancel stops the three methods and resets the counters; the dialog's default dismiss on
        // button click then runs the dismiss listener below and cancels the timeout.
        mWaitingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSnifferSmartLinker.setOnSmartLinkListener(null);
                        mSnifferSmartLinker.stop();
                        stopEasyLink();
                        if (mEsptouchTask != null) {
                            mEsptouchTask.interrupt();
                        }
                        WiFiConfigStatus_F = 0;
                        WiFiConfigStatus_S = 0;
                    }
                });

        // Every way the waiting dialog closes (cancel, result dialog, lost Wi-Fi, or the timeout
        // itself) removes the pending timeout runnable.
        mWaitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (handlerdelay != null) {
                    handlerdelay.removeCallbacks(
                            runnable
                    );
                }
            }
        });
        // The back key cannot close the waiting dialog, so only its Cancel button or the code can.
        mWaitingDialog.setCancelable(false);

        mSsidEditText = findViewById(R.id.et_smartlink_ssid);
        mPasswordEditText = findViewById(R.id.et_smartlink_pwd);
        tv_wifi_tip = findViewById(R.id.tv_wifi_tip);

        mStartButton = findViewById(R.id.acb_start);
    }

    /**
     * Confirming opens the system location settings with request 30, handled in onActivityResult;
     * cancelling closes the activity, since the SSID is not read without location.
     */
    private void openLocation() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.wifi_ad_location_msg)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 30);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(WiFiConfigActivity.this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .show();


    }

    /**
     * Wraps a result code and text into a message; sendMessage can be called from any thread, and
     * handling always happens on resulthandler's main thread.
     */
    private void sendhandler(int what, String error) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = error;
        resulthandler.sendMessage(msg);
    }

    private void setListener() {
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SSID is required, but the password may be empty. Only the SSID is trimmed.
                String ssid = mSsidEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString();
                // BSSID of the network the phone is on, passed to Esptouch along with the SSID and
                // password.
                String bssid = mWifiAdmin.getWifiConnectedBssid();
                if (TextUtils.isEmpty(ssid)) {
                    Toast.makeText(mContext, getString(R.string.label_input_ssid_name), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // The timeout starts before any method, so it covers the whole run.
                delay();

                //同时并行三种配置方式
                startEasyLink();

                // An exception from starting the linker is caught and printed so the Esptouch step
                // below still runs.
                try {
                    mSnifferSmartLinker.setOnSmartLinkListener(mActivity);
                    mSnifferSmartLinker.start(mContext, password, ssid);
                    mIsConncting = true;
                    mWaitingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                byte[] ssidBytes;
                // A byte array stored as the field's tag is sent as-is instead of the bytes of the
                // typed text.
                if (mSsidEditText.getTag() == null) {
                    ssidBytes = ByteUtil.getBytesByString(ssid);
                } else {
                    ssidBytes = (byte[]) mSsidEditText.getTag();
                }
                byte[] passwordBytes = ByteUtil.getBytesByString(password);
                byte[] bssidBytes = EspNetUtil.parseBssid2bytes(bssid);
                // Argument order ssid, bssid, password matches the indexes 0, 1, 2 read in
                // doInBackground.
                new EsptouchAsyncTask3().execute(ssidBytes, bssidBytes, passwordBytes);
            }
        });

        // Keeps the form in step with the Wi-Fi connection, and with location changes on Android P
        // and later.
        mWifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wm.getConnectionInfo();
                // Connected means connection info exists, a network id other than -1, and a
                // readable SSID rather than the "<unknown ssid>" placeholder Android returns when
                // the SSID is hidden from the app.
                boolean connected = wi != null
                        && wi.getNetworkId() != -1
                        && (!"<unknown ssid>".equals(wi.getSSID()));
                // The 5 GHz tip is hidden first, so it clears when the phone moves to a 2.4 GHz
                // network or loses Wi-Fi.
                tv_wifi_tip.setVisibility(View.GONE);
                if (!connected) {
                    // Without Wi-Fi, permissions are checked again, the start button is disabled,
                    // and a running provisioning dialog is closed, which also cancels the timeout.
                    checkCustomPermissions();

                    mSsidEditText.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
                    mSsidEditText.requestFocus();
                    mStartButton.setEnabled(false);
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                } else {
                    mSsidEditText.setText(WifiUtils.getWIFISSID(WiFiConfigActivity.this));
                    mPasswordEditText.requestFocus();
                    mStartButton.setEnabled(true);
                    int frequency = wi.getFrequency();
                    // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz; for example
                    // 5180 shows the tip and 2437 does not.
                    if (frequency > 4900 && frequency < 5900) {//Wi-Fi5G
                        tv_wifi_tip.setText(R.string.wifi_5g_message);
                        tv_wifi_tip.setVisibility(View.VISIBLE);
                    }
                }

            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Location provider changes re-run the receiver, so toggling location refreshes the SSID
        // field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }

        // Unregistered in onDestroy.
        registerReceiver(mWifiChangedReceiver, filter);
    }

    /**
     * Linker success callback; posting to mViewHandler sends the result code from the main thread.
     */
    @Override
    public void onCompleted() {
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                String error = "汉枫WiFi配置成功！";
                sendhandler(RESULT_HANFENG_S, error);//汉枫成功
            }
        });
    }

    /**
     * Shows a toast with the id of each linked device; it does not change the counters, only
     * onCompleted and onTimeOut do.
     */
    @Override
    public void onLinked(final SmartLinkedModule module) {
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                String message = module.getId() + getString(R.string.label_wifi_config_tips_msg);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Linker timeout counts as that method's failure.
     */
    @Override
    public void onTimeOut() {
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                String error = "汉枫WiFi配置失败！";
                sendhandler(RESULT_HANFENG_F, error);//汉枫失败
            }
        });
    }

    /**
     * Closing the waiting dialog here also fires its dismiss listener, cancelling the timeout.
     * Confirm resets both counters; after success it also closes the activity, while after failure
     * the activity stays open for another try.
     */
    private void showAlertDialog(String title, String message, final boolean isSuccess) {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }

        mAlertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.label_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WiFiConfigStatus_F = 0;
                                WiFiConfigStatus_S = 0;
                                if (isSuccess) {
                                    dialog.dismiss();
                                    finish();
                                }

                            }
                        })
                .setCancelable(false)
                .create();
        mAlertDialog.show();
    }

    /**
     * initDatas, initView and setListener run in this order because each step uses fields set by
     * the one before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_smartlink);

        initDatas();
        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The linker comes from getInstance and can outlive this activity, so the activity is
        // detached from it, and the three methods are stopped so no late result reaches it.
        mSnifferSmartLinker.setOnSmartLinkListener(null);
        mSnifferSmartLinker.stop();
        stopEasyLink();
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }
        // An exception from unregistering is caught and printed so onDestroy still finishes.
        try {
            unregisterReceiver(mWifiChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields again with the same trimming as the start button, so EasyLink gets the same
     * SSID and password as the other two methods.
     */
    private void startEasyLink() {
        EasyLinkParams params = new EasyLinkParams();

        params.ssid = mSsidEditText.getText().toString().trim();
        params.password = mPasswordEditText.getText().toString();
        params.runSecond = 60;
        params.sleeptime = 50;

        // Both callbacks report through sendhandler, so the counters are only changed on the main
        // thread.
        elink.startEasyLink(params, new EasyLinkCallBack() {
            @Override
            public void onFailure(int code, String message) {
                String error = "" + code + message;
                sendhandler(RESULT_QINGKE_F, "庆科WiFi配置失败！");
            }

            @Override
            public void onSuccess(int code, String message) {
                String result = "" + code + message;
                try {
                    // A success message is read as JSON and its MAC field kept; on a parse error
                    // qingkeMacText keeps its earlier value, and a missing field gives an empty
                    // string.
                    JSONObject info = new JSONObject(message);
                    qingkeMacText = info.optString("MAC");
                } catch (JSONException e) {
                }

                sendhandler(RESULT_QINGKE_S, qingkeMacText + getString(R.string.label_wifi_config_tips_msg));

            }
        });

    }

    /**
     * 停止庆科配网
     */
    private void stopEasyLink() {
        // Stop results are ignored; the counters change only through resulthandler.
        elink.stopEasyLink(new EasyLinkCallBack() {
            @Override
            public void onFailure(int code, String message) {
                String result = "" + code + message;

            }

            @Override
            public void onSuccess(int code, String message) {
                String result = "" + code + message;

            }
        });
    }

    /**
     * Request 30 comes from openLocation: location still off closes the activity, location on
     * fills the SSID. Other request codes go straight to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30) {
            if (!LocationUtils.isLocationEnabled(this)) {
                String error = getString(R.string.logger_location_closed);
                Toast.makeText(this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {
                String s = getString(R.string.logger_location_open);
                Toast.makeText(this, R.string.logger_location_open, Toast.LENGTH_SHORT).show();
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Toast.makeText(this, R.string.logger_location_granted, Toast.LENGTH_SHORT).show();
    }

    /**
     * When the location permission is permanently denied, EasyPermissions cannot ask again, so the
     * user is pointed to the app's system settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, getString(R.string.wifi_location_permission), Toast.LENGTH_SHORT).show();
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, permissionList)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.label_rationale_ask_again)
            ).build().show();
        }
    }

    /**
     * Handing the result to EasyPermissions triggers the granted and denied callbacks and re-runs
     * checkCustomPermissions once request 10 is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs one Esptouch attempt off the main thread with ssid, bssid and password byte arrays, and
     * reports success or failure to resulthandler.
     */
    public class EsptouchAsyncTask3 extends AsyncTask<byte[], Void, List<IEsptouchResult>> {
        private final Object mLock = new Object();

        private EsptouchAsyncTask3() {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public List<IEsptouchResult> doInBackground(byte[]... params) {
            // The task is built under the lock and kept in mEsptouchTask, so cancel, resulthandler
            // and onDestroy can interrupt it.
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, WiFiConfigActivity.this);
                mEsptouchTask.setPackageBroadcast(false);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            // Asks for one device result; the call blocks on this background thread until it
            // returns.
            List<IEsptouchResult> resultList = mEsptouchTask.executeForResults(1);
            return resultList;
        }

        @Override
        public void onPostExecute(List<IEsptouchResult> result) {
            // If the task was cancelled before any result, nothing is sent, so Esptouch does not
            // add to either counter in that run.
            int count = 0;
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled and no results received
            if (!firstResult.isCancelled()) {
                // the task received some results including cancelled while
                // executing before receiving enough results
                if (firstResult.isSuc()) {
                    StringBuilder sb = new StringBuilder();
                    for (IEsptouchResult resultInList : result) {
                        sb.append("Esptouch success, bssid = ")
                                .append(resultInList.getBssid())
                                .append(",InetAddress = ")
                                .append(resultInList.getInetAddress().getHostAddress())
                                .append("\n");
                        // Lists at most five devices; for example seven results give five lines
                        // and a note that 2 more were not shown.
                        if (++count >= 5) {
                            break;
                        }
                    }
                    if (count < result.size()) {
                        sb.append("\nthere's ")
                                .append(result.size() - count)
                                .append(" more result(s) without showing\n");
                    }
                    String error = "乐鑫WiFi配置成功！";
                    sendhandler(RESULT_LEXIN_S, error);//乐鑫成功
                } else {
                    String error = "乐鑫WiFi配置失败！";
                    sendhandler(RESULT_LEXIN_F, error);//乐鑫失败
                }
            }
        }
    }

    /**
     * The Esptouch listener runs on the task's thread, so the toast is moved to the UI thread.
     */
    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String beginText = result.getBssid() + getString(R.string.label_wifi_config_tips_msg);
                Toast.makeText(mContext, beginText, Toast.LENGTH_LONG).show();
            }
        });
    }
}
