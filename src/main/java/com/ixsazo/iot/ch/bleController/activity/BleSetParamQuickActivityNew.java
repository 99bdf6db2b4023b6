/*
 * Lets the user pick a food preset or type an off/on temperature pair, then writes it to a
 * Bluetooth controller as two parameters. At start it reads the device, its parameter list and the
 * display unit from the intent, picks out the quick-set parameters, and fills a two-column list
 * from the local food database. The left category column and the right item column scroll in step.
 * Confirming the limit dialog starts a two-write sequence driven by setType and tryTime:
 * editDeviceParamDouble checks a value against its bounds, setDeviceParam encodes and writes it or
 * connects first, and BLE callbacks post handler messages that handleCallBack turns into the next
 * write, a swap of write order or a final toast. BLE events are ignored while the activity is not
 * in the foreground.
 */
package com.ixsazo.iot.ch.bleController.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ixsazo.iot.ch.bleController.util.BleConParameterParseNew;
import com.ixsazo.iot.ch.bleController.util.BleControllerParse;
import com.ixsazo.iot.ch.bleLogger.utils.ActivityUtil;
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleServiceManager;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.LeScanListener;
import unnamed.ServicesDiscoveredListener;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Implements the scan, GATT, discovery and data listener interfaces so BleServiceManager events
 * arrive here. Connection, discovery and data callbacks only post a handler message, and the work
 * happens later in handleCallBack.
 */
