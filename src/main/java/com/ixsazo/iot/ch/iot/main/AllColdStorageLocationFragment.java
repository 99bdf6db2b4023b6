/*
 * Shows cold-storage devices as colored, clustered markers on a Baidu map, with a name/GUID search
 * box and five status tabs, and opens a device's detail screen after a permission lookup. Tab
 * selection, the search box, the refresh button and a "modify_device_info" event all lead to
 * onQuery. It posts the current state filter and search text and, on success, relabels the tabs
 * with counts, wipes the map and redraws it through setBoundCenter. Tapping a device marker stores
 * the device in currentDb and draws an info window; tapping that window, or a row of the
 * multi-device dialog, calls selectDevicePermission, which reads currentDb. The device-location
 * client is created only when a query returns an empty list, and the lifecycle methods forward
 * resume, pause and destroy to the map view and to that client.
 */
package com.ixsazo.iot.ch.iot.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.baidu.MyItem;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.iot.device.activity.ColdStorageDetailActivity;
import com.ixsazo.iot.ch.iot.device.adapter.ColdStorageListAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceListResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.MipcaActivityCapture;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.LocationUtils;
import unnamed.MessageEvent;
import pub.devrel.easypermissions.EasyPermissions;

public class AllColdStorageLocationFragment extends BaseFragment {
    private TextView tv_add;
    private EditText et_query;
    private XTabLayout tabs;
    /**
     * Root view cached across onCreateView calls; once it is non-null the layout, listeners and
     * tabs are not rebuilt and no new query is issued.
     */
    private View view;
    /**
     * -1 means no state filter. It is also the initial value, so until a tab is selected the
     * first query sends no state.
     */
    private int state = -1;

    private Animation animation;
    /**
     * Most recent fix from MyLocationListenner, in the bd09ll coordinates requested in
     * initLocation; being static, it is shared by every instance of this fragment and outlives it.
     */
    public static LatLng latLng;

    /**
     * 将gps坐标转化为百度地图所用坐标
     *
     * @param lng gps坐标
     */
    public static LatLng fromGPStoBD(LatLng lng) {
        // The converter treats the input as CoordType.COMMON and returns the point in the map's
        // own coordinate system; a new converter is built on each call, so the method keeps no
        // state.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(lng);
        return converter.convert();
    }

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Registered with mLocClient in initLocation; the listener exists from construction even if no
     * client is ever created.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    public LocationClient mLocClient;
    /**
     * Cleared by the first location callback, so the camera animates to the user's position only
     * once per fragment instance; later fixes only update the location data.
     */
    public boolean isFirstLoc = true;

    /**
     * Devices from the last query that returned a non-empty list; an empty result leaves it
     * unchanged, and setBoundCenter reads it to place markers.
     */
    private List<DeviceListResponse.DataBean.PageInfoBean.ListBean> deviceList = new ArrayList<>();

