/*
 * Sends Wi-Fi credentials to a device through the EasyLink SDK. The screen shows the phone's
 * current SSID and takes a password from the user. SDK results are posted to a Handler, so dialogs
 * and follow-up work run on the activity's main thread. A success stores the reported MAC, and
 * confirming the success dialog leads, after 3 seconds, to closeThis. When the screen was opened
 * to add a device with a type name and a MAC is known, closeThis asks the server for the device
 * GUID by hard id, retrying once after 10 seconds, and then opens AddMcDeviceActivity. A broadcast
 * receiver and onResume keep the SSID field, start button and 5 GHz hint in step with the Wi-Fi
 * state, requesting location permission and location service along the way.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.iot.device.activity.AddMcDeviceActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceTypeGUIDResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.WifiUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackPressHelper;
import io.fogcloud.sdk.easylink.api.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.api.EasyLink;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.LocationUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;
import io.fogcloud.sdk.easylink.api.EasyLinkParams;

/**
 * 类描述：Easy Link方式配置设备
 */
public class EasyLinkConfigActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = EasyLinkConfigActivity.class.getSimpleName();
    /**
     * Message codes handled by resulthandler: 200 and 210 carry the SDK success and failure, 220
     * runs the second GUID lookup, and 230 closes the screen after a confirmed success.
     */
    private final int RESULT_QINGKE_S = 200;
    private final int RESULT_QINGKE_F = 210;
    private final int RESULT_ADD_AGAIN = 220;
    private final int RESULT_ADD_FIRST = 230;
    private boolean newPlatform;
    private Context mContext = this;
    /**
     * Created in initDatas before any listener can start or stop a session; startEasyLink and
     * stopEasyLink both use this one instance.
     */
    private EasyLink elink;

    public NavigationBar mNav;
    private ProgressDialog mWaitingDialog;
    private TextView mSsidEditText;
    private EditText mPasswordEditText;
    private AppCompatButton mStartButton;
    /**
     * MAC read from the SDK success reply; it stays null until a success, and while it is empty
     * closeThis just finishes.
     */
    private String qingkeMacText;
    /**
     * True for the first GUID lookup; it is cleared before the delayed retry, so the retry neither
     * shows the loader again nor schedules a further retry.
     */
    private boolean againFlag = true;
    private AlertDialog mAlertDialog;
    private AlertDialog locationDialog;
    private TextView tv_wifi_tip;


    /**
     * Filled from the launch intent; machineCode must be a hexadecimal string because
     * getDeviceGuidByHardId parses it with radix 16.
     */
    private boolean addDevice;
    private String machineCode;
    private String typeName;
    /**
     * Created on the thread that constructs the activity, so these cases run there rather than on
     * the thread of the EasyLink callbacks.
     */
    private Handler resulthandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_QINGKE_S:
                    // The session is stopped on both results before the outcome dialog is shown.
                    stopEasyLink();
                    // Passing true as isSave makes the confirm button schedule RESULT_ADD_FIRST.
                    showAlertDialog(getString(R.string.label_wifi_config_tips_title), qingkeMacText + "\n" + getString(R.string.label_wifi_config_tips_content), true);
                    break;
                case RESULT_QINGKE_F:
                    stopEasyLink();
                    showAlertDialog(getString(R.string.label_wifi_config_tips_fail_title), getString(R.string.label_wifi_config_tips_fail_content), false);
                    break;
                case RESULT_ADD_AGAIN:
                    // Drops the loader from the first lookup; with againFlag now false,
                    // onRequestBefore adds no new one, so the retry runs without a loader.
                    removeLoad();
                    againFlag = false;
                    getDeviceGuidByHardId(qingkeMacText, machineCode);
                    break;
                case RESULT_ADD_FIRST:
                    closeThis();
                    break;
            }
        }
    };
    private BroadcastReceiver mWifiChangedReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_smartlink);
        Intent intent = getIntent();
        // Extras are read only when "addDevice" is present, and typeName only when "machineCode"
        // is present too; otherwise typeName stays null and closeThis just finishes.
        if (null != intent.getExtras()) {
            if (intent.getExtras().containsKey("addDevice")) {
                addDevice = intent.getBooleanExtra("addDevice", false);
                newPlatform = intent.getBooleanExtra("newPlatform", false);

                if (intent.getExtras().containsKey("machineCode")) {
                    machineCode = intent.getStringExtra("machineCode");
                    typeName = intent.getStringExtra("typeName");
                }
            }
        }

        // Built once and reused by openLocation. Confirm opens the location settings with request
        // code 30, which onActivityResult handles; cancel leaves the screen through closeThis.
        locationDialog = new AlertDialog.Builder(this).setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.wifi_ad_location_msg)
                .setPositiveButton(getString(R.string.label_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(locationIntent, 30);
                            }
                        }).setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(mContext, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                                closeThis();
                            }
                        }).create();


        // initView must run before setListener, because the receiver registered there writes to
        // the views that initView looks up.
        initDatas();
        initView();
        setListener();
    }

    /**
     * The value 10 matches the request code below, so EasyPermissions calls this method again once
     * that request is granted.
     */
    @AfterPermissionGranted(10)
    private void checkCustomPermissions() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // From API 23 on, the location service must also be on before the SSID is read;
            // otherwise the location dialog is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (LocationUtils.isLocationEnabled(this)) {
                    mSsidEditText.setText(WifiUtils.getWIFISSID(this));
                } else {
                    openLocation();
                }
            } else {
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.wifi_location_permission), 10, permissions);
        }
    }

    private void initView() {
        HideIMEUtil.wrap(this);
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_config_wifi));
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeThis();
            }
        });

        // Back and outside taps cannot dismiss this dialog, so its cancel button is the user's way
        // to stop a running session.
        mWaitingDialog = new ProgressDialog(this);
        mWaitingDialog.setTitle(getString(R.string.dialog_config_wifi_title));
        mWaitingDialog.setMessage(getString(R.string.dialog_config_wifi_tip));
        mWaitingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopEasyLink();
            }
        });
        mWaitingDialog.setCancelable(false);
        mWaitingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                stopEasyLink();
            }
        });

        mSsidEditText = (TextView) findViewById(R.id.et_smartlink_ssid);
        mPasswordEditText = (EditText) findViewById(R.id.et_smartlink_pwd);
        tv_wifi_tip = (TextView) findViewById(R.id.tv_wifi_tip);

        mStartButton = (AppCompatButton) findViewById(R.id.acb_start);
    }

    private void openLocation() {
        // Guards against stacking the same dialog, since the Wi-Fi receiver can reach this path
        // many times in a row.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void setListener() {
        // The SSID field only reflects the connected network; tapping it opens the system Wi-Fi
        // settings so the user can switch networks there.
        mSsidEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid = mSsidEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString().trim();
                // Only the SSID is checked; an empty password still starts a session.
                if (TextUtils.isEmpty(ssid)) {
                    Toast.makeText(mContext, getString(R.string.label_input_ssid_name), Toast.LENGTH_SHORT).show();
                } else {
                    mWaitingDialog.show();
                    startEasyLink();
                }
            }
        });
        // Repeats the connectivity check done in onResume; in the disconnected case it also
        // re-runs the permission and location check.
        mWifiChangedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();

                // Counts as connected only if connection info exists, its network id is not -1,
                // and the SSID is not the "<unknown ssid>" placeholder, which Android reports when
                // the SSID is hidden from the app.
                boolean connectivity = !(mWifiInfo == null || mWifiInfo.getNetworkId() == -1 || "<unknown ssid>".equals(mWifiInfo.getSSID()));

                // The hint is hidden first, so it shows only when the current network calls for
                // it.
                tv_wifi_tip.setVisibility(View.GONE);
                if (connectivity) {
                    mSsidEditText.setText(WifiUtils.getWIFISSID(EasyLinkConfigActivity.this));
                    mPasswordEditText.requestFocus();
                    mStartButton.setEnabled(true);
                    int frequency = mWifiInfo.getFrequency();//获取频率（作用相当于通道，标识通信频道）
                    // Frequency is in MHz; for example, 5180 falls between 4900 and 5900 and
                    // counts as 5 GHz, while 2437 does not. The hint then shows unless support2_4G
                    // reports a 2.4 GHz option for this SSID.
                    if (frequency > 4900 && frequency < 5900) {
                        //如果频率在4.9-5.9G之间那么该频道属于5GHz频段
                        if (!WifiUtils.support2_4G(EasyLinkConfigActivity.this, mSsidEditText.getText().toString())) {
                            tv_wifi_tip.setText(R.string.wifi_5g_message);
                            tv_wifi_tip.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    checkCustomPermissions();
                    mSsidEditText.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
                    mSsidEditText.requestFocus();
                    mStartButton.setEnabled(false);
                    // A session cannot continue without Wi-Fi, so the waiting dialog is closed.
                    if (null != mWaitingDialog && mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                }
            }
        };
        // Listens for network state and network id changes and, from API 28, for location provider
        // changes, so turning location on or off re-runs the check.
        IntentFilter mWifiIntent = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mWifiIntent.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= 28) {
            mWifiIntent.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }

        // Registered here and unregistered in onDestroy.
        this.registerReceiver(mWifiChangedReceiver, mWifiIntent);
    }

    private void initDatas() {
        elink = new EasyLink(this);
    }

    // 启动WIFI模块配置易连功能
    private void startEasyLink() {
        // 创建SmartLink配置参数
        EasyLinkParams slp = new EasyLinkParams();

        // The SSID is taken from the displayed text, trimmed; the password is sent exactly as
        // typed.
        slp.ssid = mSsidEditText.getText().toString().trim();
        slp.password = mPasswordEditText.getText().toString();
        slp.runSecond = 60;
        slp.sleeptime = 50;
        elink.startEasyLink(slp, new EasyLinkCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // Posted to resulthandler so the failure dialog is built on the activity's thread.
                Message mSmartmsg = new Message();
                mSmartmsg.what = RESULT_QINGKE_F;
                mSmartmsg.obj = msg;
                resulthandler.sendMessage(mSmartmsg);
            }

            @Override
            public void onSuccess(int code, String msg) {
                // smartlink 配置成功
                try {
                    // optString yields an empty string when "MAC" is absent; if the reply is not
                    // JSON, qingkeMacText keeps its old value, and the success message is sent
                    // either way.
                    JSONObject jb = new JSONObject(msg);
                    qingkeMacText = jb.optString("MAC");
                } catch (JSONException e) {
                }
                Message mSmartmsg = new Message();
                mSmartmsg.what = RESULT_QINGKE_S;
                mSmartmsg.obj = msg;
                resulthandler.sendMessage(mSmartmsg);
            }
        });
    }

    /**
     * 底部的返回按键响应
     */
    @Override
    public void onBackPressed() {
        // BackPressHelper gets the first chance; closeThis runs only if it did not handle the
        // press.
        if (!BackPressHelper.handleBackPressed(this)) {
            closeThis();
        }
    }

    /**
     * The GUID lookup runs only when addDevice is set, typeName is non-empty and a MAC is known;
     * every other case just finishes.
     */
    private void closeThis() {
        if (addDevice) {
            if (!TextUtils.isEmpty(typeName)) {
                if (!TextUtils.isEmpty(qingkeMacText)) {
                    getDeviceGuidByHardId(qingkeMacText, machineCode);
                } else {
                    finish();
                }

            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void getDeviceGuidByHardId(String macText, String machineCode) {
        // Example: a machineCode of "1A" becomes 26 and is sent as "26", and a MAC of
        // "AA:BB:CC:DD:EE:FF" becomes the hard id "haabbccddeeff". A machineCode that is null or
        // not hexadecimal makes Long.parseLong throw NumberFormatException.
        long machineCodeNum = Long.parseLong(machineCode, 16);
        String hardId = "h" + macText.replaceAll(":", "").toLowerCase();
        // paramsMap is shared through the base activity, so it is cleared to keep keys from
        // earlier requests out of this one.
        paramsMap.clear();
        paramsMap.put("deviceModelCode", String.valueOf(machineCodeNum));
        paramsMap.put("hardId", hardId);

        APIAction.getDeviceGuidByHardId(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();

                // A 401 sends the user to log in again; other errors only drop the loader.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onRequestBefore() {
                // Only the first lookup shows the loader.
                if (againFlag) {
                    addLoad();
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                BaseResponse baseResponse = JsonUtils.fromJson(data, BaseResponse.class);
                // A non-zero code shows the server's message and stops here, without a retry.
                if (baseResponse.getCode() != 0) {
                    removeLoad();
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                DeviceTypeGUIDResponse typeGUIDResponse = JsonUtils.fromJson(data, DeviceTypeGUIDResponse.class);
                DeviceTypeGUIDResponse.DataBean deviceTypeGUIDDataBean = typeGUIDResponse.getData();
                String deviceGuid = deviceTypeGUIDDataBean.getDeviceGuid();
                // No GUID yet: the first lookup schedules the single retry after 10000 ms, and the
                // retry gives up with a toast and leaves the user on this screen.
                if (TextUtils.isEmpty(deviceGuid)) {
                    if (againFlag) {
                        resulthandler.sendEmptyMessageDelayed(RESULT_ADD_AGAIN, 10000);
                    } else {
                        removeLoad();
                        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The GUID, typeName and, when present, the device type model are handed to
                    // AddMcDeviceActivity, and this screen is closed.
                    removeLoad();
                    Intent intent = new Intent(mContext, AddMcDeviceActivity.class);
                    intent.putExtra("guid", deviceGuid);
                    intent.putExtra("typeName", typeName);
                    if (deviceTypeGUIDDataBean.getDeviceTypeModel() != null) {
                        intent.putExtra("machineInfo", deviceTypeGUIDDataBean.getDeviceTypeModel());
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * The dialog cannot be cancelled; with isSave false, the confirm button only dismisses it, as
     * AlertDialog buttons do by default.
     */
    private void showAlertDialog(String title, String msg, boolean isSave) {
        if (null != mWaitingDialog) {
            mWaitingDialog.dismiss();
        }

        mAlertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.label_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isSave) {
                                    dialog.dismiss();
                                    // Shows the loader, then after 3 * 1000 = 3000 ms
                                    // RESULT_ADD_FIRST reaches closeThis.
                                    addLoad();
                                    resulthandler.sendEmptyMessageDelayed(RESULT_ADD_FIRST, 3 * 1000);
                                }
                            }
                        }).setCancelable(false).create();
        mAlertDialog.show();

    }


    /**
     * Both outcomes of the stop request are ignored; it runs on user cancel and after either
     * result.
     */
    private void stopEasyLink() {
        elink.stopEasyLink(new EasyLinkCallBack() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen stays on while this activity is in the foreground; onPause removes the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();

        // Same connectivity test as the Wi-Fi receiver, run again each time the screen returns,
        // for example after the Wi-Fi settings opened from the SSID field.
        boolean connectivity = !(mWifiInfo == null || mWifiInfo.getNetworkId() == -1 || "<unknown ssid>".equals(mWifiInfo.getSSID()));

        if (connectivity) {
            mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            mPasswordEditText.requestFocus();
            mStartButton.setEnabled(true);
            int frequency = mWifiInfo.getFrequency();//获取频率（作用相当于通道，标识通信频道）
            if (frequency > 4900 && frequency < 5900) {
                //如果频率在4.9-5.9G之间那么该频道属于5GHz频段
                if (!WifiUtils.support2_4G(this, mSsidEditText.getText().toString())) {
                    tv_wifi_tip.setText(R.string.wifi_5g_message);
                    tv_wifi_tip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mSsidEditText.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
            mSsidEditText.requestFocus();
            mStartButton.setEnabled(false);
            // Closes the waiting dialog if Wi-Fi dropped while the screen was away.
            if (null != mWaitingDialog && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped and any exception is only logged.
            this.unregisterReceiver(mWifiChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the method marked with the matching
        // @AfterPermissionGranted code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Toast.makeText(EasyLinkConfigActivity.this, R.string.logger_location_granted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(EasyLinkConfigActivity.this, getString(R.string.wifi_location_permission), Toast.LENGTH_SHORT).show();

        List<String> PERMISSIONS = new ArrayList<>();
        PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // After a "don't ask again" denial the system prompt no longer appears, so the app
        // settings dialog is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, PERMISSIONS)) {
            new AppSettingsDialog.Builder(this).setRationale(
                    getString(R.string.label_rationale_ask_again)).build().show();
        }
    }

    /**
     * 定位后的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 30 comes from locationDialog. If location is still off, the screen closes through
        // closeThis; if it is on, the SSID is read now.
        if (requestCode == 30) {
            if (!LocationUtils.isLocationEnabled(this)) {
                getString(R.string.logger_location_closed);
                Toast.makeText(this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                closeThis();
            } else {

                getString(R.string.logger_location_open);
                Toast.makeText(this, R.string.logger_location_open, Toast.LENGTH_SHORT).show();
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