public class BleSetParamQuickActivityNew extends BaseBTControllerActivity
        implements LeScanListener, BleGattCallback, ServicesDiscoveredListener, BleDataCallback {

    /**
     * Handler message codes posted by the BLE callbacks and handled in handleCallBack.
     */
    private static final int DEVICE_SERVICES_DISCOVERED = 203;
    private static final int DEVICE_CONNECTED = 201;
    private static final int DEVICE_DISCONNECTED = 202;
    /**
     * Delay in ms before acting on the acknowledgement of the first write of a pair, so the second
     * write follows three seconds later.
     */
    private static final int DEVICE_SETTING_DELAY = 3000;
    private static final int DEVICE_SET_SUCCESS = 210;
    private static final int DEVICE_SET_FAILED = -1;
    /**
     * Bundle key under which the raw reply frame travels with success and failure messages.
     */
    private static final String MSG_EXTRA_RECEIVE_DATA = "receiveData";

    /**
     * Index in right of each category header. Entry i belongs to left entry i because both lists
     * are filled in the same loop, so a left click can jump straight to its header.
     */
    private List<Integer> tPosition = new ArrayList<>();
    /**
     * Last first-visible position seen in the right list; it decides the text and position of the
     * pinned title.
     */
    private int first = 0;
    /**
     * Height of the pinned title in px, recorded on scroll state changes and zero before the first
     * one.
     */
    private int tHeight;

    /**
     * Every parameter of the device, from the intent; also searched by id when a bound points at
     * another parameter.
     */
    private List<BleParamListResponse.DataBean.TypeParamListBean> deviceParamVoAllList = new ArrayList<>();
    /**
     * When both off and on parameters exist the quick setting writes that pair; otherwise it
     * writes set temperature and backlash.
     */
    private QuickSetBean quickSetBean = new QuickSetBean();

    private BleControllerDevice device;
    /**
     * Display unit from the caller; any value other than ℃ makes food presets show in Fahrenheit.
     */
    private String temperatureUnit;
    private ProgressDialog mProgressDialog;

    private RecyclerView recLeft, recRight;
    private ScrollLeftAdapter leftAdapter;
    private ScrollRightAdapter rightAdapter;
    private LinearLayoutManager rightManager;
    private List<String> left;
    private List<ScrollBean> right;

    private List<FoodTypeModel> foodTypeList = new ArrayList<>();
    /**
     * One DAO reads categories, the other reads foods filtered by their type column.
     */
    private FoodTemperBaseDaoImpl foodTemperDao, foodDao;
    private TextView rightTitle;

    private NavigationBar mNav;

    /**
     * Step of the write sequence: 1 means a write waits for reconnection, 2 means the first write
     * of the pair is in flight, 3 the second.
     */
    private int setType = 0;
    private String setTemperValue,offTemperValue,onTemperValue,backLashValue;
    /**
     * 1 while the pair goes in normal order (off or set temperature first); 2 once a bound check
     * or the device has rejected a value, after which the pair goes second-first and a further
     * failure ends the sequence.
     */
    private int tryTime = 1;
    /**
     * Write held back by setDeviceParam while the device connects, with the sequence step it
     * belonged to; replayed after service discovery.
     */
    private BleParamListResponse.DataBean.TypeParamListBean pendingParam;
    private String pendingValue;
    private int pendingSetType;


    /**
     * The caller must supply "device", "param" and "temperatureUnit"; each is used later as given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_controller_quick_set);

        device = (BleControllerDevice) getIntent().getSerializableExtra("device");
        deviceParamVoAllList = (List<BleParamListResponse.DataBean.TypeParamListBean>) getIntent().getSerializableExtra("param");

        quickSetBean = BleConParameterParseNew.getQuickParamList(deviceParamVoAllList);

        temperatureUnit = getIntent().getStringExtra("temperatureUnit");

        //右侧说明--类别 left:类别名 right:类别、内容
        foodTemperDao =new FoodTemperBaseDaoImpl<>(this,FoodTypeModel.class);
        foodDao = new FoodTemperBaseDaoImpl<>(this, FoodModel.class);

        // initView also loads the food data, so the DAOs above must exist before it runs.
        initView();
    }

    /**
     * Flattens the food database into the two adapter lists using Chinese names. For category A
     * with two foods and B with one, left is [A, B], right is [header A, a1, a2, header B, b1] and
     * tPosition gets 0 and 3. On SQLException the lists keep whatever was added before the
     * failure.
     */
    private void initData() {

        left = new ArrayList<>();
        right = new ArrayList<>();
        List<String> head = new ArrayList<>();


        try {
            foodTypeList = foodTemperDao.queryAll();


            for (int i = 0; i < foodTypeList.size(); i++) {
                FoodTypeModel model = foodTypeList.get(i);

                left.add(model.getName_cn());

                // Header row; its text is later matched against left to sync the selection.
                right.add(new ScrollBean(true, model.getName_cn()));

                //一个类别对应的所有数据
                List<FoodModel> list = foodDao.query("type", String.valueOf(model.get_id()));
                for (int j = 0; j < list.size(); j++) {

                    FoodModel m = list.get(j);

                    // Each item also carries its category name, which is what the pinned title
                    // shows while an item row is on top.
                    right.add(new ScrollBean(new ScrollBean.ScrollItemBean(m.get_id(),m.getName_cn(),model.getName_cn(),
                            m.getLow(), m.getUp())));
                }
            }

            // Header positions are found after the fact, so they account for the item rows
            // inserted before each header.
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
     * Same as initData but with English names; left, right and tPosition end up in the same shape.
     */
    private void initDataEn() {

        left = new ArrayList<>();
        right = new ArrayList<>();
        List<String> head = new ArrayList<>();


        try {
            foodTypeList =foodTemperDao.queryAll();


            for (int i = 0; i < foodTypeList.size(); i++) {
                FoodTypeModel model = foodTypeList.get(i);

                left.add(model.getName_en());

                right.add(new ScrollBean(true, model.getName_en()));

                //一个类别对应的所有数据
                List<FoodModel> list = foodDao.query("type", String.valueOf(model.get_id()));
                for (int j = 0; j < list.size(); j++) {

                    FoodModel m = list.get(j);

                    right.add(new ScrollBean(new ScrollBean.ScrollItemBean(m.get_id(),m.getName_en(),model.getName_en(),
                            m.getLow(), m.getUp())));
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
     * Builds the category column on first call and refreshes it on later calls. A click on a
     * category highlights it and scrolls the right list so that category's header sits at the top,
     * using the matching tPosition entry.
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
            public void onItemChildClick(BaseQuickAdapter adapter, View itemCell, int position) {
                if (itemCell.getId() == R.id.item) {
                    leftAdapter.selectItem(position);
                    rightManager.scrollToPositionWithOffset(tPosition.get(position), 0);
                }
            }
        });
    }

    /**
     * Sets up the item column with header and item layouts, a pinned title that tracks the top
     * row, and a click handler that opens the limit dialog. right must not be empty when this
     * runs, since its first entry is read at once.
     */
    private void initRight() {
        // A fresh manager is made on each call; the left click handler and the scroll listener use
        // this field.
        rightManager = new LinearLayoutManager(mContext);
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter
                    (R.layout.scroll_right, R.layout.layout_right_title, null);
            recRight.setLayoutManager(rightManager);
            recRight.addItemDecoration(new SimpleDividerItemDecoration(mContext, RecyclerView.VERTICAL));
            recRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }

        rightAdapter.setNewData(right);

        //给标题赋值
        if (right.get(first).isHeader) {
            rightTitle.setText(right.get(first).header);
        }

        // Keeps the pinned title and the left selection in step with what is on top of the right
        // list.
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                //更新title的文字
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

                int f = rightManager.findFirstVisibleItemPosition();

                // Only when the top row changes is the title reset and relabelled: a header shows
                // its own name, an item shows its category.
                if (first != f) {
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, and that
                    // case is skipped.
                    if (f >= 0) {
                        first = f;
                        rightTitle.setY(0);
                        if (right.get(first).isHeader) {
                            rightTitle.setText(right.get(first).header);
                        } else {
                            rightTitle.setText(right.get(first).t.getType());
                        }
                    }
                }


                // The title text is a category name in both cases, so matching it against left
                // finds the category to highlight.
                for (int i = 0; i < left.size(); i++) {

                    if (left.get(i).equals(rightTitle.getText().toString())) {
                        leftAdapter.selectItem(i);
                    }
                }


                // When the list reaches its end the last category may never reach the top, so it
                // is highlighted directly.
                if (rightManager.findLastCompletelyVisibleItemPosition() == right.size() - 1) {
                    leftAdapter.selectItem(left.size()-1);
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Before the first scroll state change tHeight is 0, and the title then simply
                // follows the header's top.
                tHeight = rightTitle.getHeight();
            }
        });

        // Only item rows react. The stored range is treated as Celsius and converted when the
        // display unit is not ℃, then offered as off (low) and on (up) temperatures.
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemCell, int position) {

                if (!right.get(position).isHeader) {
                    String low = right.get(position).t.getLow();
                    String up = right.get(position).t.getUp();

                    if (!temperatureUnit.equals("℃")) {
                        // Example: low "2" becomes 2 * 1.8 + 32 = 35.6, formatted "35.6";
                        // Locale.US keeps the dot so the value parses back later.
                        low = String.format(Locale.US, "%.1f",Float.parseFloat(low) * 1.8 + 32);
                        up = String.format(Locale.US, "%.1f",Float.parseFloat(up) * 1.8 + 32);
                    }

                    setLimitValue(low, up);
                }

            }
        });
    }

    /**
     * Order matters: the views must be found before initData, and the data built before the
     * adapters receive it.
     */
    private void initView() {
        //toolbar
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.quick_setting));

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

        recLeft = (RecyclerView) findViewById(R.id.rec_left);
        recRight = (RecyclerView) findViewById(R.id.rec_right);
        rightTitle = (TextView) findViewById(R.id.right_title);

        initData();


        initLeft();
        initRight();
    }

    /**
     * Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Converts a dimension resource back to dp: 48 px at density 3 gives 16.
     */
    public float getDimens(Context context, int id) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float value = context.getResources().getDimension(id);
        return value / metrics.density;
    }

    /**
     * 设置范围
     */
    public void setLimitValue(String offTemperature, String onTemperature) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_food_tem_limit, null);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView tv_off_title = (TextView) contentView.findViewById(R.id.tv_off_title);
        tv_off_title.setText(getString(R.string.off_temper) + "(" + temperatureUnit + ")");

        TextView tv_on_title = (TextView) contentView.findViewById(R.id.tv_on_title);
        tv_on_title.setText(getString(R.string.on_temper) + "(" + temperatureUnit + ")");

        EditText et_off_temper = (EditText) contentView.findViewById(R.id.et_off_temper);
        EditText et_on_temper = (EditText) contentView.findViewById(R.id.et_on_temper);

        et_on_temper.setText(onTemperature);
        et_off_temper.setText(offTemperature);

        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);

        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(contentView, false)
                .show();

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度自适应内容
        dialog.getWindow().setAttributes(p);
        //响应事件

        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float offTemper, onTemper;
                try {
                    offTemper = Float.parseFloat(et_off_temper.getText().toString());
                    onTemper = Float.parseFloat(et_on_temper.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (offTemper >= onTemper) {
                    Toast.makeText(mContext, R.string.toast_off_small_on, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // Resetting tryTime here makes every confirm start in normal order, whatever a
                    // previous run left behind.
                    tryTime = 1;
                    setType = 2;
                    if (quickSetBean.getOnTemperNew() != null && quickSetBean.getOffTemperNew() != null) {
                        // The raw strings are kept so the second write, done later from
                        // handleCallBack, uses exactly what was typed.
                        onTemperValue = et_on_temper.getText().toString();
                        offTemperValue =et_off_temper.getText().toString();
                        editDeviceParamDouble(quickSetBean.getOffTemperNew(),offTemperValue);
                    } else {
                        setTemperValue = et_off_temper.getText().toString();
                        backLashValue = String.valueOf(onTemper - offTemper);
                        editDeviceParamDouble( quickSetBean.getSetTemperNew(),setTemperValue);
                    }
                }
            }
        });
    }


    /** 最大最小值类型 0-指定值 1-参数key 如果是参数key 需要在参数数组里面做查询  返回目标参数的默认值 **/

    public void editDeviceParamDouble(BleParamListResponse.DataBean.TypeParamListBean typeParamListBean, String value) {

        // Resolves this parameter's bounds, checks value against them and passes it to
        // setDeviceParam. If the value is out of range on the first try, the check moves to the
        // other parameter of the pair (on temperature or backlash) with tryTime 2; on the second
        // try it ends the sequence with an error toast.
        boolean autoconvert  = typeParamListBean.isAutoConvert();

        String paramMin = typeParamListBean.getParamMin();
        String paramMax = typeParamListBean.getParamMax();
        int paramMinType = typeParamListBean.getParamMinType();
        int paramMaxType = typeParamListBean.getParamMaxType();
        if(paramMinType == 1 || paramMaxType == 1){
            if(paramMinType == 1){
                // No matching id leaves the id string in place as the bound.
                for (BleParamListResponse.DataBean.TypeParamListBean bean: deviceParamVoAllList) {
                    if(String.valueOf(bean.getId()).equals(paramMin)){
                        paramMin = bean.getParamDefault();
                        break;
                    }
                }
            }
            if(paramMaxType == 1){
                for (BleParamListResponse.DataBean.TypeParamListBean bean: deviceParamVoAllList) {
                    if(String.valueOf(bean.getId()).equals(paramMax)){
                        paramMax = bean.getParamDefault();
                        break;
                    }
                }
            }
        }
        String paramUnitName = typeParamListBean.getParamUnitName();
        String unit = TextUtils.isEmpty(paramUnitName) ? "" : paramUnitName;
        // Only a Celsius parameter shown in Fahrenheit has its bounds changed. With autoConvert a
        // direct bound of 10 becomes 10 * 1.8 + 32 = 50; otherwise the stored Fahrenheit bounds
        // are used. Bounds taken from another parameter's default stay as they are.
        if(!TextUtils.isEmpty(paramMin) && !TextUtils.isEmpty(paramMax)){
            if(unit.equals("℃")){
                if(temperatureUnit.equals("℉")){
                    if(autoconvert){
                        if(paramMinType != 1){
                            paramMin = String.valueOf(Double.parseDouble(paramMin) * 1.8 + 32);
                        }
                        if(paramMaxType != 1){
                            paramMax = String.valueOf(Double.parseDouble(paramMax) * 1.8 + 32);
                        }
                    }else{
                        if(paramMinType != 1){
                            paramMin = typeParamListBean.getParamMinF();
                        }
                        if(paramMaxType != 1){
                            paramMax = typeParamListBean.getParamMaxF();
                        }
                    }
                }
            }
        }
        // Both bounds must parse as numbers here; an empty or missing bound throws.
        double min = Double.parseDouble(paramMin);
        double max = Double.parseDouble(paramMax);

        // When a flag is set the bound itself is allowed, otherwise it is exclusive: with max 10,
        // a value of 10 passes only if maxEqual is true.
        boolean maxEqule = typeParamListBean.isParamMaxEqual();
        boolean minEqule = typeParamListBean.isParamMinEqual();

        // The value must be 1 to 10 characters after trimming and free of emoji before it is
        // parsed.
        if(!TextUtils.isEmpty(value) && value.trim().length() > 0 && value.trim().length() <= 10){
            if (!ContainsEmojiEditText.containsEmoji(value)) {
                double v = Double.parseDouble(value.trim());

                //最大值校验
                if(maxEqule){
                    if (v > max){
                        // First failure: switch to the other parameter of the pair and validate
                        // that instead; handleCallBack sends the skipped one after this one is
                        // acknowledged.
                        if(tryTime == 1){
                            tryTime =2;
                            if(quickSetBean.getOnTemperNew() != null && quickSetBean.getOffTemperNew() != null){
                                editDeviceParamDouble(quickSetBean.getOnTemperNew(),onTemperValue);
                            }else{
                                editDeviceParamDouble(quickSetBean.getBackLashNew(),backLashValue);
                            }
                        }else{
                            // Second failure: stop the sequence and hide the spinner, which may be
                            // showing from an earlier write.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext,R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }else{
                    if (v >= max){
                        if(tryTime == 1){
                            tryTime =2;
                            if(quickSetBean.getOnTemperNew() != null && quickSetBean.getOffTemperNew() != null){
                                editDeviceParamDouble(quickSetBean.getOnTemperNew(),onTemperValue);
                            }else{
                                editDeviceParamDouble(quickSetBean.getBackLashNew(),backLashValue);
                            }
                        }else{
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext,R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
                //最小值校验
                if(minEqule){
                    if (v < min){
                        if(tryTime == 1){
                            tryTime =2;
                            if(quickSetBean.getOnTemperNew() != null && quickSetBean.getOffTemperNew() != null){
                                editDeviceParamDouble(quickSetBean.getOnTemperNew(),onTemperValue);
                            }else{
                                editDeviceParamDouble(quickSetBean.getBackLashNew(),backLashValue);
                            }
                        }else{
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext,R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }else{
                    if (v <= min){
                        if(tryTime == 1){
                            tryTime =2;
                            if(quickSetBean.getOnTemperNew() != null && quickSetBean.getOffTemperNew() != null){
                                editDeviceParamDouble(quickSetBean.getOnTemperNew(),onTemperValue);
                            }else{
                                editDeviceParamDouble(quickSetBean.getBackLashNew(),backLashValue);
                            }
                        }else{
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext,R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }

                // Trimmed so the parse in setDeviceParam sees the same text that passed the
                // checks.
                setDeviceParam(typeParamListBean,value.trim());
            } else {
                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
            }
        } else if (value.trim().length() > 10) {
            Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encodes and writes one parameter value, showing the spinner until a reply ends the sequence.
     * When the device is not connected the write is parked in the pending fields, setType becomes
     * 1 and a connection is started; handleCallBack replays the write after services are
     * discovered.
     */
    public void setDeviceParam(BleParamListResponse.DataBean.TypeParamListBean typeParamListBean, String value) {

        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        // The device takes integers, so the value is scaled by 10^precisionUnit and then rounded
        // to the nearest integer. For example, "4.5" with precisionUnit 1 is sent as 45.
        int precisionUnit = typeParamListBean.getPrecisionUnit();
        int f = (int) Math.pow(10,precisionUnit);
        double v = Double.parseDouble(value) * f;

        // Math.round matters: with precisionUnit 2, 4.35 * 100 is 434.99999999999994 as a double,
        // so a plain cast would send 434 where rounding sends 435.
        byte[] sendData = BleControllerParse.getSet(typeParamListBean.getParamKey(), (int) Math.round(v));

        // Connection is judged by the MAC appearing in the manager's connected list; a null list
        // counts as not connected.
        List<String> connectedAddressList = BleServiceManager.getConnectedAddresses();
        boolean isDeviceConnected = connectedAddressList != null &&
                (connectedAddressList.contains(device.getMac())) ? true : false;
        if(isDeviceConnected){
            boolean isSend = sendData(this.device.getMac(), sendData);
            // A failed write ends the sequence at once; no retry with the other parameter happens
            // here.
            if(!isSend){
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_SHORT).show();
            }
        }else{
            /* 参数设置前连接设备/断开蓝牙连接的时候 根据连接状态发送对应的参数 */
            pendingParam = typeParamListBean;
            pendingValue = value;
            // The step is saved and setType set to 1 so DEVICE_SERVICES_DISCOVERED can tell a
            // deferred write from any other reconnection.
            pendingSetType = setType;
            setType = 1;
            BleServiceManager.connect(this.device.getMac());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scan events need no handling here; this screen acts on connection, discovery and data
     * callbacks.
     */
    @Override
    public void onLeScanStoped() {
    }

    @Override
    public void onLeScanStarted() {
    }

    @Override
    public void retrieveConnectedDevices() {
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    /**
     * Writes to the write characteristic of the parcel service; the returned boolean decides
     * whether setDeviceParam reports failure at once.
     */
    private boolean sendData(String address, byte[] data) {
        return BleServiceManager.write(address,
                BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(),
                BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid().toString(),
                data);
    }

    /**
     * Posts connect and disconnect as handler messages one second later; the connecting state and
     * any event while the activity is in the background are dropped.
     */
    @Override
    public void onConnectionStateChange(BluetoothDevice device, int newState) {
        //连接状态改变,newState为0时为断开蓝牙，为2时为已连接
        if(ActivityUtil.isForeground(this)){
            Message msg = null;
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {//0
                msg = new Message();
                msg.what = DEVICE_DISCONNECTED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 1000);
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {//1
                //连接中
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {//2
                msg = new Message();
                msg.what = DEVICE_CONNECTED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * Turns on notifications for the notify characteristic, where replies to writes arrive in
     * onCharacteristicChanged, then posts DEVICE_SERVICES_DISCOVERED 400 ms later so a deferred
     * write goes out after that request.
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, int status) {
        if(ActivityUtil.isForeground(this)){
            if (BleUuids.SERVICE_UUID_PARCEL.getUuid() != null && BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid() != null) {
                BleServiceManager.setNotification(device.getAddress(), BleUuids.SERVICE_UUID_PARCEL.getUuid().toString(), BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid().toString());
                new StringBuilder().append("connected and start notify device:").append(device.getAddress());
                Message msg = new Message();
                msg.what = DEVICE_SERVICES_DISCOVERED;
                msg.obj = device;
                mHandler.sendMessageDelayed(msg, 400);
            }
        }
    }

    /**
     * Classifies replies from the device: an 8-byte frame whose second byte is 0x06 counts as
     * success, a 5-byte frame whose second byte is above 0x80 unsigned as failure, and any other
     * frame is ignored.
     */
    @Override
    public void onCharacteristicChanged(String address, byte[] data) {
        if(ActivityUtil.isForeground(this)){
            Message msg = new Message();
            if(data[1] == 0x06 && data.length == 8){
                msg.what = DEVICE_SET_SUCCESS;
                msg.obj = address;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, data);
                msg.setData(bundle);
                // After the first write of a pair (setType 2) the next step waits
                // DEVICE_SETTING_DELAY; other acknowledgements are handled after 100 ms.
                if(setType == 2){
                    mHandler.sendMessageDelayed(msg, DEVICE_SETTING_DELAY);
                }else{
                    mHandler.sendMessageDelayed(msg, 100);
                }
            }else if(ByteUtils.toUnsigned(data[1]) > 0x80 && data.length == 5){
                msg.what = DEVICE_SET_FAILED;
                msg.obj = address;
                Bundle bundle = new Bundle();
                bundle.putByteArray(MSG_EXTRA_RECEIVE_DATA, data);
                msg.setData(bundle);
                mHandler.sendMessageDelayed(msg, 200);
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
            // Only acts when a write was deferred by setDeviceParam because the device was not
            // connected. It sends the deferred parameter and value, and restores the step of the
            // sequence.
            case DEVICE_SERVICES_DISCOVERED:
                if(setType == 1){
                    setType = pendingSetType;
                    setDeviceParam(pendingParam, pendingValue);
                }
                break;
            case DEVICE_SET_SUCCESS:
                // tryTime 1 means the first parameter was just acknowledged, so the second
                // follows; tryTime 2 means the pair started second-first, so the first parameter
                // is sent now. Both calls go straight to setDeviceParam without the bound checks
                // in editDeviceParamDouble.
                if(setType == 2){
                    setType = 3;
                    if(tryTime == 1){
                        if(quickSetBean.getOnTemperNew() == null){
                            setDeviceParam(quickSetBean.getBackLashNew(),backLashValue);
                        }else{
                            setDeviceParam(quickSetBean.getOnTemperNew(),onTemperValue);
                        }
                    }else{
                        if(quickSetBean.getOffTemperNew() == null){
                            setDeviceParam(quickSetBean.getSetTemperNew(), setTemperValue);
                        }else{
                            setDeviceParam(quickSetBean.getOffTemperNew(), offTemperValue);
                        }
                    }
                }else if(setType == 3){
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_LONG).show();
                }
                break;
            case DEVICE_SET_FAILED:
                // A rejection on the second try ends the sequence; on the first try the sequence
                // restarts from the second parameter of the pair, through the bound checks again.
                if(tryTime == 2){
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.toast_set_failed, Toast.LENGTH_LONG).show();
                }else{
                    tryTime =2;
                    if(quickSetBean.getOnTemperNew() != null && quickSetBean.getOffTemperNew() != null){
                        setType = 2;
                        editDeviceParamDouble(quickSetBean.getOnTemperNew(),onTemperValue);
                    }else{
                        setType = 2;
                        editDeviceParamDouble(quickSetBean.getBackLashNew(),backLashValue);
                    }
                }
                break;
            // DEVICE_CONNECTED also lands here; deferred writes wait for service discovery
            // instead.
            default:
                break;
        }
    }
}
