/*
 * Configures a Bluetooth LE device's Wi-Fi. It reads the phone's current SSID and a typed
 * password, finds and connects to the device, writes the credentials in a CRC-framed packet, then
 * trades GUID frames with the device before handing off. Control runs from the start button
 * through permission and location checks to a scan, then connection, service discovery, an MTU
 * request and notification setup. Each BLE callback posts a delayed message to mHandler, and
 * handleCallBack acts on it. The shared state is mac (kept once a device is chosen), the
 * credentials, the timeout flag, the resend counter and sbLog, the on-screen exchange log.
 */
package com.ixsazo.iot.ch.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.os.Message;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.util.BleControllerCRC;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.iot.device.activity.AddDeviceActivity;
import com.ixsazo.iot.ch.util.WifiUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressHelper;
import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleServiceManager;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import unnamed.LeScanListener;
import unnamed.LocationUtils;
import unnamed.MtuChangedListener;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;
import unnamed.ServicesDiscoveredListener;

/**
 * Acts as its own listener for permission results, LE scans, GATT connection changes, service
 * discovery, MTU changes and incoming notifications, so every BLE stage calls back into this
 * activity.
 */
public class BleConfigNetActivity extends BaseBTControllerActivity implements EasyPermissions.PermissionCallbacks, LeScanListener, BleGattCallback, ServicesDiscoveredListener, MtuChangedListener, BleDataCallback {

    private static final String TAG = "BleConfigNetActivity";

    /**
     * Request code for a Wi-Fi picker result; onActivityResult copies the returned "ssid" extra
     * into the SSID field.
     */
    public static final int REQUEST_SELECT_WIFI = 31;

    /**
     * Request code for the system "enable Bluetooth" prompt; its result only shows a toast, so the
     * user must press start again afterwards.
     */
    public static final int REQUEST_ENABLE_BT = 32;

    /**
     * Each delivery of this message counts one resend of the credentials; a 0x52 reply from the
     * device removes any pending one.
     */
    private static final int MSG_CONFIG_WIFI = 207;

    /**
     * Posted timeoutLength ms after each start press and removed only when a 0x53 reply arrives or
     * a new start press re-arms it.
     */
    private static final int MSG_CONFIG_WIFI_TIMEOUT = 204;

    /**
     * Carries the device's status byte for a 0x52 reply in arg1; posted 100 ms after the
     * notification arrives.
     */
    private static final int MSG_CONFIG_RECEIVER_DATA = 205;

    /**
     * Posted after a 16-byte GUID frame is parsed, so that getGuidSuccess writes the follow-up
     * frame from handleCallBack.
     */
    private static final int MSG_CONFIG_GET_GUID_SUCCESS = 208;

    /**
     * Captured from the SSID field on each start press and read by bleConfigNet when it builds the
     * credentials frame.
     */
    private String ssid = "";

    private String pwd = "";

    private ProgressDialog mWaitingDialog;

    private AlertDialog locationDialog;

    private BroadcastReceiver mWifiChangedReceiver;

    /**
     * Set to true on each start press and cleared when the device sends a 0x53 reply; the timeout
     * message only dismisses the dialog and toasts while this is still true.
     */
    private boolean timeout = true;

    /**
     * Milliseconds before the timeout fires, so 30 seconds from pressing start.
     */
    private final int timeoutLength = 30000;

    private String machineCode;

    private String typeName;

    private String guid;

    /**
     * Address of the chosen device. It stays empty until onLeScan finds a matching advertiser, and
     * once set it is reused on later start presses instead of scanning again.
     */
    private String mac;

    /**
     * Reset to 0 before every first credentials write; MSG_CONFIG_WIFI handling increments it and
     * stops resending once it reaches 3.
     */
    private int resendWifiCount;

    private static final int DEVICE_CONNECTED = 201;

    private static final int DEVICE_DISCONNECTED = 202;

    private static final int DEVICE_SERVICES_DISCOVERED = 203;

