/*
 * Sends the SSID and password typed here to nearby modules through the SmartLink multicast linker
 * and reports the outcome in dialogs. onCreate reads "addDevice", then sets up the linker, the
 * views and the waiting dialog, and registers a Wi-Fi state receiver. That receiver fills in the
 * SSID and enables or disables the start button, and on disconnection it checks location
 * permission and location services through checkCustomPermissions. The linker's callbacks are
 * posted to the main thread and end in showAlertDialog. Dismissing the waiting dialog stops the
 * linker and clears mIsConncting, so every exit path funnels through that dialog. closeThis either
 * returns to HomeActivity or simply finishes.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.WifiUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressHelper;
import unnamed.LocationUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 汉枫 SmartLink 配网页面 (wifiType 1)
 */
public class SmartLinkConfigActivity extends BaseActivity implements OnSmartLinkListener, EasyPermissions.PermissionCallbacks {

    public NavigationBar mNav;
    private EditText mSsidEditText;
    private EditText mPasswordEditText;
    private AppCompatButton mStartButton;
    private TextView tv_wifi_tip;

    private ISmartLinker mSnifferSmartLinker;
    /**
     * True from a successful start until the waiting dialog is dismissed; it keeps a second tap
     * from starting the linker again.
     */
    private boolean mIsConncting = false;
    /**
     * Created with the activity on the main thread, so runnables posted to it from the linker
     * callbacks touch views on the main thread.
     */
    private Handler mViewHandler = new Handler();
    private ProgressDialog mWaitingDialog;
    private AlertDialog mAlertDialog;
    /** The id (MAC) of the module that joined, named in the success dialog like the other screens do. */
    private String linkedModuleId;
    private BroadcastReceiver mWifiChangedReceiver;

    private Context mContext = this;
    private boolean addDevice;

