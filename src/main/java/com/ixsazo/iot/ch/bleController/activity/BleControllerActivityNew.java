/*
 * Drives a Bluetooth LE screen for one cold-storage controller. It connects through
 * BleServiceManager, polls parameter values in four key-range groups, shows temperatures, switch,
 * energy-saving and alarm state, and launches the settings, data and manual screens. Every
 * outgoing frame goes through sendData. Each notification comes back through
 * onCharacteristicChanged, which wraps it in a Message for handleCallBack on mHandler's thread.
 * Shared fields such as readType, setTimeType, setRemoteType, oneDataLength and dataCount tie a
 * reply to the request that caused it, so each must be set before its request is written. A log
 * download chains parameter, statistics and block reads, then parses the records on MyThread.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.StorageNavigationBar;
import com.ixsazo.iot.ch.bean.ColdStorageBean;
import com.ixsazo.iot.ch.bean.ColdStorageParamVo;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.model.BleControllerDataBean;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParse;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParseNew;
import com.ixsazo.iot.ch.bleController.util.BleControllerCRC;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.widget.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleServiceManager;
import unnamed.BleLogFileHelper;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.LeScanListener;
import unnamed.LocationUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.ServicesDiscoveredListener;

/**
 * Registers itself as the scan, GATT, service-discovery and data callback. The scan callbacks and
 * retrieveConnectedDevices are left empty. The GATT and data callbacks post messages only while
 * ActivityUtil reports this screen in the foreground, so notifications that arrive while another
 * screen is on top never reach handleCallBack.
 */