    /**
     * Running text of sent and received hex frames and status lines, mirrored into tv_config_log;
     * it is replaced with a fresh builder at each new connection.
     */
    private StringBuilder sbLog = new StringBuilder();

    private boolean newPlatform;
    private boolean addDevice;

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them before setContentView and bind have run.
     */
    @BindView(R.id.et_smartlink_ssid)
    public TextView mSsidEditText;
    @BindView(R.id.et_smartlink_pwd)
    public ClearableEditText mPasswordEditText;
    @BindView(R.id.acb_start)
    public AppCompatButton mStartButton;
    @BindView(R.id.nav_bar)
    public NavigationBar mNav;
    @BindView(R.id.tv_config_log)
    public TextView tv_config_log;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_config_net);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Extras are read only when "addDevice" is present; otherwise addDevice stays false and
        // the success path ends with RESULT_OK instead of opening AddDeviceActivity.
        if (intent.getExtras() != null && intent.getExtras().containsKey("addDevice")) {   // 新平台添加设备
            this.addDevice = intent.getBooleanExtra("addDevice", false);
            this.newPlatform = intent.getBooleanExtra("newPlatform", false);
            if (intent.getExtras().containsKey("machineCode")) {
                machineCode = intent.getStringExtra("machineCode");
                typeName = intent.getStringExtra("typeName");
            }
        }
        // initView must run before the location dialog and receiver are set up, because the
        // receiver's handler dismisses mWaitingDialog, which initView creates.
        initView();
        setListener();

        //定位权限是否打开的提示提醒窗口
        locationDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.wifi_ad_location_msg)
                .setPositiveButton(getString(R.string.label_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    Intent onGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 30 is the location-settings return, handled in onActivityResult
                    // with a toast about whether location is now on.
                    startActivityForResult(onGPS, 30);
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    Toast.makeText(mContext, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                    // Declining to open location settings closes the screen, since without
                    // location the SSID and scan steps cannot proceed.
                    this.finish();
                })
                .create();

        //监听Wifi状态
        mWifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The application context is used to get WifiManager so the lookup does not hold
                // the activity context.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Counts as disconnected when there is no WifiInfo, the network id is -1, or
                // Android reports the placeholder "<unknown ssid>", which it returns when the SSID
                // can't be read, for example without location access.
                boolean disConnected =
                        (wifiInfo == null || wifiInfo.getNetworkId() == -1 || "<unknown ssid>".equals(wifiInfo.getSSID()));

                if (disConnected) {
                    // When disconnected, permission and location checks run again, because missing
                    // location access is one cause of the unknown SSID.
                    checkCustomPermissions();
                    mSsidEditText.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
                    mSsidEditText.requestFocus();
                    // The start button stays disabled until a Wi-Fi network is known, so the
                    // credentials frame is never built from the "no Wi-Fi" text.
                    mStartButton.setEnabled(false);
                    // A running configuration is abandoned here because the phone left Wi-Fi
                    // mid-exchange.
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                } else {
                    mSsidEditText.setText(WifiUtils.getWIFISSID(BleConfigNetActivity.this));
                    mPasswordEditText.requestFocus();
                    mStartButton.setEnabled(true);
                }
            }
        };
        //注册Wifi状态监听
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
        // From Android 9, location-provider changes are also observed, so switching location on or
        // off re-runs the SSID check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {   // 28
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives for the
        // whole activity, not only while it is in the foreground.
        this.registerReceiver(mWifiChangedReceiver, intentFilter);

        tv_config_log.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限提示对话框
     *
     * @param requestCode  requestCode
     * @param permissions  List<String>
     */
    @Override
    public void onPermissionsDenied(int requestCode,
                                    @NonNull List<String> permissions) {
        // Code 10 is the fine-location request made from checkCustomPermissions and the start
        // button; code 11 is the Bluetooth scan/connect request used on Android 12 and later.
        if (requestCode == 10) {
            Toast.makeText(this, getString(R.string.wifi_location_permission), Toast.LENGTH_SHORT).show();

            // permissions（定位）是否被拒绝（静默拒绝）
            // 拒绝（我们点拒绝）、拒绝并且不再询问（点了拒绝并且不再提醒）、系统限制（已拒绝，用户无权操作权限，比如家长控制）
            List<String> deniedPermissions = new ArrayList();
            deniedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // The settings dialog appears only when a permission can no longer be requested from
            // inside the app; an ordinary denial just toasts and lets the user try again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions)) {
                // 若被禁止（不能请求权限的情况，即拒绝且不再询问，或者系统策略禁止）
                new AppSettingsDialog.Builder(this).setRationale(getString(R.string.label_rationale_ask_again))
                        .build()
                        .show();
            }
        } else if (requestCode == 11) {
            List<String> deniedPermissions = new ArrayList();
            deniedPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            deniedPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);

            if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions)) {
                new AppSettingsDialog.Builder(this).setRationale(getString(R.string.label_rationale_ask_again))
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode,
                                     @NonNull List<String> permissions) {
        // A location grant only toasts; scanning still waits for the next press of the start
        // button.
        if (requestCode == 10) {
            Toast.makeText(this, R.string.logger_location_granted, Toast.LENGTH_SHORT).show();
        } else if (requestCode == 11) {
            Toast.makeText(this, R.string.granted_ble_permission, Toast.LENGTH_SHORT).show();
            // Scanning is only started once the Bluetooth permissions are actually granted, and
            // Bluetooth is asked to be switched on first if it is off.
            if (!LocationUtils.isBluetoothEnabled(mContext)) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            } else {
                BleServiceManager.startScan();
            }
        }
    }

    /**
     * Needs only fine location. On Android below 6.0 the location-service check is skipped;
     * otherwise a disabled location service leads to the prompt dialog instead of reading the
     * SSID.
     */
    private void checkCustomPermissions() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        if (EasyPermissions.hasPermissions(this, permissions)) {
            //判断手机版本
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || LocationUtils.isLocationEnabled(this)) {
                mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            } else {
                openLocation();
            }
        } else {
            //权限申请
            EasyPermissions.requestPermissions(this, getString(R.string.wifi_location_permission), 10, permissions);
        }
    }

    // 获取GUID成功
    private void getGuidSuccess() {
        // Builds a fixed six-byte frame that starts with the 0x01 header and the 0x53 code also
        // carried by the device's GUID replies.
        byte[] bodys = new byte[6];
        bodys[0] = 0x01;
        bodys[1] = 0x53;
        bodys[2] = 0x00;
        bodys[3] = 0x02;
        bodys[4] = 00;
        bodys[5] = 00;

        // Two extra bytes at the end hold the CRC computed over the six body bytes only.
        byte[] sends = new byte[bodys.length + 2];
        for (int i = 0; i < bodys.length; i++) {
            sends[i] = bodys[i];
        }
        // CRC检验值
        byte[] crcBytes = BleControllerCRC.getCRC(bodys);
        // 拼接CRC
        sends[sends.length - 2] = crcBytes[0];
        sends[sends.length - 1] = crcBytes[1];
        // 发送数据
        sendData(mac, sends);
    }

    private void initView() {
        // HideIMEUtil.wrap is applied to the activity before the rest of the setup.
        HideIMEUtil.wrap(this);
        mNav.setTitleString(getString(R.string.title_config_wifi));
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //请勿操作框
        mWaitingDialog = new ProgressDialog(this);
        mWaitingDialog.setTitle(getString(R.string.dialog_config_wifi_title));
        mWaitingDialog.setMessage(getString(R.string.dialog_config_wifi_tip));
        // The Cancel button has an empty handler, so pressing it just closes the dialog; the BLE
        // exchange and the pending timeout keep running.
        mWaitingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        mWaitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // Not cancelable, so back or an outside tap cannot close the progress dialog; it closes on
        // completion, error, timeout, disconnect or its Cancel button.
        mWaitingDialog.setCancelable(false);

    }

    private void setListener() {
        mSsidEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The SSID is taken from the field's text, so the "no Wi-Fi" message is never
                // sent; the button is disabled while that message is shown.
                ssid = mSsidEditText.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    Toast.makeText(mContext, "请先选择Wi-Fi网络！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is taken as typed, without trimming, so spaces at either end become
                // part of the frame.
                pwd = mPasswordEditText.getText().toString();
                //如果手机未打开蓝牙
                if (!LocationUtils.isBluetoothEnabled(mContext)) {
                    // On Android 12 and later, asking to enable Bluetooth needs the scan/connect
                    // permissions first; earlier versions go straight to the system prompt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

                        if (EasyPermissions.hasPermissions(mContext, permissions)) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, REQUEST_ENABLE_BT);
                        } else {
                            EasyPermissions.requestPermissions(BleConfigNetActivity.this, getString(R.string.msg_get_ble_permission), 11, permissions);
                        }
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                    }
                } else {
                    //设置加载框链接蓝牙为显示
                    mWaitingDialog.setMessage(getString(R.string.dialog_config_wifi_tip));
                    mWaitingDialog.show();
                    // Any earlier timeout is removed and the flag re-armed, so only one 30-second
                    // window is live per start press.
                    mHandler.removeMessages(MSG_CONFIG_WIFI_TIMEOUT);
                    timeout = true;
                    List<String> connectList = BleServiceManager.getConnectedAddresses();
                    // With no device chosen yet, a scan is started once Bluetooth and location
                    // permissions and the location service are all available; any missing one
                    // triggers its request instead.
                    if (TextUtils.isEmpty(mac)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

                            if (EasyPermissions.hasPermissions(mContext, permissions)) {
                                String[] permissions1 = {Manifest.permission.ACCESS_FINE_LOCATION};

                                if (EasyPermissions.hasPermissions(mContext, permissions1)) {
                                    //判断手机版本
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || LocationUtils.isLocationEnabled(mContext)) {
                                        BleServiceManager.startScan();
                                    } else { //定位服务是否成功开启后回调
                                        openLocation();
                                    }
                                } else {
                                    EasyPermissions.requestPermissions(BleConfigNetActivity.this, getString(R.string.logger_location_permission), 10, permissions1);
                                }

                            } else {
                                EasyPermissions.requestPermissions(BleConfigNetActivity.this, getString(R.string.msg_get_ble_permission), 11, permissions);
                            }
                        } else {
                            String[] permissions1 = {Manifest.permission.ACCESS_FINE_LOCATION};

                            if (EasyPermissions.hasPermissions(mContext, permissions1)) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || LocationUtils.isLocationEnabled(mContext)) {
                                    BleServiceManager.startScan();
                                } else {
                                    openLocation();
                                }
                            } else {
                                EasyPermissions.requestPermissions(BleConfigNetActivity.this, getString(R.string.logger_location_permission), 10, permissions1);
                            }
                        }
                    } else {
                        // With a known device that is still connected, credentials are written at
                        // once; otherwise the scan is stopped and a direct connect starts the
                        // callback chain again.
                        if (connectList != null && connectList.contains(mac)) {
                            mWaitingDialog.setMessage(getString(R.string.msg_connecting_wifi));
                            sbLog = new StringBuilder();
                            sbLog.append("蓝牙连接成功，MAC：" + mac).append("\n");
                            tv_config_log.setText(sbLog.toString());
                            resendWifiCount = 0;
                            bleConfigNet();
                        } else {
                            BleServiceManager.stopScan();
                            BleServiceManager.connect(mac);
                        }
                    }
                    // Armed on every branch of a start press, including those that only asked for
                    // a permission, so the dialog closes itself after 30 seconds if nothing
                    // progresses.
                    mHandler.sendEmptyMessageDelayed(MSG_CONFIG_WIFI_TIMEOUT, timeoutLength);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is kept on only while the activity is in the foreground, for the length of
        // the exchange.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Same disconnection test as the Wi-Fi receiver, run on each resume, for example after
        // returning from settings, but without re-running the permission checks.
        boolean disConnected = (wifiInfo == null || wifiInfo.getNetworkId() == -1 || "<unknown ssid>".equals(wifiInfo.getSSID()));

        if (disConnected) {
            mSsidEditText.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
            mSsidEditText.requestFocus();
            mStartButton.setEnabled(false);
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
        } else {
            mSsidEditText.setText(WifiUtils.getWIFISSID(this));
            mPasswordEditText.requestFocus();
            mStartButton.setEnabled(true);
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
        // All BLE connections held by the shared service are closed when this screen is destroyed.
        if (BleServiceManager.service != null) {
            BleServiceManager.service.closeAll();
        }
        // unregisterReceiver throws if the receiver is not registered, so the error is caught and
        // only logged.
        try {
            this.unregisterReceiver(mWifiChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_WIFI:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK reply with an "ssid" extra changes the field; any other
                    // result leaves the current SSID.
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("ssid")) {
                        String ssid = bundle.getString("ssid", "");
                        mSsidEditText.setText(ssid);
                    }
                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    getString(R.string.logger_bluetooth_open);
                    Toast.makeText(mContext, R.string.logger_bluetooth_open, Toast.LENGTH_SHORT).show();
                } else if (resultCode == RESULT_CANCELED) {
                    getString(R.string.logger_bluetooth_closed);
                    Toast.makeText(mContext, R.string.logger_bluetooth_closed, Toast.LENGTH_SHORT).show();
                }
                break;
            case 30:
                //开启GPS回调对象
                if (LocationUtils.isLocationEnabled(mContext)) {
                    String openLocationService = getString(R.string.logger_location_open);

                    Toast.makeText(mContext, R.string.logger_location_open, Toast.LENGTH_SHORT).show();
                } else {
                    String closeLocationService = getString(R.string.logger_location_closed);

                    Toast.makeText(mContext, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    private void openLocation() {
        // The isShowing guard keeps repeated checks, such as several Wi-Fi broadcasts, from
        // stacking the same dialog.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called only when BackPressHelper reports that it did not handle the back
        // press.
        if (!BackPressHelper.handleBackPressed(this)) {
            finish();
        }
    }

    private void bleConfigNet() {
        /**
         *  协议：
         *  | 报文头 0x01 | 协议号 0x52 | 数据长度(2字节) | SSID长度 | SSID | PWD长度 | PWD | CRC校验 |
         */
        byte[] ssidBytes = ssid.getBytes();
        // Counts the bytes after the two-byte length field: the SSID length byte, the password
        // length byte and both strings. For SSID "Home" (4 bytes) and password "abc12345" (8
        // bytes), bodySize is 14.
        int bodySize = 1 + 1 + ssidBytes.length + pwd.getBytes().length;
        // Four more bytes cover the header, the protocol number and the two length bytes. In the
        // example the array is 18 bytes long, with the SSID length at index 4, the SSID at 5 to 8,
        // the password length at 9 and the password at 10 to 17.
        byte[] body = new byte[bodySize + 4];
        body[0] = 0x01;
        body[1] = 0x52;
        // 数据内容(modbus2进制)长度
        byte[] bodyLength = ByteUtils.intToBytes(bodySize);
        body[2] = bodyLength[0];
        body[3] = bodyLength[1];
        // 计算SSID长度
        body[4] = (byte) ssidBytes.length;
        for (int i = 0; i < ssidBytes.length; i++) {
            body[i + 5] = ssidBytes[i];
        }
        // An empty password writes a zero length byte and no password bytes; the array was already
        // sized for zero password bytes, so nothing is left over.
        if (!TextUtils.isEmpty(pwd)) {
            // 计算pwd的长度
            body[5 + ssidBytes.length] = (byte) pwd.getBytes().length;
            byte[] pwdBytes = pwd.getBytes();
            for (int i = 0; i < pwdBytes.length; i++) {
                body[5 + ssidBytes.length + 1 + i] = pwdBytes[i];
            }
        } else {
            body[5 + ssidBytes.length] = 0;
        }


        // The CRC is computed over the whole body, header included, and appended as the last two
        // bytes; in the example the frame grows to 20 bytes.
        byte[] sends = new byte[body.length + 2];
        for (int i = 0; i < body.length; i++) {
            sends[i] = body[i];
        }
        // CRC算法获取校验值
        byte[] crcBytes = BleControllerCRC.getCRC(body);
        // 拼接CRC
        sends[sends.length - 2] = crcBytes[0];
        sends[sends.length - 1] = crcBytes[1];

        // 发送数据
        sendData(mac, sends);
    }

    /**
     * Writes to the fixed write characteristic of the service in BleUuids. The hex form is logged
     * only while the progress dialog is open, so writes after it closes leave no log line.
     */
    private boolean sendData(String mac, byte[] sends) {
        String sendData = ByteUtils.bytesToHexString(sends);
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            sbLog.append("发送数据：").append(sendData).append("\n");
            tv_config_log.setText(sbLog.toString());
        }

        return BleServiceManager.write(mac,
                BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(),
                BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(),
                sends);
    }

    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            // A disconnect matters only for the chosen device and only while the dialog is open;
            // any other disconnect is ignored.
            case DEVICE_DISCONNECTED:
                BluetoothDevice dis = (BluetoothDevice) msg.obj;
                if (dis.getAddress().equals(mac)) {
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                        Toast.makeText(mContext, R.string.toast_connect_fail, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // A connection by itself is not acted on; credentials are sent only after the MTU
            // change and notification setup post DEVICE_SERVICES_DISCOVERED.
            case DEVICE_CONNECTED:
                break;

            case DEVICE_SERVICES_DISCOVERED:
                BluetoothDevice dd = (BluetoothDevice) msg.obj;
                // The credentials are written only if the progress dialog is still open, so a late
                // discovery after timeout or cancel does not start a write.
                if (dd.getAddress().equals(mac)) {
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        mWaitingDialog.setMessage(getString(R.string.msg_connecting_wifi));
                        sbLog = new StringBuilder();
                        sbLog.append("蓝牙连接成功，设备正在连接WiFi，请稍后...").append("\n");
                        tv_config_log.setText(sbLog.toString());
                        resendWifiCount = 0;
                        bleConfigNet();
                    }

                }
                break;

            case MSG_CONFIG_WIFI_TIMEOUT:
                // The flag means no 0x53 reply has arrived since the start press, so the timeout
                // is treated as a failure.
                if (timeout) {
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(mContext, getString(R.string.hiflying_smartlinker_timeout), Toast.LENGTH_SHORT).show();
                }
                break;

            // 处理设备返回信息
            case MSG_CONFIG_RECEIVER_DATA:
                // arg1 holds the status byte from the device's 0x52 reply. Values 1 and 2 get a
                // specific message, and any other nonzero value just closes the dialog.
                switch (msg.arg1) {
                    case 0:
                        // 配网成功，等待设备上报GUID，加载框保持显示
                        tv_config_log.setText(sbLog.toString());
                        return;
                    case 1:
                        sbLog.append("协议格式错误").append("\n");
                        tv_config_log.setText(sbLog.toString());
                        Toast.makeText(mContext, "协议格式错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        sbLog.append("连接路由器失败，请检查密码是否输入有误").append("\n");
                        tv_config_log.setText(sbLog.toString());
                        Toast.makeText(mContext, "连接路由器失败，请检查密码是否输入有误", Toast.LENGTH_SHORT).show();
                        break;
                }
                if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                    mWaitingDialog.dismiss();
                }
                break;

            // Resends happen on the first two deliveries (count 1 and 2); the third delivery ends
            // the attempt with a failure toast.
            case MSG_CONFIG_WIFI:
                resendWifiCount++;
                if (resendWifiCount < 3) {
                    bleConfigNet();
                } else {
                    if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                }

                break;
            // The GUID was parsed in onCharacteristicChanged; the follow-up frame is written from
            // here.
            case MSG_CONFIG_GET_GUID_SUCCESS:   // 网络配置成功，获取GUID
                getGuidSuccess();
                break;
            default:
                break;
        }

    }

    @Override
    public void onLeScan(@NonNull BluetoothDevice device, int rssi, @NonNull byte[] scanRecord) {
        final String newMac = device.getAddress();

        // This builder is created and thrown away; nothing is logged.
        new StringBuilder().append("mac：").append(newMac).append(" name：").append(device.getName());
        // With no device chosen, the first advertiser whose name contains "DTU" and whose scan
        // record, as hex, contains "020106" becomes the target. After that, only that address
        // triggers a connect.
        if (TextUtils.isEmpty(mac)) {
            String scanStr = ByteUtils.bytesToHexString(scanRecord);
            if (!TextUtils.isEmpty(device.getName()) && device.getName().contains("DTU") && scanStr.contains("020106")) {
                mac = newMac;
                BleServiceManager.stopScan();
                BleServiceManager.connect(mac);
            }
        } else if (newMac.equals(mac)) {
            // 去连接
            BleServiceManager.stopScan();
            BleServiceManager.connect(mac);
        }
    }

    /**
     * Scanning restarts whenever it stops before a device is found, so it continues until a match
     * or until scanning is stopped elsewhere.
     */
    @Override
    public void onLeScanStoped() {
        if (TextUtils.isEmpty(mac)) {
            BleServiceManager.startScan();
        }
    }

    @Override
    public void onLeScanStarted() {

    }

    @Override
    public void onConnectionStateChange(@NonNull BluetoothDevice device, int status) {
        // Connection changes are passed on only while this activity is in the foreground;
        // background events are dropped.
        if (ActivityUtil.isForeground(this)) {
            if (status == 0) { // 0:disconnected
                Message msg = new Message();
                msg.what = DEVICE_DISCONNECTED;
                msg.obj = device;
                // Each state change reaches handleCallBack one second later, not at once.
                mHandler.sendMessageDelayed(msg, 1000);
            } else if (status == 2) {   // 2:connected
                Message msg = new Message();
                msg.what = DEVICE_CONNECTED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 1000);
            }

        }
    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu, int status) {
        // Reached after the MTU request made in onServicesDiscovered. Notifications are enabled on
        // the notify characteristic before the discovered message is posted, so the device's
        // replies can arrive once credentials are sent.
        if (ActivityUtil.isForeground(this)) {
            ParcelUuid serviceUuid = BleUuids.SERVICE_UUID_PARCEL;
            if (serviceUuid.getUuid() != null) {
                ParcelUuid notifyUuid = BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL;
                if (notifyUuid.getUuid() != null) {
                    BleServiceManager.setNotification(device.getAddress(), serviceUuid.getUuid().toString(), notifyUuid.getUuid().toString());
                    Message msg = new Message();
                    msg.what = DEVICE_SERVICES_DISCOVERED;
                    msg.obj = device;
                    // The one-second delay gives the notification setup time before bleConfigNet
                    // writes.
                    mHandler.sendMessageDelayed(msg, 1000);
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {
            // Discovery results are not inspected; once the UUID constants are present, a 200-byte
            // MTU is requested, and onMtuChanged continues the chain.
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() != null && BleUuids.CHARACTERISTIC_READ_UUID.getUuid() != null) {
                String mac = device.getAddress();
                boolean setMtu = BleServiceManager.service.requestMtu(mac, 200);
            }
        }
    }

    @Override
    public void retrieveConnectedDevices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

            if (EasyPermissions.hasPermissions(mContext, permissions)) {
                BleServiceManager.startScan();
            } else {
                EasyPermissions.requestPermissions(BleConfigNetActivity.this, getString(R.string.msg_get_ble_permission), 11, permissions);
            }
        } else {
            BleServiceManager.startScan();
        }
    }

    @Override
    public void onCharacteristicChanged(@NonNull String address, @NonNull byte[] recive) {
        // Replies are ignored unless this activity is in the foreground. Byte 0 must be the 0x01
        // header and byte 1 selects the reply type: 0x52 answers the credentials, 0x53 carries or
        // confirms the GUID.
        if (ActivityUtil.isForeground(this)) {
            String data = ByteUtils.bytesToHexString(recive);
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                sbLog.append("接收数据：").append(data).append("\n");
                tv_config_log.setText(sbLog.toString());
            }
            // 功能验证
            int functionCode = ByteUtils.toUnsigned(recive[0]);
            if (functionCode == 0x01) {
                if (ByteUtils.toUnsigned(recive[1]) == 0x52) {    // 请求配网
                    // Any pending resend is cancelled as soon as the device answers the
                    // credentials frame, whatever its status.
                    mHandler.removeMessages(MSG_CONFIG_WIFI);
                    Message msg = new Message();
                    msg.what = MSG_CONFIG_RECEIVER_DATA;
                    msg.arg1 = recive[5];   // 状态码
                    mHandler.sendMessageDelayed(msg, 100);
                } else if (ByteUtils.toUnsigned(recive[1]) == 0x53) {
                    // Any 0x53 reply, whatever its length, cancels the timeout and clears the
                    // flag, so a later failure no longer triggers the timeout toast.
                    mHandler.removeMessages(MSG_CONFIG_WIFI_TIMEOUT);
                    timeout = false;
                    // A 16-byte frame carries the GUID in the ten bytes at indexes 4 to 13,
                    // formatted by ByteUtils.formatBytes with the pattern "%02d".
                    if (recive.length == 16) {
                        byte[] guidBytes = new byte[10];
                        for (int i = 0; i < guidBytes.length; i++) {
                            guidBytes[i] = recive[i + 4];
                        }
                        guid = ByteUtils.formatBytes(guidBytes, "%02d");
                        sbLog.append("guid：").append(guid).append("\n");
                        mHandler.sendEmptyMessageDelayed(MSG_CONFIG_GET_GUID_SUCCESS, 100);
                    } else if (recive.length == 8 && recive[5] == 0) {
                        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                            mWaitingDialog.dismiss();
                        }
                        sbLog.append("获取guid成功").append("\n");
                        // When adding a device, the user confirms the GUID and MAC and
                        // AddDeviceActivity opens with the GUID; if no GUID was captured, no
                        // dialog appears and the screen stays open.
                        if (addDevice) {     // 添加新平台设备
                            if (!TextUtils.isEmpty(guid)) {
                                new AlertDialog.Builder(mContext).setTitle(R.string.label_wifi_config_tips_title)
                                        .setMessage("GUID：" + guid + "，MAC：" + mac + "，点击确定按钮进行添加设备")
                                        .setPositiveButton(getResources().getString(R.string.label_confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(mContext, AddDeviceActivity.class);
                                                intent.putExtra("guid", guid);
                                                intent.putExtra("configNet", true);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }).show().setCancelable(false);
                            }
                        } else {
                            // Otherwise the screen closes with RESULT_OK after the user confirms
                            // the tip.
                            new AlertDialog.Builder(mContext).setTitle(R.string.label_wifi_config_tips_title)
                                    .setMessage(getString(R.string.label_wifi_config_tips_content))
                                    .setPositiveButton(getResources().getString(R.string.label_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }).show().setCancelable(false);
                        }
                    } else {
                        // Any other 0x53 frame length, or an 8-byte frame with nonzero status, is
                        // only logged; the dialog stays open and the timeout has already been
                        // cancelled.
                        sbLog.append("获取guid异常").append("\n");
                    }
                    tv_config_log.setText(sbLog.toString());
                }
            }
        }
    }

}
