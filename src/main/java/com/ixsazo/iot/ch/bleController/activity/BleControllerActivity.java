/*
 * Shows and controls one Bluetooth LE refrigeration controller given by the launching intent. It
 * keeps the link up, polls register groups 1 to 4 every few seconds, renders temperatures, states
 * and alarms, and sends settings, a clock sync, renames and paged record downloads. The Bluetooth
 * callbacks only classify each notification and post a Message to mHandler. handleCallBack parses
 * that Message, updates the views and writes the next request, so each multi-step exchange is a
 * chain of reply-triggered writes. Shared fields such as readType, setTimeType and setRemoteType
 * tell a reply which request it answers, so they must be set before the matching write.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.ParcelUuid;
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
import com.ixsazo.iot.ch.app.APIActionOld;
import com.ixsazo.iot.ch.base.widget.StorageNavigationBar;
import com.ixsazo.iot.ch.bean.ColdStorageBean;
import com.ixsazo.iot.ch.bean.ColdStorageParamVo;
import com.ixsazo.iot.ch.bean.DeviceBean;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.model.BleControllerDataBean;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParse;
import com.ixsazo.iot.ch.bleController.util.BleControllerCRC;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.volley.BaseResponseModelOld;
import com.ixsazo.iot.ch.network.volley.GroupParamModel;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.unit.model.ApiDeviceParamVo;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.widget.MyGridView;

import java.io.Closeable;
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

import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleServiceManager;
import unnamed.BleLogFileHelper;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.LeScanListener;
import unnamed.LocationUtils;
import unnamed.ServicesDiscoveredListener;

public class BleControllerActivity extends BaseBTControllerActivity implements View.OnClickListener, LeScanListener, BleGattCallback, ServicesDiscoveredListener, BleDataCallback {

    /**
     * Delay in milliseconds before the polling runnable posts itself again. The runnable reposts
     * after sending its request, whether or not the previous round's replies have arrived.
     */
    private static final int TIMER_INTERVALS = 3 * 1000;
    /**
     * Message code posted by the manual download thread with the saved File as obj, so the handler
     * can open it.
     */
    private static final int DOWNLOAD_SUCCESS_OPEN = 300;
    /**
     * Message code posted by the same thread when downLoad returned null; it carries no obj.
     */
    private static final int DOWNLOAD_ERROR = 303;

    //已连接
    private static final int DEVICE_CONNECTED = 0x0c9;
    //连接中断
    private static final int DEVICE_DISCONNECTED = 0x0ca;
    //服务已找到
    private static final int DEVICE_SERVICES_DISCOVERED = 0x0cb;
    //读取运行参数成功
    private static final int RECEIVE_READ_PARAM_DATA_SUCCESS = 0x0ce;
    //读取运行参数失败
    private static final int RECEIVE_READ_PARAM_DATA_FAILED = -0x0ce;
    //读取统计数据成功
    private static final int RECEIVE_READ_STATISTICS_DATA_SUCCESS = 0x0cf;
    //读取统计数据失败
    private static final int RECEIVE_READ_STATISTICS_DATA_FAILED = -0x0cf;
    //读取数据成功
    private static final int RECEIVE_READ_DATA = 0x0cd;
    //读取数据失败
    private static final int RECEIVE_READ_DATA_FAILED = -0x0cd;

    //接收数据
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";
    //数据解析
    private static final int PARSE_DATA_OK = 0x0d0;
    //设置应答延迟2秒处理
    private static final int DEVICE_SETTING_DELAY = 2 * 1000;
    /** 设备设置失败 */
    private static final int DEVICE_SET_FAILED = -1;
    /** 设备设置成功 */
    private static final int DEVICE_SET_SUCCESS = 0x0d2;

    //设置时间秒
    private static final int setSecond = 0x258;
    //设置时间分
    private static final int setMinutes = 0x259;
    //设置时间时
    private static final int setHour = 0x25a;
    //设置时间天
    private static final int setDay = 0x25b;
    //设置时间月
    private static final int setMonth = 0x25c;
    //设置时间年
    private static final int setYear = 0x25d;
    //遥控开关机
    private static final int setRemoteSwitch = 0x2bd;
    //设置节能模式
    private static final int setSaveEnergy = 0x321;

    /**
     * Title bar. Its title shows the device name and its right-hand text opens the rename dialog
     * wired in initView.
     */
    private StorageNavigationBar mNav;
    private TextView tv_device_guid, tv_device_type, tv_online, tv_device_status, tv_alarm, tv_temperature_on, tv_temperature_off, tv_temperature_current, tv_device_on, tv_night_mode_tip;
    private Button btn_alarm, btn_manual, btn_config, btn_data, btn_save_energy, btn_user_menu, btn_quick_set;
    private LinearLayout ll_switch, ll_on, ll_off, ll_current, ll_status;
    private MyGridView gv_current_data;
    /**
     * Grid adapter over coldStorageBeanList. updateIntView clears and refills that list, then
     * calls notifyDataSetChanged.
     */
    private CommonAdapter<ColdStorageBean> adapter;

    private DeviceBean deviceBean;
    /**
     * Controller read from the intent extra "device" in onCreate. Every read, write, connect and
     * disconnect uses its MAC. Its online flag gates the polling runnable and the drawing in
     * updateBitView.
     */
    private BleControllerDevice device;
    /**
     * Built in onCreate as "l" followed by the upper-cased MAC without colons, e.g.
     * "12:ab:34:cd:56:ef" becomes "l12AB34CD56EF".
     */
    private String hardid;
    private String deviceId;
    /**
     * One dialog shared by record reading, parsing, settings and the manual download. Each flow
     * sets its own style and message before show(), so a new flow must do the same rather than
     * rely on the settings left by the previous one.
     */
    private ProgressDialog mProgressDialog;

    private ImageView iv_defrost, iv_cooling, iv_wind, iv_wifi_status, iv_device_status, iv_save_energy, iv_device_on;
    /**
     * Decoded view of the controller's registers. BleConParameterParse fills it from the int, bit
     * and enum maps; the view updates, password checks and setting dialogs read it.
     */
    private ColdStorageParamVo coldStorageParamVo = new ColdStorageParamVo();
    //配置参数集合
    private List<ApiDeviceTypeParamVo> configList = new ArrayList<>();

    /**
     * Rows for the current-data grid, rebuilt from coldStorageParamVo on every updateIntView call.
     */
    private List<ColdStorageBean> coldStorageBeanList = new ArrayList<>();

    /**
     * Register group (1 to 4) whose reply is awaited. onCharacteristicChanged posts every
     * function-0x03 reply with this value as Message.what, so the runnable and the handler chain
     * set it before each getRead write. For the same reason the values 1 to 4 must stay distinct
     * from the other message codes.
     */
    private int readType = 1;
    /**
     * Number of configList entries whose keys fall in 0x100–0x1FF, 0x200–0x2FF, 0x300–0x3FF and
     * 0x400–0x4FF, counted in getCount. Each count is the register count requested for its group,
     * and a zero count makes the read chain skip that group.
     */
    private int intCount = 0, int2Count = 0, bitCount = 0, enumCount = 0;
    /**
     * Latest decoded values per group, keyed by group base plus register index: 256, 512, 768 and
     * 1024 for the four groups. allMap is the union rebuilt after each enum reply, and it is what
     * the settings screens receive through BleConParameterParse.
     */
    private Map<Integer, Object> intMap = new HashMap<>();
    private Map<Integer, Object> int2Map = new HashMap<>();
    private Map<Integer, Object> bitMap = new HashMap<>();
    private Map<Integer, Object> enumMap = new HashMap<>();
    private Map<Integer, Object> allMap = new HashMap<>();

    //警告列表
    private List<String> alarmList = new ArrayList<>();
    //设置的值
    private String setValue = "0";
    //同步时间
    private boolean syncTime = false;
    //设置时间类型
    private int setTimeType = 0;
    //设置遥控类型
    private int setRemoteType = 0;
    //节能开关
    private boolean openSaveEnergy = false;
    //是否需要登录密码
    private boolean needConfirmPwd = true;

    /**
     * Progress dialog of a record download. handleCallBack ignores RECEIVE_READ_DATA replies once
     * this dialog is cancelled or dismissed, which is how the cancel button stops the page chain.
     */
    private MaterialDialog readingDataDialog;
    /**
     * Set before a deliberate disconnect, from the disconnect dialog and from onDestroy. It makes
     * the DEVICE_DISCONNECTED branch show the closed-connection text instead of the failure text,
     * and it is cleared once that text is shown.
     */
    private boolean setDisconnected = false;
    private boolean deviceAdded = true;
    private String guid = "";
    private long expireData = 0;
    /**
     * Number of stored records, read from bytes 8 to 11 of the statistics reply. It is both the
     * maximum of readingDataDialog and the stop condition of the page chain.
     */
    private int dataCount;
    /**
     * Bytes per stored record, read from bytes 9 and 10 of the run-parameter reply. The page reply
     * handler, the statistics handler and MyThread check that it is above zero before dividing or
     * stepping by it.
     */
    private int oneDataLength;
    private int nextType = 0;
    /**
     * Payload bytes of all record pages received so far, in arrival order. It is cleared before
     * the first page request and again by MyThread after copying.
     */
    private List<Byte> dataArray = new ArrayList<>();

    /**
     * Records requested per page; with 19-byte records a full page asks for 95 bytes.
     */
    private int onePackageCount = 5;

    /**
     * Handles every Message posted by the Bluetooth callbacks, the manual download thread and
     * MyThread. Each case consumes one reply and, where an exchange continues, builds and writes
     * the next request itself.
     */
    @Override
    public void handleCallBack(Message msg) {

        byte[] receiveData;//接收到的数据
        Bundle data;//接收消息对象
        byte[] sendData;
        byte[] logCRC;
        byte[] logData;//发送数据
        byte[] dataLength;
        byte[] patten;

        switch (msg.what) {
            case RECEIVE_READ_DATA:
                // Replies that arrive after the reading dialog was closed start no further request.
                if (readingDataDialog == null || !readingDataDialog.isShowing()) {
                    return;
                }
                // The sender's MAC travels in obj and becomes the target of the next page request.
                if (msg.obj == null) {
                    return;
                }
                String macDevice = (String) msg.obj;
                data = msg.getData();
                if (data == null)
                    return;
                receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                // A page reply needs at least 10 bytes. Its payload lies between a 7-byte header
                // and the 2 trailing bytes, so a 20-byte reply adds bytes 7 to 17, eleven bytes in
                // all, to dataArray.
                if (receiveData != null && receiveData.length >= 10 && oneDataLength > 0) {
                    for (int i = 7; i < receiveData.length - 2; i++) {
                        dataArray.add(receiveData[i]);
                    }
                    // Counts whole records received so far by integer division. While fewer than
                    // dataCount have arrived, another page is requested.
                    if (dataArray.size() / oneDataLength < dataCount) {
                        // The next address is the 4-byte address in bytes 3 to 6 of this reply
                        // plus one full page. For example, a page at 0x0005A000 with 19-byte
                        // records makes the next request start at 0x0005A05F.
                        byte[] dataStorageAddress = ByteUtils.intToIntBytes(ByteUtils.toInt(new byte[]{receiveData[3], receiveData[4], receiveData[5], receiveData[6]}) + onePackageCount * oneDataLength);
                        // A full page is requested only when it does not overrun dataCount. With
                        // dataCount 12 and pages of 5: after 5 records, 10 ≤ 12 asks for 5 more;
                        // after 10 records, 15 > 12 falls to the shorter last page.
                        if (dataArray.size() / oneDataLength + onePackageCount <= dataCount) {
                            byte[] dataWidth = ByteUtils.intToShortBytes(onePackageCount * oneDataLength);
                            // Request frame: three fixed bytes, the 4-byte start address and the
                            // 2-byte length in bytes. It has the same shape as the first page
                            // request built in the statistics case.
                            sendData = new byte[]{0x01, ByteUtils.toByte(0xB8), 0x06, dataStorageAddress[0], dataStorageAddress[1], dataStorageAddress[2], dataStorageAddress[3], dataWidth[0], dataWidth[1]};
                            // The CRC of the nine bytes is appended as the last two bytes, giving
                            // an 11-byte frame. The controller's answer comes back with function
                            // byte 0xB8 and is routed to RECEIVE_READ_DATA.
                            logCRC = BleControllerCRC.getCRC(sendData);
                            logData = new byte[sendData.length + 2];
                            for (int i = 0; i < sendData.length; i++) {
                                logData[i] = sendData[i];
                            }
                            logData[logData.length - 2] = logCRC[0];
                            logData[logData.length - 1] = logCRC[1];
                            // Progress counts records and is advanced when the request is written,
                            // not when its reply arrives.
                            if (sendData(macDevice, logData)) {
                                readingDataDialog.incrementProgress(onePackageCount);
                            } else {
                                // A failed write ends the download. Cancelling the dialog makes
                                // later page replies ignored, and the log file kept for this MAC
                                // is deleted.
                                readingDataDialog.cancel();
                                BleLogFileHelper.deleteLogFile(macDevice);
                            }
                        } else {
                            // Remaining bytes for the last, shorter page; continuing the example,
                            // (12 - 10) × 19 = 38 bytes.
                            int boundary = (dataCount - dataArray.size() / oneDataLength) * oneDataLength;
                            byte[] dataWidth = ByteUtils.intToShortBytes(boundary);
                            sendData = new byte[]{0x01, ByteUtils.toByte(0xB8), 0x06, dataStorageAddress[0], dataStorageAddress[1], dataStorageAddress[2], dataStorageAddress[3], dataWidth[0], dataWidth[1]};
                            logCRC = BleControllerCRC.getCRC(sendData);
                            logData = new byte[sendData.length + 2];
                            for (int i = 0; i < sendData.length; i++) {
                                logData[i] = sendData[i];
                            }
                            logData[logData.length - 2] = logCRC[0];
                            logData[logData.length - 1] = logCRC[1];
                            if (sendData(macDevice, logData)) {
                                readingDataDialog.incrementProgress(boundary);
                            } else {
                                readingDataDialog.cancel();
                            }
                        }
                    } else {
                        //接收日志信息成功
                        readingDataDialog.setContent(R.string.dialog_logger_read_ok);
                        // Tops the progress up to its maximum, because the earlier increments were
                        // made per request.
                        readingDataDialog.incrementProgress(readingDataDialog.getMaxProgress() - readingDataDialog.getCurrentProgress());
                        readingDataDialog.cancel();
                        // Decoding runs on MyThread, away from this handler. MyThread posts
                        // PARSE_DATA_OK when the records are stored, and that case closes this
                        // spinner.
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setMessage(getString(R.string.pd_logger_parse_data));
                        mProgressDialog.show();
                        new MyThread().start();
                    }
                }
                break;
            // Failure replies for page, parameter and statistics reads all close their dialog,
            // restart polling and show a toast.
            case RECEIVE_READ_DATA_FAILED:
                if (readingDataDialog != null && readingDataDialog.isShowing()) {
                    readingDataDialog.dismiss();
                }
                // Removing first keeps exactly one polling loop alive. The runnable reposts
                // itself, so a second post would start a parallel loop.
                mHandler.removeCallbacks(runnable);
                mHandler.post(runnable);
                Toast.makeText(mContext, "读取记录数据失败！", Toast.LENGTH_SHORT).show();
                break;
            // Reply to the run-parameter read sent from btn_data. Only bytes 9 and 10 are used, as
            // the unsigned record length.
            case RECEIVE_READ_PARAM_DATA_SUCCESS:
                if (msg.obj != null) {
                    data = msg.getData();
                    if (data == null)
                        return;
                    receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    if (receiveData == null || receiveData.length < 11) {
                        // A reply too short to hold the length bytes is reported through the
                        // failure case, which also restarts polling.
                        mHandler.sendEmptyMessage(RECEIVE_READ_PARAM_DATA_FAILED);
                        return;
                    }
                    patten = new byte[]{receiveData[9], receiveData[10]};
                    int recordLength = ByteUtils.toUnsignedShort(patten);
                    if (recordLength <= 0) {
                        mHandler.sendEmptyMessage(RECEIVE_READ_PARAM_DATA_FAILED);
                        return;
                    }
                    oneDataLength = recordLength;

                    // Second step: ask for the statistics block. Its reply returns as
                    // RECEIVE_READ_STATISTICS_DATA_SUCCESS and carries the record count.
                    byte[] sendData2 = BleControllerParse.getReadStorage(BleControllerParse.READ_RUN_STATISTICS, 0x05);
                    sendData(device.getMac(), sendData2);
                }
                break;
            case RECEIVE_READ_PARAM_DATA_FAILED:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mHandler.removeCallbacks(runnable);
                mHandler.post(runnable);
                Toast.makeText(mContext, "读取运行参数失败！", Toast.LENGTH_SHORT).show();
                break;
            // Third step. The spinner opened by btn_data is closed here whatever the reply holds.
            case RECEIVE_READ_STATISTICS_DATA_SUCCESS:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (msg.obj != null) {
                    macDevice = (String) msg.obj;
                    data = msg.getData();
                    if (data == null)
                        return;
                    receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    if (receiveData == null || receiveData.length < 12 || oneDataLength <= 0) {
                        mHandler.sendEmptyMessage(RECEIVE_READ_STATISTICS_DATA_FAILED);
                        return;
                    }

                    // Bytes 8 to 11 hold the record count as a 4-byte integer.
                    dataLength = new byte[]{receiveData[8], receiveData[9], receiveData[10], receiveData[11]};

                    dataCount = ByteUtils.toInt(dataLength);
                    if (dataCount > 0) {
                        // The dialog's maximum is the record count. Cancel restarts polling and,
                        // through the isShowing check in RECEIVE_READ_DATA, drops any page replies
                        // still on the way.
                        readingDataDialog = new MaterialDialog.Builder(mContext)
                                .title(R.string.dialog_logger_title_read_data)
                                .content(R.string.dialog_logger_content_read_data)
                                .progress(false, dataCount, true)
                                .cancelable(false)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.cancel();

                                        mHandler.removeCallbacks(runnable);
                                        mHandler.post(runnable);
                                    }
                                })
                                .show();

                        // Records from an earlier download must not count towards this one.
                        dataArray.clear();

                        byte[] sendData2;
                        //第一次
                        dataLength = dataCount > onePackageCount ? ByteUtils.intToShortBytes(onePackageCount * oneDataLength) : ByteUtils.intToShortBytes(dataCount * oneDataLength);
                        // The first page starts at the fixed address 0x0005A000; later pages take
                        // their address from the replies.
                        sendData2 = new byte[]{0x01, ByteUtils.toByte(0xB8), 6, 0x00, 0x05, ByteUtils.toByte(0xA0), 0X00, dataLength[0], dataLength[1]};
                        logCRC = BleControllerCRC.getCRC(sendData2);
                        logData = new byte[sendData2.length + 2];
                        for (int i = 0; i < sendData2.length; i++) {
                            logData[i] = sendData2[i];
                        }
                        logData[logData.length - 2] = logCRC[0];
                        logData[logData.length - 1] = logCRC[1];
                        if (sendData(macDevice, logData)) {
                            readingDataDialog.incrementProgress(onePackageCount);
                        } else {
                            readingDataDialog.cancel();
                            BleLogFileHelper.deleteLogFile(macDevice);
                        }
                    } else {
                        // A count of zero or less shows a toast. Polling, stopped by btn_data, is
                        // not restarted in this branch.
                        Toast.makeText(mContext, R.string.tv_no_data, Toast.LENGTH_SHORT).show();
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
            // The link is usable once notifications are enabled, and polling starts from here.
            // Setting reconnectCount to 3 makes a later drop finish the screen instead of
            // retrying.
            case DEVICE_SERVICES_DISCOVERED:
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
            case DEVICE_DISCONNECTED:
                // Only a drop of this controller's MAC is handled. msg.obj is the BluetoothDevice
                // passed by onConnectionStateChange.
                BluetoothDevice btDevice = (BluetoothDevice) msg.obj;
                if (device.getMac().equals(btDevice.getAddress())) {
                    device.setOnline(false);
                    tv_online.setText(R.string.off_line);
                    tv_online.setTextColor(getResources().getColor(R.color.gray));
                    iv_wifi_status.setImageResource(R.mipmap.ic_ble_disconnected);
                    iv_device_status.setVisibility(View.GONE);
                    tv_device_status.setVisibility(View.GONE);
                    tv_alarm.setVisibility(View.INVISIBLE);
                    // Before the first service discovery, reconnectCount starts at 0, so up to
                    // three reconnects are tried. After discovery it is 3 and the screen closes
                    // with a toast.
                    if (reconnectCount < 3) {
                        BleServiceManager.connect(device.getMac());
                        reconnectCount++;
                    } else {
                        removeLoad();
                        String tipStr;
                        if (setDisconnected) {
                            tipStr = getString(R.string.conn_closed);
                            setDisconnected = false;
                        } else {
                            tipStr = getString(R.string.toast_connect_fail);
                        }
                        Toast.makeText(this, tipStr, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                break;
            // Nothing happens on connect; the screen waits for service discovery before marking
            // the device online.
            case DEVICE_CONNECTED:
                break;
            // Posted by MyThread after the records are saved under the preference key
            // "dataDetails".
            case PARSE_DATA_OK:
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                IntentUtil.startActivity(mContext, BleControllerDataActivity.class);
                break;
            // Reply for register group 1. removeLoad runs before the obj check. MyThread also
            // posts this code with no obj and no data, and in that case nothing else happens.
            case 1:
                removeLoad();
                if (msg.obj != null) {
                    data = msg.getData();
                    if (data == null)
                        return;
                    receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseIntData(receiveData);
                    // Chains the next non-empty group, in the order 2, 3, 4, so one round reads
                    // every group. readType is set before each write so the reply is routed to the
                    // right case.
                    if (int2Count > 0) {
                        readType = 2;
                        byte[] sendData3 = BleControllerParse.getRead(2, int2Count);
                        sendData(device.getMac(), sendData3);
                    } else {
                        if (bitCount > 0) {
                            readType = 3;
                            byte[] sendData3 = BleControllerParse.getRead(3, bitCount);
                            sendData(device.getMac(), sendData3);
                        } else {
                            if (enumCount > 0) {
                                readType = 4;
                                byte[] sendData3 = BleControllerParse.getRead(4, enumCount);
                                sendData(device.getMac(), sendData3);
                            }
                        }
                    }
                }
                break;
            // Group 2 values are only stored here; they reach the screens through allMap after the
            // enum reply.
            case 2:
                if (msg.obj != null) {
                    data = msg.getData();
                    if (data == null)
                        return;
                    receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseInt2Data(receiveData);
                    if (bitCount > 0) {
                        readType = 3;
                        byte[] sendData3 = BleControllerParse.getRead(3, bitCount);
                        sendData(device.getMac(), sendData3);
                    } else {
                        if (enumCount > 0) {
                            readType = 4;
                            byte[] sendData3 = BleControllerParse.getRead(4, enumCount);
                            sendData(device.getMac(), sendData3);
                        }
                    }
                }
                break;
            // Group 3 values are drawn by updateBitView, which also rebuilds the alarm list.
            case 3:
                if (msg.obj != null) {
                    data = msg.getData();
                    if (data == null)
                        return;
                    receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseBitData(receiveData);
                    if (enumCount > 0) {
                        readType = 4;
                        byte[] sendData3 = BleControllerParse.getRead(4, enumCount);
                        sendData(device.getMac(), sendData3);
                    }
                }
                break;
            // The enum group ends the round; the next round starts when the runnable fires again.
            case 4:
                if (msg.obj != null) {
                    data = msg.getData();
                    if (data == null)
                        return;
                    receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                    parseEnumData(receiveData);
                }
                break;
            // The downloaded manual is opened from its saved path.
            case DOWNLOAD_SUCCESS_OPEN://下载文件成功并打开
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                File file1 = (File) msg.obj;
                IntentUtil.toFileActivity(mContext, file1.getPath());
                break;
            case DOWNLOAD_ERROR:
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(mContext, getString(R.string.logger_file_error), Toast.LENGTH_SHORT).show();
                break;
            case DEVICE_SET_FAILED:
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                break;
            // Acknowledgement of a single setting write, handled 200 ms or 2 s after the reply
            // arrived. setTimeType and setRemoteType say which write it answers.
            case DEVICE_SET_SUCCESS:
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                data = msg.getData();
                if (data == null)
                    return;
                receiveData = data.getByteArray(MSG_EXTRA_RECEIVE_DATA);
                // Clock-sync chain started by parseEnumData. Each acknowledgement writes the next
                // field (minute, hour, day, month, year), found by matching the config entry's
                // label to a string resource. If no entry matches, nothing is sent and setTimeType
                // keeps its value.
                switch (setTimeType) {
                    case setSecond://秒
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getLabel().equals(getString(R.string.syn_time_minute))) {
                                setTimeType = setMinutes;
                                sendData = BleControllerParse.getSet(configList.get(i).getKey(), Calendar.getInstance().get(Calendar.MINUTE));
                                sendData(device.getMac(), sendData);
                                break;
                            }
                        }
                        break;
                    case setMinutes://分
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getLabel().equals(getString(R.string.syn_time_hour))) {
                                setTimeType = setHour;
                                sendData = BleControllerParse.getSet(configList.get(i).getKey(), Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                                sendData(device.getMac(), sendData);
                                break;
                            }
                        }
                        break;
                    case setHour://时
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getLabel().equals(getString(R.string.syn_time_day))) {
                                setTimeType = setDay;
                                sendData = BleControllerParse.getSet(configList.get(i).getKey(), Calendar.getInstance().get(Calendar.DATE));
                                sendData(device.getMac(), sendData);
                                break;
                            }
                        }
                        break;
                    case setDay://日
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getLabel().equals(getString(R.string.syn_time_month))) {
                                setTimeType = setMonth;
                                // Calendar months count from 0, so one is added before sending.
                                sendData = BleControllerParse.getSet(configList.get(i).getKey(), Calendar.getInstance().get(Calendar.MONTH) + 1);
                                sendData(device.getMac(), sendData);
                                break;
                            }
                        }
                        break;
                    case setMonth://月
                        for (int i = 0; i < configList.size(); i++) {
                            if (configList.get(i).getLabel().equals(getString(R.string.syn_time_year))) {
                                setTimeType = setYear;
                                // The year is sent as an offset from 2000: a year Y goes out as Y
                                // - 2000.
                                sendData = BleControllerParse.getSet(configList.get(i).getKey(), Calendar.getInstance().get(Calendar.YEAR) - 2000);
                                sendData(device.getMac(), sendData);
                                break;
                            }
                        }
                        break;
                    case setYear://年
                        // Year acknowledged: the sync is complete, and later acknowledgements are
                        // no longer treated as part of it.
                        setTimeType = 0;
                        break;
                    default:
                        break;
                }
                // The value chosen in remoteOnOff is mapped back to its option label, and the
                // label picks the power text and icon. setRemoteType is cleared so the next
                // acknowledgement is not handled this way again.
                if (setRemoteType == setRemoteSwitch) {
                    setRemoteType = 0;
                    double doubleValue = Double.parseDouble(setValue);
                    String valueStr = getOptionValue(coldStorageParamVo.getApiDeviceParamVo().getOptions(), doubleValue);
                    if (valueStr.equals(getString(R.string.switch_on))) {
                        tv_device_on.setText(R.string.switch_powered_on);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_on);
                    } else if (valueStr.equals(getString(R.string.switch_off))) {
                        tv_device_on.setText(R.string.switch_shut_down);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_off);
                    } else if (valueStr.equals(getString(R.string.switch_pause))) {
                        tv_device_on.setText(R.string.switch_paused);
                        iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_pause);
                    }
                    Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                } else if (setRemoteType == setSaveEnergy) {
                    setRemoteType = 0;
                    if (openSaveEnergy) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.dialog_title_energy)
                                .content(R.string.dialog_content_energy_set)
                                .positiveText(R.string.label_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // The energy settings screen receives the device, the
                                        // parameter list merged with current values from allMap,
                                        // and the temperature unit.
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("device", device);
                                        params.put("param", BleConParameterParse.getNewParamList(configList, allMap));
                                        params.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                                        IntentUtil.startActivity(mContext, BleSetSaveEnergyActivity.class, params);
                                    }
                                })
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Click handler for the buttons and tappable views. Password-protected actions share one
     * dialog pattern: numeric input of 1 to 3 characters and autoDismiss(false).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_energy:
                // A stored password of 0 means no prompt. needConfirmPwd is cleared only after a
                // correct entry in the power-switch dialog.
                if (coldStorageParamVo.isSupportSaveEnergy()) {
                    if (coldStorageParamVo.getPassword() != 0 && needConfirmPwd) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.login_pwd_hint_confirm)
                                .content(R.string.dialog_content_input_pwd)
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .inputRange(1, 3)
                                .input("", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        String pwd = input.toString();
                                        // The entry is compared with the decimal text of the
                                        // stored password, so 42 matches "42" but not "042".
                                        // autoDismiss(false) leaves the dialog open after a wrong
                                        // entry, so the user can try again.
                                        if (String.valueOf(coldStorageParamVo.getPassword()).equals(pwd)) {
                                            remoteSaveEnergy();
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_logger_password_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .positiveText(R.string.done)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.cancel();
                                    }
                                })
                                .autoDismiss(false)
                                .show();
                    } else {
                        remoteSaveEnergy();
                    }
                } else {
                    Toast.makeText(mContext, R.string.toast_no_support_energy, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_alarm:
            case R.id.tv_alarm:
                // Lists the alarms last collected by updateBitView, or shows a toast when there
                // are none.
                if (alarmList.size() > 0) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.alarm_list)
                            .negativeText(R.string.probe_closed)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .items(alarmList)
                            .autoDismiss(false)
                            .show();
                } else {
                    Toast.makeText(mContext, R.string.toast_warn_info, Toast.LENGTH_LONG).show();
                }
                break;
            // Power switch: it needs support reported in coldStorageParamVo, then the password
            // gate, then the option dialog in remoteOnOff.
            case R.id.ll_switch://遥控开关机
                if (coldStorageParamVo.isSupportSwitch()) {
                    if (coldStorageParamVo.getPassword() != 0 && needConfirmPwd) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.login_pwd_hint_confirm)
                                .content(R.string.dialog_content_input_pwd)
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .inputRange(1, 3)
                                .input("", "", new MaterialDialog.InputCallback() {

                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        String pwd = input.toString();
                                        if (String.valueOf(coldStorageParamVo.getPassword()).equals(pwd)) {
                                            // From here on, the switch, config and save-energy
                                            // actions skip the password prompt for this screen
                                            // instance.
                                            needConfirmPwd = false;
                                            dialog.dismiss();
                                            remoteOnOff();
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_logger_password_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .positiveText(R.string.done)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.cancel();
                                    }
                                })
                                .autoDismiss(false)
                                .show();
                    } else {
                        remoteOnOff();
                    }
                } else {
                    Toast.makeText(mContext, R.string.toast_cold_storage_no_support, Toast.LENGTH_SHORT).show();
                }

                break;
            // The same password gate as the switch; a correct entry fetches the parameter groups
            // from the server.
            case R.id.btn_config://配置
                if (coldStorageParamVo.getPassword() != 0 && needConfirmPwd) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.login_pwd_hint_confirm)
                            .content(R.string.dialog_content_input_pwd)
                            .inputType(InputType.TYPE_CLASS_NUMBER)
                            .inputRange(1, 3)
                            .input("", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    String pwd = input.toString();
                                    if (String.valueOf(coldStorageParamVo.getPassword()).equals(pwd)) {
                                        getConfigList();
                                    } else {
                                        Toast.makeText(mContext, R.string.toast_logger_password_error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .positiveText(R.string.done)
                            .negativeText(R.string.label_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.cancel();
                                }
                            })
                            .autoDismiss(false)
                            .show();
                } else {
                    getConfigList();
                }

                break;
            case R.id.btn_data:
                // Polling is stopped so its replies do not mix with the download exchange. Every
                // failure or cancel path of the download posts it again.
                mHandler.removeCallbacks(runnable);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(getString(R.string.dialog_logger_content_read_data));
                mProgressDialog.show();
                // First step of the record download. Its reply is routed by function byte 0xB4 to
                // RECEIVE_READ_PARAM_DATA_SUCCESS.
                byte[] sendData = BleControllerParse.getReadStorage(BleControllerParse.READ_RUN_PARAM, 0x04);
                sendData(device.getMac(), sendData);

                break;
            case R.id.btn_quick_set://快捷操作
                // The quick-set screen gets the device, the parameter list merged with allMap, and
                // the temperature unit.
                Map<String, Object> params5 = new HashMap<>();
                params5.put("device", device);
                params5.put("param", BleConParameterParse.getNewParamList(configList, allMap));
                params5.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                IntentUtil.startActivity(mContext, BleSetParamQuickActivity.class, params5);
                break;
            case R.id.btn_manual://说明书
                if (!TextUtils.isEmpty(device.getManual())) {
                    // Manuals are cached in the app's external files directory as
                    // Manual/<type>.pdf. A file that already exists is opened without downloading.
                    String manualDirPath = getExternalFilesDir(null).getPath() + "/Manual";
                    File manualFile = new File(manualDirPath);
                    if (!manualFile.exists()) {
                        manualFile.mkdirs();
                    }
                    String fileName = device.getType() + ".pdf";
                    final File f1 = new File(manualFile, fileName);
                    if (f1.exists()) {
                        IntentUtil.toFileActivity(mContext, f1.getPath());
                    } else {
                        mProgressDialog.setMessage(getString(R.string.toast_logger_file_pause));
                        //把mProgressDialog改为以水平方式显示进度
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setMax(100);
                        mProgressDialog.show();
                        // The download blocks, so it runs on its own thread and reports back
                        // through mHandler with DOWNLOAD_SUCCESS_OPEN or DOWNLOAD_ERROR.
                        new Thread() {
                            @Override
                            public void run() {
                                File file = downLoad(device.getManual(), f1.getAbsolutePath(), mProgressDialog);
                                Message msg = Message.obtain();
                                if (file != null) {
                                    msg.obj = file;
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
            case R.id.btn_user_menu://用户菜单
                // Besides the merged parameter list, the user menu receives the four group counts
                // and the temperature unit.
                Map<String, Object> params6 = new HashMap<>();
                params6.put("device", device);
                params6.put("param", BleConParameterParse.getNewParamList(configList, allMap));
                params6.put("intCount", intCount);
                params6.put("int2Count", int2Count);
                params6.put("bitCount", bitCount);
                params6.put("enumCount", enumCount);
                params6.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                IntentUtil.startActivity(mContext, BleSetParamSmartActivity.class, params6);
                break;
            // When online, confirming disconnects on purpose: polling stops, reconnectCount 3
            // blocks retries, and setDisconnected selects the closed-connection toast. After that
            // toast the screen finishes.
            case R.id.iv_wifi_status:
                if (device.isOnline()) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.logger_tip)
                            .content(R.string.dialog_ble_disconnect)
                            .positiveText(R.string.done)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mHandler.removeCallbacks(runnable);
                                    reconnectCount = 3;
                                    setDisconnected = true;
                                    BleServiceManager.disconnect(device.getMac());
                                }
                            })
                            .negativeText(R.string.cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // When offline, the loading view stays until a notification arrives
                    // (onCharacteristicChanged calls removeLoad) or the reconnect attempts give
                    // up.
                    addLoad(getString(R.string.pd_logger_message));
                    BleServiceManager.connect(device.getMac());
                }
                break;
            default:
                break;
        }
    }

    //获取设备配置列表
    private void getConfigList() {
        // Loads the device type's parameter groups from the server, merges in the current register
        // values from allMap and opens BleSetParamActivity. A failed request only hides the
        // loading view; an unsuccessful response also shows a toast.
        paramsMap.clear();
        paramsMap.put("deviceType", device.getType());
        APIActionOld.getGroupParam(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String s) {
                removeLoad();
                // The body is parsed twice: first for the success flag, then as GroupParamModel
                // for the groups.
                BaseResponseModelOld responseModel = JsonUtils.fromJson(s, BaseResponseModelOld.class);
                if (!responseModel.isSuccess()) {
                    removeLoad();
                    Toast.makeText(mContext, getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                GroupParamModel groupParamModel = JsonUtils.fromJson(s, GroupParamModel.class);
                Map<String, Object> params = new HashMap<>();
                params.put("device", device);
                params.put("groupParam", BleConParameterParse.getNewParamList2(groupParamModel.getResult(), allMap));
                params.put("intCount", intCount);
                params.put("int2Count", int2Count);
                params.put("bitCount", bitCount);
                params.put("enumCount", enumCount);
                params.put("temperatureUnit", coldStorageParamVo.getTemperatureUnit());
                IntentUtil.startActivity(mContext, BleSetParamActivity.class, params);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Classifies each notification by its second byte, the function code, and posts a Message for
     * handleCallBack. Apart from removeLoad, nothing here touches the views.
     */
    @Override
    public void onCharacteristicChanged(String deviceAddress, byte[] value) {
        // Notifications that arrive while the screen is not in the foreground are dropped.
        if (!ActivityUtil.isForeground(this)) {
            return;
        }
        if (value == null || value.length < 2) {
            return;
        }

        removeLoad();
        Message msg = new Message();


        // Register read reply; it is assigned to whichever group readType names when it arrives.
        if (value[1] == 0x03) {
            msg.what = readType;
            msg.obj = deviceAddress;
            Bundle bundle = new Bundle();
            bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, value);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } else if (value[1] == 0x06 && value.length == 8) {
            msg.what = DEVICE_SET_SUCCESS;
            msg.obj = deviceAddress;
            Bundle bundle = new Bundle();
            bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, value);
            msg.setData(bundle);
            if (setTimeType > 0) {
                mHandler.sendMessageDelayed(msg, 200);
            } else {
                mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
            }
        } else if (ByteUtils.toUnsigned(value[1]) > 0x80) {
            if (ByteUtils.toUnsigned(value[1]) == 0xB4) {//读取运行参数
                if (value.length == 6) {
                    msg.what = RECEIVE_READ_PARAM_DATA_FAILED;
                    msg.obj = deviceAddress;
                    mHandler.sendMessageDelayed(msg, 2000);
                } else {
                    msg.what = RECEIVE_READ_PARAM_DATA_SUCCESS;
                    msg.obj = deviceAddress;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, value);
                    msg.setData(bundle);
                    mHandler.sendMessageDelayed(msg, 200);
                }
            } else if (ByteUtils.toUnsigned(value[1]) == 0xB9) {//读取统计数据
                if (value.length == 6) {
                    msg.what = RECEIVE_READ_STATISTICS_DATA_FAILED;
                    msg.obj = deviceAddress;
                    mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                } else {
                    msg.what = RECEIVE_READ_STATISTICS_DATA_SUCCESS;
                    msg.obj = deviceAddress;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, value);
                    msg.setData(bundle);
                    mHandler.sendMessageDelayed(msg, 200);
                }
            } else if (ByteUtils.toUnsigned(value[1]) == 0xB8) {//读取数据
                if (value.length == 6) {
                    msg.what = RECEIVE_READ_DATA_FAILED;
                    msg.obj = deviceAddress;
                    mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                } else {
                    msg.what = RECEIVE_READ_DATA;
                    msg.obj = deviceAddress;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, value);
                    msg.setData(bundle);
                    mHandler.sendMessageDelayed(msg, 200);
                }
            } else {
                // Any other code above 0x80 with a 5-byte reply reports a failed setting; other
                // lengths are ignored.
                if (value.length == 5) {
                    msg.what = DEVICE_SET_FAILED;
                    msg.obj = deviceAddress;
                    mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                }
            }
        }
    }

    /**
     * Connected and disconnected states reach the handler after a one-second delay; connecting and
     * disconnecting states are ignored.
     */
    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status) {
        if (!ActivityUtil.isForeground(this)) {
            return;
        }
        switch (status) {
            case BluetoothProfile.STATE_CONNECTING:
                break;
            case BluetoothProfile.STATE_CONNECTED:
                Message msgConnected = new Message();
                msgConnected.what = DEVICE_CONNECTED;
                msgConnected.obj = device;
                mHandler.sendMessageDelayed(msgConnected, 1000);
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                Message msgDisconnected = new Message();
                msgDisconnected.what = DEVICE_DISCONNECTED;
                msgDisconnected.obj = device;
                mHandler.sendMessageDelayed(msgDisconnected, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Enables notifications on the controller's notify characteristic, then reports the link as
     * ready 400 ms later. No report is posted when either UUID is missing.
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if (!ActivityUtil.isForeground(this)) {
            return;
        }
        //connected enable notify
        ParcelUuid serviceUuid = BleUuids.SERVICE_UUID_PARCEL;
        ParcelUuid notifyUuid = BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL;
        if (serviceUuid.getUuid() != null && notifyUuid.getUuid() != null) {
            BleServiceManager.setNotification(device.getAddress(), serviceUuid.getUuid().toString(), notifyUuid.getUuid().toString());

            Message msgServiceDiscovered = new Message();
            msgServiceDiscovered.what = DEVICE_SERVICES_DISCOVERED;
            msgServiceDiscovered.obj = device;
            mHandler.sendMessageDelayed(msgServiceDiscovered, 400);
        }
    }

    //定时读取设备参数
    private Runnable runnable = new Runnable() {
        // One polling round. It stops for good, without reposting, when the MAC is not among the
        // connected addresses or the device is offline. Otherwise it requests the first non-empty
        // group, the handler chains the rest, and the runnable reposts itself after
        // TIMER_INTERVALS.
        @Override
        public void run() {
            boolean isConnected = false;//设备是否连接
            List<String> macList = BleServiceManager.getConnectedAddresses();
            if (macList != null && macList.contains(device.getMac())) {//有设备连接
                isConnected = true;
            }
            if (!isConnected || !device.isOnline()) {
                return;
            }
            if (intCount > 0) {
                readType = 1;
                byte[] sendData = BleControllerParse.getRead(1, intCount);
                sendData(device.getMac(), sendData);
            } else if (int2Count > 0) {
                readType = 2;
                byte[] sendData = BleControllerParse.getRead(2, int2Count);
                sendData(device.getMac(), sendData);
            } else if (bitCount > 0) {
                readType = 3;
                byte[] sendData = BleControllerParse.getRead(3, bitCount);
                sendData(device.getMac(), sendData);
            } else if (enumCount > 0) {
                readType = 4;
                byte[] sendData = BleControllerParse.getRead(4, enumCount);
                sendData(device.getMac(), sendData);
            }
            // The repost happens even if the previous round's replies have not arrived, so slow
            // replies can overlap the next round.
            mHandler.postDelayed(this, TIMER_INTERVALS);
        }
    };

    /**
     * Reconnect attempts after a drop. It starts at 0, is set to 3 when services are discovered or
     * the user disconnects, and is compared against 3 in DEVICE_DISCONNECTED.
     */
    private int reconnectCount = 0;

    /**
     * Keeps the screen on while visible. An existing connection restarts polling; otherwise the
     * screen reconnects.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boolean isConnected = false;
        List<String> macList = BleServiceManager.getConnectedAddresses();
        if (macList != null && macList.contains(device.getMac())) {
            isConnected = true;
        }
        if (isConnected) {
            mHandler.removeCallbacks(runnable);
            mHandler.post(runnable);
        } else {
            device.setOnline(false);
            tv_online.setText(R.string.off_line);
            // With location services off, no connect is attempted; the screen closes with the
            // failure toast instead.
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
     * Polling stops and the keep-screen-on flag is cleared while paused; onResume restores both.
     */
    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Order matters here. device and configList come from the intent before getCount uses
     * configList, and initView must run before initData, which fills the views and the grid that
     * initView looked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_controller_main);
        // The intent must carry both "device" and "param", since both are dereferenced right away.
        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        hardid = "l" + device.getMac().replaceAll(":", "").toUpperCase();
        configList = (List<ApiDeviceTypeParamVo>) getIntent().getSerializableExtra("param");
        getCount();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);

        initView();
        initData();
    }

    /**
     * Counts configList keys by range; e.g. key 0x105 adds to intCount and key 0x302 to bitCount.
     * Keys outside 0x100–0x4FF are not counted. It is called once from onCreate, and the counts
     * are not reset here.
     */
    private void getCount() {
        for (int i = 0; i < configList.size(); i++) {
            ApiDeviceParamVo apiDeviceParamVo = configList.get(i);
            if (apiDeviceParamVo.getKey() >= 0x100 && apiDeviceParamVo.getKey() < 0x200) {
                intCount++;
            } else if (apiDeviceParamVo.getKey() >= 0x200 && apiDeviceParamVo.getKey() < 0x300) {
                int2Count++;
            } else if (apiDeviceParamVo.getKey() >= 0x300 && apiDeviceParamVo.getKey() < 0x400) {
                bitCount++;
            } else if (apiDeviceParamVo.getKey() >= 0x400 && apiDeviceParamVo.getKey() < 0x500) {
                enumCount++;
            }
        }
    }

    /**
     * Shows the static device info, then binds the current-data grid to its adapter.
     */
    private void initData() {
        updateInfo();
        adapter = new CommonAdapter<ColdStorageBean>(this, R.layout.item_cold_storage, coldStorageBeanList) {
            @Override
            public void convert(ViewHolder holder, ColdStorageBean coldStorageBean) {
                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.tv_value);
                // Each cell shows the value at full size, followed by a space and the unit at 60 %
                // size.
                RxTextToolUtil.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append(coldStorageBean.getValue())
                        .setProportion((float) 1)
                        .append(" " + coldStorageBean.getUnit())
                        .setProportion((float) 0.60)
                        .into(textView);
                holder.setText(R.id.tv_name, coldStorageBean.getName());
            }
        };
        gv_current_data.setAdapter(adapter);
    }

    /**
     * Finds the views and wires the clicks. The link starts marked offline and is marked online
     * when services are discovered.
     */
    private void initView() {
        mNav = (StorageNavigationBar) findViewById(R.id.nav_bar);
        mNav.setRightText(getString(R.string.title_rename));
        mNav.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename dialog. Names with emoji, empty names and names whose weighted length is
                // over 18 are refused with a toast, and an unchanged name just closes the dialog.
                // Any other name is written to the controller and shown only if the write
                // succeeded.
                String messageString = getString(R.string.dialog_rename_message) + getString(R.string.ble_rename_tip);
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_rename_title)
                        .content(messageString)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(device.getName(), device.getName(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String inputName = input.toString();
                                if (!ContainsEmojiEditText.containsEmoji(inputName)) {
                                    // When the current name is empty, a successful write updates
                                    // the title but not the device's name.
                                    if (!TextUtils.isEmpty(device.getName())) {
                                        if (!device.getName().equals(inputName)) {
                                            if (!TextUtils.isEmpty(inputName)) {
                                                if (getTextLength(inputName) > 18) {
                                                    Toast.makeText(mContext, R.string.toast_logger_name_too_long, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    dialog.dismiss();
                                                    boolean isSend = sendData(device.getMac(), BleControllerParse.getSendName(inputName));
                                                    if (isSend) {
                                                        mNav.setTitleString(inputName);
                                                        device.setName(inputName);
                                                    } else {
                                                        Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(mContext, R.string.toast_install_empty_name, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            dialog.dismiss();
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(inputName)) {
                                            if (getTextLength(inputName) > 18) {
                                                Toast.makeText(mContext, R.string.toast_logger_name_too_long, Toast.LENGTH_SHORT).show();
                                            } else {
                                                dialog.dismiss();
                                                boolean isSend = sendData(device.getMac(), BleControllerParse.getSendName(inputName));
                                                if (isSend) {
                                                    mNav.setTitleString(inputName);
                                                } else {
                                                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_install_empty_name, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .positiveText(R.string.done)
                        .negativeText(R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.cancel();
                            }
                        })
                        .autoDismiss(false)
                        .show();
            }
        });
        findViewById(R.id.nav_iv_to).setVisibility(View.GONE);
        iv_wifi_status = (ImageView) findViewById(R.id.iv_wifi_status);

        iv_wifi_status.setOnClickListener(this);
        tv_online = (TextView) findViewById(R.id.tv_online);
        //右下角状态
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
        btn_save_energy = (Button) findViewById(R.id.btn_save_energy);
        btn_save_energy.setOnClickListener(this);
        btn_user_menu = (Button) findViewById(R.id.btn_user_menu);
        btn_user_menu.setOnClickListener(this);
        btn_quick_set = (Button) findViewById(R.id.btn_quick_set);
        btn_quick_set.setOnClickListener(this);

        device.setOnline(false);
        tv_online.setText(R.string.off_line);
        tv_online.setTextColor(getResources().getColor(R.color.green));
        iv_wifi_status.setImageResource(R.mipmap.ic_ble_connected);

        iv_defrost = (ImageView) findViewById(R.id.iv_defrost);
        iv_cooling = (ImageView) findViewById(R.id.iv_cooling);
        iv_wind = (ImageView) findViewById(R.id.iv_wind);

    }

    /**
     * Weighted length used for the 18 limit: characters above 255 count 3, others count 1. For
     * example, "ab" plus two CJK characters gives 2 + 6 = 8, so at most six such characters fit.
     */
    private double getTextLength(String name) {
        double len = 0;
        for (int i = 0; i < name.length(); i++) {
            int tmp = (int) name.charAt(i);
            if (tmp > 255) {
                len += 3;
            } else {
                len++;
            }
        }
        return len;
    }

    /**
     * Fills the title, online state, type and MAC from device.
     */
    private void updateInfo() {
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
        String macStr = device.getMac();
        tv_device_guid.setText("MAC:" + macStr);
    }

    /**
     * Power switch dialog. Options are "key:label" strings; the labels become the items, and the
     * entry whose key equals the current value is pre-checked. The chosen key becomes setValue and
     * is written, and setRemoteType marks the acknowledgement for DEVICE_SET_SUCCESS.
     */
    private void remoteOnOff() {
        final ApiDeviceParamVo apiDeviceParamVo = coldStorageParamVo.getApiDeviceParamVo();
        final String[] options = apiDeviceParamVo.getOptions();
        String[] items = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            String s = options[i];
            if (s != null) {
                // An entry without a colon, or of two characters or fewer, leaves its item null.
                if (s.contains(":") && s.length() > 2) {
                    String str = s.split(":")[1];
                    items[i] = str;
                }
            }
        }
        // The current value is parsed as a double and truncated in getOptionKey, so 1.0 matches
        // key "1".
        double doubleValue = Double.parseDouble(apiDeviceParamVo.getValue().toString());
        int checkedIndex = getOptionKey(options, doubleValue);
        new MaterialDialog.Builder(mContext)
                .title(apiDeviceParamVo.getLabel())
                .items(items)
                .itemsColorRes(R.color.colorPrimaryDark)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(checkedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
                        // A negative index means nothing is checked yet, so the user is asked to
                        // pick one.
                        if (which < 0) {
                            Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        String s = options[which];
                        setValue = "0";
                        if (s != null) {
                            if (s.contains(":")) {
                                setValue = s.split(":")[0];
                            }
                        }
                        dialog.dismiss();
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                        mProgressDialog.show();
                        // The option key must be an integer string for parseInt.
                        byte[] sendData = BleControllerParse.getSet(coldStorageParamVo.getApiDeviceParamVo().getKey(), Integer.parseInt(setValue));
                        // setRemoteType is set only after a successful write. On failure the
                        // spinner is closed here and no acknowledgement is expected.
                        if (sendData(device.getMac(), sendData)) {
                            setRemoteType = setRemoteSwitch;
                        } else {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Works like remoteOnOff for the energy-saving parameter. It also sets openSaveEnergy from the
     * chosen label, which decides whether the acknowledgement offers the energy settings screen.
     */
    private void remoteSaveEnergy() {
        final ApiDeviceParamVo apiDeviceParamVo = coldStorageParamVo.getApiSaveEnergyParamVo();
        final String[] options = apiDeviceParamVo.getOptions();
        String[] items = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            String s = options[i];
            if (s != null) {
                if (s.contains(":") && s.length() > 2) {
                    String str = s.split(":")[1];
                    items[i] = str;
                }
            }
        }
        double doubleValue = Double.parseDouble(apiDeviceParamVo.getValue().toString());
        int checkedIndex = getOptionKey(options, doubleValue);
        new MaterialDialog.Builder(mContext)
                .title(apiDeviceParamVo.getLabel())
                .items(items)
                .itemsColorRes(R.color.colorPrimaryDark)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(checkedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
                        String valueStr = "";
                        if (which < 0) {
                            Toast.makeText(mContext, R.string.toast_select_title, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        String s = options[which];
                        setValue = "0";
                        if (s != null) {
                            if (s.contains(":")) {
                                setValue = s.split(":")[0];
                                valueStr = s.split(":")[1];
                            }
                        }
                        dialog.dismiss();
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                        mProgressDialog.show();
                        byte[] sendData = BleControllerParse.getSet(coldStorageParamVo.getApiSaveEnergyParamVo().getKey(), Integer.parseInt(setValue));
                        if (sendData(device.getMac(), sendData)) {
                            setRemoteType = setSaveEnergy;
                            if (!TextUtils.isEmpty(valueStr) && valueStr.equals(getString(R.string.energy_save_on))) {
                                openSaveEnergy = true;
                            } else {
                                openSaveEnergy = false;
                            }
                        } else {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Draws the switch-on, switch-off and current temperatures, adding the unit unless the value
     * is the placeholder "---". It then rebuilds the grid from whichever readings
     * coldStorageParamVo supports.
     */
    private void updateIntView() {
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
        // Values longer than four characters get the smaller text size.
        if (currentTemperature.length() > 4) {
            tv_temperature_current.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_100));
        } else {
            tv_temperature_current.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_110));
        }
        if (!TextUtils.isEmpty(currentTemperature) && !currentTemperature.equals("---")) {
            // Probe-closed and probe-error texts are shown without a unit.
            if (currentTemperature.equals(getString(R.string.probe_closed)) || currentTemperature.equals(getString(R.string.probe_error))) {
                RxTextToolUtil.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append(currentTemperature)
                        .setProportion((float) 1)
                        .into(tv_temperature_current);
            } else {
                RxTextToolUtil.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append(currentTemperature)
                        .setProportion((float) 1)
                        .append(temperatureUnit)
                        .setProportion((float) 0.40)
                        .into(tv_temperature_current);
            }
        } else {
            RxTextToolUtil.getBuilder("")
                    .setBold()
                    .setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append("--- ")
                    .setProportion((float) 1)
                    .into(tv_temperature_current);
        }
        // Rows are added only for supported readings, in this order: food temperature, average
        // current, door openings, defrost temperature.
        coldStorageBeanList.clear();
        if (coldStorageParamVo.isFoodTemper()) {
            String temperValue = coldStorageParamVo.getFoodTemperValue();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName("食品温度");
            coldStorageBean.setValue(temperValue);
            if (temperValue.equals(getString(R.string.probe_closed)) || temperValue.equals(getString(R.string.probe_error)) || temperValue.equals("---")) {
                coldStorageBean.setUnit("");
            } else {
                coldStorageBean.setUnit(temperatureUnit);
            }
            coldStorageBeanList.add(coldStorageBean);
        }
        if (coldStorageParamVo.isAverageCurrent()) {
            String averageCurrent = coldStorageParamVo.getAverageCurrentValue();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName(getString(R.string.average_current));
            coldStorageBean.setValue(averageCurrent);
            if (averageCurrent.equals(getString(R.string.probe_closed)) || averageCurrent.equals(getString(R.string.probe_error)) || averageCurrent.equals("---")) {
                coldStorageBean.setUnit("");
            } else {
                coldStorageBean.setUnit("A");
            }
            coldStorageBeanList.add(coldStorageBean);
        }
        if (coldStorageParamVo.isSupportOpenDoor()) {
            int openDoorCount = coldStorageParamVo.getOpenDoorCount();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName(getString(R.string.door_open_count));
            coldStorageBean.setValue(String.valueOf(openDoorCount));
            coldStorageBean.setUnit("次");
            coldStorageBeanList.add(coldStorageBean);
        }
        if (coldStorageParamVo.isDefrostTemper()) {
            String defrostTemper = coldStorageParamVo.getDefrostTemperValue();
            ColdStorageBean coldStorageBean = new ColdStorageBean();
            coldStorageBean.setName(getString(R.string.defrost_temper));
            coldStorageBean.setValue(defrostTemper);
            if (defrostTemper.equals(getString(R.string.probe_closed)) || defrostTemper.equals(getString(R.string.probe_error)) || defrostTemper.equals("---")) {
                coldStorageBean.setUnit("");
            } else {
                coldStorageBean.setUnit(temperatureUnit);
            }
            coldStorageBeanList.add(coldStorageBean);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Sets the power icon and text from the switch parameter and the energy icon from the
     * save-energy parameter. Each is drawn only when its type is "ENUM" and it has options;
     * unsupported features show the grey or off icons.
     */
    private void updateEnumView() {
        if (coldStorageParamVo.isSupportSwitch()) {
            tv_device_on.setTextColor(getResources().getColor(R.color.black));
            ApiDeviceParamVo apiDeviceParamVo = coldStorageParamVo.getApiDeviceParamVo();
            if (apiDeviceParamVo != null) {
                if (apiDeviceParamVo.getType().equals("ENUM")) {
                    double doubleValue = Double.parseDouble(apiDeviceParamVo.getValue().toString());

                    String[] options = apiDeviceParamVo.getOptions();
                    if (options != null && options.length > 0) {
                        String valueStr = getOptionValue(options, doubleValue);
                        if (valueStr.equals(getString(R.string.switch_on))) {
                            tv_device_on.setText(R.string.switch_powered_on);
                            iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_on);
                        } else if (valueStr.equals(getString(R.string.switch_off))) {
                            tv_device_on.setText(R.string.switch_shut_down);
                            iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_off);
                        } else if (valueStr.equals(getString(R.string.switch_pause))) {
                            tv_device_on.setText(R.string.switch_paused);
                            iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_pause);
                        }
                    }
                }
            }
        } else {
            tv_device_on.setTextColor(getResources().getColor(R.color.lightgray));
            iv_device_on.setImageResource(R.mipmap.ic_cold_storage_device_on_gray);
        }
        if (coldStorageParamVo.isSupportSaveEnergy()) {
            ApiDeviceParamVo apiSaveEnergyParamVo = coldStorageParamVo.getApiSaveEnergyParamVo();
            if (apiSaveEnergyParamVo != null) {
                if (apiSaveEnergyParamVo.getType().equals("ENUM")) {
                    double doubleValue = Double.parseDouble(apiSaveEnergyParamVo.getValue().toString());

                    String[] options = apiSaveEnergyParamVo.getOptions();
                    if (options != null && options.length > 0) {
                        String valueStr = getOptionValue(options, doubleValue);
                        if (valueStr.equals(getString(R.string.energy_save_on))) {
                            iv_save_energy.setImageResource(R.mipmap.ic_save_energy);
                        } else {
                            iv_save_energy.setImageResource(R.mipmap.ic_unsave_energy);
                        }
                    }
                }
            }
        } else {
            iv_save_energy.setImageResource(R.mipmap.ic_unsave_energy);
        }
    }

    /**
     * Refills alarmList through getParamVoBit, then shows cooling or defrost in the status corner,
     * with cooling winning when both are set. It animates the defrost, cooling and fan icons. When
     * offline it only hides the status and alarm views.
     */
    private void updateBitView() {
        if (device.isOnline()) {
            alarmList.clear();
            BleConParameterParse.getParamVoBit(coldStorageParamVo, configList, bitMap, device, alarmList);
            boolean isCooling = coldStorageParamVo.isCooling();
            boolean isDefrost = coldStorageParamVo.isDefrost();
            boolean isWind = coldStorageParamVo.isWind();
            if (isCooling) {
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

            if (isDefrost) {
                iv_defrost.setImageResource(R.drawable.defrost_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_defrost.getDrawable();
                animationDrawable.start();
            } else {
                iv_defrost.setImageResource(R.mipmap.ic_undefrost);
            }
            if (isCooling) {
                iv_cooling.setImageResource(R.mipmap.ic_cooling);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                LinearInterpolator interpolator = new LinearInterpolator();  //匀速
                animation.setInterpolator(interpolator);
                iv_cooling.startAnimation(animation);
            } else {
                iv_cooling.clearAnimation();
                iv_cooling.setImageResource(R.mipmap.ic_uncooling);
            }
            if (isWind) {
                iv_wind.setImageResource(R.mipmap.ic_wind);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                LinearInterpolator interpolator = new LinearInterpolator();  //匀速
                animation.setInterpolator(interpolator);
                iv_wind.startAnimation(animation);
            } else {
                iv_wind.clearAnimation();
                iv_wind.setImageResource(R.mipmap.ic_unwind);
            }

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
     * Group 1 reply. The payload starts at byte 3 and excludes the last 2 bytes; each 2-byte pair
     * is a signed value stored under 256 + index, so a 9-byte reply gives keys 256 and 257. The
     * values are then decoded and drawn.
     */
    private void parseIntData(byte[] bytes) {
        intMap.clear();
        int i = 0;
        for (int n = 3; n < bytes.length - 2; n += 2) {
            byte[] intBytes = new byte[]{bytes[n], bytes[n + 1]};
            double doubleValue = ByteUtils.toShort(intBytes);
            intMap.put(256 + i, doubleValue);
            i++;
        }
        BleConParameterParse.getParamVoInt(coldStorageParamVo, configList, intMap);
        updateIntView();
    }

    /**
     * Group 2: signed pairs stored under 512 + index; nothing is drawn here.
     */
    private void parseInt2Data(byte[] bytes) {
        int2Map.clear();
        int i = 0;
        for (int n = 3; n < bytes.length - 2; n += 2) {
            byte[] intBytes = new byte[]{bytes[n], bytes[n + 1]};
            double doubleValue = ByteUtils.toShort(intBytes);
            int2Map.put(512 + i, doubleValue);
            i++;
        }
    }

    /**
     * Group 3: unsigned pairs stored under 768 + index, then decoded and drawn by updateBitView.
     */
    private void parseBitData(byte[] bytes) {
        bitMap.clear();
        int i = 0;
        for (int n = 3; n < bytes.length - 2; n += 2) {
            byte[] intBytes = new byte[]{bytes[n], bytes[n + 1]};
            double doubleValue = ByteUtils.toUnsignedShort(intBytes);
            bitMap.put(768 + i, doubleValue);
            i++;
        }
        updateBitView();
    }

    /**
     * Group 4: unsigned pairs stored under 1024 + index. allMap is then rebuilt from all four
     * maps, so the settings screens see the latest values of every group.
     */
    private void parseEnumData(byte[] bytes) {
        enumMap.clear();
        int i = 0;
        for (int n = 3; n < bytes.length - 2; n += 2) {
            byte[] intBytes = new byte[]{bytes[n], bytes[n + 1]};
            double doubleValue = ByteUtils.toUnsignedShort(intBytes);
            enumMap.put(1024 + i, doubleValue);
            i++;
        }
        allMap.clear();
        allMap.putAll(intMap);
        allMap.putAll(int2Map);
        allMap.putAll(bitMap);
        allMap.putAll(enumMap);
        BleConParameterParse.getParamVoEnum(coldStorageParamVo, configList, enumMap);
        // The clock sync starts once per screen instance, after the first complete round, by
        // writing the current second. DEVICE_SET_SUCCESS carries the chain on from there.
        if (!syncTime) {
            syncTime = true;
            for (int i1 = 0; i1 < configList.size(); i1++) {
                if (configList.get(i1).getLabel().equals(getString(R.string.syn_time_second))) {
                    setTimeType = setSecond;
                    byte[] sendData = BleControllerParse.getSet(configList.get(i1).getKey(), Calendar.getInstance().get(Calendar.SECOND));
                    sendData(device.getMac(), sendData);
                    break;
                }
            }
        }
        updateIntView();
        updateEnumView();

    }


    /**
     * Writes to the controller's write characteristic. Callers treat the boolean from
     * BleServiceManager.write as whether the frame was sent.
     */
    private boolean sendData(String mac, byte[] data) {
        return BleServiceManager.write(mac, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), data);
    }

    /**
     * Returns the index of the first option whose text before ':' equals the value truncated to
     * int, or -1 when none does; e.g. {"0:a","1:b"} with 1.0 gives 1.
     */
    public int getOptionKey(String[] options, double doubleValue) {
        int checkedIndex = -1;
        for (int i = 0; i < options.length; i++) {
            String s = options[i];
            if (s != null) {
                if (s.contains(":")) {
                    String key = s.split(":")[0];
                    if (key.equals(String.valueOf((int) doubleValue))) {
                        checkedIndex = i;
                        break;
                    }
                }
            }
        }
        return checkedIndex;
    }

    /**
     * Returns the label after ':' for the matching key. It returns "" when the matching entry has
     * no label or no key matches; e.g. {"0:a","1:b"} with 0.0 gives "a".
     */
    public String getOptionValue(String[] options, double doubleValue) {
        for (String s : options) {
            if (s != null) {
                if (s.contains(":")) {
                    String key = s.split(":")[0];
                    if (key.equals(String.valueOf((int) doubleValue))) {
                        String[] strings = s.split(":");
                        return strings.length > 1 ? strings[1] : "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Decodes the downloaded records away from the handler and stores them as JSON under
     * "dataDetails", replacing the previous set.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            // Copies dataArray into a byte array first, then clears it for the next download.
            int length = dataArray.size();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = dataArray.get(i);
            }

            //清除上次存储的数据
            PreferenceUtils.removePreference(mContext, "dataDetails");

            dataArray.clear();

            List<BleControllerDataBean> bleControllerDataBeanList = new ArrayList<>();
            // Each record is oneDataLength bytes and needs at least 19: year, month, day, hour and
            // minute bytes, then seven 2-byte signed values. A trailing part shorter than 19 bytes
            // is skipped.
            for (int offset = 0; oneDataLength > 0 && offset + 18 < length; offset += oneDataLength) {

                int year = ByteUtils.toUnsigned(bytes[offset]);
                // An unsigned byte is at most 255, so the year is always 2000 plus the stored
                // byte.
                if (year < 256) {
                    year = 2000 + year;
                }
                int month = ByteUtils.toUnsigned(bytes[offset + 1]);
                // Pads single digits to two, e.g. 7 becomes "07", so the time reads as
                // year-month-day hour:minute.
                String monthStr = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
                int day = ByteUtils.toUnsigned(bytes[offset + 2]);
                String dayStr = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
                int hour = ByteUtils.toUnsigned(bytes[offset + 3]);
                String hourStr = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                int minute = ByteUtils.toUnsigned(bytes[offset + 4]);
                String minuteStr = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
                String dateTime = new StringBuffer().append(year).append("-").append(monthStr).append("-").append(dayStr).append(" ").append(hourStr).append(":").append(minuteStr).toString();


                BleControllerDataBean bleControllerDataBean = new BleControllerDataBean();
                bleControllerDataBean.setTime(dateTime);
                List<BleControllerDataBean.BleControllerProbeBean> probeBeanList = new ArrayList<>();
                BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean1 = new BleControllerDataBean.BleControllerProbeBean();
                // Each value is a signed 2-byte number in tenths: 0x00F5 gives 24.5 and 0xFF9C
                // gives -10.0.
                float temperature = ByteUtils.toShort(new byte[]{bytes[offset + 5], bytes[offset + 6]}) / 10.0f;
                bleControllerProbeBean1.setProbeName("库温");
                bleControllerProbeBean1.setProbeValue(temperature);
                bleControllerProbeBean1.setProbeUnit("℃");
                probeBeanList.add(bleControllerProbeBean1);
                BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean2 = new BleControllerDataBean.BleControllerProbeBean();
                float defrostTemperature = ByteUtils.toShort(new byte[]{bytes[offset + 7], bytes[offset + 8]}) / 10.0f;
                bleControllerProbeBean2.setProbeName("化霜温度");
                bleControllerProbeBean2.setProbeValue(defrostTemperature);
                bleControllerProbeBean2.setProbeUnit("℃");
                probeBeanList.add(bleControllerProbeBean2);
                BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean3 = new BleControllerDataBean.BleControllerProbeBean();
                float spareSensorTemperature = ByteUtils.toShort(new byte[]{bytes[offset + 9], bytes[offset + 10]}) / 10.0f;
                bleControllerProbeBean3.setProbeName("备用传感器温度");
                bleControllerProbeBean3.setProbeValue(spareSensorTemperature);
                bleControllerProbeBean3.setProbeUnit("℃");
                probeBeanList.add(bleControllerProbeBean3);
                BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean4 = new BleControllerDataBean.BleControllerProbeBean();
                float averageCurrent = ByteUtils.toShort(new byte[]{bytes[offset + 11], bytes[offset + 12]}) / 10.0f;
                bleControllerProbeBean4.setProbeName("三项平均电流");
                bleControllerProbeBean4.setProbeValue(averageCurrent);
                bleControllerProbeBean4.setProbeUnit("A");
                probeBeanList.add(bleControllerProbeBean4);
                BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean5 = new BleControllerDataBean.BleControllerProbeBean();
                float currentA = ByteUtils.toShort(new byte[]{bytes[offset + 13], bytes[offset + 14]}) / 10.0f;
                bleControllerProbeBean5.setProbeName("A相电流");
                bleControllerProbeBean5.setProbeValue(currentA);
                bleControllerProbeBean5.setProbeUnit("A");
                probeBeanList.add(bleControllerProbeBean5);
                BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean6 = new BleControllerDataBean.BleControllerProbeBean();
                float currentB = ByteUtils.toShort(new byte[]{bytes[offset + 15], bytes[offset + 16]}) / 10.0f;
                bleControllerProbeBean6.setProbeName("B相电流");
                bleControllerProbeBean6.setProbeValue(currentB);
                bleControllerProbeBean6.setProbeUnit("A");
                probeBeanList.add(bleControllerProbeBean6);
                BleControllerDataBean.BleControllerProbeBean bleControllerProbeBean7 = new BleControllerDataBean.BleControllerProbeBean();
                float currentC = ByteUtils.toShort(new byte[]{bytes[offset + 17], bytes[offset + 18]}) / 10.0f;
                bleControllerProbeBean7.setProbeName("C相电流");
                bleControllerProbeBean7.setProbeValue(currentC);
                bleControllerProbeBean7.setProbeUnit("A");
                probeBeanList.add(bleControllerProbeBean7);
                bleControllerDataBean.setProbeBeanList(probeBeanList);
                bleControllerDataBeanList.add(bleControllerDataBean);
            }

            // The list is serialised with Gson and saved as one preference string.
            String bleControllerDataBeanListStr = new Gson().toJson(bleControllerDataBeanList);
            PreferenceUtils.setPrefString(mContext, "dataDetails", bleControllerDataBeanListStr);
            // PARSE_DATA_OK closes the spinner and opens BleControllerDataActivity. The code-1
            // message carries no obj, so the handler only runs removeLoad for it.
            mHandler.sendEmptyMessage(PARSE_DATA_OK);
            mHandler.sendEmptyMessage(1);
        }

    }

    /**
     * Closes the shared dialog and drops the link. setDisconnected is set first so a disconnect
     * that is still handled shows the closed-connection text.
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

    /**
     * Scan callbacks are left empty; this screen connects by MAC and does not scan.
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }

    @Override
    public void onLeScanStarted() {

    }

    @Override
    public void onLeScanStoped() {

    }

    /**
     * Downloads srcUrl into filePath with a 5-second connect timeout and reports progress on pd as
     * a percentage of Content-Length, e.g. 50,000 of 200,000 bytes shows 25. It returns the file,
     * or null for any other status or any exception.
     */
    public static File downLoad(String srcUrl, String filePath, ProgressDialog pd) {
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(srcUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5 * 1000);
            // Only status 200 is accepted; any other code returns null without creating the file.
            if (connection.getResponseCode() == 200) {
                int contentLength = connection.getContentLength();
                is = connection.getInputStream();
                File fileDes = new File(filePath);

                fos = new FileOutputStream(fileDes);
                byte[] b = new byte[1024];
                int len = 0;
                int jinDu = 0;
                while ((len = is.read(b)) != -1) {
                    fos.write(b, 0, len);
                    jinDu += len;
                    // A Content-Length of zero makes this division throw. The catch then deletes
                    // the file and returns null.
                    pd.setProgress(jinDu * 100 / contentLength);
                }
                fos.flush();
                fos.close();
                is.close();
                return fileDes;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fos);
            closeQuietly(is);
            // The partial file is removed so the cache check in btn_manual does not open it later.
            new File(filePath).delete();
            return null;
        } finally {
            // The connection is released on every path, including the early return for a status
            // other than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Closes without letting an IOException escape. It is used on the error path, where the first
     * exception has already been logged.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Required by the base class; this screen tracks only its own device and leaves it empty.
     */
    @Override
    public void retrieveConnectedDevices() {

    }
}
