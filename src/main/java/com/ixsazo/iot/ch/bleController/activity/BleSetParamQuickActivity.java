/*
 * Shows food categories and foods from the local database as a two-pane list, and turns a tapped
 * food's low and high temperature into a pair of controller parameters written over BLE. initView
 * fills left with category names and right with a header row per category followed by its foods;
 * the panes stay in step through tPosition and the floating rightTitle. Confirming the dialog
 * validates the first value in editDeviceParamDouble, which passes it to setDeviceParam to encode
 * and write. Device replies reach onCharacteristicChanged and are posted to handleCallBack. There,
 * setType and tryTime decide whether to send the second value, report success, or swap the write
 * order and retry, and a write made while disconnected connects first and restarts after service
 * discovery.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleController.adapter.ScrollLeftAdapter;
import com.ixsazo.iot.ch.bleController.adapter.ScrollRightAdapter;
import com.ixsazo.iot.ch.bleController.base.BaseBTControllerActivity;
import com.ixsazo.iot.ch.bleController.db.dao.FoodTemperBaseDaoImpl;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.model.FoodModel;
import com.ixsazo.iot.ch.bleController.model.FoodTypeModel;
import com.ixsazo.iot.ch.bleController.model.QuickSetBean;
import com.ixsazo.iot.ch.bleController.model.ScrollBean;
import com.ixsazo.iot.ch.bleController.util.BleConParameterParse;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleServiceManager;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import unnamed.LeScanListener;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.ServicesDiscoveredListener;

/**
 * 快速设置
 */
public class BleSetParamQuickActivity extends BaseBTControllerActivity implements LeScanListener, BleGattCallback, ServicesDiscoveredListener, BleDataCallback {
    private NavigationBar mNav;
    /**
     * Spinner shown while a write sequence runs; the success, failure and rejection paths dismiss
     * it only when it is showing.
     */
    private ProgressDialog mProgressDialog;
    private RecyclerView recLeft;
    private RecyclerView recRight;
    private TextView rightTitle;
    /**
     * Category names in database order; entry k is the category whose header row sits at index
     * tPosition.get(k) of right.
     */
    private List<String> left;
    /**
     * Flat rows for the right pane: one header ScrollBean per category, followed by one item row
     * per food of that category.
     */
    private List<ScrollBean> right;
    /**
     * Replaced on every initRight call; used to read visible positions and to jump to a category
     * header.
     */
    private LinearLayoutManager rightManager;
    /**
     * Height of the floating title, refreshed on each scroll-state change and used to offset the
     * title while a header row passes under it.
     */
    private int tHeight;
    /**
     * Index in right of every header row, in the same order as left. With type A (2 foods) and
     * type B (3 foods), right is [A,a1,a2,B,b1,b2,b3] and this list is [0,3]. It is only ever
     * appended to.
     */
    private List<Integer> tPosition = new ArrayList<>();
    /**
     * Last seen first-visible row of the right pane; starting at 0 makes the title show the first
     * header before any scroll.
     */
    private int first = 0;
    private ScrollLeftAdapter leftAdapter;
    private ScrollRightAdapter rightAdapter;
    private FoodTemperBaseDaoImpl foodDao;
    /**
     * Full parameter list from the launching intent; it feeds quickSetBean and also supplies bound
     * values looked up by key in editDeviceParamDouble.
     */
    private List<ApiDeviceTypeParamVo> deviceParamVoAllList = new ArrayList<>();

    private BleControllerDevice device;
    /**
     * The code handles either an onTemper/offTemper pair or a setTemper/backLash pair, and picks
     * between them by null checks.
     */
    private QuickSetBean quickSetBean = new QuickSetBean();
    /**
     * Unit string from the intent; any value other than "℃" is treated as Fahrenheit, both for the
     * shown limits and for the bound set in editDeviceParamDouble.
     */
    private String temperatureUnit;