public class BleControllerActivityNew extends BaseBTControllerActivity implements
        View.OnClickListener, LeScanListener, BleGattCallback,
        ServicesDiscoveredListener, BleDataCallback {

    /**
     * 设备连接
     */
    private static final int DEVICE_CONNECTED = 201;
    /**
     * 设备断开连接
     */
    private static final int DEVICE_DISCONNECTED = 202;
    /**
     * 服务发现完成
     */
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    /**
     * 设置失败
     */
    private static final int DEVICE_SET_FAILED = -1;
    /**
     * 产生日志数据
     */
    private static final int RECEIVE_READ_DATA = 205;
    /**
     * Posted when a log-data reply (second byte 0xb8) is exactly six bytes long. The handler
     * closes the reading dialog, restarts polling and shows a toast.
     */
    private static final int RECEIVE_READ_DATA_FAILED = -205;
    /**
     * 运行参数
     */
    private static final int RECEIVE_READ_PARAM_DATA_SUCCESS = 206;
    /**
     * Posted when a run-parameter reply (second byte 0xb4) is exactly six bytes long, or when a
     * longer reply lacks a usable record length. The handler closes the spinner and restarts
     * polling.
     */
    private static final int RECEIVE_READ_PARAM_DATA_FAILED = -206;
    /**
     * 统计数据
     */
    private static final int RECEIVE_READ_STATISTICS_DATA_SUCCESS = 207;
    /**
     * Posted when a statistics reply (second byte 0xb9) is exactly six bytes long, or is too short
     * to hold the record count. The handler closes the spinner and restarts polling.
     */
    private static final int RECEIVE_READ_STATISTICS_DATA_FAILED = -207;
    /**
     * 解析数据完成
     */
    private static final int PARSE_DATA_OK = 208;
    /**
     * 设置成功
     */
    private static final int DEVICE_SET_SUCCESS = 210;
    /**
     * 延时收到数据的时间
     */
    private static final int DEVICE_SETTING_DELAY = 2000;
    /**
     * 重新连接次数
     */
    private int reconnectCount;
    /**
     * 返回下载的文件
     */
    private static final int DOWNLOAD_SUCCESS_OPEN = 300;
    /**
     * 下载文件失败
     */
    private static final int DOWNLOAD_ERROR = 303;
    /**
     * 定时器时间间隔
     */
    private static final int TIMER_INTERVALS = 3000;

    /**
     * Bundle key under which onCharacteristicChanged stores the raw notification bytes for every
     * data-carrying message. Each handleCallBack case reads the array back under the same key.
     */
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";

    /**
     * 设置同步时间 秒
     */
    private static final int setSecond = 600;
    /**
     * 设置同步时间 分钟
     */
    private static final int setMinutes = 601;
    /**
     * 设置同步时间 小时
     */
    private static final int setHour = 602;
    /**
     * 设置同步时间 天
     */
    private static final int setDay = 603;
    /**
     * 设置同步时间 月
     */
    private static final int setMonth = 604;
    /**
     * 设置同步时间 年
     */
    private static final int setYear = 605;
    /**
     * 远程开关机
     */
    private static final int setRemoteSwitch = 701;
    /**
     * 节能设置
     */
    private static final int setSaveEnergy = 801;

    private StorageNavigationBar mNav;
    private ImageView iv_wifi_status;
    private TextView tv_online;
    private ImageView iv_device_status;
    private TextView tv_device_status;
    private ImageView iv_save_energy;
    /**
     * Made visible only while the device is online and device.isAlarm() holds. Tapping it opens
     * the alarm list built from alarmList.
     */
    private TextView tv_alarm;
    private TextView tv_night_mode_tip;

    private LinearLayout ll_status;
    private LinearLayout ll_on;
    private LinearLayout ll_off;
    private LinearLayout ll_current;
    private TextView tv_temperature_on;
    private TextView tv_temperature_current;
    private TextView tv_temperature_off;
    private MyGridView gv_current_data;

    private LinearLayout ll_switch;
    private ImageView iv_device_on;
    private TextView tv_device_on;
    private ImageView iv_defrost;
    private ImageView iv_cooling;
    private ImageView iv_wind;

    private TextView tv_device_type;
    private TextView tv_device_guid;

    private Button btn_alarm;
    private Button btn_manual;
    private Button btn_config;
    private Button btn_data;
    private Button btn_save_energy;
    private Button btn_user_menu;
    private Button btn_quick_set;

    /**
     * Parameter groups passed in the launching intent as "param". They stay grouped here because
     * the password-free config path hands them to getNewParamList2. configList holds the same
     * entries flattened.
     */
    private List<BleParamListResponse.DataBean> groupList = new ArrayList<>();
    /**
     * Flat list of every group's parameters. getCount classifies these by key, and every lookup by
     * display name, such as each clock-sync step, walks it in order and takes the first match.
     */
    private List<BleParamListResponse.DataBean.TypeParamListBean> configList = new ArrayList<>();
    /**
     * View model filled by BleConParameterParseNew from the group maps. The update*View methods
     * and the click handlers read temperatures, support flags, the password and the option beans
     * from it.
     */
    private ColdStorageParamVo coldStorageParamVo = new ColdStorageParamVo();
    private BleControllerDevice device;
    /**
     * Bytes per log record, taken from bytes 9 and 10 of the run-parameter reply. While it is 0,
     * the statistics step shows "no data" instead of reading, and MyThread's loop condition parses
     * nothing.
     */
    private int oneDataLength;
    /**
     * Number of log records reported by the statistics reply. It is both the reading dialog's
     * maximum and the target that ends the block loop in RECEIVE_READ_DATA.
     */
    private int dataCount;
    /**
     * Group of the most recent poll read request, from 1 to 4. onCharacteristicChanged uses it as
     * the message code for any reply whose second byte is 3, so it must be updated before each
     * group read is written, or the reply is parsed as the wrong group.
     */
    private int readType = 1;
    /**
     * Configured parameter counts per key range, computed once by getCount: 256–511, 512–767,
     * 768–1023 and 1024–1279. A group whose count is zero is skipped by the poller and by every
     * chained read.
     */
    private int intCount = 0;
    private int int2Count = 0;
    private int bitCount = 0;
    private int enumCount = 0;

    /**
     * Latest decoded value per parameter key, one map per group, keyed from the group's base key
     * upward in reply order. Each parse method clears its own map before refilling it, so
     * positions missing from a shorter reply disappear.
     */
    private Map<Integer, String> intMap = new HashMap<>();
    private Map<Integer, String> int2Map = new HashMap<>();
    private Map<Integer, String> bitMap = new HashMap<>();
    private Map<Integer, String> enumMap = new HashMap<>();
    /**
     * Union of the four group maps. It is rebuilt only when an enum reply is parsed. The settings
     * screens receive it through BleConParameterParseNew, so it stays empty until a poll cycle has
     * reached the enum group.
     */
    private Map<Integer, String> allMap = new HashMap<>();

    /**
     * Feeds gv_current_data from coldStorageBeanList. updateIntView refills that list and calls
     * notifyDataSetChanged.
     */
    private CommonAdapter<ColdStorageBean> adapter;
    private List<ColdStorageBean> coldStorageBeanList = new ArrayList<>();

    private ProgressDialog mProgressDialog;
    /**
     * Alarm texts that getParamVoBit collects on each bit reply while online. The alarm dialog
     * lists them; an empty list shows a toast instead.
     */
    private List<String> alarmList = new ArrayList<>();
    /**
     * Option key chosen in the switch or energy dialog, as text. DEVICE_SET_SUCCESS maps it back
     * to its label to pick the switch text and icon.
     */
    private String setValue = "0";
    /**
     * Set when the first enum reply is parsed, so the clock-sync chain starts only once per
     * activity instance, not on every poll cycle.
     */
    private boolean syncTime = false;
    /**
     * Current step of the clock-sync chain, from setSecond to setYear, or 0 when no sync is
     * running. A nonzero value also shortens the wait before a set acknowledgement is handled,
     * from 2000 ms to 200 ms.
     */
    private int setTimeType = 0;
    /**
     * Which remote write, setRemoteSwitch or setSaveEnergy, is waiting for its acknowledgement. It
     * is set only after sendData accepts the frame and cleared when DEVICE_SET_SUCCESS handles it.
     */
    private int setRemoteType = 0;
    /**
     * Progress dialog of the current log download. RECEIVE_READ_DATA accepts a block only while it
     * is showing, so cancelling or closing it ends the download.
     */
    private MaterialDialog readingDataDialog;

    /**
     * Whether the energy option just sent was the "on" label. On acknowledgement, only true offers
     * to open the energy-saving settings screen.
     */
    private boolean openSaveEnergy = false;
    /**
     * 操作前需要进行密码验证
     */
    private boolean needConfirmPwd = true;
    /**
     * 主动断开连接
     */
    private boolean setDisconnected = false;

    /**
     * Record bytes gathered across log-block replies. It is cleared before the first block
     * request, and MyThread clears it again after copying it out.
     */
    private List<Byte> dataArray = new ArrayList<>();
    /**
     * Records asked for per log block. With oneDataLength 19, a full block is 5 × 19 = 95 bytes.
     */
    private int onePackageCount = 5;

    /**
     * Polling task. While the device address is in BleServiceManager's connected list and the
     * device is flagged online, it requests the first group that has parameters and reschedules
     * itself every TIMER_INTERVALS ms. Cases 1 to 3 of handleCallBack request the later groups as
     * each reply arrives. When the check fails it does not reschedule, so polling stays stopped
     * until something posts it again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            boolean isConnected = false;
            List<String> connectedList = BleServiceManager.getConnectedAddresses();
            if (connectedList != null && connectedList.contains(device.getMac())) {
                isConnected = true;
            }

            if (isConnected && device.isOnline()) {
                // Groups are tried in key order, so a cycle walks int, int2, bit, enum. For
                // example, with intCount 0 and int2Count 4, the cycle starts with a group-2 read
                // of 4 values.
                if (intCount > 0) {
                    readType = 1;
                    byte[] readParam = BleControllerParse.getRead(readType, intCount);
                    sendData(device.getMac(), readParam);
                } else if (int2Count > 0) {
                    readType = 2;
                    byte[] readParam = BleControllerParse.getRead(readType, int2Count);
                    sendData(device.getMac(), readParam);
                } else if (bitCount > 0) {
                    readType = 3;
                    byte[] readParam = BleControllerParse.getRead(readType, bitCount);
                    sendData(device.getMac(), readParam);
                } else if (enumCount > 0) {
                    readType = 4;
                    byte[] readParam = BleControllerParse.getRead(readType, enumCount);
                    sendData(device.getMac(), readParam);
                }
                // Rescheduled whatever sendData returned, so a rejected write is simply retried on
                // the next tick.
                mHandler.postDelayed(this, TIMER_INTERVALS);
            }
        }
    };

    /**
     * Reads the device and the parameter groups from the intent, flattens the groups into
     * configList and counts each key range before any view exists, because those counts decide
     * which reads the poller sends. mProgressDialog exists before initView, and initData then
     * draws the static device info.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ble_controller_main);

        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        groupList = (List<BleParamListResponse.DataBean>) getIntent().getSerializableExtra(
                "param");
        // A group whose parameter list is null adds nothing. The for-each itself needs the "param"
        // extra to be a non-null list.
        for (BleParamListResponse.DataBean groupBean : groupList) {
            if (groupBean.getTypeParamList() != null) {
                configList.addAll(groupBean.getTypeParamList());
            }
        }

        getCount();

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);

        initView();
        initData();
    }

    /**
     * Keeps the screen on while visible. When already connected, it restarts polling at once.
     * Otherwise it marks the device offline and connects, and polling starts later from
     * DEVICE_SERVICES_DISCOVERED. With location services off, the screen shows a toast and closes
     * instead of connecting.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        boolean isConnected = false;
        List<String> connectedList = BleServiceManager.getConnectedAddresses();
        if (connectedList != null && connectedList.contains(device.getMac())) {
            isConnected = true;
        }

        if (isConnected) {
            // Removing before posting keeps at most one poll loop queued, because the runnable
            // reschedules itself. Every later restart of polling uses the same pair of calls.
            mHandler.removeCallbacks(runnable);
            mHandler.post(runnable);
        } else {
            device.setOnline(false);
            tv_online.setText(R.string.off_line);

            if (!LocationUtils.isLocationEnabled(mContext)) {
                Toast.makeText(this, R.string.toast_connect_fail, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            addLoad(getString(R.string.pd_logger_message));
            BleServiceManager.connect(device.getMac());
        }
    }

    /**
     * Stops polling while hidden. The BLE connection stays open until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Marks the disconnect as requested before asking the manager to disconnect. setDisconnected
     * is what handleCallBack uses to choose the closed-connection text over the failure text.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        setDisconnected = true;
        BleServiceManager.disconnect(device.getMac());
    }

    @Override
    public void onLeScanStarted() {

    }

    @Override
    public void onLeScanStoped() {

    }

    /**
     * Enables notifications on the notify characteristic, then posts DEVICE_SERVICES_DISCOVERED
     * 400 ms later. Nothing is posted when either UUID is null. Because only that message sets the
     * device online, the screen then stays offline.
     */
    @Override
    public void onServicesDiscovered(
            final BluetoothDevice bluetoothDevice,
            int status) {
        if (ActivityUtil.isForeground(this)) {

            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() != null && BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() != null) {
                BleServiceManager.setNotification(bluetoothDevice.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());

                Message msg = new Message();
                msg.what = DEVICE_SERVICES_DISCOVERED;
                msg.obj = bluetoothDevice;
                mHandler.sendMessageDelayed(msg, 400);
            }
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }

    @Override
    public void retrieveConnectedDevices() {

    }

    /**
     * Both transitions reach the handler after 1000 ms, carrying the BluetoothDevice so the
     * handler can ignore other addresses. handleCallBack has no case for DEVICE_CONNECTED; the
     * screen goes online only after service discovery.
     */
    @Override
    public void onConnectionStateChange(final BluetoothDevice bluetoothDevice, int newState) {
        if (ActivityUtil.isForeground(this)) {

            if (newState == BluetoothProfile.STATE_DISCONNECTED) {/* 断开连接 */

                Message msg = new Message();
                msg.what = DEVICE_DISCONNECTED;
                msg.obj = bluetoothDevice;
                BleControllerActivityNew.this.mHandler.sendMessageDelayed(msg, 1000);

            } else if (newState == BluetoothProfile.STATE_CONNECTED) {/* 已连接 */

                Message msg = new Message();
                msg.obj = bluetoothDevice;
                msg.what = DEVICE_CONNECTED;
                BleControllerActivityNew.this.mHandler.sendMessageDelayed(msg, 1000);

            }
        }
    }

    /**
     * Classifies each notification by its second byte and posts it together with its raw bytes. A
     * value of 3 is a polled group read and is tagged with readType. A value of 6 in exactly eight
     * bytes is a write acknowledgement. Values above 0x80 are either replies to the log commands
     * 0xb4, 0xb9 and 0xb8, where a six-byte frame means failure, or, for any other code, a failure
     * when five bytes long. Frames matching none of these are dropped.
     */
    @Override
    public void onCharacteristicChanged(final String mac, final byte[] values) {
        if (ActivityUtil.isForeground(this)) {

            // Every notification closes the loading indicator, including frames that are then
            // dropped.
            removeLoad();
            // At least two bytes are needed because all routing reads values[1].
            if (values == null || values.length < 2) {
                return;
            }
            Message msg = new Message();
            if (values[1] == 3) {
                msg.what = readType;
                msg.obj = mac;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, values);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if (values[1] == 6 && values.length == 8) {
                msg.what = DEVICE_SET_SUCCESS;
                msg.obj = mac;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, values);
                msg.setData(bundle);
                // During the clock sync, the next step follows after 200 ms. Other writes wait
                // DEVICE_SETTING_DELAY (2000 ms) before the setting spinner closes.
                if (setTimeType > 0) {
                    mHandler.sendMessageDelayed(msg, 200);
                } else {
                    mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                }
            } else if (ByteUtils.toUnsigned(values[1]) > 0x80) {
                if (ByteUtils.toUnsigned(values[1]) == 0xb4) {
                    if (values.length == 6) {
                        msg.what = RECEIVE_READ_PARAM_DATA_FAILED;
                        msg.obj = mac;
                        mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                    } else {
                        msg.what = RECEIVE_READ_PARAM_DATA_SUCCESS;
                        msg.obj = mac;
                        Bundle bundle = new Bundle();
                        bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, values);
                        msg.setData(bundle);

                        mHandler.sendMessageDelayed(msg, 200);
                    }
                } else if (ByteUtils.toUnsigned(values[1]) == 0xb9) {
                    if (values.length == 6) {
                        msg.what = RECEIVE_READ_STATISTICS_DATA_FAILED;
                        msg.obj = mac;
                        mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                    } else {
                        msg.what = RECEIVE_READ_STATISTICS_DATA_SUCCESS;
                        msg.obj = mac;
                        Bundle bundle = new Bundle();
                        bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, values);
                        msg.setData(bundle);
                        mHandler.sendMessageDelayed(msg, 200);
                    }
                } else if (ByteUtils.toUnsigned(values[1]) == 0xb8) {
                    if (values.length == 6) {
                        msg.what = RECEIVE_READ_DATA_FAILED;
                        msg.obj = mac;
                        mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                    } else {
                        msg.what = RECEIVE_READ_DATA;
                        msg.obj = mac;
                        Bundle bundle = new Bundle();
                        bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, values);
                        msg.setData(bundle);

                        mHandler.sendMessageDelayed(msg, 200);
                    }
                } else {
                    if (values.length == 5) {
                        msg.what = DEVICE_SET_FAILED;
                        msg.obj = mac;
                        mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                    }
                }
            }
        }
    }

    /**
     * Runs each posted message on mHandler's thread. Codes 1 to 4 are group-read replies that
     * chain to the next non-empty group. The log read runs run parameters, then statistics, then
     * record blocks. DEVICE_SET_SUCCESS advances the clock-sync chain and completes switch or
     * energy writes. The failure cases close dialogs and restart polling.
     */
    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            case DEVICE_DISCONNECTED:
                BluetoothDevice disConnDevice = (BluetoothDevice) msg.obj;
                // Disconnects of any other address are ignored.
                if (device.getMac().equals(disConnDevice.getAddress())) {
                    device.setOnline(false);
                    tv_online.setText(R.string.off_line);
                    tv_online.setTextColor(getResources().getColor(R.color.gray));
                    iv_wifi_status.setImageResource(R.mipmap.ic_ble_disconnected);

                    iv_device_status.setVisibility(View.GONE);
                    tv_device_status.setVisibility(View.GONE);
                    tv_alarm.setVisibility(View.INVISIBLE);

                    // Up to three automatic reconnects follow a drop. Service discovery and a
                    // manual disconnect both force reconnectCount to 3, so after a successful
                    // connection the next drop closes the screen instead of reconnecting.
                    if (reconnectCount < 3) {
                        BleServiceManager.connect(device.getMac());

                        reconnectCount++;
                    } else {
                        removeLoad();

                        String tipString;
                        // setDisconnected picks the closed-connection text and is reset so a later
                        // drop reports a failure.
                        if (setDisconnected) {
                            tipString = getString(R.string.conn_closed);
                            setDisconnected = false;
                        } else {
                            tipString = getString(R.string.toast_connect_fail);
                        }

                        Toast.makeText(this, tipString, Toast.LENGTH_SHORT).show();
                        this.finish();
                    }
                }
                break;
            case RECEIVE_READ_PARAM_DATA_SUCCESS:
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);

                    // The record length sits at bytes 9 and 10, so any shorter frame is treated as
                    // a failed read.
                    if (receive == null || receive.length < 11) {
                        mHandler.sendEmptyMessage(RECEIVE_READ_PARAM_DATA_FAILED);
                        break;
                    }

                    // Read as an unsigned 16-bit value, from 0 to 65535. Zero is rejected because
                    // it is the divisor in every block calculation and in MyThread's stride.
                    oneDataLength = ByteUtils.toUnsignedShort(new byte[]{receive[9], receive[10]});
                    if (oneDataLength <= 0) {
                        mHandler.sendEmptyMessage(RECEIVE_READ_PARAM_DATA_FAILED);
                        break;
                    }

                    // On success the chain moves straight to the statistics request. Its record
                    // count is later checked together with oneDataLength.
                    byte[] getStatisticsData = BleControllerParse.getReadStorage(BleControllerParse.READ_RUN_STATISTICS, 5);
                    sendData(device.getMac(), getStatisticsData);
                }
                break;
            case RECEIVE_READ_PARAM_DATA_FAILED:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A failed run-parameter read hands control back to polling, which btn_data had
                // paused.
                mHandler.removeCallbacks(runnable);
                mHandler.post(runnable);

                Toast.makeText(mContext, "读取运行参数失败！", Toast.LENGTH_SHORT).show();
                break;
            case RECEIVE_READ_STATISTICS_DATA_SUCCESS:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (msg.obj != null) {
                    String mac = (String) msg.obj;
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);

                    // Needs bytes 8 to 11 to hold the four-byte record count.
                    if (receive == null || receive.length < 12) {
                        mHandler.sendEmptyMessage(RECEIVE_READ_STATISTICS_DATA_FAILED);
                        break;
                    }

                    dataCount = ByteUtils.toInt(new byte[]{receive[8], receive[9],
                            receive[10], receive[11]});

                    // 开始读取日志数据
                    if (dataCount > 0 && oneDataLength > 0) {

                        // Counts records from 0 to dataCount and cannot be dismissed except
                        // through its button. Cancelling it restarts polling, and
                        // RECEIVE_READ_DATA then ignores any late blocks.
                        readingDataDialog = new MaterialDialog.Builder(mContext)
                                .title(R.string.dialog_logger_title_read_data)
                                .content(R.string.dialog_logger_content_read_data)
                                .progress(false, dataCount, true)
                                .cancelable(false)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog,
                                            DialogAction dialogAction) {
                                        materialDialog.cancel();
                                        mHandler.removeCallbacks(runnable);
                                        mHandler.post(runnable);
                                    }
                                })
                                .show();

                        dataArray.clear();
                        // The first block asks for at most onePackageCount records. With dataCount
                        // 12 and oneDataLength 19, that is 5 records and 95 bytes. With dataCount
                        // 3, it is 3 records and 57 bytes.
                        int readNumber = dataCount > onePackageCount ? onePackageCount : dataCount;
                        int readLength = readNumber * oneDataLength;
                        byte[] sendRead = ByteUtils.intToShortBytes(readLength);

                        // Nine-byte request. Bytes 0 to 2 are the same constants that every later
                        // block request uses. Bytes 3 to 6 hold fixed values used only for this
                        // first block. Bytes 7 and 8 hold the byte count. Later requests replace
                        // bytes 3 to 6 with an offset computed from each reply.
                        byte[] sendLogData = new byte[9];
                        sendLogData[0] = 0x01;
                        sendLogData[1] = ByteUtils.toByte(0xb8);
                        sendLogData[2] = 0x06;
                        sendLogData[3] = 0x00;
                        sendLogData[4] = 0x05;
                        sendLogData[5] = ByteUtils.toByte(0xa0);
                        sendLogData[6] = 0x00;
                        sendLogData[7] = sendRead[0];
                        sendLogData[8] = sendRead[1];

                        // Two CRC bytes from BleControllerCRC are appended, and the resulting
                        // 11-byte frame is what gets written.
                        byte[] checkSum = BleControllerCRC.getCRC(sendLogData);
                        byte[] byteCmd = new byte[sendLogData.length + 2];
                        for (int j = 0; j < sendLogData.length; j++) {
                            byteCmd[j] = sendLogData[j];
                        }
                        byteCmd[sendLogData.length] = checkSum[0];
                        byteCmd[sendLogData.length + 1] = checkSum[1];

                        // Progress advances by onePackageCount even when fewer records were asked
                        // for. A rejected write cancels the dialog and removes this address's log
                        // file through BleLogFileHelper.
                        if (sendData(mac, byteCmd)) {
                            readingDataDialog.incrementProgress(onePackageCount);
                        } else {
                            readingDataDialog.cancel();
                            BleLogFileHelper.deleteLogFile(mac);
                        }

                    } else {
                        // No records, or no record length, means nothing to read, so polling
                        // resumes at once.
                        Toast.makeText(mContext, R.string.tv_no_data, Toast.LENGTH_SHORT).show();

                        mHandler.removeCallbacks(runnable);
                        mHandler.post(runnable);
                    }
                }
                break;
            case RECEIVE_READ_STATISTICS_DATA_FAILED:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mHandler.removeCallbacks(runnable);
                mHandler.post(runnable);
                Toast.makeText(mContext, "读取统计数据失败！", Toast.LENGTH_SHORT).show();
                break;
            case RECEIVE_READ_DATA:
                // Replies that arrive after the reading dialog was closed start no further request.
                if (readingDataDialog == null || !readingDataDialog.isShowing()) {
                    break;
                }
                if (msg.obj != null) {
                    String mac = (String) msg.obj;
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);

                    // Replies under ten bytes are skipped and send no follow-up. Bytes from 7 up
                    // to the last two CRC bytes are record data; a 104-byte reply adds bytes 7 to
                    // 101, 95 in all.
                    if (receive.length >= 10) {
                        for (int i = 7; i < receive.length - 2; i++) {
                            dataArray.add(receive[i]);
                        }

                        // Whole records received so far decide the next step. With dataCount 12
                        // and oneDataLength 19, the first three replies leave 5, 10 and 12
                        // records, so the third reply ends the read.
                        if ((dataArray.size() / oneDataLength) < dataCount) {

                            // The next offset is the four-byte value in reply bytes 3 to 6 plus
                            // one full block of bytes; with oneDataLength 19 that adds 95.
                            byte[] start = ByteUtils.intToIntBytes(ByteUtils.toInt(new byte[]{
                                    receive[3], receive[4], receive[5], receive[6]
                            }) + onePackageCount * oneDataLength);

                            // A full block is requested while it still fits. After the first
                            // reply, 5 + 5 <= 12 holds, so the second request is again 95 bytes.
                            if ((dataArray.size() / oneDataLength) + onePackageCount <= dataCount) {
                                byte[] sendRead = ByteUtils.intToShortBytes(onePackageCount * oneDataLength);
                                byte[] sendLogData = new byte[9];
                                sendLogData[0] = 0x01;
                                sendLogData[1] = ByteUtils.toByte(0xb8);
                                sendLogData[2] = 0x06;
                                sendLogData[3] = start[0];
                                sendLogData[4] = start[1];
                                sendLogData[5] = start[2];
                                sendLogData[6] = start[3];
                                sendLogData[7] = sendRead[0];
                                sendLogData[8] = sendRead[1];

                                byte[] checkSum = BleControllerCRC.getCRC(sendLogData);
                                byte[] byteCmd = new byte[sendLogData.length + 2];

                                for (int j = 0; j < sendLogData.length; j++) {
                                    byteCmd[j] = sendLogData[j];
                                }
                                byteCmd[sendLogData.length] = checkSum[0];
                                byteCmd[sendLogData.length + 1] = checkSum[1];
                                if (sendData(mac, byteCmd)) {
                                    readingDataDialog.incrementProgress(onePackageCount);
                                } else {
                                    readingDataDialog.cancel();
                                    BleLogFileHelper.deleteLogFile(mac);
                                }
                            } else {
                                // Otherwise only the remainder is requested: 12 − 10 = 2 records,
                                // so 38 bytes.
                                int l = dataCount - (dataArray.size() / oneDataLength);
                                int sendReadLength = l * oneDataLength;
                                byte[] sendRead = ByteUtils.intToShortBytes(sendReadLength);
                                byte[] sendLogData = new byte[9];
                                sendLogData[0] = 0x01;
                                sendLogData[1] = ByteUtils.toByte(0xb8);
                                sendLogData[2] = 0x06;
                                sendLogData[3] = start[0];
                                sendLogData[4] = start[1];
                                sendLogData[5] = start[2];
                                sendLogData[6] = start[3];
                                sendLogData[7] = sendRead[0];
                                sendLogData[8] = sendRead[1];

                                byte[] checkSum = BleControllerCRC.getCRC(sendLogData);
                                byte[] byteCmd = new byte[sendLogData.length + 2];
                                for (int j = 0; j < sendLogData.length; j++) {
                                    byteCmd[j] = sendLogData[j];
                                }
                                byteCmd[sendLogData.length] = checkSum[0];
                                byteCmd[sendLogData.length + 1] = checkSum[1];

                                if (sendData(mac, byteCmd)) {
                                    // progress counts records, not bytes
                                    readingDataDialog.incrementProgress(l);
                                } else {
                                    // A rejected write here cancels the dialog but leaves the log
                                    // file in place.
                                    readingDataDialog.cancel();
                                }
                            }
                        } else {
                            // All records are in. Progress is topped up to the maximum and the
                            // dialog closed. Parsing then runs on MyThread while the spinner
                            // shows, and PARSE_DATA_OK closes the spinner.
                            readingDataDialog.setContent(R.string.dialog_logger_read_ok);
                            readingDataDialog.incrementProgress(readingDataDialog
                                    .getMaxProgress() - readingDataDialog.getCurrentProgress());
                            readingDataDialog.cancel();
                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            mProgressDialog.setMessage(getString(R.string.pd_logger_parse_data));
                            mProgressDialog.show();
                            MyThread thread = new MyThread();
                            thread.start();
                        }

                    }
                }
                break;
            case RECEIVE_READ_DATA_FAILED:
                if (readingDataDialog != null && readingDataDialog.isShowing()) {
                    readingDataDialog.dismiss();
                }
                // Any block failure abandons the download and returns to polling.
                mHandler.removeCallbacks(runnable);
                mHandler.post(runnable);
                Toast.makeText(mContext, "读取记录数据失败！", Toast.LENGTH_SHORT).show();
                break;
            case PARSE_DATA_OK:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Reached after MyThread has stored the parsed records as JSON under
                // "dataDetails".
                IntentUtil.startActivity(mContext, BleControllerDataActivity.class);
                break;
            case DEVICE_SET_FAILED:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                break;
            // Closes the setting spinner, then handles two independent follow-ups: the next
            // clock-sync step, chosen by setTimeType, and the outcome of a switch or energy write,
            // chosen by setRemoteType.
            case DEVICE_SET_SUCCESS: {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Bundle bundle = msg.getData();
                if (bundle == null) {
                    return;
                }
                byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);

                // Each step finds the next field's parameter by display name in configList and
                // sends the current value. When no parameter has that name, nothing is sent and
                // setTimeType keeps its value.
                switch (setTimeType) {
                    case setSecond:
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getParamName().equals(getString(R.string.syn_time_minute))) {
                                setTimeType = setMinutes;
                                byte[] data = BleControllerParse.getSet(
                                        configList.get(i).getParamKey(),
                                        Calendar.getInstance().get(Calendar.MINUTE));
                                sendData(device.getMac(), data);
                                break;
                            }
                        }
                        break;
                    case setMinutes:
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getParamName().equals(getString(R.string.syn_time_hour))) {
                                setTimeType = setHour;
                                byte[] data = BleControllerParse.getSet(
                                        configList.get(i).getParamKey(),
                                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                                sendData(device.getMac(), data);
                                break;
                            }
                        }
                        break;
                    case setHour:
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getParamName().equals(getString(R.string.syn_time_day))) {
                                setTimeType = setDay;
                                byte[] data = BleControllerParse.getSet(
                                        configList.get(i).getParamKey(),
                                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                sendData(device.getMac(), data);
                                break;
                            }
                        }
                        break;
                    case setDay:
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getParamName().equals(getString(R.string.syn_time_month))) {
                                setTimeType = setMonth;
                                // Calendar.MONTH counts from 0, so 1 is added; the third month is
                                // sent as 3.
                                byte[] data = BleControllerParse.getSet(
                                        configList.get(i).getParamKey(),
                                        Calendar.getInstance().get(Calendar.MONTH) + 1);
                                sendData(device.getMac(), data);
                                break;
                            }
                        }
                        break;
                    case setMonth:
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getParamName().equals(getString(R.string.syn_time_year))) {
                                setTimeType = setYear;
                                // The year is sent as an offset from 2000, so year 2000 + k goes
                                // out as k. The acknowledgement of this last step resets
                                // setTimeType to 0 at the setYear case.
                                byte[] data = BleControllerParse.getSet(
                                        configList.get(i).getParamKey(),
                                        Calendar.getInstance().get(Calendar.YEAR) - 2000);
                                sendData(device.getMac(), data);
                                break;
                            }
                        }
                        break;
                    case setYear:
                        setTimeType = 0;
                        break;
                }

                // setValue is mapped back through the switch parameter's options. Only labels
                // equal to the switch_on, switch_off or switch_pause strings change the text and
                // icon; the success toast shows in every case.
                if (setRemoteType == setRemoteSwitch) {
                    setRemoteType = 0;
                    String[] options = coldStorageParamVo.getApiDeviceParamVoNew().getValueRange().split(",");
                    String setStr = getOptionValue(options, setValue);
                    if (setStr.equals(getString(R.string.switch_on))) {
                        tv_device_on.setText(R.string.switch_powered_on);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_on);
                    } else if (setStr.equals(getString(R.string.switch_off))) {
                        tv_device_on.setText(R.string.switch_shut_down);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_off);
                    } else if (setStr.equals(getString(R.string.switch_pause))) {
                        tv_device_on.setText(R.string.switch_paused);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_pause);
                    }

                    Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                } else if (setRemoteType == setSaveEnergy) {
                    setRemoteType = 0;
                    // Only switching energy saving on offers the settings screen. It passes the
                    // device, the merged parameter list converted by BleConParameterParse.fromNew,
                    // and the temperature unit.
                    if (openSaveEnergy) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.dialog_title_energy)
                                .content(R.string.dialog_content_energy_set)
                                .positiveText(R.string.label_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog,
                                            DialogAction dialogAction) {
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("device", device);
                                        map.put("param", BleConParameterParse.fromNew(BleConParameterParseNew.getNewParamList(configList, allMap)));
                                        map.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                                        IntentUtil.startActivity(mContext,
                                                BleSetSaveEnergyActivity.class, map);
                                    }
                                })
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog,
                                            DialogAction dialogAction) {
                                        materialDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
                break;
            }
            // The connection is usable from here on. This is the only place the screen goes online
            // and starts polling after a fresh connect.
            case DEVICE_SERVICES_DISCOVERED:
                // Set to 3 so the next drop closes the screen instead of reconnecting.
                reconnectCount = 3;
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mHandler.removeCallbacks(runnable);
                mHandler.post(runnable);
                device.setOnline(true);
                tv_online.setText(R.string.on_line);
                tv_online.setTextColor(getResources().getColor(R.color.green));
                iv_wifi_status.setImageResource(R.mipmap.ic_ble_connected);
                break;
            case DOWNLOAD_ERROR:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, getString(R.string.logger_file_error), Toast.LENGTH_SHORT).show();
                break;
            case DOWNLOAD_SUCCESS_OPEN:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The downloaded manual is opened by path as soon as the background thread reports
                // it.
                File file = (File) msg.obj;
                IntentUtil.toFileActivity(mContext, file.getPath());
                break;
            // Reply to the int-group read. It is parsed and drawn, then the next non-empty group
            // is requested, with readType set first so that reply lands in the right case. A
            // message 1 without obj, as MyThread sends, only closes the loading indicator.
            case 1:
                removeLoad();
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseIntData(receive);

                    if (int2Count > 0) {
                        readType = 2;
                        byte[] readParam = BleControllerParse.getRead(readType, int2Count);
                        sendData(device.getMac(), readParam);
                    } else if (bitCount > 0) {
                        readType = 3;
                        byte[] readParam = BleControllerParse.getRead(readType, bitCount);
                        sendData(device.getMac(), readParam);
                    } else if (enumCount > 0) {
                        readType = 4;
                        byte[] readParam = BleControllerParse.getRead(readType, enumCount);
                        sendData(device.getMac(), readParam);
                    }
                }
                break;
            // Int2 values are only stored. No view is refreshed, and the chain moves on to bit or
            // enum.
            case 2:
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseInt2Data(receive);

                    if (bitCount > 0) {
                        readType = 3;
                        byte[] readParam = BleControllerParse.getRead(readType, bitCount);
                        sendData(device.getMac(), readParam);
                    } else if (enumCount > 0) {
                        readType = 4;
                        byte[] readParam = BleControllerParse.getRead(readType, enumCount);
                        sendData(device.getMac(), readParam);
                    }
                }
                break;
            // Bit values refresh the status icons and the alarm list, then the chain moves to the
            // enum group if it has parameters.
            case 3:
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseBitData(receive);

                    if (enumCount > 0) {
                        readType = 4;
                        byte[] readParam = BleControllerParse.getRead(readType, enumCount);
                        sendData(device.getMac(), readParam);
                    }
                }
                break;
            // Enum is the last group: no read follows, and the next cycle starts from the polling
            // runnable.
            case 4:
                if (msg.obj != null) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    byte[] receive = bundle.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseEnumData(receive);
                }
                break;
        }
    }

    /**
     * Writes a frame to the write characteristic of the service given in BleUuids and returns
     * BleServiceManager.write's result. Callers treat false as a failed send.
     */
    private boolean sendData(final String mac, byte[] values) {
        return BleServiceManager.write(mac, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), values);
    }

    /**
     * Binds the views and click listeners. It also installs the rename action in the navigation
     * bar, which validates the new name and sends it to the device.
     */
    private void initView() {
        mNav = (StorageNavigationBar) findViewById(R.id.nav_bar);
        mNav.setRightText(getString(R.string.title_rename));
        mNav.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = getString(R.string.dialog_rename_message)
                        + getString(R.string.ble_rename_tip);
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_rename_title)
                        .content(content)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(device.getName(), device.getName(),
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog materialDialog,
                                            CharSequence charSequence) {
                                        // Emoji input is rejected outright. An empty name gets a
                                        // toast, an unchanged name just closes the dialog, and a
                                        // name weighing more than 18 is refused.
                                        String input = charSequence.toString();
                                        if (!ContainsEmojiEditText.containsEmoji(input)) {
                                            if (!TextUtils.isEmpty(device.getName())) {
                                                if (!device.getName().equals(input)) {
                                                    if (!TextUtils.isEmpty(input)) {
                                                        // getTextLength counts characters above 0xFF as 3,
                                                        // so 18 allows 18 single-byte characters or 6 CJK
                                                        // characters.
                                                        if (getTextLength(input) > 18) {
                                                            Toast.makeText(mContext,
                                                                    R.string.toast_logger_name_too_long, Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            materialDialog.dismiss();
                                                            // The title and the stored name change only when the
                                                            // write is accepted.
                                                            if (sendData(device.getMac(), BleControllerParse.getSendName(input))) {
                                                                mNav.setTitleString(input);
                                                                device.setName(input);
                                                            } else {
                                                                Toast.makeText(mContext,
                                                                        R.string.toast_set_failed, Toast.LENGTH_SHORT)
                                                                        .show();
                                                            }
                                                        }
                                                    } else {
                                                        Toast.makeText(
                                                                mContext,
                                                                R.string.toast_install_empty_name,
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    materialDialog.dismiss();
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(input)) {
                                                    if (getTextLength(input) > 18) {
                                                        Toast.makeText(mContext,
                                                                R.string.toast_logger_name_too_long, Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        materialDialog.dismiss();
                                                        if (sendData(device.getMac(), BleControllerParse.getSendName(input))) {
                                                            mNav.setTitleString(input);
                                                            device.setName(input);
                                                        } else {
                                                            Toast.makeText(mContext,
                                                                    R.string.toast_set_failed, Toast.LENGTH_SHORT)
                                                                    .show();
                                                        }
                                                    }
                                                } else {
                                                    Toast.makeText(
                                                            mContext,
                                                            R.string.toast_install_empty_name,
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else {
                                            Toast.makeText(mContext,
                                                    R.string.toast_no_support_emoji,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).positiveText(R.string.done)
                        .negativeText(R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                materialDialog.cancel();
                            }
                        }).canceledOnTouchOutside(false)
                        .show();
            }
        });
        findViewById(R.id.nav_iv_to).setVisibility(View.GONE);

        iv_wifi_status = (ImageView) findViewById(R.id.iv_wifi_status);
        iv_wifi_status.setOnClickListener(this);
        tv_online = (TextView) findViewById(R.id.tv_online);

        iv_device_status = (ImageView) findViewById(R.id.iv_device_status);
        tv_device_status = (TextView) findViewById(R.id.tv_device_status);

        iv_save_energy = (ImageView) findViewById(R.id.iv_save_energy);
        tv_alarm = (TextView) findViewById(R.id.tv_alarm);
        tv_alarm.setOnClickListener(this);

        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        ll_on = (LinearLayout) findViewById(R.id.ll_on);
        ll_off = (LinearLayout) findViewById(R.id.ll_off);

        ll_current = (LinearLayout) findViewById(R.id.ll_current);
        tv_temperature_on = (TextView) findViewById(R.id.tv_temperature_on);
        tv_temperature_current = (TextView) findViewById(R.id.tv_temperature_current);
        tv_temperature_off = (TextView) findViewById(R.id.tv_temperature_off);
        gv_current_data = (MyGridView) findViewById(R.id.gv_current_data);

        ll_switch = (LinearLayout) findViewById(R.id.ll_switch);
        ll_switch.setOnClickListener(this);
        iv_device_on = (ImageView) findViewById(R.id.iv_device_on);
        tv_device_on = (TextView) findViewById(R.id.tv_device_on);

        tv_device_type = (TextView) findViewById(R.id.tv_device_type);
        tv_device_guid = (TextView) findViewById(R.id.tv_device_guid);


        btn_alarm = (Button) findViewById(R.id.btn_alarm);
        btn_alarm.setOnClickListener(this);
        btn_manual = (Button) findViewById(R.id.btn_manual);
        btn_manual.setOnClickListener(this);
        btn_config = (Button) findViewById(R.id.btn_config);
        btn_config.setOnClickListener(this);
        btn_data = (Button) findViewById(R.id.btn_data);
        btn_data.setOnClickListener(this);
        btn_alarm.setVisibility(View.GONE);
        btn_data.setVisibility(View.VISIBLE);

        btn_save_energy = (Button) findViewById(R.id.btn_save_energy);

        btn_save_energy.setOnClickListener(this);
        btn_user_menu = (Button) findViewById(R.id.btn_user_menu);
        btn_user_menu.setOnClickListener(this);
        btn_quick_set = (Button) findViewById(R.id.btn_quick_set);
        btn_quick_set.setOnClickListener(this);

        // Starts offline with green text and the connected icon. updateInfo, called from initData
        // right after, replaces these with the gray offline look because isOnline is false here.
        device.setOnline(false);
        tv_online.setText(R.string.off_line);
        tv_online.setTextColor(getResources().getColor(R.color.green));
        iv_wifi_status.setImageResource(R.mipmap.ic_ble_connected);

        iv_defrost = (ImageView) findViewById(R.id.iv_defrost);
        iv_cooling = (ImageView) findViewById(R.id.iv_cooling);
        iv_wind = (ImageView) findViewById(R.id.iv_wind);
    }

    /**
     * Draws the static device info, then attaches the grid adapter. Its list stays empty until the
     * first int reply fills it.
     */
    private void initData() {
        updateInfo();

        adapter = new CommonAdapter<ColdStorageBean>(this, R.layout.item_cold_storage,
                coldStorageBeanList) {
            @Override
            public void convert(ViewHolder holder, ColdStorageBean bean) {
                TextView tv_value = (TextView) holder.getConvertView().findViewById(R.id.tv_value);
                // Value at full size, followed by a space and the unit at 0.6 scale, bold and
                // centred.
                RxTextToolUtil.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append(bean.getValue()).setProportion(1f).append(" " + bean.getUnit()).setProportion(0.6f)
                        .into(tv_value);

                holder.setText(R.id.tv_name, bean.getName());
            }
        };
        gv_current_data.setAdapter(adapter);
    }

    /**
     * 更新基本信息
     */
    private void updateInfo() {
        // Title, online state, type and MAC all come from the intent's device object.
        mNav.setTitleString(device.getName());
        if (device.isOnline()) {
            tv_online.setText(R.string.on_line);
            tv_online.setTextColor(getResources().getColor(R.color.green));
            iv_wifi_status.setImageResource(R.mipmap.ic_ble_connected);
        } else {
            tv_online.setText(R.string.off_line);
            tv_online.setTextColor(getResources().getColor(R.color.gray));
            iv_wifi_status.setImageResource(R.mipmap.ic_ble_disconnected);
        }

        tv_device_type.setText(getString(R.string.device_type) + device.getType());
        String mac = device.getMac();
        tv_device_guid.setText("MAC:" + mac);
    }

    /**
     * 解析短整形数据
     */
    private void parseIntData(byte[] bytes) {
        // Value pairs start at byte 3 and stop before the two CRC bytes. Each signed 16-bit value
        // is stored under 256 plus its position, so an 11-byte reply yields keys 256, 257 and 258.
        intMap.clear();
        int i = 0;
        for (int j = 3; j < bytes.length - 2; j += 2) {
            byte[] temp = new byte[2];
            temp[0] = bytes[j];
            temp[1] = bytes[j + 1];

            int num = ByteUtils.toShort(temp);
            intMap.put(256 + i, String.valueOf(num));
            i++;
        }

        // The int values are turned into temperatures and support flags before the view is redrawn
        // from coldStorageParamVo.
        BleConParameterParseNew.getParamVoInt(coldStorageParamVo, configList, intMap);

        updateIntView();
    }

    /**
     * 更新短整形视图
     */
    private void updateIntView() {
        // "---" is the placeholder for a missing temperature and is shown without a unit.
        String temperatureUnit = coldStorageParamVo.getTemperatureUnit();
        String onTemperature = coldStorageParamVo.getOnTemperature();
        if (!onTemperature.equals("---")) {
            tv_temperature_on.setText(onTemperature + temperatureUnit);
        } else {
            tv_temperature_on.setText("---");
        }
        String offTemperature = coldStorageParamVo.getOffTemperature();
        if (!offTemperature.equals("---")) {
            tv_temperature_off.setText(offTemperature + temperatureUnit);
        } else {
            tv_temperature_off.setText("---");
        }
        String currentTemperature = coldStorageParamVo.getCurrentTemperature();
        // Strings longer than four characters, such as -12.5, switch to the smaller sp_100 size;
        // shorter ones use sp_110.
        if (currentTemperature.length() > 4) {
            tv_temperature_current.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimensionPixelSize(R.dimen.sp_100));
        } else {
            tv_temperature_current.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimensionPixelSize(R.dimen.sp_110));
        }
        if (TextUtils.isEmpty(currentTemperature) || currentTemperature.equals("---")) {
            RxTextToolUtil.getBuilder("")
                    .setBold()
                    .setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append("--- ").setProportion(1f)
                    .into(tv_temperature_current);
        } else {
            // Probe-closed and probe-error texts are shown without a unit.
            if (currentTemperature.equals(getString(R.string.probe_closed)) || currentTemperature.equals(getString(R.string.probe_error))) {
                RxTextToolUtil.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append(currentTemperature).setProportion(1f)
                        .into(tv_temperature_current);
            } else {
                // Real readings get the temperature unit appended at 0.4 scale.
                RxTextToolUtil.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append(currentTemperature).setProportion(1f).append(temperatureUnit).setProportion(0.4f)
                        .into(tv_temperature_current);
            }
        }

        // The grid is rebuilt from scratch on each redraw, in the fixed order food temperature,
        // average current, door openings, defrost temperature. Each entry appears only when its
        // support flag is set.
        coldStorageBeanList.clear();
        if (coldStorageParamVo.isFoodTemper()) {
            String value = coldStorageParamVo.getFoodTemperValue();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName("食品温度");
            coldStorageBean.setValue(value);
            if (value.equals(getString(R.string.probe_closed)) || value.equals(getString(R.string.probe_error))
                    || value.equals("---")) {
                coldStorageBean.setUnit("");
            } else {
                coldStorageBean.setUnit(temperatureUnit);
            }

            coldStorageBeanList.add(coldStorageBean);
        }
        if (coldStorageParamVo.isAverageCurrent()) {
            String value = coldStorageParamVo.getAverageCurrentValue();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName(getString(R.string.average_current));
            coldStorageBean.setValue(value);
            if (value.equals(getString(R.string.probe_closed)) || value.equals(getString(R.string.probe_error))
                    || value.equals("---")) {
                coldStorageBean.setUnit("");
            } else {
                coldStorageBean.setUnit("A");
            }

            coldStorageBeanList.add(coldStorageBean);
        }
        if (coldStorageParamVo.isSupportOpenDoor()) {
            int value = coldStorageParamVo.getOpenDoorCount();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName(getString(R.string.door_open_count));
            coldStorageBean.setValue(String.valueOf(value));
            // Door openings always carry the count unit, since the value is an int and has no
            // placeholder case.
            coldStorageBean.setUnit("次");

            coldStorageBeanList.add(coldStorageBean);
        }
        if (coldStorageParamVo.isDefrostTemper()) {
            String value = coldStorageParamVo.getDefrostTemperValue();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName(getString(R.string.defrost_temper));
            coldStorageBean.setValue(value);
            if (value.equals(getString(R.string.probe_closed)) || value.equals(getString(R.string.probe_error))
                    || value.equals("---")) {
                coldStorageBean.setUnit("");
            } else {
                coldStorageBean.setUnit(temperatureUnit);
            }

            coldStorageBeanList.add(coldStorageBean);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 解析短整形数据
     */
    private void parseInt2Data(byte[] bytes) {
        // Same layout as parseIntData, but keys start at 512. The values are stored only.
        int2Map.clear();
        int i = 0;
        for (int j = 3; j < bytes.length - 2; j += 2) {
            byte[] temp = new byte[2];
            temp[0] = bytes[j];
            temp[1] = bytes[j + 1];

            int num = ByteUtils.toShort(temp);
            int2Map.put(512 + i, String.valueOf(num));
            i++;
        }
    }

    /**
     * 解析位数据
     */
    private void parseBitData(byte[] bytes) {
        // Values are read unsigned, unlike the two int groups, and keyed from 768.
        bitMap.clear();
        int i = 0;
        for (int j = 3; j < bytes.length - 2; j += 2) {
            byte[] temp = new byte[2];
            temp[0] = bytes[j];
            temp[1] = bytes[j + 1];

            int num = ByteUtils.toUnsignedShort(temp);
            bitMap.put(768 + i, String.valueOf(num));
            i++;
        }

        updateBitView();
    }

    /**
     * 更新位数据信息
     */
    private void updateBitView() {
        // Bit values are applied only while online. Offline, the status and alarm views are hidden
        // and alarmList keeps its previous entries.
        if (device.isOnline()) {
            alarmList.clear();
            BleConParameterParseNew.getParamVoBit(coldStorageParamVo, configList, bitMap, device, alarmList);

            boolean isCooling = coldStorageParamVo.isCooling();
            boolean isDefrost = coldStorageParamVo.isDefrost();
            boolean isWind = coldStorageParamVo.isWind();

            /**
             * 制冷和除霜状态
             * **/
            if (isCooling) {
                // When both cooling and defrost are set, cooling takes precedence for the status
                // label.
                iv_device_status.setVisibility(View.VISIBLE);
                tv_device_status.setVisibility(View.VISIBLE);
                iv_device_status.setImageResource(R.mipmap.ic_cold_storage_cooling);
                tv_device_status.setText(R.string.cold_storage_status_cooling);
            } else if (isDefrost) {
                iv_device_status.setVisibility(View.VISIBLE);
                tv_device_status.setVisibility(View.VISIBLE);
                iv_device_status.setImageResource(R.mipmap.ic_cold_storage_defrost);
                tv_device_status.setText(R.string.cold_storage_status_defrost);
            } else {
                iv_device_status.setVisibility(View.GONE);
                tv_device_status.setVisibility(View.GONE);
            }

            /**
             * 除霜状态
             */
            if (isDefrost) {
                // defrost_anim is loaded as an AnimationDrawable and must be started explicitly
                // once set.
                iv_defrost.setImageResource(R.drawable.defrost_anim);
                AnimationDrawable ad = (AnimationDrawable) iv_defrost.getDrawable();
                ad.start();
            } else {
                iv_defrost.setImageResource(R.mipmap.ic_undefrost);
            }
            /**
             * 制冷状态
             */
            if (isCooling) {
                iv_cooling.setImageResource(R.mipmap.ic_cooling);
                // A new linear rotation is started on every bit reply while cooling;
                // clearAnimation stops it when cooling ends.
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                iv_cooling.startAnimation(operatingAnim);
            } else {
                iv_cooling.clearAnimation();
                iv_cooling.setImageResource(R.mipmap.ic_uncooling);
            }
            /**
             * 风的状态
             */
            if (isWind) {
                iv_wind.setImageResource(R.mipmap.ic_wind);
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                iv_wind.startAnimation(operatingAnim);
            } else {
                iv_wind.clearAnimation();
                iv_wind.setImageResource(R.mipmap.ic_unwind);
            }
            /**
             * 警告状态
             */
            if (device.isAlarm()) {
                tv_alarm.setVisibility(View.VISIBLE);
            } else {
                tv_alarm.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_device_status.setVisibility(View.GONE);
            tv_device_status.setVisibility(View.GONE);
            tv_alarm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 解析枚举数据
     */
    private void parseEnumData(byte[] bytes) {
        // Values are unsigned and keyed from 1024. As the last group of a cycle, this is where the
        // four maps are merged into allMap.
        enumMap.clear();
        int i = 0;
        for (int j = 3; j < bytes.length - 2; j += 2) {
            byte[] temp = new byte[2];
            temp[0] = bytes[j];
            temp[1] = bytes[j + 1];

            int num = ByteUtils.toUnsignedShort(temp);
            enumMap.put(1024 + i, String.valueOf(num));
            i++;
        }

        // allMap is cleared first, so keys that vanished from every group map vanish from it too.
        allMap.clear();
        allMap.putAll(intMap);
        allMap.putAll(int2Map);
        allMap.putAll(bitMap);
        allMap.putAll(enumMap);

        BleConParameterParseNew.getParamVoEnum(coldStorageParamVo, configList, enumMap);

        /*同步时间*/
        if (!syncTime) {
            // The clock sync starts once, after the first full cycle, with the seconds parameter
            // found by name. Its acknowledgement drives the remaining steps in DEVICE_SET_SUCCESS.
            syncTime = true;
            for (int k = 0; k < configList.size(); k++) {
                if (configList.get(k).getParamName().equals(getString(R.string.syn_time_second))) {
                    setTimeType = setSecond;
                    byte[] data = BleControllerParse.getSet(configList.get(k).getParamKey(), Calendar.getInstance().get(Calendar.SECOND));
                    sendData(device.getMac(), data);
                    break;
                }
            }
        }

        updateIntView();
        updateEnumView();
    }

    /**
     * 更新枚举数据
     */
    private void updateEnumView() {
        // Only parameters of data type 13 are drawn. paramDefault gives the current key, and the
        // comma-separated key:label valueRange gives its label.
        if (coldStorageParamVo.isSupportSwitch()) {
            tv_device_on.setTextColor(getResources().getColor(R.color.black));
            BleParamListResponse.DataBean.TypeParamListBean apiDeviceParamVoNew = coldStorageParamVo.getApiDeviceParamVoNew();
            if (apiDeviceParamVoNew != null && apiDeviceParamVoNew.getDataType() == 13) {
                String defaultValue = apiDeviceParamVoNew.getParamDefault();
                String[] options = apiDeviceParamVoNew.getValueRange().split(",");
                if (options.length > 0) {
                    String value = getOptionValue(options, defaultValue);
                    if (value.equals(getString(R.string.switch_on))) {
                        tv_device_on.setText(R.string.switch_powered_on);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_on);
                    } else if (value.equals(getString(R.string.switch_off))) {
                        tv_device_on.setText(R.string.switch_shut_down);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_off);
                    } else if (value.equals(getString(R.string.switch_pause))) {
                        tv_device_on.setText(R.string.switch_paused);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_pause);
                    }
                }
            }
        } else {
            // Without switch support, the control is greyed but stays clickable; the click handler
            // shows a not-supported toast.
            tv_device_on.setTextColor(getResources().getColor(R.color.lightgray));
            iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_on_gray);
        }

        // The energy icon is lit only when the current option's label equals the energy_save_on
        // string; any other label or no support shows it unlit.
        if (coldStorageParamVo.isSupportSaveEnergy()) {
            BleParamListResponse.DataBean.TypeParamListBean apiSaveEnergyParamVoNew = coldStorageParamVo.getApiSaveEnergyParamVoNew();
            if (apiSaveEnergyParamVoNew != null && apiSaveEnergyParamVoNew.getDataType() == 13) {
                String defaultValue = apiSaveEnergyParamVoNew.getParamDefault();
                String[] options = apiSaveEnergyParamVoNew.getValueRange().split(",");
                if (options != null && options.length > 0) {
                    String value = getOptionValue(options, defaultValue);
                    if (value.equals(getString(R.string.energy_save_on))) {
                        iv_save_energy.setImageResource(R.mipmap.ic_save_energy);
                    } else {
                        iv_save_energy.setImageResource(R.mipmap.ic_unsave_energy);
                    }
                }
            }
        } else {
            iv_save_energy.setImageResource(R.mipmap.ic_unsave_energy);
        }
    }

    /**
     * 解析日志数据
     */
    public class MyThread extends Thread {

        /**
         * Runs after every block is in and the reading dialog is closed, so RECEIVE_READ_DATA adds
         * no more bytes while dataArray is copied and cleared. The parsed list is stored as JSON
         * under "dataDetails", replacing any earlier result, before PARSE_DATA_OK is posted.
         */
        @Override
        public void run() {

            int dataSize = dataArray.size();
            byte[] dataByte = new byte[dataSize];
            for (int k = 0; k < dataSize; k++) {
                dataByte[k] = dataArray.get(k);
            }

            PreferenceUtils.removePreference(mContext, "dataDetails");

            dataArray.clear();

            List<BleControllerDataBean> dataBeanList = new ArrayList<>();
            // Records start every oneDataLength bytes and each needs 19, so bytes beyond 19 in a
            // record are skipped and a trailing partial record is dropped. With oneDataLength 19
            // and 228 bytes, i runs 0, 19, … 209, giving 12 records.
            for (int i = 0; oneDataLength > 0 && i + 19 <= dataSize; i += oneDataLength) {
                // The year is an offset from 2000. Month, day, hour and minute are padded to two
                // digits, forming a time like year-MM-dd HH:mm.
                int year = ByteUtils.toUnsigned(dataByte[i]) + 2000;
                int month = ByteUtils.toUnsigned(dataByte[i + 1]);
                String monthStr = null;
                if (month < 10) {
                    monthStr = "0" + String.valueOf(month);
                } else {
                    monthStr = String.valueOf(month);
                }
                int day = ByteUtils.toUnsigned(dataByte[i + 2]);
                String dayStr = null;
                if (day < 10) {
                    dayStr = "0" + String.valueOf(day);
                } else {
                    dayStr = String.valueOf(day);
                }
                int hour = ByteUtils.toUnsigned(dataByte[i + 3]);
                String hourStr = null;
                if (hour < 10) {
                    hourStr = "0" + String.valueOf(hour);
                } else {
                    hourStr = String.valueOf(hour);
                }
                int minute = ByteUtils.toUnsigned(dataByte[i + 4]);
                String minuteStr = null;
                if (minute < 10) {
                    minuteStr = "0" + String.valueOf(minute);
                } else {
                    minuteStr = String.valueOf(minute);
                }
                String time = new StringBuffer().append(year).append("-").append(monthStr).append("-").append(dayStr).append(" ").append(hourStr).append(":").append(minuteStr).toString();

                BleControllerDataBean ble = new BleControllerDataBean();
                ble.setTime(time);

                List<BleControllerDataBean.BleControllerProbeBean> list = new ArrayList<>();
                /*库温*/
                BleControllerDataBean.BleControllerProbeBean bean1 = new BleControllerDataBean.BleControllerProbeBean();
                // Seven signed 16-bit readings follow at bytes 5 to 18, each divided by 10 as a
                // float, so a raw −25 becomes −2.5.
                float b1High = ByteUtils.toShort(new byte[]{dataByte[i + 5], dataByte[i + 6]});
                float b1 = b1High / 10;
                bean1.setProbeName("库温");
                bean1.setProbeValue(b1);
                bean1.setProbeUnit("℃");
                list.add(bean1);
                /*化霜温度*/
                BleControllerDataBean.BleControllerProbeBean bean2 = new BleControllerDataBean.BleControllerProbeBean();
                float b2High = ByteUtils.toShort(new byte[]{dataByte[i + 7], dataByte[i + 8]});
                float b2 = b2High / 10;
                bean2.setProbeName("化霜温度");
                bean2.setProbeValue(b2);
                bean2.setProbeUnit("℃");
                list.add(bean2);
                /*备用传感器温度*/
                BleControllerDataBean.BleControllerProbeBean bean3 = new BleControllerDataBean.BleControllerProbeBean();
                float b3High = ByteUtils.toShort(new byte[]{dataByte[i + 9], dataByte[i + 10]});
                float b3 = b3High / 10;
                bean3.setProbeName("备用传感器温度");
                bean3.setProbeValue(b3);
                bean3.setProbeUnit("℃");
                list.add(bean3);
                /*三相平均电流*/
                BleControllerDataBean.BleControllerProbeBean bean4 = new BleControllerDataBean.BleControllerProbeBean();
                float b4High = ByteUtils.toShort(new byte[]{dataByte[i + 11], dataByte[i + 12]});
                float b4 = b4High / 10;
                bean4.setProbeName("三项平均电流");
                bean4.setProbeValue(b4);
                bean4.setProbeUnit("A");
                list.add(bean4);
                /*A相电流*/
                BleControllerDataBean.BleControllerProbeBean bean5 = new BleControllerDataBean.BleControllerProbeBean();
                float b5High = ByteUtils.toShort(new byte[]{dataByte[i + 13], dataByte[i + 14]});
                float b5 = b5High / 10;
                bean5.setProbeName("A相电流");
                bean5.setProbeValue(b5);
                bean5.setProbeUnit("A");
                list.add(bean5);
                /*B相电流*/
                BleControllerDataBean.BleControllerProbeBean bean6 = new BleControllerDataBean.BleControllerProbeBean();
                float b6High = ByteUtils.toShort(new byte[]{dataByte[i + 15], dataByte[i + 16]});
                float b6 = b6High / 10;
                bean6.setProbeName("B相电流");
                bean6.setProbeValue(b6);
                bean6.setProbeUnit("A");
                list.add(bean6);
                /*C相电流*/
                BleControllerDataBean.BleControllerProbeBean bean7 = new BleControllerDataBean.BleControllerProbeBean();
                float b7High = ByteUtils.toShort(new byte[]{dataByte[i + 17], dataByte[i + 18]});
                float b7 = b7High / 10;
                bean7.setProbeName("C相电流");
                bean7.setProbeValue(b7);
                bean7.setProbeUnit("A");
                list.add(bean7);

                ble.setProbeBeanList(list);
                dataBeanList.add(ble);
            }

            // Gson serialises the bean list, including the nested probe lists, into one JSON
            // string.
            Gson gson = new Gson();
            String dataStr = gson.toJson(dataBeanList);
            PreferenceUtils.setPrefString(mContext, "dataDetails", dataStr);
            mHandler.sendEmptyMessage(PARSE_DATA_OK);

            // Message 1 carries no obj, so case 1 in handleCallBack only closes the loading
            // indicator.
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Online, tapping the status icon asks before disconnecting. Offline, it shows the
            // loading indicator and starts a connect.
            case R.id.iv_wifi_status:
                if (device.isOnline()) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.logger_tip)
                            .content(R.string.dialog_ble_disconnect)
                            .positiveText(R.string.done)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog,
                                        DialogAction dialogAction) {
                                    // Polling stops and reconnectCount is forced to 3 with
                                    // setDisconnected set, so the resulting drop closes the screen
                                    // with the closed-connection text.
                                    mHandler.removeCallbacks(runnable);
                                    reconnectCount = 3;
                                    setDisconnected = true;
                                    BleServiceManager.disconnect(device.getMac());
                                }
                            })
                            .negativeText(R.string.cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog,
                                        DialogAction dialogAction) {
                                    materialDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    addLoad(getString(R.string.pd_logger_message));
                    BleServiceManager.connect(device.getMac());
                }
                break;
            case R.id.tv_alarm:
            case R.id.btn_alarm:
                // Lists the alarm texts from the last bit reply; the dialog's only button
                // dismisses it.
                if (alarmList.size() > 0) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.alarm_list)
                            .negativeText(R.string.probe_closed)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog,
                                        DialogAction dialogAction) {
                                    materialDialog.dismiss();
                                }
                            }).items(alarmList)
                            .canceledOnTouchOutside(false)
                            .show();
                } else {
                    Toast.makeText(mContext, R.string.toast_warn_info, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_switch:
                if (coldStorageParamVo.isSupportSwitch()) {
                    // A password of 0 means no prompt. One correct entry clears needConfirmPwd, so
                    // later switch, config and energy actions skip the prompt for the rest of this
                    // screen's life. The check compares decimal text, so password 12 needs the
                    // input 12, and the field takes 1 to 3 characters.
                    if (coldStorageParamVo.getPassword() != 0 && needConfirmPwd) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.login_pwd_hint_confirm)
                                .content(R.string.dialog_content_input_pwd)
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .inputRange(1, 3)
                                .input("", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog materialDialog,
                                            CharSequence charSequence) {
                                        String input = charSequence.toString();
                                        if (String.valueOf(coldStorageParamVo.getPassword()).equals(input)) {
                                            needConfirmPwd = false;
                                            materialDialog.dismiss();

                                            remoteOnOff();
                                        } else {
                                            Toast.makeText(mContext,
                                                    R.string.toast_logger_password_error,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).positiveText(R.string.done)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog,
                                            DialogAction dialogAction) {
                                        materialDialog.cancel();
                                    }
                                }).canceledOnTouchOutside(false)
                                .show();
                    } else {
                        remoteOnOff();
                    }
                } else {
                    Toast.makeText(mContext, R.string.toast_cold_storage_no_support, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_config:
                // Config opens different screens. After a password prompt it opens
                // BleSetParamSmartActivityNew with the flat list and setType 1. Without a prompt
                // it opens BleSetParamActivityNew with the grouped list from getNewParamList2.
                if (coldStorageParamVo.getPassword() != 0 && needConfirmPwd) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.login_pwd_hint_confirm)
                            .content(R.string.dialog_content_input_pwd)
                            .inputType(InputType.TYPE_CLASS_NUMBER)
                            .inputRange(1, 3)
                            .input("", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog materialDialog,
                                        CharSequence charSequence) {
                                    String input = charSequence.toString();
                                    if (String.valueOf(coldStorageParamVo.getPassword()).equals(input)) {
                                        needConfirmPwd = false;
                                        materialDialog.dismiss();

                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("device", device);
                                        map.put("param", BleConParameterParseNew.getNewParamList(configList, allMap));
                                        map.put("intCount", intCount);
                                        map.put("int2Count", int2Count);
                                        map.put("bitCount", bitCount);
                                        map.put("enumCount", enumCount);
                                        map.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                                        map.put("setType", 1);
                                        IntentUtil.startActivity(mContext,
                                                BleSetParamSmartActivityNew.class, map);
                                    } else {
                                        Toast.makeText(mContext,
                                                R.string.toast_logger_password_error,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).positiveText(R.string.done)
                            .negativeText(R.string.label_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                    materialDialog.cancel();
                                }
                            }).canceledOnTouchOutside(false)
                            .show();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("device", device);
                    map.put("groupParam", BleConParameterParseNew.getNewParamList2(groupList, allMap));
                    map.put("intCount", intCount);
                    map.put("int2Count", int2Count);
                    map.put("bitCount", bitCount);
                    map.put("enumCount", enumCount);
                    map.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                    IntentUtil.startActivity(mContext, BleSetParamActivityNew.class, map);
                }
                break;
            case R.id.btn_data:
                // Polling is paused for the log read. It restarts on any read failure, on
                // cancelling the read dialog, or when there are no records.
                mHandler.removeCallbacks(runnable);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(getString(R.string.dialog_logger_content_read_data));
                mProgressDialog.show();
                // This request starts the download chain: its reply gives oneDataLength, the
                // statistics reply gives dataCount, and then the record blocks are read.
                byte[] returnData = BleControllerParse.getReadStorage(BleControllerParse.READ_RUN_PARAM, 4);
                sendData(device.getMac(), returnData);
                break;
            case R.id.btn_manual:
                // Manuals are cached in the app's external files directory as Manual/<type>.pdf.
                // An existing file opens without a download.
                if (!TextUtils.isEmpty(device.getManual())) {
                    String downPath = getExternalFilesDir(null).getPath() + "/Manual";
                    File dir = new File(downPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    String fileName = device.getType() + ".pdf";
                    final File file = new File(dir, fileName);
                    if (file.exists()) {
                        IntentUtil.toFileActivity(mContext, file.getPath());
                    } else {
                        mProgressDialog.setMessage(getString(R.string.toast_logger_file_pause));
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setMax(100);
                        mProgressDialog.show();// 显示进度条

                        // The download runs off the main thread and reports the file, or a
                        // failure, back to the handler as a single message.
                        new Thread() {
                            @Override
                            public void run() {
                                File downFile = downLoad(device.getManual(),
                                        file.getAbsolutePath(), mProgressDialog);
                                Message msg = Message.obtain();
                                if (downFile != null) {
                                    msg.obj = downFile;
                                    msg.what = DOWNLOAD_SUCCESS_OPEN;
                                } else {
                                    msg.what = DOWNLOAD_ERROR;
                                }
                                mHandler.sendMessage(msg);
                            }
                        }.start();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.toast_no_instruction), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_quick_set:
                // Quick setup gets the flat parameter list merged with the latest values in
                // allMap, plus the temperature unit.
                Map<String, Object> map3 = new HashMap<>();
                map3.put("device", device);
                map3.put("param", BleConParameterParseNew.getNewParamList(configList, allMap));
                map3.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                IntentUtil.startActivity(mContext, BleSetParamQuickActivityNew.class, map3);
                break;
            case R.id.btn_save_energy:
                // Without energy-saving support only a toast is shown; otherwise the same password
                // rule as the switch applies.
                if (coldStorageParamVo.isSupportSaveEnergy()) {
                    if (coldStorageParamVo.getPassword() != 0 && needConfirmPwd) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.login_pwd_hint_confirm)
                                .content(R.string.dialog_content_input_pwd)
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .inputRange(1, 3)
                                .input("", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog materialDialog,
                                            CharSequence charSequence) {
                                        String input = charSequence.toString();
                                        if (String.valueOf(coldStorageParamVo.getPassword()).equals(input)) {
                                            needConfirmPwd = false;
                                            materialDialog.dismiss();

                                            remoteSaveEnergy();
                                        } else {
                                            Toast.makeText(mContext,
                                                    R.string.toast_logger_password_error,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).positiveText(R.string.done)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        materialDialog.cancel();
                                    }
                                }).canceledOnTouchOutside(false)
                                .show();
                    } else {
                        remoteSaveEnergy();
                    }
                } else {
                    Toast.makeText(mContext, R.string.toast_no_support_energy, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_user_menu:
                Map<String, Object> map2 = new HashMap<String, Object>();
                map2.put("device", device);
                map2.put("param", BleConParameterParseNew.getNewParamList(configList, allMap));
                map2.put("intCount", intCount);
                map2.put("int2Count", int2Count);
                map2.put("bitCount", bitCount);
                map2.put("enumCount", enumCount);
                map2.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                // User menu uses the same screen as the protected config path, but with setType 0
                // and no password prompt.
                map2.put("setType", 0);
                IntentUtil.startActivity(mContext, BleSetParamSmartActivityNew.class, map2);
                break;
        }
    }

    /**
     * Builds a single-choice list from the switch parameter's valueRange entries of the form
     * key:label. Entries without a colon, or two characters long or shorter, get a null label.
     * paramDefault preselects its entry; when getOptionKey returns −1, nothing is preselected.
     */
    private void remoteOnOff() {
        final BleParamListResponse.DataBean.TypeParamListBean bean = coldStorageParamVo.getApiDeviceParamVoNew();
        String[] options = bean.getValueRange().split(",");
        String[] optionNames = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            String optionStr = options[i];
            if (optionStr != null) {
                if (optionStr.contains(":")) {
                    if (optionStr.length() > 2) {
                        optionNames[i] = optionStr.split(":")[1];
                    }
                }
            }
        }
        int selected = getOptionKey(options, bean.getParamDefault());

        new MaterialDialog.Builder(mContext)
                .title(bean.getParamName())
                .items(optionNames)
                .itemsColorRes(R.color.colorPrimary)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(selected, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view,
                            int i, CharSequence charSequence) {
                        // A negative index means no option is selected, and a toast asks for one.
                        if (i < 0) {
                            Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                        } else {
                            // The key before the colon is sent as an integer, so "1:On" sends 1.
                            // An entry without a colon sends 0.
                            String value = options[i];
                            setValue = "0";
                            if (value != null) {
                                if (value.contains(":")) {
                                    setValue = value.split(":")[0];
                                }
                            }

                            materialDialog.dismiss();

                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                            mProgressDialog.show();

                            byte[] data = BleControllerParse.getSet(coldStorageParamVo.getApiDeviceParamVoNew().getParamKey(),
                                    Integer.parseInt(setValue));
                            // setRemoteType is set only when the write is accepted, so a rejected
                            // write never waits for an acknowledgement.
                            if (sendData(device.getMac(), data)) {
                                setRemoteType = setRemoteSwitch;
                            } else {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                Toast.makeText(mContext,
                                        R.string.toast_set_failed, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                        return false;
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Same flow as remoteOnOff, but for the energy-saving parameter. It also records whether the
     * chosen label means switching energy saving on.
     */
    private void remoteSaveEnergy() {
        final BleParamListResponse.DataBean.TypeParamListBean bean = coldStorageParamVo.getApiSaveEnergyParamVoNew();
        String[] options = bean.getValueRange().split(",");
        String[] optionNames = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            String optionStr = options[i];
            if (optionStr != null) {
                if (optionStr.contains(":")) {
                    if (optionStr.length() > 2) {
                        optionNames[i] = optionStr.split(":")[1];
                    }
                }
            }
        }
        int selected = getOptionKey(options, bean.getParamDefault());

        new MaterialDialog.Builder(mContext)
                .title(bean.getParamName())
                .items(optionNames)
                .itemsColorRes(R.color.colorPrimary)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(selected, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view,
                            int i, CharSequence charSequence) {
                        if (i < 0) {
                            Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                        } else {
                            String value = options[i];
                            String setStr = "";
                            setValue = "0";
                            if (value != null) {
                                if (value.contains(":")) {
                                    setValue = value.split(":")[0];
                                    setStr = value.split(":")[1];
                                }
                            }

                            materialDialog.dismiss();

                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                            mProgressDialog.show();

                            byte[] data = BleControllerParse.getSet(coldStorageParamVo.getApiSaveEnergyParamVoNew().getParamKey(),
                                    Integer.parseInt(setValue));
                            if (sendData(device.getMac(), data)) {
                                setRemoteType = setSaveEnergy;

                                // Only a label equal to the energy_save_on string sets
                                // openSaveEnergy; an empty label leaves it false.
                                if (!TextUtils.isEmpty(setStr) && setStr.equals(getString(R.string.energy_save_on))) {
                                    openSaveEnergy = true;
                                } else {
                                    openSaveEnergy = false;
                                }
                            } else {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                Toast.makeText(mContext,
                                        R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                        return false;
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Returns the index of the first key:label entry whose key equals value, or −1 when none does.
     * For example, {"0:Off","1:On"} with "1" gives 1. A null value matches nothing.
     */
    public int getOptionKey(String[] args, String value) {
        for (int i = 0; i < args.length; i++) {
            String str = args[i];
            if (str != null) {
                if (str.contains(":")) {
                    String[] strArray = str.split(":");
                    if (strArray[0].equals(value)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the text after the first colon for the matching key. "1:a:b" yields "a". "1:" yields
     * "", since split drops trailing empty parts. No match also returns "".
     */
    public String getOptionValue(String[] args, String value) {
        for (String str : args) {
            if (str != null) {
                if (str.contains(":")) {
                    String[] strArray = str.split(":");
                    if (strArray[0].equals(value)) {
                        if (strArray.length > 1) {
                            return strArray[1];
                        } else {
                            return "";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Streams the URL to filePath with a 5 s connect timeout and returns the file, or null on any
     * non-200 status or exception. Progress is a percentage of Content-Length: 51200 of 204800
     * bytes sets 25. The finally block closes both streams and the connection, and deletes the
     * file when the copy did not finish.
     */
    public static File downLoad(String path, String filePath, ProgressDialog pd) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            if (code == 200) {
                int max = conn.getContentLength();// 获得网络流的总长度
                InputStream is = conn.getInputStream();
                File file = new File(filePath);
                FileOutputStream fos = null;
                boolean done = false;
                try {
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    int total = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // 设置进度显示
                        pd.setProgress((int) (total * 100 / max));
                    }
                    fos.flush();
                    fos.close();
                    fos = null;
                    done = true;
                    return file;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                    conn.disconnect();
                    if (!done) {
                        file.delete();
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Weighs each character above 0xFF as 3 and any other as 1, so "ab中" measures 5.
     */
    private double getTextLength(String value) {
        double valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            final char temp = value.charAt(i);
            if (temp > 0xFF) {
                valueLength += 3;
            } else {
                valueLength++;
            }
        }
        return valueLength;
    }

    /**
     * 统计各类型参数数量
     */
    private void getCount() {
        for (int i = 0; i < configList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean bean = configList.get(i);

            if (bean.getParamKey() >= 256 &&
                    bean.getParamKey() < 512) {
                intCount++;
            } else if (bean.getParamKey() >= 512 &&
                    bean.getParamKey() < 768) {
                int2Count++;
            } else if (bean.getParamKey() >= 768 &&
                    bean.getParamKey() < 1024) {
                bitCount++;
            } else if (bean.getParamKey() >= 1024 &&
                    bean.getParamKey() < 1280) {
                enumCount++;
            }
        }
    }
}