    /**
     * Plain overlay markers added by setBoundCenter; its size decides whether the fallback point
     * is used for the map bounds.
     */
    private List<Marker> MarkerList = new ArrayList<>();
    //    图标
    private BitmapDescriptor bdRed = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red);
    /**
     * These descriptors are built when the fragment object is constructed and are recycled in
     * onDestroy, after the map view has been destroyed.
     */
    private BitmapDescriptor bdGreen = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_green);
    private BitmapDescriptor bdGray = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_gray);

    private InfoWindow mInfoWindow;
    private ImageButton btnLocation;

    /**
     * Device the user last picked, through either a cluster item tap or a dialog row;
     * showMapInfoWindow and selectDevicePermission both read it and assume it is non-null.
     */
    private DeviceListResponse.DataBean.PageInfoBean.ListBean currentDb;
    private ClusterManager<MyItem> mClusterManager;
    /**
     * Cluster items for the current map, each wrapping one device with non-zero coordinates;
     * onQuery empties it and setBoundCenter refills it.
     */
    private List<MyItem> items = new ArrayList<MyItem>();

    /**
     * Returns a fresh fragment with no arguments; everything it shows comes from the query it runs
     * when its view is first created.
     */
    public static AllColdStorageLocationFragment getInstance() {
        return new AllColdStorageLocationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the soft keyboard after a search, but only when the input method is active and a
     * focused view with a window token exists, because hideSoftInputFromWindow needs that token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is built only on the first call; any later call returns the same instance and
        // does not re-query.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_map_all_device, container, false);
            et_query = (EditText) view.findViewById(R.id.et_query);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MipcaActivityCapture with no extras and does not wait for a result.
                    Intent intent = new Intent(mContext, MipcaActivityCapture.class);
                    startActivity(intent);

                }
            });
            tabs = view.findViewById(R.id.tabs);
            // initView must run before initMap, because it assigns mMapView, which initMap
            // dereferences immediately.
            initView(view);
            initMap();
            // Tabs are added before the listener is attached, so adding them triggers no query;
            // their positions 0 to 4 are mapped to filter values in onTabSelected.
            XTabLayout.Tab tab1 = tabs.newTab();
            tab1.setText("全部");
            tabs.addTab(tab1);

            XTabLayout.Tab tab2 = tabs.newTab();
            tab2.setText("在线");
            tabs.addTab(tab2);

            XTabLayout.Tab tab3 = tabs.newTab();
            tab3.setText("离线");
            tabs.addTab(tab3);

            XTabLayout.Tab tab4 = tabs.newTab();
            tab4.setText("告警");
            tabs.addTab(tab4);

            XTabLayout.Tab tab5 = tabs.newTab();
            tab5.setText("到期");
            tabs.addTab(tab5);

            tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Maps tab position to the state filter. Position 0 sends none (-1), and
                    // positions 1 to 4 send 2 to 5, so tapping the offline tab at position 2 sends
                    // state=3. Any other position keeps the previous state.
                    switch (tab.getPosition()) {
                        case 0:
                            state = -1;

                            break;
                        case 1:
                            state = 2;
                            break;
                        case 2:
                            state = 3;
                            break;
                        case 3:
                            state = 4;
                            break;
                        case 4:
                            state = 5;
                            break;
                    }
                    // Each selection re-queries with the current search text as well as the new
                    // state, so the two filters combine.
                    onQuery();
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                // Tapping the tab that is already selected does nothing; the refresh button or the
                // search box re-runs the query instead.
                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });

            // Initial load with state -1 and whatever text the box holds, so with an empty box
            // every device is requested.
            onQuery();
        }
        return view;
    }

    /**
     * Creates and starts the device-location client at most once. It returns quietly when a client
     * already exists, fine-location permission is missing or system location is off, so a later
     * call retries only after those two conditions change.
     */
    private void initLocation() {
        if (mLocClient != null) {
            return;
        }
        if (!EasyPermissions.hasPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
            return;
        }
        if (!LocationUtils.isLocationEnabled(mContext)) {
            return;
        }
        // The privacy flag is set before the LocationClient is built. If the constructor throws,
        // the catch below absorbs it and mLocClient stays null, so a later call tries again; if a
        // later step throws, the client stays assigned and is not rebuilt.
        LocationClient.setAgreePrivacy(true);
        try {
            mLocClient = new LocationClient(getActivity());
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Requests a fix every 500 ms; because bd09ll is requested, the listener can hand the
            // coordinates to the map without fromGPStoBD.
            option.setScanSpan(500);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs the mMapView that initView sets. Map status changes and marker clicks are routed to
     * the cluster manager, so clusters are recomputed on zoom and pan, and device taps arrive as
     * cluster item clicks.
     */
    private void initMap() {
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(false);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Any tap on empty map closes the open info window.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // Returning false marks the tap as not consumed; no device is selected for a
                // cluster tap.
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem myItem) {
                // Closes the previous window first, then stores the tapped device so that both
                // showMapInfoWindow and a later tap on the window see it.
                mBaiduMap.hideInfoWindow();
                // getmData holds the ListBean passed to MyItem in setBoundCenter, so this cast
                // matches how the items are built.
                currentDb = (DeviceListResponse.DataBean.PageInfoBean.ListBean) myItem.getmData();
                showMapInfoWindow(myItem.getPosition());
                return false;
            }

        });
    }

    /**
     * Wires the search box and the refresh button and assigns mMapView; the view parameter is the
     * freshly inflated root.
     */
    private void initView(View view) {
        et_query.setHint("输入冷库名称/GUID");
        et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The send, done, search and go actions, or a hardware Enter key-down, run a query
                // with the box text and then hide the keyboard; returning true consumes every
                // editor action, including ones that start no search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null
                        && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    onQuery();
                    hintKbTwo();
                }
                return true;
            }
        });
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box triggers a query, which drops the name filter; typed text is
                // not searched until the user submits it.
                if (TextUtils.isEmpty(editable.toString())) {
                    onQuery();
                }
            }
        });
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        btnLocation = (ImageButton) view.findViewById(R.id.loc_btn_request);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
        // The button spins with the refresh animation and re-queries the device list; it does not
        // move the camera to the user. Each onQuery callback except onRequestBefore clears the
        // animation.
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLocation.startAnimation(animation);
                onQuery();
            }
        });
    }

    /**
     * Receives fixes from mLocClient. Each fix overwrites the static latLng and the map's location
     * data; only the first, guarded by isFirstLoc, animates the camera to it at zoom level 7.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .satellitesNum(location.getSatelliteNumber())
                    .speed(location.getSpeed())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus status = new MapStatus.Builder().target(latLng).zoom(7.0f).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    }

    /**
     * Runs on the main thread; only the "modify_device_info" message re-queries the list, and
     * every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent messageEvent) {
        switch (messageEvent.message) {
            case "modify_device_info":
                onQuery();
                break;
        }
    }

    /**
     * Requests permission data for currentDb's device id and opens ColdStorageDetailActivity only
     * when the reply has code 0 and non-null data. A non-zero code shows the server message, and
     * null data shows the permission-denied text; currentDb must be set before calling.
     */
    private void selectDevicePermission() {
        // paramsMap is shared with onQuery, so it is cleared first to drop the list filters before
        // the device id is added.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(currentDb.getId()));
        APIAction.selectDevicePermission(
                mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

                    @Override
                    public void onRequestBefore() {
                        addLoad();
                    }

                    @Override
                    public void onFailure(Request call, Exception e) {
                        removeLoad();
                    }

                    @Override
                    public void onSuccess(Response respone, String result) {
                        removeLoad();
                        // The body is parsed twice: first as BaseResponse to read code and
                        // message, then, only for code 0, as DevicePermissionResponse for the
                        // data.
                        final BaseResponse res = JsonUtils.fromJson(result, BaseResponse.class);
                        if (res.getCode() != 0) {
                            Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                            if (devicePermissionResponse.getData() != null) {
                                // Extras are read from currentDb when the response arrives; a null
                                // energyModel or ecoStatus becomes 0, and the storage name is sent
                                // as deviceName.
                                Map map = new HashMap();
                                map.put("coldStorageId", currentDb.getStorageId());
                                map.put("deviceId", currentDb.getId());
                                int energyModel = currentDb.getEnergyModel() == null ? 0 : currentDb.getEnergyModel();
                                int ecoStatus = currentDb.getEcoStatus() == null ? 0 : currentDb.getEcoStatus();
                                map.put("energyModel", energyModel);
                                map.put("ecoStatus", ecoStatus);
                                map.put("typeId", currentDb.getTypeId());
                                map.put("deviceName", currentDb.getStorageName());
                                map.put("deviceGuid", currentDb.getDeviceGuid());
                                map.put("deviceTypeName", currentDb.getDeviceTypeName());
                                map.put("gmtRealTimeData", currentDb.getGmtRealTimeData());
                                map.put("permission", devicePermissionResponse.getData());
                                map.put("select", 0);
                                map.put("recharge", false);
                                IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class, map, true, 2);
                            } else {
                                Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onError(Response respone, int code, Exception error) {
                        removeLoad();
                        // A 401 status leads to relogin; other HTTP errors only remove the loading
                        // indicator.
                        if (respone.code() == 401) {
                            relogin();
                        }
                    }
                });
    }

    private AlertDialog moreDeviceDialog;

    /**
     * Shows a cancelable dialog listing the given devices; tapping a row makes that device
     * currentDb and runs the permission check.
     */
    private void showMoreDevice(final List<DeviceListResponse.DataBean.PageInfoBean.ListBean> currentMarkDeviceList) {
        View layout1 = LayoutInflater.from(mContext).inflate(R.layout.layout_map_device_list, null);
        moreDeviceDialog = new AlertDialog.Builder(mContext)
                .setView(layout1)
                .show();
        moreDeviceDialog.setCancelable(true);
        moreDeviceDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = moreDeviceDialog.getWindow().getAttributes();
        // Dialog width is 80% of the display width, truncated to int, so a display 1080 px wide
        // gives 864 px; the height wraps the list.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        moreDeviceDialog.getWindow().setAttributes(p);
        ListView listView = (ListView) layout1.findViewById(R.id.ll_device);
        CommonAdapter listAdapter = new CommonAdapter<DeviceListResponse.DataBean.PageInfoBean.ListBean>(mContext, R.layout.item_device_map, currentMarkDeviceList) {
            @Override
            public void convert(ViewHolder holder, DeviceListResponse.DataBean.PageInfoBean.ListBean item) {
                holder.setText(R.id.tv_name, item.getStorageName());
                // Label rules: online without alarm shows 正常 in green, online with alarm shows 告警
                // in red, and offline shows 离线 or 离线 告警, both in red.
                if (item.isOnlineFlag()) {
                    if (!item.isAlarmFlag()) {
                        holder.setText(R.id.tv_state, "正常");
                        holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.green));
                    } else {
                        holder.setText(R.id.tv_state, "告警");
                        holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red));
                    }
                } else {
                    if (!item.isAlarmFlag()) {
                        holder.setText(R.id.tv_state, "离线");
                    } else {
                        holder.setText(R.id.tv_state, "离线 告警");
                    }
                    holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red));
                }
            }
        };
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positiaon, long id) {
                // The position indexes the same list that backs the adapter, so the tapped row and
                // the chosen device line up.
                currentDb = currentMarkDeviceList.get(positiaon);
                selectDevicePermission();
            }
        });
    }

    /**
     * Builds an info-window view for currentDb and turns it into a bitmap with
     * BitmapDescriptorFactory.fromView. Because the window is a bitmap, only the window as a whole
     * takes clicks, and a click runs selectDevicePermission.
     */
    private void showMapInfoWindow(LatLng latLng) {
        View layout1 = getLayoutInflater().inflate(R.layout.layout_map_storage_info, null);
        TextView tv_name = (TextView) layout1.findViewById(R.id.tv_name);
        TextView tv_device_guid = (TextView) layout1.findViewById(R.id.tv_device_guid);
        TextView tv_address = (TextView) layout1.findViewById(R.id.tv_address);
        tv_name.setText(currentDb.getStorageName());
        tv_address.setText(currentDb.getAddress());
        tv_device_guid.setText(currentDb.getDeviceGuid());
        ImageView iv_image_1 = layout1.findViewById(R.id.iv_image_1);
        ImageView iv_image_2 = layout1.findViewById(R.id.iv_image_2);
        TextView tv_temper_value = layout1.findViewById(R.id.tv_temper_value);
        TextView tv_temper_unit = layout1.findViewById(R.id.tv_temper_unit);
        TextView tv_humidity_value = layout1.findViewById(R.id.tv_humidity_value);
        TextView tv_humidity_unit = layout1.findViewById(R.id.tv_humidity_unit);
        TextView tv_state = layout1.findViewById(R.id.tv_state);
        LinearLayout llTemper = layout1.findViewById(R.id.ll_probe_temper);
        LinearLayout llHumidity = layout1.findViewById(R.id.ll_probe_humidity);
        setProbeValue(currentDb, llTemper, iv_image_1, tv_temper_value, tv_temper_unit,
                tv_state, llHumidity, iv_image_2, tv_humidity_value, tv_humidity_unit);
        // Uses the same status text and colors as the rows of the device dialog.
        if (currentDb.isOnlineFlag()) {
            if (!currentDb.isAlarmFlag()) {
                tv_state.setText("正常");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.green));
            } else {
                tv_state.setText("告警");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.red));
            }
        } else {
            if (!currentDb.isAlarmFlag()) {
                tv_state.setText("离线");
            } else {
                tv_state.setText("离线 告警");
            }
            tv_state.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        LinearLayout llState = layout1.findViewById(R.id.ll_state);
        LinearLayout llStatus1 = layout1.findViewById(R.id.ll_status1);
        ImageView iv_status1 = layout1.findViewById(R.id.iv_status1);
        TextView tv_status1 = layout1.findViewById(R.id.tv_status1);
        LinearLayout llStatus2 = layout1.findViewById(R.id.ll_status2);
        ImageView iv_status2 = layout1.findViewById(R.id.iv_status2);
        TextView tv_status2 = layout1.findViewById(R.id.tv_status2);
        LinearLayout llStatus3 = layout1.findViewById(R.id.ll_status3);
        ImageView iv_status3 = layout1.findViewById(R.id.iv_status3);
        TextView tv_status3 = layout1.findViewById(R.id.tv_status3);
        // All status rows start hidden, so a device with no active states shows no status section
        // at all.
        llState.setVisibility(View.GONE);
        llStatus1.setVisibility(View.GONE);
        llStatus2.setVisibility(View.GONE);
        llStatus3.setVisibility(View.GONE);
        List<DeviceListResponse.DataBean.PageInfoBean.ListBean.BitStateModelListBean> children = currentDb.getBitStateModelList();
        if (children != null && children.size() > 0) {
            int count = 0;
            // Fills up to three rows with the children whose isState is true, in list order, and
            // the fourth true child ends the loop. Example: states true, false, true, true, true
            // fill rows 1, 2 and 3 from the first, third and fourth children; the fifth only
            // raises count to 4 and breaks.
            for (DeviceListResponse.DataBean.PageInfoBean.ListBean.BitStateModelListBean child : children) {
                if (child.isState()) {
                    count++;
                    if (count > 3) {
                        break;
                    }
                    if (count == 1) {
                        llStatus1.setVisibility(View.VISIBLE);
                        ColdStorageListAdapter.setStateValue(mContext, child, tv_status1, iv_status1);
                    } else if (count == 2) {
                        llStatus2.setVisibility(View.VISIBLE);
                        ColdStorageListAdapter.setStateValue(mContext, child, tv_status2, iv_status2);
                    } else {
                        llStatus3.setVisibility(View.VISIBLE);
                        ColdStorageListAdapter.setStateValue(mContext, child, tv_status3, iv_status3);
                    }
                }
            }
            // The section header appears only when at least one row was filled.
            if (count > 0) {
                llState.setVisibility(View.VISIBLE);
            }
        }
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                selectDevicePermission();
            }
        };

        // mInfoWindow keeps the latest window; the -60 y offset shifts it upward from latLng so it
        // sits above the marker icon.
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(layout1), latLng, -60, listener);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Shows the main sensor reading of dataBean. With a non-empty custom sensor list, the first
     * sensor whose code is CUSTOM_MAIN_SENSOR supplies the value, and if none matches the block
     * keeps its visibility and shows -- with no unit. Humidity is always blanked and hidden with
     * INVISIBLE, which keeps its space. With a null or empty list both readings are blanked and
     * the temperature block becomes invisible.
     */
    private void setProbeValue(DeviceListResponse.DataBean.PageInfoBean.ListBean
    dataBean, LinearLayout temperLayout, ImageView temperIcon, TextView temperValue, TextView temperUnit, TextView stateText, LinearLayout llHumidity, ImageView iv_image_2, TextView tv_humidity_value, TextView tv_humidity_unit) {
        List<DeviceListResponse.DataBean.PageInfoBean.ListBean.CustomSensorListBean> customSensorList = dataBean.getCustomSensorList();
        if (customSensorList != null && customSensorList.size() > 0) {
            DeviceListResponse.DataBean.PageInfoBean.ListBean.CustomSensorListBean mainBean = null;
            for (DeviceListResponse.DataBean.PageInfoBean.ListBean.CustomSensorListBean bean : customSensorList) {
                String vocationalDetailCode = bean.getVocationalDetailCode();
                if (!TextUtils.isEmpty(vocationalDetailCode) && vocationalDetailCode.equals("CUSTOM_MAIN_SENSOR")) {
                    mainBean = bean;
                    break;
                }
            }
            if (mainBean != null) {
                temperLayout.setVisibility(View.VISIBLE);
                String profileValue = mainBean.getValue();
                if (TextUtils.isEmpty(profileValue)) {
                    profileValue = "--";
                }
                String unitCode = mainBean.getUnitCode();
                if (TextUtils.isEmpty(unitCode)) {
                    unitCode = "";
                }
                // The unit is dropped whenever the value is not numeric, so a missing value
                // displays as a bare -- rather than -- followed by a unit.
                if (!FormatCheckUtil.isNumber(profileValue)) {
                    unitCode = "";
                }
                // States 1 and 2 both show red text with the alarm icon, and 3 shows orange with
                // the normal icon; any other value uses the main text color for the current
                // dark-mode setting.
                int state = mainBean.getState();
                if (state == 1) {
                    temperValue.setTextColor(mContext.getResources().getColor(R.color.red));
                    temperUnit.setTextColor(mContext.getResources().getColor(R.color.red));
                    temperIcon.setImageResource(R.mipmap.ic_temper_unit_alarm);
                } else if (state == 2) {
                    temperValue.setTextColor(mContext.getResources().getColor(R.color.red));
                    temperUnit.setTextColor(mContext.getResources().getColor(R.color.red));
                    temperIcon.setImageResource(R.mipmap.ic_temper_unit_alarm);
                } else if (state == 3) {
                    temperValue.setTextColor(mContext.getResources().getColor(R.color.orange));
                    temperUnit.setTextColor(mContext.getResources().getColor(R.color.orange));
                    temperIcon.setImageResource(R.mipmap.ic_temper_unit);
                } else {
                    if(BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                        temperValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                        temperUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    }else{
                        temperValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                        temperUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    }
                    temperIcon.setImageResource(R.mipmap.ic_temper_unit);
                }
                temperValue.setText(profileValue);
                temperUnit.setText(unitCode);
            } else {
                temperValue.setText("--");
                temperUnit.setText("");
            }
            tv_humidity_value.setText("--");
            tv_humidity_unit.setText("");
            llHumidity.setVisibility(View.INVISIBLE);
        } else {
            temperValue.setText("--");
            temperUnit.setText("");
            tv_humidity_value.setText("--");
            tv_humidity_unit.setText("");
            temperLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds one overlay marker and one cluster item for each device with non-zero latitude and
     * longitude, then fits the camera to all of them. It walks deviceList from the last element to
     * the first, so markers and items are created in reverse list order.
     */
    private void setBoundCenter() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //将所有坐标加入边界中
        for (int i = deviceList.size() - 1; i >= 0; i--) {
            DeviceListResponse.DataBean.PageInfoBean.ListBean item = deviceList.get(i);
            try {
                double latitude = item.getLatitude();
                double longitude = item.getLongitude();
                // A coordinate of exactly 0.0 on either axis counts as no location, so such a
                // device gets no marker and does not affect the bounds.
                if (latitude != 0.0 && longitude != 0.0) {
                    LatLng point = new LatLng(latitude, longitude);
                    MarkerOptions option = null;
                    builder.include(point);
                    boolean isAlarm = item.isAlarmFlag();
                    // Alarm takes priority over online state: an alarmed device is red even when
                    // online; otherwise an online device is green and an offline one gray.
                    if (isAlarm) {
                        // 设置marker
                        option = new MarkerOptions()
                                .position(point)
                                .icon(bdRed);
                    } else {
                        boolean isOnline = item.isOnlineFlag();
                        if (isOnline) {  //在线
                            option = new MarkerOptions()
                                    .position(point)
                                    .icon(bdGreen);
                        } else {
                            option = new MarkerOptions()
                                    .position(point)
                                    .icon(bdGray);
                        }
                    }
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    marker.setClickable(true);
                    MarkerList.add(marker);
                    items.add(new MyItem(point, item));
                }
            } catch (Exception e) {
                // An exception from one device is printed and that device skipped, so the
                // remaining devices are still placed.
                e.printStackTrace();
            }
        }
        mClusterManager.addItems(items);
        // With no markers, a fixed default point is included so the builder has at least one point
        // and the camera centers on it.
        if (MarkerList == null || MarkerList.size() < 1) {
            LatLng point = new LatLng(39.904989, 116.405285);
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        // Fits the bounds into the map view's current width and height in pixels.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds, mMapView.getWidth(), mMapView.getHeight());
        mBaiduMap.setMapStatus(u);
    }


    /**
     * Fetches the whole list as one page (start 1, size 9999) using the current tab state and
     * search text; state is left out for -1, and coldStorageName is left out for an empty box.
     */
    public void onQuery() {
        // et_query is null until the view is inflated, and in that case no name filter is sent.
        String conditionStr = et_query != null ? et_query.getText().toString() : "";
        paramsMap.clear();
        paramsMap.put("pageSize", "9999");
        paramsMap.put("start", "1");
        if (state != -1) {
            paramsMap.put("state", String.valueOf(state));
        }
        if (!TextUtils.isEmpty(conditionStr)) {
            paramsMap.put("coldStorageName", conditionStr);
        }
        paramsMap.put("typeScenes", "2");
        APIAction.getColdStorageList(
                mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

                    @Override
                    public void onRequestBefore() {
                        addLoad();
                    }

                    @Override
                    public void onFailure(Request call, Exception e) {
                        removeLoad();
                        btnLocation.clearAnimation();
                    }

                    @Override
                    public void onSuccess(Response respone, String result) {
                        removeLoad();
                        btnLocation.clearAnimation();
                        // A non-zero code shows the server message and leaves the map and tabs as
                        // they were.
                        final BaseResponse res = JsonUtils.fromJson(result, BaseResponse.class);
                        if (res.getCode() != 0) {
                            Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            DeviceListResponse deviceListResponse = JsonUtils.fromJson(result, DeviceListResponse.class);
                            DeviceListResponse.DataBean data = deviceListResponse.getData();
                            DeviceListResponse.DataBean.PageInfoBean pageInfo = data.getPageInfo();
                            DeviceListResponse.DataBean.DeviceCollectBean deviceCollectBean = data.getDeviceCollect();
                            // Tab counts are refreshed from deviceCollect on every successful
                            // reply, before the list is checked.
                            updateTabView(deviceCollectBean);
                            mBaiduMap.hideInfoWindow();
                            // Old overlays, the info window and the cluster items are removed
                            // before redrawing, so markers from an earlier filter never remain; an
                            // empty or missing list therefore leaves the map blank.
                            mBaiduMap.clear();
                            items.clear();
                            mClusterManager.clearItems();
                            if (pageInfo != null && pageInfo.getList() != null) {
                                List<DeviceListResponse.DataBean.PageInfoBean.ListBean> list = pageInfo.getList();
                                if (list != null && list.size() > 0) {
                                    deviceList.clear();
                                    deviceList.addAll(list);
                                    if (MarkerList != null) {
                                        MarkerList.clear();
                                    }
                                    //设置中心点，并自动设置缩放比例
                                    setBoundCenter();
                                } else {
                                    // An empty result starts the device-location client so the
                                    // camera can move to the user instead, while deviceList keeps
                                    // the previous devices.
                                    initLocation();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response respone, int code, Exception error) {
                        removeLoad();
                        btnLocation.clearAnimation();
                        if (respone.code() == 401) {
                            relogin();
                        }
                    }
                });
    }

    /**
     * Appends each count from deviceCollectBean to its tab label, so a total of 12 gives 全部(12);
     * the order must match the five tabs built in onCreateView, and deviceCollectBean must be
     * non-null.
     */
    private void updateTabView(DeviceListResponse.DataBean.DeviceCollectBean deviceCollectBean) {
        tabs.getTabAt(0).setText("全部(" + deviceCollectBean.getTotalDeviceNum() + ")");
        tabs.getTabAt(1).setText("在线(" + deviceCollectBean.getOnlineDeviceNum() + ")");
        tabs.getTabAt(2).setText("离线(" + deviceCollectBean.getOfflineDeviceNum() + ")");
        tabs.getTabAt(3).setText("告警(" + deviceCollectBean.getAlarmDeviceNum() + ")");
        tabs.getTabAt(4).setText("到期(" + deviceCollectBean.getExpiredDeviceNum() + ")");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location client, if one was ever created, is restarted here and stopped in onPause,
        // so it runs only while the fragment is resumed.
        if (mLocClient != null) {
            mLocClient.start();
        }
        // The map view is told of each resume, pause and destroy, which a Baidu MapView needs in
        // order to manage its rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        // The marker icons are recycled after the map view is destroyed; mMapView is null from
        // this point on.
        bdRed.recycle();
        bdGreen.recycle();
        bdGray.recycle();
    }
}