    private List<FoodTypeModel> foodTypeList = new ArrayList<>();
    /**
     * Milliseconds to wait after the first value is acknowledged before the second value is sent.
     */
    private static final int DEVICE_SETTING_DELAY = 3000;
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    private static final int DEVICE_DISCONNECTED = 202;
    private static final int DEVICE_SET_SUCCESS = 210;
    private static final int DEVICE_SET_FAILED = -1;
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";
    /**
     * Write progress: 1 means a write is waiting for a connection, 2 means the first value is
     * sent, 3 means the second value is sent; 0 means nothing has been confirmed yet.
     */
    private int setType = 0;
    /**
     * 1 keeps the normal write order; 2 means the order was swapped after a rejection or failure,
     * and any further problem while it is 2 ends the sequence with a toast.
     */
    private int tryTime = 1;
    /**
     * Texts from the dialog, kept in fields because later steps (after a reconnect or an
     * acknowledgement) send them from here.
     */
    private String onTemperValue, offTemperValue, setTemperValue, backLashValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_controller_quick_set);
        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        deviceParamVoAllList = (List<ApiDeviceTypeParamVo>) getIntent().getSerializableExtra("param");
        // Splits the device's parameter list into the quick-set parameters used by the write
        // sequence.
        quickSetBean = BleConParameterParse.getQuickParamList(deviceParamVoAllList);
        temperatureUnit = getIntent().getStringExtra("temperatureUnit");
        // Both DAOs must exist before initView, because initData queries them.
        foodTemperDao = new FoodTemperBaseDaoImpl<>(this, FoodTypeModel.class);
        foodDao = new FoodTemperBaseDaoImpl<>(this, FoodModel.class);

        // 初始化控件
        initView();
    }

    /**
     * Builds left and right from the database using Chinese names. For each type it adds the name
     * to left and a header to right, then one row per food whose "type" column equals the type id,
     * carrying id, name, type name and low/up limits. On SQLException the stack trace is printed
     * and the lists keep whatever was added before the failure.
     */
    private void initData() {
        left = new ArrayList<>();
        right = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        try {
            foodTypeList = foodTemperDao.queryAll();

            //处理数据
            for (int i = 0; i < foodTypeList.size(); i++) {
                FoodTypeModel typeModel = foodTypeList.get(i);
                left.add(typeModel.getName_cn());
                right.add(new ScrollBean(true, typeModel.getName_cn()));
                // Foods are matched by the "type" column against the category's _id, passed as a
                // string.
                List<FoodModel> list = foodDao.query("type", String.valueOf(typeModel.get_id()));
                for (int k = 0; k < list.size(); k++) {
                    FoodModel foodModel = list.get(k);
                    // Each item keeps its category name so the floating title can show the
                    // category while a non-header row is at the top.
                    right.add(new ScrollBean(new ScrollBean.ScrollItemBean(foodModel.get_id(), foodModel.getName_cn(), typeModel.getName_cn(), foodModel.getLow(), foodModel.getUp())));
                }
            }
            // Headers are indexed in a second pass once all rows are in place, so the stored
            // indices are final positions in right.
            for (int i = 0; i < right.size(); i++) {
                if (right.get(i).isHeader) {
                    tPosition.add(i);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as initData but uses English names for categories, headers and foods. onScrolled
     * matches the title text against left, so left and right must come from the same language
     * variant.
     */
    private void initDataEn() {
        left = new ArrayList<>();
        right = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        try {
            foodTypeList = foodTemperDao.queryAll();

            //处理数据
            for (int i = 0; i < foodTypeList.size(); i++) {
                FoodTypeModel typeModel = foodTypeList.get(i);
                left.add(typeModel.getName_en());
                right.add(new ScrollBean(true, typeModel.getName_en()));
                List<FoodModel> list = foodDao.query("type", String.valueOf(typeModel.get_id()));
                for (int k = 0; k < list.size(); k++) {
                    FoodModel foodModel = list.get(k);
                    right.add(new ScrollBean(new ScrollBean.ScrollItemBean(foodModel.get_id(), foodModel.getName_en(), typeModel.getName_en(), foodModel.getLow(), foodModel.getUp())));
                }
            }
            for (int i = 0; i < right.size(); i++) {
                if (right.get(i).isHeader) {
                    tPosition.add(i);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * On the first call this creates the adapter, layout manager and divider; later calls only
     * refresh. Both paths then set left as the data and install the click listener.
     */
    private void initLeft() {
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(R.layout.scroll_left, null);
            recLeft.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recLeft.addItemDecoration(new SimpleDividerItemDecoration(mContext, RecyclerView.VERTICAL));
            recLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    leftAdapter.selectItem(position);
                    // Puts the tapped category's header at the top of the right pane through
                    // tPosition; in the A/B example, tapping index 1 scrolls to row 3.
                    rightManager.scrollToPositionWithOffset(tPosition.get(position), 0);
                }
            }
        });
    }

    /**
     * Binds right to its adapter and keeps the floating title and the left selection in step with
     * the scroll position; item clicks open the limit dialog.
     */
    private void initRight() {
        rightManager = new LinearLayoutManager(mContext);
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(R.layout.scroll_right, R.layout.layout_right_title, null);
            recRight.setLayoutManager(rightManager);
            recRight.addItemDecoration(new SimpleDividerItemDecoration(mContext, RecyclerView.VERTICAL));
            recRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }

        rightAdapter.setNewData(right);
        // Needs right to hold at least one row, which is true when the database has at least one
        // type.
        if (right.get(first).isHeader) {
            rightTitle.setText(right.get(first).header);
        }
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Keeps tHeight current so onScrolled offsets the title by its present height.
                tHeight = rightTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // If the tracked row is a header whose top is at least tHeight, the title sits
                // tHeight above it; otherwise it is pinned at 0. With tHeight 40 and top 100 the
                // title goes to Y 60.
                if (right.get(first).isHeader) {
                    View view = rightManager.findViewByPosition(first);
                    if (view != null) {
                        if (view.getTop() >= tHeight) {
                            rightTitle.setY(view.getTop() - tHeight);
                        } else {
                            rightTitle.setY(0);
                        }
                    }
                }
                // Runs only when the first visible row changes; -1 (no position) is ignored. The
                // title is reset to the top and shows the header text or the item's category.
                int firstPosition = rightManager.findFirstVisibleItemPosition();
                if (first != firstPosition && firstPosition >= 0) {
                    first = firstPosition;
                    rightTitle.setY(0);
                    if (right.get(first).isHeader) {
                        rightTitle.setText(right.get(first).header);
                    } else {
                        rightTitle.setText(right.get(first).t.getType());
                    }
                }

                // Selects the left entry whose text equals the title. The loop does not stop at a
                // match, so with duplicate names the last match is selected last.
                for(int k=0;k<left.size();k++){
                    if(left.get(k).equals(rightTitle.getText().toString())){
                        leftAdapter.selectItem(k);
                    }
                }
                // Once the last row is fully visible, the last category is selected, because a
                // short final category may never reach the top to change the title.
                if (rightManager.findLastCompletelyVisibleItemPosition() == right.size() - 1){
                    leftAdapter.selectItem(left.size() - 1);
                }
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows ignore clicks.
                if (!right.get(position).isHeader) {
                    String value1, value2;
                    value1 = right.get(position).t.getLow();
                    value2 = right.get(position).t.getUp();
                    // Stored limits are Celsius; for any other unit they are converted as
                    // C*1.8+32, so "4" becomes "39.2". Locale.US keeps '.' as the decimal mark for
                    // later parsing.
                    if (!temperatureUnit.equals("℃")) {
                        value1 = String.format(Locale.US, "%.1f", (Float.parseFloat(value1) * 1.8 + 32));
                        value2 = String.format(Locale.US, "%.1f", (Float.parseFloat(value2) * 1.8 + 32));

                    }
                    setLimitValue(value1, value2);
                }

            }
        });


    }

    /**
     * Order matters: views are looked up first, then the data is loaded, then the adapters are
     * bound.
     */
    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.quick_setting));

        // Created once and reused by every write; tapping outside does not close it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

        recLeft = (RecyclerView) findViewById(R.id.rec_left);
        recRight = (RecyclerView) findViewById(R.id.rec_right);
        rightTitle = (TextView) findViewById(R.id.right_title);

        // Must run before initLeft and initRight, which hand left and right to the adapters and
        // read right.get(first).
        initData();
        initLeft();
        initRight();

    }


    /**
     * Writes a raw frame to the device's write characteristic of the service. The boolean is the
     * manager's write result, which setDeviceParam uses to detect a failed send.
     */
    private boolean sendData(String MAC, byte[] receiveData) {
        StringBuilder hexString = new StringBuilder();
        hexString.append("send data -> ").append(ByteUtils.bytesToHexString(receiveData));


        return BleServiceManager.write(MAC, BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(), receiveData);

    }

    /**
     * Scan callbacks are required by LeScanListener and do nothing on this screen.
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
     * Acts only while this activity is in the foreground. Connect and disconnect events are posted
     * to the handler after 1 s, a disconnect produces a toast, and the connecting state is
     * ignored.
     */
    @Override
    public void onConnectionStateChange(BluetoothDevice device, int newState) {
        if (ActivityUtil.isForeground(this)) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {

                Message msg = new Message();
                msg.what = DEVICE_DISCONNECTED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 1000);

            } else if (newState == BluetoothGatt.STATE_CONNECTING) {

            } else if (newState == BluetoothGatt.STATE_CONNECTED) {
                Message msg = new Message();
                msg.what = DEVICE_CONNECTED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 1000);
            }

        }

    }

    /**
     * Once both UUIDs are known, enables notifications so device replies arrive in
     * onCharacteristicChanged. It then posts DEVICE_SERVICES_DISCOVERED after 400 ms, where
     * handleCallBack resumes a write that was waiting for the connection.
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if (ActivityUtil.isForeground(this)) {
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() == null) {
                return;
            }

            if (BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() == null) {
                return;
            }
            BleServiceManager.setNotification(device.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());

            StringBuilder log = new StringBuilder();
            log.append("connected and start notify device:").append(device.getAddress());
            Message msg = new Message();
            msg.what = DEVICE_SERVICES_DISCOVERED;
            msg.obj = device;
            mHandler.sendMessageDelayed(msg, 400);
        }
    }

    @Override
    public void onCharacteristicChanged(String address, byte[] receiveData) {

        StringBuilder logs = new StringBuilder();
        logs.append("onCharacteristicChanged called ,address:").append(address).append(",receiveData:").append(ByteUtils.bytesToHexString(receiveData));

        if (ActivityUtil.isForeground(this)) {
            Message msg = new Message();
            // An 8-byte frame whose second byte is 0x06 counts as an acknowledgement.
            if (receiveData[1] == 0x06 && receiveData.length == 8) {
                msg.what = DEVICE_SET_SUCCESS;
                msg.obj = address;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                msg.setData(bundle);
                // In state 2 the acknowledgement leads to sending the second value, so it is held
                // for DEVICE_SETTING_DELAY (3 s); a final acknowledgement is posted after 100 ms.
                if (setType == 2) {

                    mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                } else {
                    mHandler.sendMessageDelayed(msg, 100);
                }

            } else if (ByteUtils.toUnsigned(receiveData[1]) > 0x80 && receiveData.length == 5) {
                // Reached for a 5-byte frame whose second byte, through ByteUtils.toUnsigned, is
                // above 0x80; it is posted as a failure after 200 ms.
                msg.what = DEVICE_SET_FAILED;
                msg.obj = address;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, receiveData);
                msg.setData(bundle);
                mHandler.sendMessageDelayed(msg, 200);
            }
        }
    }

    @Override
    public void retrieveConnectedDevices() {
        //do nothing
    }

    /**
     * Converts a dimension resource to dp by dividing its pixel size by the density; 48 px at
     * density 2 gives 24. The int is passed to getDimension as a resource id.
     */
    public float getDimens(Context context, int actualPixel) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return context.getResources().getDimension(actualPixel) / dm.density;

    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5, so 28.
     */
    public int dpToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);//四舍五入取整
    }

    /**
     * Checks the typed value against the item's bounds and, if it passes, passes the trimmed text
     * to setDeviceParam. Invalid text, and a second out-of-range value, end with a toast instead.
     */
    public void editDeviceParamDouble(ApiDeviceTypeParamVo item, String trim) {
        boolean cfFlag = item.isCfFlag();
        boolean equalMax = item.isEqualMax();
        boolean equalMin = item.isEqualMin();
        Object min = item.getMin();
        Object min1 = item.getMin1();
        Object min17 = item.getMin17();
        Integer minKey = item.getMinKey();
        // When minKey is above 0, the lower bound becomes the value of the first parameter in
        // deviceParamVoAllList with that key, for all three unit variants. If no key matches, the
        // item's own bounds stay.
        if (minKey > 0) {
            for (int k = 0; k < deviceParamVoAllList.size(); k++) {
                if (minKey.equals(deviceParamVoAllList.get(k).getKey())) {
                    min = deviceParamVoAllList.get(k).getValue();
                    min1 = deviceParamVoAllList.get(k).getValue();
                    min17 = deviceParamVoAllList.get(k).getValue();
                    break;
                }
            }
        }

        Object max = item.getMax();
        Object max1 = item.getMax1();
        Object max17 = item.getMax17();
        Integer maxKey = item.getMaxKey();
        if (maxKey > 0) {
            for (int k = 0; k < deviceParamVoAllList.size(); k++) {
                if (maxKey.equals(deviceParamVoAllList.get(k).getKey())) {
                    max = deviceParamVoAllList.get(k).getValue();
                    max1 = deviceParamVoAllList.get(k).getValue();
                    max17 = deviceParamVoAllList.get(k).getValue();
                    break;
                }
            }
        }
        // These are the default bounds; with cfFlag they are replaced by min1/max1 for "℃", or by
        // min17/max17 for any other unit.
        double minValue = Double.parseDouble(min.toString());
        double maxValue = Double.parseDouble(max.toString());

        if (cfFlag) {
            if (temperatureUnit.equals("℃")) {
                minValue = Double.parseDouble(min1.toString());
                maxValue = Double.parseDouble(max1.toString());
            } else {
                minValue = Double.parseDouble(min17.toString());
                maxValue = Double.parseDouble(max17.toString());
            }
        }

        // Accepts 1 to 10 characters after trimming; the length is measured on the trimmed text.
        if (!TextUtils.isEmpty(trim) && trim.trim().length() > 0 && trim.trim().length() <= 10) {
            if (!ContainsEmojiEditText.containsEmoji(trim)) {
                double val = Double.parseDouble(trim.trim());

                // equalMax allows the value to equal the maximum, otherwise it must be strictly
                // below; with max 30, "30" passes only when equalMax is set. equalMin works the
                // same way for the minimum.
                if (equalMax) {
                    if (val > maxValue) {
                        //设置出错
                        if (tryTime == 1) {
                            tryTime = 2;
                            if (quickSetBean.getOnTemper() != null && quickSetBean.getOffTemper() != null) {

                                editDeviceParamDouble(quickSetBean.getOnTemper(), onTemperValue);
                            } else {
                                editDeviceParamDouble(quickSetBean.getBackLash(), backLashValue);
                            }
                            return;
                        }
                        // A rejection while already swapped ends the sequence.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    // Strict upper bound: same swap-or-stop handling as above.
                    if (val >= maxValue) {
                        if (tryTime == 1) {
                            tryTime = 2;
                            if (quickSetBean.getOnTemper() != null && quickSetBean.getOffTemper() != null) {
                                editDeviceParamDouble(quickSetBean.getOnTemper(), onTemperValue);
                            } else {
                                editDeviceParamDouble(quickSetBean.getBackLash(), backLashValue);
                            }
                            return;
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Lower bound, inclusive or strict by equalMin, with the same swap-or-stop
                // handling.
                if (equalMin) {
                    if (val < minValue) {
                        if (tryTime == 1) {
                            tryTime = 2;
                            if (quickSetBean.getOnTemper() != null && quickSetBean.getOffTemper() != null) {
                                editDeviceParamDouble(quickSetBean.getOnTemper(), onTemperValue);
                            } else {
                                editDeviceParamDouble(quickSetBean.getBackLash(), backLashValue);
                            }
                            return;
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (val <= minValue) {
                        if (tryTime == 1) {
                            tryTime = 2;
                            if (quickSetBean.getOnTemper() != null && quickSetBean.getOffTemper() != null) {
                                editDeviceParamDouble(quickSetBean.getOnTemper(), onTemperValue);
                            } else {
                                editDeviceParamDouble(quickSetBean.getBackLash(), backLashValue);
                            }
                            return;
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // All checks passed; the trimmed text is encoded and written.
                setDeviceParam(item, trim.trim());
            } else {
                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Distinguishes text that is too long from text that is empty or blank after trimming.
            if (trim.trim().length() > 10) {
                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            case DEVICE_DISCONNECTED:
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                Toast.makeText(this, R.string.toast_connect_fail, Toast.LENGTH_SHORT).show();
                break;
            case DEVICE_SERVICES_DISCOVERED:
                // Only a write that was waiting for a connection resumes here. It restarts in the
                // normal order with the first value: setTemper if present, otherwise offTemper.
                if (setType == 1) {
                    tryTime = 1;
                    setType = 2;
                    if (quickSetBean.getSetTemper() != null) {
                        setDeviceParam(quickSetBean.getSetTemper(), setTemperValue);
                    } else {
                        setDeviceParam(quickSetBean.getOffTemper(), offTemperValue);
                    }
                }
                break;
            case DEVICE_SET_SUCCESS:
                // The first acknowledgement moves to state 3 and sends the second value. In normal
                // order that is onTemper (or backLash when there is no onTemper); after a swap it
                // is the value skipped earlier, offTemper (or setTemper when there is no
                // offTemper).
                if (setType == 2) {
                    setType = 3;
                    if (tryTime == 1) {
                        if (quickSetBean.getOnTemper() == null) {
                            setDeviceParam(quickSetBean.getBackLash(), backLashValue);
                        } else {
                            setDeviceParam(quickSetBean.getOnTemper(), onTemperValue);
                        }
                    } else {
                        if (quickSetBean.getOffTemper() == null) {
                            setDeviceParam(quickSetBean.getSetTemper(), setTemperValue);
                        } else {
                            setDeviceParam(quickSetBean.getOffTemper(), offTemperValue);
                        }
                    }
                } else if (setType == 3) {
                    // The second acknowledgement finishes the sequence with a success toast.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                }
                break;
            case DEVICE_SET_FAILED:
                // A failure after a swap ends the sequence. A first failure swaps the order
                // instead: the other parameter is validated and sent first, back in state 2.
                if (tryTime == 2) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                } else {
                    tryTime = 2;
                    setType = 2;
                    if (quickSetBean.getOnTemper() != null && quickSetBean.getOffTemper() != null) {
                        editDeviceParamDouble(quickSetBean.getOnTemper(), onTemperValue);
                    } else {
                        editDeviceParamDouble(quickSetBean.getBackLash(), backLashValue);
                    }
                }
                break;
        }
    }

    /**
     * Encodes one parameter value and writes it if the device is connected; otherwise it marks the
     * write as pending and starts a connection.
     */
    public void setDeviceParam(ApiDeviceTypeParamVo item, String trim) {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // The decimal text is scaled to an integer by the item's scale: scale 1 and "25.3" give
        // pow 10 and round(253.0) = 253, while scale 0 keeps whole numbers.
        int pow = (int) Math.pow(10, item.getScale());
        int val = (int) Math.round(pow * (Double.parseDouble(trim)));
        byte[] result = BleControllerParse.getSet(item.getKey(), val);

        // A null address list counts as not connected.
        List<String> connectedMacs = BleServiceManager.getConnectedAddresses();
        boolean isConnected = connectedMacs != null && connectedMacs.contains(device.getMac());
        if (isConnected) {
            boolean success = false;
            if (sendData(device.getMac(), result)) {
                success = true;
            }
            // Only a failed send ends the sequence here; a successful send waits for the device's
            // reply in onCharacteristicChanged.
            if (!success) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The value passed in is not kept. After service discovery, handleCallBack restarts
            // from the stored dialog values in normal order.
            setType = 1;
            BleServiceManager.connect(device.getMac());
        }
    }

    /**
     * Raw-typed DAO for FoodTypeModel rows, created in onCreate; its queryAll supplies the
     * categories for initData.
     */
    private FoodTemperBaseDaoImpl foodTemperDao;

    /**
     * Opens the limit dialog: tem fills the off field (the food's low limit) and tem2 the on field
     * (the high limit), with both titles labelled in the current unit.
     */
    public void setLimitValue(String tem, String tem2) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_food_tem_limit, null);

        TextView tv_off_title = root.findViewById(R.id.tv_off_title);
        tv_off_title.setText(getString(R.string.off_temper) + "(" + temperatureUnit + ")");

        TextView tv_on_title = root.findViewById(R.id.tv_on_title);
        tv_on_title.setText(getString(R.string.on_temper) + "(" + temperatureUnit + ")");

        EditText et_off_temper = root.findViewById(R.id.et_off_temper);
        EditText et_on_temper = root.findViewById(R.id.et_on_temper);

        et_on_temper.setText(tem2);
        et_off_temper.setText(tem);

        Button btnOk = root.findViewById(R.id.btn_ok);
        // Shown at once and cancelable; the size set below is applied after showing.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(root, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        //设置尺寸
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must parse as numbers and off must be strictly below on; off 4 with
                // on 4 is rejected.
                float off;
                float on;
                try {
                    off = Float.parseFloat(et_off_temper.getText().toString());
                    on = Float.parseFloat(et_on_temper.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (off >= on) {
                    Toast.makeText(mContext, R.string.toast_off_small_on, Toast.LENGTH_SHORT).show();
                    return;
                }

                dialog.dismiss();
                // Starts a new sequence in normal order with the first value about to be sent.
                tryTime = 1;
                setType = 2;
                // For the on/off pair, both texts are stored and off is validated first. Otherwise
                // off becomes the set temperature and backlash is the gap: off 4.0 and on 10.0
                // give setTemper "4.0" and backLash "6.0".
                if (quickSetBean.getOnTemper() != null && quickSetBean.getOffTemper() != null) {
                    onTemperValue = et_on_temper.getText().toString();
                    offTemperValue = et_off_temper.getText().toString();
                        editDeviceParamDouble(quickSetBean.getOffTemper(), offTemperValue);
                } else {
                    setTemperValue=et_off_temper.getText().toString();
                    backLashValue = String.valueOf(on-off);
                    editDeviceParamDouble(quickSetBean.getSetTemper(), setTemperValue);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
