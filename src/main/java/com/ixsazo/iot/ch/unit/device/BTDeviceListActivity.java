/*
 * Lets the user discover nearby Bluetooth devices, pair with or connect to one as a printer, and
 * print a table handed in through the launching intent's extras. onResume registers
 * mScanOrBoundReceiver, asks for Bluetooth and location, and starts a timed discovery that fills
 * mDatas for the list. Tapping a row builds a new PrinterConnection: an unbonded device is bonded
 * first, and the bond-state broadcast then starts ConnectThread, while a bonded one connects at
 * once. Status codes reach mHandler on the main thread, which updates the static isConnected flag,
 * saved preferences and the connected-device panel. The floating button starts PrintThread only
 * while connected.
 */
package com.ixsazo.iot.ch.unit.device;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bean.ProbeBeanPrint;
import com.ixsazo.iot.ch.util.BlueToothModel;
import com.ixsazo.iot.ch.util.PrintUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.BluetoothPairingUtils;
import unnamed.CommonListAdapter;
import unnamed.LocationUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import unnamed.PrefsUtils;
import unnamed.PrinterConnection;
import unnamed.ProgressDialogs;
import pub.devrel.easypermissions.AppSettingsDialog;
import unnamed.ViewHolder2;


public class BTDeviceListActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = BTDeviceListActivity.class.getSimpleName();
    /**
     * Milliseconds, used as the delay of the stop runnable that scanBluetoothDevice(true) posts to
     * mHandler.
     */
    private static final long SCAN_PERIOD = 10000;// Stops scanning after 10 seconds.
    /**
     * Message codes posted by PrintThread to mHandler, which shows a start or end toast for each;
     * they lie outside the status codes the handler switches on.
     */
    public static final int PRINT_START = 5463;
    public static final int PRINT_DONE = 5464;

    /**
     * Request code for the enable-Bluetooth intent; onActivityResult finishes the activity unless
     * this request comes back RESULT_OK.
     */
    private final int REQUEST_CODE_ENABLE_BLUETOOTH = 1;
    private FloatingActionButton fab_print;
    private NavigationBar mNav;
    private Dialog progressDialog;
    private ProgressBar pb_loading;
    private ListView pairedListView;
    /**
     * Backing list of the adapter built in initView, so row index i in the ListView is index i
     * here; every change is followed by notifyDataSetChanged.
     */
    private List<BlueToothModel> mDatas = new ArrayList<>();
    /**
     * Row most recently tapped; starts as an empty model so updateConnectedDevice can read it
     * before any tap, and its name and MAC are what the handler saves on codes 101 and 103.
     */
    private BlueToothModel mTempBlueToothDevice = new BlueToothModel();
    private CommonListAdapter mCommonAdapter;
    private TextView tvConnectedDevice, tv_connected_name, tv_connected_mac;
    private RelativeLayout rl_connected_device;
    private ImageView iv_connected_type, iv_disconnect;
    /**
     * Remote device for the last tapped MAC; the receiver ignores bond changes and ACL disconnects
     * for any other device.
     */
    private static BluetoothDevice mTempDevice;
    /**
     * Replaced by a new connection on every row tap and read by ConnectThread, PrintThread, the
     * disconnect icon and the print button.
     */
    public static PrinterConnection myPrinter;
    private BluetoothAdapter mBtAdapter;

    /**
     * subDesc, type, tabHeaders, tabRows, printTime and probeBeanPrints form the print payload;
     * they keep these defaults unless initDatas finds all four required extras.
     */
    private String subDesc = "";
    private String type = "";// logger or iot
    private ArrayList<String> tabHeaders;//标题栏
    private ArrayList<String> tabRows;//数据栏
    private String printTime = "";
    private List<ProbeBeanPrint> probeBeanPrints = new ArrayList<ProbeBeanPrint>();

    /**
     * 打印机连接状态
     */
    public static boolean isConnected = false;


    //==================================================================
    //====================================================== 权限申请回调
    //==================================================================

    /**
     * 动态权限申请回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied and rerun the method annotated with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 申请权限
     */
    @AfterPermissionGranted(10)
    private void checkCustomPermissions() {

        // 权限请求
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};

        // Request code 10 matches the @AfterPermissionGranted value, so once the user grants,
        // EasyPermissions calls this method again and the location-services check runs; callers
        // start scanning right after this call whether or not permission is held yet.
        if (EasyPermissions.hasPermissions(this, perms)) {

            // 权限允许：权限允许，开始逻辑（检测是否是打开了gps定位)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only on API 23 and later is an off location service reported; on older versions
                // a granted permission ends the check.
                if (!LocationUtils.isLocationEnabled(this)) {
                    // 权限同意，gps未开
                    openLocation();
                }
            }

        } else {
            // 未申请定位权限，去申请
            EasyPermissions.requestPermissions(this, getString(R.string.logger_location_permission), 10, perms);
        }
    }

    /**
     * 拒绝了权限
     *
     * @param requestCode
     * @param permissions
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        // 拒绝了定位权限
        Toast.makeText(this, R.string.logger_location_denied, Toast.LENGTH_SHORT).show();

        // 勾选了不在询问
        List<String> neverAsk = new ArrayList<>();
        // Only fine location is tested; if the user chose never to ask again, the app-settings
        // dialog is the only way left to grant it.
        neverAsk.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, neverAsk)) {

            // 提示用户到系统设置中打开定位的应用权限
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.label_rationale_ask_again))
                    .build().show();
        }
    }

    /**
     * 同意了权限
     *
     * @param requestCode
     * @param permissions
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        // 同意了定位权限
        Toast.makeText(this, R.string.logger_location_granted, Toast.LENGTH_SHORT).show();
    }


    //==================================================================
    //================================================================== 创建对话框
    //==================================================================

    private void openLocation() {
        // 提示用户 gps未开
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The positive button opens the location settings with request code 30; onActivityResult
        // only acts on REQUEST_CODE_ENABLE_BLUETOOTH, so on return only the usual onResume work
        // runs, which restarts the scan.
        builder.setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.logger_ad_location_msg)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 跳转到定位设置页
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 30);//此为设置完成后返回到获取界面
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // 关闭了 定位请求，提示用户打开定位，否则定位无效
                Toast.makeText(BTDeviceListActivity.this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_devices);

        // initView must run first because initDatas ends in updateConnectedDevice, which writes to
        // views looked up there.
        initView();
        initDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu presses are consumed with no action; back is routed to onBackPressed and also
        // consumed, and every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // 屏蔽menu按钮
                return true;
            case KeyEvent.KEYCODE_BACK:
                // back按钮执行返回
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initView() {

        // toolbar
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_select_printer));
        mNav.setBtnRight(R.drawable.ic_find);
        mNav.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The search button does nothing without an adapter or while a discovery is
                // running; with Bluetooth off it asks to enable it instead of scanning.
                if (mBtAdapter == null) {
                    return;
                }


                // 判断当前蓝牙是否处于搜索状态
                if (mBtAdapter.isDiscovering()) {
                    return;
                }

                // 判断蓝牙是否打开
                if (!mBtAdapter.isEnabled()) {
                    Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBTIntent, REQUEST_CODE_ENABLE_BLUETOOTH);

                } else {
                    //  开始扫描
                    checkCustomPermissions();
                    // Clears the list and starts a fresh ten-second discovery.
                    scanBluetoothDevice(true);
                }
            }
        });

        tvConnectedDevice = (TextView) findViewById(R.id.tv_device_connected);
        rl_connected_device = (RelativeLayout) findViewById(R.id.rl_connected_device);
        iv_connected_type = (ImageView) findViewById(R.id.iv_connected_type);
        tv_connected_name = (TextView) findViewById(R.id.tv_connected_name);
        tv_connected_mac = (TextView) findViewById(R.id.tv_connected_mac);
        iv_disconnect = (ImageView) findViewById(R.id.iv_disconnect);
        iv_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not connected the icon only refreshes the panel; otherwise it disconnects,
                // and the panel changes once a status message reaches mHandler, such as 103 from
                // the ACL-disconnect broadcast.
                if (!isConnected) {
                    updateConnectedDevice();
                    return;
                }
                if (myPrinter != null) {
                    myPrinter.disconnect();
                }
            }
        });

        // listview adapter
        mCommonAdapter = new CommonListAdapter<BlueToothModel>(this, R.layout.layout_bt_device_list_item, mDatas) {

            @Override
            public void convert(ViewHolder2 holder, final BlueToothModel item) {

                // Icon follows the major device class: IMAGING shows the printer icon, PHONE the
                // phone icon, and any other class the generic one.
                holder.setImageResource(R.id.iv_type,
                        item.getType() == BluetoothClass.Device.Major.IMAGING ? R.drawable.ic_ble_printer :
                                (item.getType() == BluetoothClass.Device.Major.PHONE ? R.drawable.ic_ble_phone : R.drawable.ic_ble_device)
                );

                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_mac, item.getMac());
                // State text comes from the bond state captured when the row was built in
                // getBtModel.
                holder.setText(R.id.tv_state, item.getBondStateStr(mContext));
            }
        };

        // listview
        pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(mCommonAdapter);
        pairedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The tapped model stays in mTempBlueToothDevice, so its name and MAC are what get
                // saved if the connection succeeds.
                mTempBlueToothDevice = mDatas.get(i);

                // 是否正处于连接中
                if (mTempBlueToothDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                    return;
                }

                // 连接
                connect2BlueToothdevice(mTempBlueToothDevice);
            }
        });

        // 进度条
        pb_loading = findViewById(R.id.pb_loading);
        // Hidden until scanBluetoothDevice(true) shows it.
        pb_loading.setVisibility(View.INVISIBLE);


        // 浮标
        fab_print = (FloatingActionButton) findViewById(R.id.fab_print);
        fab_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Printing needs both a live flag and a connection object; the dialog shows the
                // row count, or 0 when no rows were passed in.
                if (isConnected && myPrinter != null) {

                    new AlertDialog.Builder(mContext)
                        .setTitle(R.string.dialog_title)
                        .setMessage(getString(R.string.dialog_message_header) + " " + (tabRows == null ? 0 : tabRows.size()) + " " + getString(R.string.dialog_message_end))
                        .setPositiveButton(R.string.dialog_print_sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // 进行打印
                                printPrepare();

                            }
                        })
                        .setNegativeButton(R.string.dialog_print_cancel, null)
                        .show();

                } else {
                    Snackbar.make(view, R.string.snackbar_printer_disconnected, Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // 获取蓝牙适配器
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    private void initDatas() {


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {

            // The extras are used only when all four keys are present; for example an intent with
            // subDesc, tabHeaders and tabRows but no type leaves every payload field at its
            // default.
            if (bundle.containsKey("subDesc") && bundle.containsKey("tabHeaders") && bundle.containsKey("tabRows") && bundle.containsKey("type")) {
                subDesc = bundle.getString("subDesc");
                tabHeaders = bundle.getStringArrayList("tabHeaders");
                tabRows = bundle.getStringArrayList("tabRows");
                type = bundle.getString("type");
                // probeList and printTime are read only for type "iot"; for "logger" the probe
                // list stays empty and printTime stays empty.
                if (!TextUtils.isEmpty(type) && type.equals("iot")) {
                    probeBeanPrints = (List<ProbeBeanPrint>) bundle.get("probeList");
                    printTime = bundle.getString("printTime");
                }
            }
        }

        // 更新已连接的设备
        updateConnectedDevice();
    }

    /**
     * Panel state comes from the last saved device name and MAC, which the handler keeps even
     * after a disconnect.
     */
    private void updateConnectedDevice() {

        // 最后记录的设备型号和mac地址
        String name = PrefsUtils.getString(mContext, "deviceName", "");
        String mac = PrefsUtils.getString(mContext, "deviceAddress", "");

        // When connected, the saved name and MAC overwrite the tapped model and the panel shows;
        // otherwise the header shows the no-device string and the panel is hidden, while its text
        // fields still receive the model's values.
        if (isConnected) {
            mTempBlueToothDevice.setName(name);
            mTempBlueToothDevice.setMac(mac);
            rl_connected_device.setVisibility(View.VISIBLE);
        }else{
            name = getString(R.string.no_device);
            rl_connected_device.setVisibility(View.GONE);
        }
        tvConnectedDevice.setText(name);
        tv_connected_name.setText(mTempBlueToothDevice.getName());
        tv_connected_mac.setText(mTempBlueToothDevice.getMac());

        // 保存当前设备的连接状态
        PrefsUtils.putBoolean(mContext, "connectState", isConnected);
    }

    // 点击连接
    private void connect2BlueToothdevice(final BlueToothModel what) {

        String macStr = what.getMac();
        // A row with no MAC cannot be resolved to a remote device, so the tap is ignored.
        if (TextUtils.isEmpty(macStr)) {
            return;
        }

        BluetoothAdapter blueToothAdapter = BluetoothAdapter.getDefaultAdapter();
        mTempDevice = blueToothAdapter.getRemoteDevice(macStr);
        // A new connection is created on each tap and reports through mHandler; the previous one
        // in myPrinter is dropped without a disconnect here.
        myPrinter = PrinterConnection.create(mTempDevice, mHandler);// 连接的远程蓝牙地址

        // Reads the live bond state: only BOND_NONE goes through pairing; bonded, or bonding since
        // the row was built, goes straight to connecting.
        pairOrConnect(mTempDevice.getBondState() == BluetoothDevice.BOND_NONE);
    }

    // 设备已bond 则开始连接；未bond则调用配对
    private void pairOrConnect(boolean needPair) {

        if (needPair) {

            // Stays false when any of the caught reflection exceptions is thrown.
            boolean createB = false;

            try {
                // 反射 调用配对方法 后自动配对
                Method createBond = BluetoothDevice.class.getMethod("createBond");
                // Connecting is not started here; it starts when ACTION_BOND_STATE_CHANGED later
                // reports BOND_BONDED for mTempDevice.
                createB = (Boolean) createBond.invoke(mTempDevice);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            StringBuilder builder = new StringBuilder();
            builder.append("createBond is success? : ");
            builder.append(createB);

        } else {
            // 连接
            progressDialog = ProgressDialogs.create(mContext, getString(R.string.pd_connecting_printer));
            progressDialog.setCancelable(true);
            progressDialog.show();
            // Connecting runs off the main thread; its outcome reaches isConnected directly and
            // the UI only through mHandler messages.
            new ConnectThread().start();
        }
    }

    //扫描附近蓝牙
    private void scanBluetoothDevice(boolean enable) {
        if (mBtAdapter == null) {
            return;
        }

        // Enable schedules a stop, cancels any running discovery, empties the list and starts a
        // new discovery; disable only cancels, and hides the spinner only if a discovery was
        // actually running.
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After SCAN_PERIOD the discovery is cancelled if still running, and the
                    // spinner is hidden either way.
                    if (mBtAdapter.isDiscovering()) {
                        mBtAdapter.cancelDiscovery();
                    }
                    pb_loading.setVisibility(View.GONE);
                }
            }, SCAN_PERIOD);

            // A running discovery is cancelled first so that startDiscovery begins a new round.
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }

            // 清空数据并刷新
            mDatas.clear();
            mCommonAdapter.notifyDataSetChanged();

            // 开始扫描
            mBtAdapter.startDiscovery();

            // 显示加载色图标
            pb_loading.setVisibility(View.VISIBLE);

        } else {
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
                pb_loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {

        // Covers device found, discovery finished, bond change, ACL disconnect, and the pairing
        // request, which is given as a literal action string.
        IntentFilter foundFilter = new IntentFilter();
        foundFilter.addAction(BluetoothDevice.ACTION_FOUND);
        foundFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        foundFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        foundFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        foundFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        // Registered on every resume and unregistered in onStop.
        mContext.registerReceiver(mScanOrBoundReceiver, foundFilter);//注册receiver

        // If initView got no adapter, the lookup is retried; if there is still none, a toast is
        // shown and no scan starts.
        if (mBtAdapter == null) {
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBtAdapter == null) {
                Toast.makeText(this, R.string.toast_device_no_support_blue_tooth, Toast.LENGTH_SHORT).show();
            }
        } else {
            // 判断蓝牙是否打开
            if (!mBtAdapter.isEnabled()) {
                // The result arrives in onActivityResult; after returning with Bluetooth on,
                // onResume runs again and takes the scanning branch.
                Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBTIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
            } else {
                checkCustomPermissions();
                scanBluetoothDevice(true);// 开始扫描设备
            }
        }
        super.onResume();
    }

    public class ConnectThread extends Thread {
        private ConnectThread() {
        }

        public void run() {
            // Writes the static flag straight from connect() on this background thread; status
            // codes reaching mHandler can later overwrite it.
            if (myPrinter != null) {
                // 连接的状态：成功则返回true
                isConnected = myPrinter.connect();
            }
        }
    }

    /* call back from print */
    private Handler mHandler = new Handler() {
        // The handler is created during activity construction on the main thread, so it runs on
        // the main looper and may touch views.
        public void handleMessage(Message msg) {

            //--------------dismiss ProgressDialog first
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // PRINT_START and PRINT_DONE come from PrintThread and 103 also from the
            // ACL-disconnect branch; the other codes are not sent anywhere in this class.
            switch (msg.what) {
                case -1:
                    Toast.makeText(mContext, R.string.snackbar_printer_connect_error, Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(mContext, R.string.snackbar_printer_no_paper, Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    Toast.makeText(mContext, R.string.snackbar_printer_cover_open, Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    Toast.makeText(mContext, R.string.toast_printer_communication, Toast.LENGTH_SHORT).show();
                    break;
                case PRINT_START:
                    Toast.makeText(mContext, R.string.toast_printer_start, Toast.LENGTH_SHORT).show();
                    break;
                case PRINT_DONE:
                    Toast.makeText(mContext, R.string.toast_printer_end, Toast.LENGTH_SHORT).show();
                    break;
                case 101:
                    // Code 101 marks the printer connected and saves the tapped row's name and MAC
                    // for updateConnectedDevice.
                    isConnected = true;

                    // 最后存储已经连接的蓝牙设备的名称和Mac地址
                    // 注意：设备断开连接后，这个信息依然存在
                    PrefsUtils.putString(mContext, "deviceName", mTempBlueToothDevice.getName());
                    PrefsUtils.putString(mContext, "deviceAddress", mTempBlueToothDevice.getMac());

                    Toast.makeText(mContext, R.string.toast_printer_connected, Toast.LENGTH_SHORT).show();

                    // 从扫描列表删除已连接设备
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getMac().equals(mTempBlueToothDevice.getMac())) {
                            mDatas.remove(i);
                            mCommonAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 102:
                    // Codes 102 and 104 only clear the flag and show their toasts; the saved name
                    // and MAC are left as they were.
                    isConnected = false;

                    Toast.makeText(mContext, R.string.conn_failed, Toast.LENGTH_SHORT).show();
                    break;
                case 104:
                    isConnected = false;

                    Toast.makeText(mContext, R.string.conn_no, Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    isConnected = false;

                    // On 103 the tapped row's name and MAC are saved again even though the flag is
                    // now false.
                    PrefsUtils.putString(mContext, "deviceName", mTempBlueToothDevice.getName());
                    PrefsUtils.putString(mContext, "deviceAddress", mTempBlueToothDevice.getMac());

                    Toast.makeText(mContext, R.string.conn_closed, Toast.LENGTH_SHORT).show();
                    break;
            }

            // 更新已连接设备的显示状态
            updateConnectedDevice();
        }
    };

    // 接收器
    private final BroadcastReceiver mScanOrBoundReceiver = new BroadcastReceiver() {
        // Runs on the main thread, the same thread as mHandler and the click listeners, so its
        // list edits do not interleave with theirs.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            StringBuilder builder = new StringBuilder();
            builder.append("action:");
            builder.append(action);

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                builder = new StringBuilder();
                builder.append("device:");
                builder.append(device.toString());

                // Each broadcast yields a new model; contains and indexOf rely on
                // BlueToothModel.equals to decide whether it replaces an existing row or is
                // appended.
                BlueToothModel btModel = getBtModel(device);

                if (!mDatas.contains(btModel)) {
                    mDatas.add(btModel);
                } else {

                    int i = mDatas.indexOf(btModel);
                    if (i != -1 && i < mDatas.size()) {
                        mDatas.set(mDatas.indexOf(btModel), btModel);
                    }
                }

                //更新界面
                mCommonAdapter.notifyDataSetChanged();

                // 使列表可用
                pairedListView.setEnabled(true);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // 扫描结束
                pb_loading.setVisibility(View.INVISIBLE);

                // 没有设备时禁用列表
                if (mCommonAdapter.getCount() == 0) {
                    pairedListView.setEnabled(false);
                }
                mCommonAdapter.notifyDataSetChanged();

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 只处理当前选中的设备
                if (mTempDevice == null || !mTempDevice.equals(device)) {
                    return;
                }

                // Pairing that started in pairOrConnect finishes here: once the chosen device is
                // bonded, the same dialog and ConnectThread as the direct connect path are
                // started.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED && myPrinter != null) {
                    progressDialog = ProgressDialogs.create(mContext, getString(R.string.pd_connecting_printer));
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    new ConnectThread().start();
                }

                // The row is rebuilt so its bond-state text and the cached state used by the tap
                // listener follow the change.
                BlueToothModel btModel = getBtModel(device);

                if (!mDatas.contains(btModel)) {
                    mDatas.add(btModel);
                } else {

                    int i = mDatas.indexOf(btModel);
                    if (i != -1 && i < mDatas.size()) {
                        mDatas.set(mDatas.indexOf(btModel), btModel);
                    }
                }
                //更新界面
                mCommonAdapter.notifyDataSetChanged();

            } //------------------ 配对对话框
            else if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // For a device not yet bonded, a fixed PIN and the device are passed to three
                // BluetoothPairingUtils calls; any exception from them is swallowed.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    try {
                        // 打印机的pin码
                        String pin = "1234";

                        BluetoothPairingUtils.setPin(device.getClass(), device, pin);

                        // 配对
                        BluetoothPairingUtils.setPairingConfirmation(device.getClass(), device);

                        // 取消系统对话框
                        BluetoothPairingUtils.cancelPairingUserInput(device.getClass(), device);

                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("配对信息:");
                        builder1.append(device.getName());
                        builder1.append(",");
                        builder1.append(device.getAddress());

                    } catch (Exception e) {
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("配对出错:");
                        builder2.append(device.getName());
                    }
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                StringBuilder builder3 = new StringBuilder();
                builder3.append("device:");
                builder3.append(remoteDevice.toString());
                // Only a disconnect of the connected device ends the session; posting 103 makes
                // the handler clear the flag, save the device and refresh the panel.
                if (myPrinter != null && isConnected && remoteDevice.equals(mTempDevice)) {
                    myPrinter.disconnect();
                    mHandler.obtainMessage(103).sendToTarget();
                }
            }
        }
    };

    /**
     * Snapshots a device into a list row: major device class, name or the unknown-device string
     * when the name is null or empty, MAC, and the bond state at that moment.
     */
    private BlueToothModel getBtModel(BluetoothDevice device) {

        BlueToothModel btModel = new BlueToothModel();
        int type = device.getBluetoothClass().getMajorDeviceClass();
        String name = device.getName();
        String mac = device.getAddress();

        btModel.setType(type);
        btModel.setName(TextUtils.isEmpty(name) ? getString(R.string.unknown_device) : name);
        btModel.setMac(mac);
        btModel.setBondState(device.getBondState());

        return btModel;
    }

    // 处理打开蓝牙请求的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the enable-Bluetooth request is handled; declining it, or any result other than
        // RESULT_OK, closes the activity.
        super.onActivityResult(requestCode, resultCode, data);

        // If the user choose not to enable bluetooth, finish the activity
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                //蓝牙已开启

                Toast.makeText(mContext, R.string.toast_blue_tooth_open, Toast.LENGTH_SHORT).show();
            } else {
                //蓝牙未开启

                Toast.makeText(mContext, R.string.toast_blue_tooth_not_open, Toast.LENGTH_SHORT).show();

                finish();
            }
        }
    }

    // 停止扫描并注销receiver
    @Override
    public void onStop() {
        // Discovery is stopped before the receiver goes away; the receiver is unregistered here
        // because onResume registers it each time.
        scanBluetoothDevice(false);
        unregisterReceiver(mScanOrBoundReceiver);
        super.onStop();
    }


    /**
     * Printing runs on its own thread so PrintUtils works off the main thread; progress is
     * reported to mHandler.
     */
    private void printPrepare() {
        new PrintThread().start();
    }

    public class PrintThread extends Thread {
        private PrintThread() {
        }

        public void run() {

            // Gives this new thread a looper; each PrintThread is a fresh thread, so prepare is
            // called once per thread.
            Looper.prepare();
            try {

                // Also closes the connecting dialog if it is still open, since mHandler dismisses
                // it on any message.
                mHandler.obtainMessage(PRINT_START).sendToTarget();

                //区分logger/iot
                if (!TextUtils.isEmpty(type) && type.equals("logger")) {
                    PrintUtils.printTable(BTDeviceListActivity.this.mContext, myPrinter, true, subDesc, tabHeaders, tabRows);
                } else {
                    PrintUtils.printTable(BTDeviceListActivity.this.mContext, myPrinter, true, subDesc, probeBeanPrints, printTime, tabHeaders, tabRows);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Posted even when printing throws, so the user always gets the end toast and a
                // final panel refresh.
                mHandler.obtainMessage(PRINT_DONE).sendToTarget();
                Looper.myLooper().quit();
            }
            // loop() runs after the print job and the PRINT_DONE message have completed, and
            // returns at once because the looper has already been told to quit.
            Looper.loop();
        }
    }
}
