/*
 * Lists nearby Bluetooth LE controller devices found by a scan, and opens a settings screen for
 * the device the user taps. startScan and checkCustomPermissions allow a scan only when Bluetooth
 * is on and the runtime permissions for the OS level are granted; below Android 12 location
 * services must also be on. Dialogs, permission callbacks and onActivityResult each re-enter that
 * chain. onLeScan filters advertising records, builds a device from each match and merges it into
 * deviceList, then posts MESSAGE_UPDATE_UI so handleCallBack refreshes the adapter. On a tap, the
 * device type picks one of two server requests, and the parameter list in the response is passed
 * to the next activity.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.app.APIActionOld;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.volley.BaseResponseModelOld;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.smart.ble.service.bleController.SmartBleControllerService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleServiceManager;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import unnamed.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.LeScanListener;
import unnamed.LocationUtils;
import unnamed.MtuChangedListener;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;
import unnamed.ServicesDiscoveredListener;
import unnamed.StringUtils;

/**
 * 扫描附近的蓝牙控制器设备列表
 */
@SuppressWarnings({"all"})
public class BleControllerScanActivity extends BaseBTControllerActivity
        implements EasyPermissions.PermissionCallbacks, LeScanListener,
        BleGattCallback, ServicesDiscoveredListener,
        MtuChangedListener, BleDataCallback, SwipeRefreshLayout.OnRefreshListener {
    public final String LOG_TAG = getClass().getSimpleName();

    @BindView(R.id.nav_bar)
    public NavigationBar mNav;
    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipe_container;
    @BindView(R.id.lv_stop)
    public ListView listView;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    // What codes mHandler messages carry. handleCallBack acts only on MESSAGE_UPDATE_UI and
    // MESSAGE_RESCAN. The three device codes are posted with a delay from the GATT callbacks
    // below.
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_DISCONNECTED = 202;
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    private static final int MESSAGE_UPDATE_UI = 200;


    private static final int MESSAGE_RESCAN = 211;
    // Wraps deviceList itself, so any change to that list must be followed by
    // notifyDataSetChanged, directly or through MESSAGE_UPDATE_UI.
    private CommonAdapter<BleControllerDevice> bleDeviceAdapter;
    // onLeScan keeps devices whose callMe flag is set at the front. The list is emptied each time
    // a scan starts.
    private List<BleControllerDevice> deviceList = new ArrayList<>();
    // Set on item tap. getDeviceSettingList reads it again when its response returns; getConfigList
    // keeps the device it was called for.
    private BleControllerDevice selectDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ble_controller_nearby);
        // Fills the @BindView fields, so it must run before initView, which uses every one of
        // them.
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        mNav.setTitleString(getString(R.string.nav_ble_thermostat));
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh button goes through startScan, the same checks as pull-to-refresh.
        mNav.setBtnRight(R.drawable.ic_refresh);
        mNav.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手动刷新
                startScan();
            }
        });

        //设置下拉刷新颜色
        swipe_container.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        swipe_container.setOnRefreshListener(this);
        // Each row shows name, MAC, type and temperature text. It also shows a signal icon, a
        // highlighted background when the device is calling and an alarm icon.
        bleDeviceAdapter = new CommonAdapter<BleControllerDevice>(mContext,R.layout.ble_controller_device_item,deviceList) {
            @Override
            public void convert(ViewHolder helper, BleControllerDevice item) {
                helper.setText(R.id.tv_device_name, item.getName());
                helper.setText(R.id.tv_device_mac,item.getMac());
                helper.setText(R.id.tv_device_type,item.getType());

                // Picks the icon by signal strength. For example, -95 gives icon 2, -85 gives icon
                // 3, and -70 or -50 both give icon 4.
                int rssi = item.getRssi();
                if (rssi < -90) {
                    helper.setImageResource(R.id.iv_rssi,R.drawable.ic_device_sim_online_2);
                } else if (rssi < -80) {
                    helper.setImageResource(R.id.iv_rssi,R.drawable.ic_device_sim_online_3);
                } else if (rssi < -60) {
                    helper.setImageResource(R.id.iv_rssi,R.drawable.ic_device_sim_online_4);
                } else {
                    helper.setImageResource(R.id.iv_rssi,R.drawable.ic_device_sim_online_4);
                }

                if (item.isCallMe()) {
                    helper.setBackgroundResource(R.id.ll_ble_controller_device,R.drawable.shape_rect_bg_call);
                } else {
                    helper.setBackgroundResource(R.id.ll_ble_controller_device, R.drawable.list_item_device);
                }
                if (item.isAlarm()) {
                    helper.setVisibility(R.id.iv_alarm, View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                    // alarm icon shows.
                    helper.setVisibility(R.id.iv_alarm, View.INVISIBLE);
                }
                helper.setText(R.id.tv_current_temperature,item.getCurrentTemper());
            }
        };
        listView.setAdapter(bleDeviceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With Bluetooth on, the tapped device is stored in selectDevice before either
                // request, because both requests read it.
                if (LocationUtils.isBluetoothEnabled(mContext)) {
                    selectDevice = deviceList.get(position);
                    // Devices of type "ECB-4000" load their parameters by type name and open
                    // BleControllerActivityNew. Every other type uses the older endpoint and
                    // BleControllerActivity.
                    if (selectDevice.getType().equals("ECB-4000")) {
                        getDeviceSettingList();
                    } else {
                        getConfigList();
                    }
                } else {
                    // On Android 12 and later, the enable-Bluetooth request needs
                    // BLUETOOTH_CONNECT, so the permissions are asked for first. If they are
                    // granted, onPermissionsGranted calls startScan rather than repeating the tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        String[] perms = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                        if (!EasyPermissions.hasPermissions(mContext, perms)){
                            String rationale = getString(R.string.msg_get_ble_permission);
                            EasyPermissions.requestPermissions(BleControllerScanActivity.this, rationale, 11, perms);
                        }else {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 20);
                        }
                    }else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, 20);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // BleServiceManager.service is shared and may be null; any connections it still holds are
        // closed when this screen goes away.
        SmartBleControllerService service = BleServiceManager.service;
        if (service != null){
            service.closeAll();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopScan in onPause, so each return to the foreground starts a fresh scan,
        // which also empties the list.
        startScan();
    }

    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            // Stops the pull-to-refresh spinner and redraws. The empty text is only hidden here;
            // onLeScanStarted shows it again.
            case MESSAGE_UPDATE_UI:
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                bleDeviceAdapter.notifyDataSetChanged();
                if (bleDeviceAdapter.getCount() > 0) {
                    tv_empty.setVisibility(View.GONE);
                }
                break;
            // Posted 400 ms after a scan stops, and only ends the spinner; no new scan is started.
            case MESSAGE_RESCAN:
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                break;
        }
    }

    // Returns the position of the first device whose MAC equals addr, or -1 if none matches. addr
    // must not be null.
    private int getIndex(String addr) {
        int i = 0;
        for (i = 0; i < deviceList.size(); i++) {
            BleControllerDevice device = deviceList.get(i);
            if (addr.equals(device.getMac())) {
                break;
            }
        }
        if (i >= deviceList.size()) {
            i = -1;
        }
        return i;
    }

    // Asks the server for the parameter list of selectDevice's type, with a loading indicator for
    // the length of the request. On success it opens BleControllerActivityNew with the device and
    // the list.
    public void getDeviceSettingList() {
        // paramsMap is shared with the base class, so it is cleared to keep keys from an earlier
        // request out of this one.
        paramsMap.clear();
        paramsMap.put("typeName", selectDevice.getType());
        APIAction.getParamListByTypeName(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response res, String result) {
                removeLoad();

                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Any non-zero code is treated as an error, and the server's message is shown as
                // is.
                if (baseResponse.getCode() != 0) {//错误
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The same body is parsed a second time as the typed response to get the
                    // parameter list.
                    BleParamListResponse listResponse = JsonUtils.fromJson(result, BleParamListResponse.class);

                    Map<String, Object> map = new HashMap<>();
                    map.put("device", selectDevice);
                    map.put("param", listResponse.getData());
                    IntentUtil.startActivity(mContext, BleControllerActivityNew.class, map);
                }
            }

            @Override
            public void onError(Response res, int code, Exception e) {
                removeLoad();
                // A 401 status sends the user back through relogin.
                if (res.code() == 401) {
                    relogin();
                }
            }
        });
    }

    // Loads parameters by device type from the older API. On success it opens
    // BleControllerActivity with the device captured at call time and the typed list.
    private void getConfigList(){
        paramsMap.clear();
        paramsMap.put("deviceType", selectDevice.getType());
        final BleControllerDevice requestDevice = selectDevice;
        APIActionOld.getDeviceParamListByType(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response res, String result) {
                removeLoad();

                BaseResponseModelOld baseResponseModelOld = JsonUtils.fromJson(result, BaseResponseModelOld.class);
                // A failed response shows a generic server-error toast instead of a server
                // message.
                if (!baseResponseModelOld.isSuccess()) {
                    removeLoad();
                    Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                } else {
                    Type types = new TypeToken<List<ApiDeviceTypeParamVo>>() {
                    }.getType();
                    // getResult comes back untyped, so it is serialized back to JSON and parsed
                    // with the TypeToken to get a List of ApiDeviceTypeParamVo.
                    List<ApiDeviceTypeParamVo> apiDeviceTypeParamVoList = GsonUtils.fromJson(GsonUtils.toJson(baseResponseModelOld.getResult()), types);
                    Map<String, Object> map = new HashMap<>();
                    map.put("device", requestDevice);
                    map.put("param", apiDeviceTypeParamVoList);
                    IntentUtil.startActivity(mContext, BleControllerActivity.class, map);
                }
            }

            @Override
            public void onError(Response res, int code, Exception e) {
                removeLoad();
            }
        });
    }

    //region 权限处理

    private void checkCustomPermissions() {
        // From Android 12, scanning needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT and not location.
        // Missing permissions are asked for with request code 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] perms = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            if (!EasyPermissions.hasPermissions(this, perms)){
                String rationale = getString(R.string.msg_get_ble_permission);
                EasyPermissions.requestPermissions(BleControllerScanActivity.this, rationale, 11, perms);
            }else {
                // Each scan start shows the spinner, empties the list and hides the empty text
                // before BleServiceManager begins scanning.
                swipe_container.setRefreshing(true);
                deviceList.clear();
                bleDeviceAdapter.notifyDataSetChanged();
                tv_empty.setVisibility(View.GONE);
                BleServiceManager.startScan();
            }
        } else {
            // Below Android 12, fine location is needed (request code 10). From Marshmallow,
            // location services must also be on, otherwise openLocation asks the user to turn them
            // on.
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LocationUtils.isLocationEnabled(this)) {
                    openLocation();
                } else {
                    swipe_container.setRefreshing(true);
                    deviceList.clear();
                    bleDeviceAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    BleServiceManager.startScan();
                }

            } else {
                String rationale =  getString(R.string.logger_location_permission);
                EasyPermissions.requestPermissions(this, rationale, 10, perms);
            }
        }
    }

    // Offers the system location settings. The answer comes back in onActivityResult with request
    // code 30, where the scan starts if location is now on.
    private void openLocation() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.logger_ad_location_msg)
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
                        // On cancel, the spinner is stopped so the screen does not keep showing a
                        // refresh that will not happen.
                        dialog.dismiss();
                        if (swipe_container.isRefreshing()) {
                            swipe_container.setRefreshing(false);
                        }
                        Toast.makeText(mContext, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    // Entry point for every scan: onStart, pull-to-refresh, the refresh button and granted
    // Bluetooth permissions. If Bluetooth is off it asks to enable it (request 20), first getting
    // the Android 12 permissions that request needs. Otherwise it moves on to the permission and
    // location checks.
    private void startScan() {
        if (!LocationUtils.isBluetoothEnabled(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                String[] perms = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                if (!EasyPermissions.hasPermissions(mContext, perms)){
                    String rationale = getString(R.string.msg_get_ble_permission);
                    EasyPermissions.requestPermissions(BleControllerScanActivity.this, rationale, 11, perms);
                }else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 20);
                }
            }else {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 20);
            }

        } else {
            checkCustomPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 20 is the enable-Bluetooth request and code 30 is the location settings screen.
        // Code 20 with RESULT_OK goes on to the permission checks.
        switch (requestCode) {
            case 20:
                switch (resultCode) {
                    // Other result codes do nothing here and fall through to super.
                    case RESULT_OK:
                        String opened = getString(R.string.logger_bluetooth_open);
                        Toast.makeText(this, opened, Toast.LENGTH_SHORT).show();
                        checkCustomPermissions();
                        break;
                    case RESULT_CANCELED:
                        String closed = getString(R.string.logger_bluetooth_closed);
                        if (swipe_container.isRefreshing()) {
                            swipe_container.setRefreshing(false);
                        }
                        Toast.makeText(this, closed, Toast.LENGTH_SHORT).show();
                        // A refusal returns before super.onActivityResult, so the base class never
                        // sees this result.
                        return;
                }
                break;
            case 30:
                // When location is now on, this starts the scan directly without setting the
                // spinner. When it is still off, it stops the spinner and returns before super.
                if (LocationUtils.isLocationEnabled(this)) {
                    String opened = getString(R.string.logger_location_open);
                    Toast.makeText(this, opened, Toast.LENGTH_SHORT).show();
                    deviceList.clear();
                    bleDeviceAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    BleServiceManager.startScan();
                } else {
                    String closed = getString(R.string.logger_location_closed);
                    if (swipe_container.isRefreshing()) {
                        swipe_container.setRefreshing(false);
                    }
                    Toast.makeText(this, closed, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 10 (location) goes back to checkCustomPermissions, which may still ask for location
        // services. Code 11 (Bluetooth) restarts from startScan, so Bluetooth being on is checked
        // again.
        if (requestCode == 10) {
            String granted = getString(R.string.logger_location_granted);
            Toast.makeText(this, granted, Toast.LENGTH_SHORT).show();
            checkCustomPermissions();
        }else if (requestCode == 11){
            String granted = getString(R.string.granted_ble_permission);
            Toast.makeText(this, granted, Toast.LENGTH_SHORT).show();
            startScan();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 10) {
            String denied = getString(R.string.logger_location_denied);
            Toast.makeText(this, denied, Toast.LENGTH_SHORT).show();
            List<String> perList = new ArrayList<>();
            perList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // Once a permission is denied for good, the system dialog cannot be shown again, so
            // AppSettingsDialog sends the user to the app settings instead.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perList)) {
                String rationale_ask_again = getString(R.string.label_rationale_ask_again);
                new AppSettingsDialog.Builder(this).setRationale(rationale_ask_again).build().show();
            }
        }else if (requestCode == 11){
            List<String> perList = new ArrayList<>();
            perList.add(Manifest.permission.BLUETOOTH_SCAN);
            perList.add(Manifest.permission.BLUETOOTH_CONNECT);
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perList)) {
                String rationale_ask_again = getString(R.string.label_rationale_ask_again);
                new AppSettingsDialog.Builder(this).setRationale(rationale_ask_again).build().show();
            }
        }
    }

    //endregion

    //BleDataCallback

    @Override
    public void onCharacteristicChanged(String deviceAddress, byte[] data) {
    }

    // LeScanListener


    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Records from devices without a name are ignored.
        if (!TextUtils.isEmpty(device.getName())) {
            // Records of 27 bytes or fewer are dropped before any fixed offsets are read.
            if (scanRecord.length <= 27) {
                return;
            }
            // A record is kept when bytes 3, 4 and 13 equal 9, 3 and 15. It is also kept when
            // bytes 5 and 6, read unsigned, equal 240 and 255. All other records are dropped.
            if ((scanRecord[13] != 15 || scanRecord[3] != 9 || scanRecord[4] != 3) &&
                    (ByteUtils.toUnsigned(scanRecord[5]) != 240 || ByteUtils.toUnsigned(scanRecord[6]) != 255)) {
                return;
            }
            String addr = device.getAddress();
            // Takes a snapshot of the MACs already listed, so the merge below can tell whether
            // this device is new.
            List<String> addrList = new ArrayList<>();
            for (int j = 0; j < deviceList.size(); j++) {
                BleControllerDevice d = deviceList.get(j);
                addrList.add(d.getMac());
            }
            BleControllerDevice snowGeeseDevice = new BleControllerDevice();
            snowGeeseDevice.setMac(addr);
            snowGeeseDevice.setName(device.getName());
            snowGeeseDevice.setRssi(rssi);
            // Bytes 9 to 20 hold a text field. Control characters and padding are removed before
            // it is checked.
            String deviceName = ByteUtils.bytesToString(Arrays.copyOfRange(scanRecord, 9, 21));
            deviceName = StringUtils.clean(deviceName);
            deviceName = deviceName.trim();
            // In this branch the type and function mode come from that text when it contains a
            // colon. Alarm, callMe and temperature are not set here.
            if (deviceName.contains("STC-1100M") || scanRecord[4] != 3) {
                if (deviceName.contains(":")) {
                    // For example, "STC-1100M:2" gives type "STC-1100M" and function mode "2".
                    String[] parts = deviceName.split(":");
                    snowGeeseDevice.setFunctionMode(parts[1]);
                    snowGeeseDevice.setType(parts[0]);
                }
            } else {
                // In the other branch the type is the cleaned text of bytes 15 to 25, and status
                // and temperature come from later bytes.
                deviceName = ByteUtils.bytesToString(Arrays.copyOfRange(scanRecord, 15, 26));
                deviceName = StringUtils.clean(deviceName);
                deviceName = deviceName.trim();
                snowGeeseDevice.setType(deviceName);
                // Byte 28 is read as a binary string. In it, character 7 sets alarm, character 6
                // sets callMe and character 5 chooses Fahrenheit over Celsius, with each "0"
                // meaning off.
                String alarmAndCall = ByteUtils.toBinaryString(scanRecord[28]);
                if (alarmAndCall.substring(7, 8).equals("0")) { // 1 : alarm
                    snowGeeseDevice.setAlarm(false);
                } else {
                    snowGeeseDevice.setAlarm(true);
                }
                // 1 : callMe
                if (alarmAndCall.substring(6, 7).equals("0")) {
                    snowGeeseDevice.setCallMe(false);
                } else {
                    snowGeeseDevice.setCallMe(true);
                }
                String tem_unit = "℃";// 1 : f
                if (alarmAndCall.substring(5, 6).equals("0")) {
                    tem_unit = "℃";
                } else {
                    tem_unit = "℉";
                }

                byte[] tem_current = new byte[2];
                tem_current[0] = scanRecord[26];
                tem_current[1] = scanRecord[27];

                // Bytes 26 and 27 form the temperature in tenths of a degree. For example, 235
                // becomes "23.5℃". A value of 32767 or more is shown as "---".
                double tem_c = ByteUtils.bytesToNumber(tem_current);
                if (tem_c >= 32767.0) {
                    snowGeeseDevice.setCurrentTemper("---");
                } else {
                    snowGeeseDevice.setCurrentTemper(tem_c / 10.0 + tem_unit);
                }
            }

            // Merges by MAC. A new device that is not calling is appended, and a new calling
            // device is inserted at the front. In both cases the list is redrawn.
            if (!addrList.contains(addr) && !snowGeeseDevice.isCallMe()) {
                deviceList.add(snowGeeseDevice);
                mHandler.sendEmptyMessage(MESSAGE_UPDATE_UI);
            } else if (!addrList.contains(addr) && snowGeeseDevice.isCallMe()) {
                deviceList.add(0, snowGeeseDevice);
                mHandler.sendEmptyMessage(MESSAGE_UPDATE_UI);
            } else if (addrList.contains(addr) && snowGeeseDevice.isCallMe()) { // 判断 原来的设备是否 callMe()
                int index = getIndex(addr);
                BleControllerDevice device2 = deviceList.get(index);
                // Only a change from not calling to calling moves a known device to the front. A
                // device already flagged keeps its place and its old entry, with no redraw.
                if (!device2.isCallMe()) {
                    deviceList.remove(index);
                    deviceList.add(0, snowGeeseDevice);
                    mHandler.sendEmptyMessage(MESSAGE_UPDATE_UI);
                }
            } else {
                // A known device that is not calling is replaced at its index, keeping the order,
                // so a device that stopped calling stays where it was.
                int index2 = getIndex(addr);
                deviceList.remove(index2);
                deviceList.add(index2, snowGeeseDevice);
                mHandler.sendEmptyMessage(MESSAGE_UPDATE_UI);
            }
        }
    }

    @Override
    public void onLeScanStarted() {
        // Skips the list reset if the adapter has not been built yet. Otherwise it empties the
        // list and shows the empty text until the first result arrives.
        if (bleDeviceAdapter!=null){
            deviceList.clear();
            bleDeviceAdapter.notifyDataSetChanged();
            tv_empty.setVisibility(View.VISIBLE);
        }
        // Connections from earlier screens are closed at each scan start.
        SmartBleControllerService service = BleServiceManager.service;
        if (service != null) {
            service.closeAll();
        }

    }

    @Override
    public void onLeScanStoped() {
        // The 400 ms delay lets the spinner end slightly after the scan stops.
        mHandler.sendEmptyMessageDelayed(MESSAGE_RESCAN, 400);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground; onStart restarts it.
        BleServiceManager.stopScan();
    }

    // BleGattCallback

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int state) {
        // Connection events are only handled while this activity is in the foreground. They are
        // posted to mHandler after a 1000 ms delay, and STATE_CONNECTING is ignored.
        if (ActivityUtil.isForeground(this)) {
            if (state== BluetoothProfile.STATE_DISCONNECTED){
                Message message = new Message();
                message.what = DEVICE_DISCONNECTED;
                message.obj = device;
                mHandler.sendMessageDelayed(message, 1000);
            }else if (state == BluetoothProfile.STATE_CONNECTING){

            }else if (state == BluetoothProfile.STATE_CONNECTED){
                Message message = new Message();
                message.what = DEVICE_CONNECTED;
                message.obj = device;
                mHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int value, int state) {

    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {
            // Both UUIDs must be set before notifications can be enabled; if either is null,
            // nothing happens.
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid()==null){
                return;
            }
            if (BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid()==null){
                return;
            }
            // Turns on notifications for the notify characteristic of the newly discovered service
            // on this device, using the shared service manager.
            BleServiceManager.setNotification(device.getAddress(),BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(),BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());
            new StringBuilder().append("connected and start notify device:").append(device.getAddress());

            Message message = new Message();
            message.what = DEVICE_SERVICES_DISCOVERED;
            message.obj = device;
            // Posts DEVICE_SERVICES_DISCOVERED 400 ms after enabling notifications.
            mHandler.sendMessageDelayed(message, 400);
        }
    }

    @Override
    public void onRefresh() {
        startScan();
    }

    @Override
    public void retrieveConnectedDevices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            String[] perms = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            if (!EasyPermissions.hasPermissions(mContext, perms)){
                String rationale = getString(R.string.msg_get_ble_permission);
                EasyPermissions.requestPermissions(this, rationale, 11, perms);
            }else {
                BleServiceManager.startScan();
            }
        }else {
            BleServiceManager.startScan();
        }
    }
}