    /**
     * EasyPermissions calls this method again once request code 10 is granted, so it must keep
     * taking no arguments and that code must match the request made below.
     */
    @AfterPermissionGranted(10)
    private void checkCustomPermissions() {
        final String[] permissions = new String[]{ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            //是否打开位置信息服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LocationUtils.isLocationEnabled(this)) {
                // With location services off, the SSID is not filled in. The dialog sends the user
                // to settings, and the answer comes back through onActivityResult with request
                // code 30.
                openLocation();
            } else {
                // 获取WIFI名字
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
                updateStartButton();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.wifi_location_permission), 10, permissions);
        }
    }

    private void updateStartButton() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Enabled only while connected to a network: a network id of -1 means none, and "<unknown
        // ssid>" is the platform's value when the SSID cannot be read.
        mStartButton.setEnabled(wifiInfo != null && wifiInfo.getNetworkId() != -1
                && !"<unknown ssid>".equals(wifiInfo.getSSID()));
    }

    /**
     * Opened from the add-device flow, leaving goes to HomeActivity; otherwise it just finishes.
     */
    private void closeThis() {
        if (addDevice) {
            IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
        } else {
            finish();
        }
    }

    private void initDatas() {
        // A shared instance, which is why onDestroy detaches this page's listener from it.
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        mSnifferSmartLinker.setMixType(1);
    }

    private void initView() {
        HideIMEUtil.wrap(this);

        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_config_wifi));
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeThis();
            }
        });

        mWaitingDialog = new ProgressDialog(this);
        mWaitingDialog.setTitle(getString(R.string.dialog_config_wifi_title));
        mWaitingDialog.setMessage(getString(R.string.dialog_config_wifi_tip));
        // The empty handler is enough: pressing a dialog button dismisses the dialog, which runs
        // the dismiss listener below.
        mWaitingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // Every way the waiting dialog closes (result, cancel, lost Wi-Fi) stops the linker.
        mWaitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSnifferSmartLinker.setOnSmartLinkListener(null);
                mSnifferSmartLinker.stop();
                mIsConncting = false;
            }
        });
        // Back and outside touches cannot close it, so it closes only through its button, a result
        // dialog, or lost Wi-Fi.
        mWaitingDialog.setCancelable(false);

        mSsidEditText = findViewById(R.id.et_smartlink_ssid);
        mPasswordEditText = findViewById(R.id.et_smartlink_pwd);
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
                        // Request code 30 is handled in onActivityResult, which checks again
                        // whether location is on.
                        startActivityForResult(locate, 30);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Toast.makeText(SmartLinkConfigActivity.this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                        // Turning down the location settings leaves the page, because the SSID
                        // cannot be filled in without them.
                        closeThis();
                    }
                })
                .show();
    }

    private void setListener() {
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SSID is trimmed but the password is not, since spaces can be part of a
                // password.
                String ssid = mSsidEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString();
                if (TextUtils.isEmpty(ssid)) {
                    Toast.makeText(mContext, getString(R.string.label_input_ssid_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mIsConncting) {
                    // If start throws, the flag stays false and no dialog is shown, so the user
                    // can tap again.
                    try {
                        mSnifferSmartLinker.setOnSmartLinkListener(SmartLinkConfigActivity.this);
                        mSnifferSmartLinker.start(getApplicationContext(), password, ssid);
                        mIsConncting = true;
                        mWaitingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mWifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                boolean disConnected = wifiInfo == null
                        || wifiInfo.getNetworkId() == -1
                        || "<unknown ssid>".equals(wifiInfo.getSSID());
                // The tip is hidden on every broadcast and shown again only for a 5 GHz
                // connection, so it never lingers after a network change.
                tv_wifi_tip.setVisibility(View.GONE);
                if (disConnected) {
                    // Runs before the SSID text and button are set below, so the "no Wi-Fi" text
                    // and the disabled button win over anything checkCustomPermissions writes.
                    checkCustomPermissions();
                    mSsidEditText.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
                    mSsidEditText.requestFocus();
                    mStartButton.setEnabled(false);
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        // Losing Wi-Fi mid-run stops the linker through the dismiss listener.
                        mWaitingDialog.dismiss();
                    }
                } else {
                    mSsidEditText.setText(WifiUtils.getWIFISSID(SmartLinkConfigActivity.this));
                    mPasswordEditText.requestFocus();
                    mStartButton.setEnabled(true);
                    int currentFrequency = wifiInfo.getFrequency();
                    // 5 GHz (4900-5900 MHz) networks cannot be joined by the module.
                    if (currentFrequency > 4900 && currentFrequency < 5900) {
                        tv_wifi_tip.setText(R.string.wifi_5g_message);
                        tv_wifi_tip.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so the receiver also runs right
        // after registration with the current state and fills in the SSID.
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Turning location on or off also reruns the receiver; it reads the Wi-Fi state
            // whatever the action was.
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(mWifiChangedReceiver, intentFilter);
    }

    @Override
    public void onLinked(final SmartLinkedModule module) {
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each linked module overwrites this, so the success dialog names the last one
                // reported.
                linkedModuleId = module.getId();
                String message = module.getId() + getString(R.string.label_wifi_config_tips_msg);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCompleted() {
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success: the confirm button then leaves through closeThis.
                showAlertDialog(getString(R.string.label_wifi_config_tips_title),
                        linkedModuleId + "\n" + getString(R.string.label_wifi_config_tips_content), true);
            }
        });
    }

    @Override
    public void onTimeOut() {
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                showAlertDialog(getString(R.string.label_wifi_config_tips_fail_title),
                        getString(R.string.label_wifi_config_tips_fail_content), false);
            }
        });
    }

    /**
     * toHome true (success): confirming leaves the page through closeThis; a failure only closes
     * the dialog so the user can start again.
     */
    private void showAlertDialog(String title, String msg, final boolean toHome) {
        if (mWaitingDialog != null) {
            // Dismissing the waiting dialog stops the linker and resets mIsConncting before the
            // result dialog opens.
            mWaitingDialog.dismiss();
        }
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.label_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                if (toHome) {
                                    closeThis();
                                }
                            }
                        })
                .setCancelable(false)
                .create();
        mAlertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30) {
            // The same request code as the settings screen opened in openLocation. If location is
            // still off, the page closes; if it is on, the SSID and the button are refreshed.
            if (!LocationUtils.isLocationEnabled(this)) {
                Toast.makeText(this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                closeThis();
            } else {
                Toast.makeText(this, R.string.logger_location_open, Toast.LENGTH_SHORT).show();
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
                updateStartButton();
            }
        }
        // Called after the handling above for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!BackPressHelper.handleBackPressed(this)) {
            // Leaves the same way as the navigation bar's back button whenever BackPressHelper
            // does not take the press.
            closeThis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_smartlink);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("addDevice")) {
                // Defaults to false, so closeThis just finishes unless the caller asked for the
                // add-device flow.
                addDevice = intent.getBooleanExtra("addDevice", false);
            }
        }
        // The linker and the views must exist before setListener registers the receiver.
        initDatas();
        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The linker is a singleton that outlives this page, so it is detached and stopped.
        mSnifferSmartLinker.setOnSmartLinkListener(null);
        mSnifferSmartLinker.stop();
        try {
            // Guarded because unregistering a receiver that is not registered throws; any failure
            // is only logged.
            unregisterReceiver(mWifiChangedReceiver);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen awake while the page is in front, so a running configuration is not
        // interrupted by the screen sleeping; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only informs the user. The work continues in checkCustomPermissions through its
        // @AfterPermissionGranted(10) annotation.
        Toast.makeText(this, R.string.logger_location_granted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, getString(R.string.wifi_location_permission), Toast.LENGTH_SHORT).show();
        List<String> pers = new ArrayList<>();
        pers.add(ACCESS_FINE_LOCATION);
        // Once the user has chosen not to be asked again, the system prompt no longer appears, so
        // the app's settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, pers)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.label_rationale_ask_again)).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions route the result to onPermissionsGranted or onPermissionsDenied and
        // to the annotated checkCustomPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
