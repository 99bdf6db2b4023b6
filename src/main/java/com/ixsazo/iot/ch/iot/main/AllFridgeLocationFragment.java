/*
 * Shows every fridge returned by the fridge-list request as a marker on a Baidu map, with five
 * tabs and a search box that narrow the list by state and name. Each query goes through onQuery,
 * whose success callback wipes the map and the cluster items, then either draws the new list
 * through setBoundCenter and fits the camera to it, or, when the list comes back empty, starts
 * location tracking through initLocation so the camera moves to the current position. Tapping a
 * clustered item stores its fridge in currentDb and opens an info window built by
 * showMapInfoWindow and setProbeValue. Tapping that window asks the server for the user's
 * permission on the device in selectDevicePermission and, if it is granted, opens the detail
 * screen. onQuery and selectDevicePermission share the inherited paramsMap and clear it before
 * each request.
 */
package com.ixsazo.iot.ch.iot.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.baidu.MyItem;
import com.ixsazo.iot.ch.iot.device.adapter.FridgeListAdapter;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeListResponse;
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

import unnamed.LocationUtils;
import unnamed.MessageEvent;
import org.greenrobot.eventbus.Subscribe;
import com.squareup.okhttp.Response;
import pub.devrel.easypermissions.EasyPermissions;
import com.squareup.okhttp.Request;

/**
 * Relies on BaseFragment for mContext, mOkHttpHelper, paramsMap, addLoad, removeLoad and relogin,
 * and forwards the map view's lifecycle from onResume, onPause and onDestroy.
 */
public class AllFridgeLocationFragment extends BaseFragment {

    /**
     * Root view kept after the first onCreateView, so later calls return the same view without
     * inflating again, re-registering listeners or repeating the first query.
     */
    private View view;

    private TextView tv_add;
    private XTabLayout tabs;
    private EditText et_query;
    private MapView mMapView;
    private ImageButton btnLocation;
    private Animation animation;

    /**
     * Last non-empty fridge list from onQuery; it is replaced only when a response carries at
     * least one fridge, and setBoundCenter reads it.
     */
    private List<FridgeListResponse.DataBean.ListBean> deviceList = new ArrayList<>();

    // 定位相关
    public static LatLng latLng;
    private BaiduMap mBaiduMap;
    /**
     * Created lazily by initLocation, which runs only when a query returns an empty list, so it
     * stays null until then and onResume and onPause check it.
     */
    public LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared by the first location update, so only that update moves the camera; later updates
     * every 500 ms only pass location data to the map.
     */
    public boolean isFirstLoc = true; // 是否首次定位

    private InfoWindow mInfoWindow;
    /**
     * Fridge behind the last tapped cluster item; it is set in onClusterItemClick before
     * showMapInfoWindow reads it, and read again by selectDevicePermission when the info window is
     * tapped.
     */
    private FridgeListResponse.DataBean.ListBean currentDb;

    private AlertDialog moreDeviceDialog;

    /**
     * Markers added by setBoundCenter during the current draw; onQuery empties it first, so its
     * size tells setBoundCenter whether any fridge had usable coordinates.
     */
    private List<Marker> MarkerList = new ArrayList<>();

    /**
     * Marker icons chosen per fridge in setBoundCenter (red, green or gray) and released in
     * onDestroy.
     */
    private BitmapDescriptor bdRed = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red);
    private BitmapDescriptor bdGreen = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_green);
    private BitmapDescriptor bdGray = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_gray);

    private ClusterManager<MyItem> mClusterManager;
    /**
     * Cluster items mirroring the drawn markers; they are cleared together with the cluster
     * manager on each successful query, so entries do not pile up across refreshes.
     */
    private List<MyItem> items = new ArrayList<>();

    /**
     * Server state filter set by the tab listener; -1 means the state parameter is left out of the
     * request.
     */
    private int state = -1;

    public static AllFridgeLocationFragment getInstance() {
        return new AllFridgeLocationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only on the first call does this inflate the layout, wire views and listeners, build the
        // tabs and send the first query.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_map_all_device, container, false);
            et_query = (EditText) view.findViewById(R.id.et_query);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add button opens the capture screen with startActivity, so no result
                    // comes back to this fragment.
                    Intent intent = new Intent(mContext, MipcaActivityCapture.class);
                    startActivity(intent);
                }
            });
            tabs = (XTabLayout) view.findViewById(R.id.tabs);
            // initView must run before initMap, because initView assigns mMapView and initMap
            // dereferences it straight away.
            initView(view);
            initMap();

            // The five tabs are added in this order, and their positions 0 to 4 are what the
            // listener below maps to state values.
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
                    // Position maps to the state sent to the server: 0 to -1 (no filter), 1 to 2,
                    // 2 to 3, 3 to 4 and 4 to 5. For example, the third tab sets state 3 and the
                    // next request carries state=3.
                    int tabPos = tab.getPosition();
                    switch (tabPos) {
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
                    // Every tab change queries again at once, keeping the current search text.
                    onQuery();
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
            // No tab has been selected through the listener yet, so state is still -1 here. This
            // first query therefore sends no state filter, matching the default first tab.
            onQuery();
        }
        return view;
    }

    private void initMap() {
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(false);

        mBaiduMap = mMapView.getMap();
        // The built-in location layer is turned off here; MyLocationListenner still hands it
        // location data and moves the camera on the first update.
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open info window.
                mBaiduMap.hideInfoWindow();
            }
        });

        // 创建ClusterManager。
        mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap);
        // 设置地图监听，当地图状态发生改变时，进行点聚合运算
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        // 设置maker点击时的响应
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // 点聚合监听
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // Cluster taps get no handling of their own here; the method only returns false.
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                // Closes the previous window, then stores this item's fridge in currentDb before
                // calling showMapInfoWindow, which reads currentDb rather than taking the fridge
                // as an argument.
                mBaiduMap.hideInfoWindow();
                // getmData is cast back to the list bean that setBoundCenter put into each MyItem.
                currentDb = (FridgeListResponse.DataBean.ListBean) item.getmData();
                showMapInfoWindow(item.getPosition());
                return false;
            }
        });
    }

    private void initView(View view) {
        et_query.setHint("输入冷柜名称/GUID");
        et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A send, done, search or go action, or an Enter key on key-down, runs a search
                // and hides the keyboard; the key-up of the same Enter press does not match, so
                // one press queries once.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO ||
                        ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    onQuery();
                    hintKbTwo();
                }
                // Always returns true, so the editor action is consumed even when it did not start
                // a search.
                return true;
            }
        });

        et_query.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Clearing the box queries again at once, so the full list comes back without
                // pressing search; typing non-empty text waits for an editor action.
                if (TextUtils.isEmpty(s.toString())) {
                    onQuery();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        mMapView = view.findViewById(R.id.bmapView);
        btnLocation = view.findViewById(R.id.loc_btn_request);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button refreshes the list and starts the spin, which is cleared when the
                // request ends in onFailure, onSuccess or onError.
                btnLocation.startAnimation(animation);
                onQuery();
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the input method is active and the activity has a
        // focused view with a window token, so a call with nothing focused does nothing.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 定位请求回调函数
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Called by the location client for each update, every 500 ms per the option in
         * initLocation. It stores the position in the static latLng, shared by every instance of
         * this fragment, and passes accuracy, direction, speed and satellite count to the map.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            latLng = new LatLng(location.getLatitude(), location.getLongitude());

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).speed(location.getSpeed())
                    .satellitesNum(location.getSatelliteNumber()).build();

            mBaiduMap.setMyLocationData(locData);
            // Only the first update moves the camera, to that position at zoom level 7; later
            // updates leave the camera where the user put it.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(latLng).zoom(7).build();
                //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.animateMapStatus(mMapStatusUpdate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mLocClient exists only after an empty query result has called initLocation, so location
        // updates run only in that case and only while the fragment is resumed.
        if (mLocClient != null) {
            mLocClient.start();
        }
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
        // Tears down the map and nulls mMapView, then recycles the three marker icons; nothing
        // that touches mMapView or the icons may run after this.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

        bdRed.recycle();
        bdGreen.recycle();
        bdGray.recycle();
    }

    private void initLocation() {

        String[] permissionArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // Location starts only when fine-location permission is already granted and
        // LocationUtils.isLocationEnabled returns true; otherwise nothing happens, no permission
        // is requested and the map keeps its current view.
        if (EasyPermissions.hasPermissions(getActivity(), permissionArray) && LocationUtils.isLocationEnabled(mContext)) {
            // The privacy flag is set before the client is constructed below, so construction
            // happens with the agreement already given.
            LocationClient.setAgreePrivacy(true);
            // 定位初始化
            try {
                // A client left by an earlier empty result is restarted rather than rebuilt, so
                // the listener is registered only once.
                if (mLocClient != null) {
                    mLocClient.start();
                    return;
                }
                mLocClient = new LocationClient(getActivity());
                // 设置定位监听
                mLocClient.registerLocationListener(myListener);
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true); // 打开gps
                // Positions are requested in bd09ll coordinates and passed to the map without
                // conversion.
                option.setCoorType("bd09ll"); // 设置坐标类型
                // Asks for a position every 500 ms while the client runs.
                option.setScanSpan(500);
                mLocClient.setLocOption(option);
                mLocClient.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setBoundCenter() {

        // Builds the camera bounds and the markers in one pass over deviceList, walking from the
        // last element to the first.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = deviceList.size() - 1; i >= 0; i--) {
            FridgeListResponse.DataBean.ListBean db = deviceList.get(i);
            // 添加标注点
            try {
                double latitude = db.getLatitude();
                double longitude = db.getLongitude();
                // A fridge with either coordinate equal to 0 is skipped entirely, with no marker,
                // no cluster item and no effect on the bounds; for example, (0, 116.4) is left
                // out.
                if (latitude != 0 && longitude != 0) {
                    LatLng point = new LatLng(latitude, longitude);

                    builder.include(point);
                    OverlayOptions option;
                    // Alarm takes precedence over online: a fridge with both flags gets the red
                    // icon, green needs online without alarm, and gray covers the rest.
                    if (db.isAlarmFlag()) {
                        option = new MarkerOptions().position(point).icon(bdRed);
                    } else if (db.isOnlineFlag()) {
                        option = new MarkerOptions().position(point).icon(bdGreen);
                    } else {
                        option = new MarkerOptions().position(point).icon(bdGray);
                    }
                    // Each fridge gets both a plain overlay marker, kept in MarkerList, and a
                    // MyItem for the cluster manager built over the same point and fridge.
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    marker.setClickable(true);
                    MarkerList.add(marker);

                    MyItem myItem = new MyItem(point, db);
                    items.add(myItem);
                }
            } catch (Exception e) {
                // A fridge whose fields throw is skipped, and the loop goes on with the next one.
                e.printStackTrace();
                e.getMessage();
            }
        }

        // Items are handed to the cluster manager once, after the loop.
        mClusterManager.addItems(items);

        // With no usable coordinates the builder would hold no point, so a fixed fallback point is
        // included to give build() something to bound.
        if (MarkerList.size() < 1) {
            builder.include(new LatLng(39.904989, 116.405285));
        }

        // Fits the bounds into the map view's current pixel width and height, so the result
        // depends on the view having been laid out.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mMapView.getWidth(), mMapView.getHeight());
        mBaiduMap.setMapStatus(msu);
    }

    /**
     * 将CoordType.COMMON类型的坐标转换为百度地图坐标
     */
    public static LatLng fromGPStoBD(LatLng sourceLatLng) {
        // A new converter is built on every call, so the method keeps no state between calls.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    public void onQuery() {
        String keywords = "";
        // The keyword stays empty when the view has not been created yet, and an empty keyword
        // leaves fridgeName out.
        if (et_query != null) {
            keywords = et_query.getText().toString();
        }

        // paramsMap is shared with selectDevicePermission, so it is cleared before each request to
        // drop keys such as deviceId that the other method left behind.
        paramsMap.clear();
        // pageSize 9999 from page 1 fetches the whole list in one request, and nothing here asks
        // for a further page.
        paramsMap.put("pageSize", "9999");
        paramsMap.put("start", "1");
        if (state != -1) {
            paramsMap.put("state", String.valueOf(state));
        }
        if (!TextUtils.isEmpty(keywords)) {
            paramsMap.put("fridgeName", keywords);
        }
        // typeScenes is always sent as 9, whatever tab or keyword is set.
        paramsMap.put("typeScenes", String.valueOf(9));

        APIAction.getFridgeList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // addLoad here is matched by removeLoad in each of the three end callbacks.
                AllFridgeLocationFragment.this.addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                AllFridgeLocationFragment.this.removeLoad();
                btnLocation.clearAnimation();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                AllFridgeLocationFragment.this.removeLoad();
                btnLocation.clearAnimation();
                // The body is first parsed only for its code; a non-zero code shows the server
                // message and leaves the map as it was.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FridgeListResponse fridgeListResponse = JsonUtils.fromJson(result,
                            FridgeListResponse.class);
                    FridgeListResponse.DataBean allData = fridgeListResponse.getData();
                    // The map, the cluster items and any open window are cleared before the data
                    // is checked, so a response whose data or list is null leaves an empty map.
                    mBaiduMap.hideInfoWindow();
                    mBaiduMap.clear();
                    items.clear();
                    mClusterManager.clearItems();
                    if (allData != null && allData.getList() != null) {
                        List<FridgeListResponse.DataBean.ListBean> list = allData.getList();
                        // A non-empty list replaces deviceList and is drawn; an empty list keeps
                        // the old deviceList, leaves the map empty and starts location so the
                        // camera moves to the current position instead.
                        if (list != null && list.size() > 0) {
                            deviceList.clear();
                            deviceList.addAll(list);
                            if (MarkerList != null) {
                                MarkerList.clear();
                            }
                            setBoundCenter();
                        } else {
                            initLocation();
                        }
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                AllFridgeLocationFragment.this.removeLoad();
                btnLocation.clearAnimation();
                // A 401 sends the user to log in again; other error codes only stop the spinner
                // and the loading indicator.
                if (httpResponse.code() == 401) {
                    AllFridgeLocationFragment.this.relogin();
                }
            }
        });
    }

    private void showMapInfoWindow(LatLng point) {
        // Inflated with no parent because the view is turned into a bitmap for the info window
        // rather than added to a hierarchy.
        View infoWindowTop = getLayoutInflater().inflate(R.layout.layout_map_storage_info, null);
        TextView tv_name = (TextView) infoWindowTop.findViewById(R.id.tv_name);
        TextView tv_device_guid = (TextView) infoWindowTop.findViewById(R.id.tv_device_guid);
        TextView tv_address = (TextView) infoWindowTop.findViewById(R.id.tv_address);
        tv_name.setText(currentDb.getFridgeName());
        tv_address.setText(currentDb.getAddress());
        tv_device_guid.setText(currentDb.getDeviceGuid());

        ImageView iv_image_1 = (ImageView) infoWindowTop.findViewById(R.id.iv_image_1);
        ImageView iv_image_2 = (ImageView) infoWindowTop.findViewById(R.id.iv_image_2);

        TextView tv_temper_value = (TextView) infoWindowTop.findViewById(R.id.tv_temper_value);
        TextView tv_temper_unit = (TextView) infoWindowTop.findViewById(R.id.tv_temper_unit);

        TextView tv_humidity_value = (TextView) infoWindowTop.findViewById(R.id.tv_humidity_value);
        TextView tv_humidity_unit = (TextView) infoWindowTop.findViewById(R.id.tv_humidity_unit);

        TextView tv_state = (TextView) infoWindowTop.findViewById(R.id.tv_state);

        LinearLayout ll_probe_temper = (LinearLayout) infoWindowTop.findViewById(R.id.ll_probe_temper);
        LinearLayout ll_probe_humidity = (LinearLayout) infoWindowTop.findViewById(R.id.ll_probe_humidity);

        //初始化探头1,2信息
        setProbeValue(currentDb, ll_probe_temper, iv_image_1,
                tv_temper_value, tv_temper_unit, tv_state,
                ll_probe_humidity, iv_image_2,
                tv_humidity_value, tv_humidity_unit);

        // Status text: online without alarm is green and online with alarm is red; offline is
        // always red, with the alarm text added when the alarm flag is set.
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

        LinearLayout ll_state = infoWindowTop.findViewById(R.id.ll_state);

        LinearLayout ll_status_1 = (LinearLayout)
                infoWindowTop.findViewById(R.id.ll_status1);
        ImageView iv_status_1 = (ImageView) infoWindowTop.findViewById(R.id.iv_status1);
        TextView tv_status_1 = (TextView) infoWindowTop.findViewById(R.id.tv_status1);

        LinearLayout ll_status_2 = (LinearLayout)
                infoWindowTop.findViewById(R.id.ll_status2);
        ImageView iv_status_2 = (ImageView) infoWindowTop.findViewById(R.id.iv_status2);
        TextView tv_status_2 = (TextView) infoWindowTop.findViewById(R.id.tv_status2);

        LinearLayout ll_status_3 = (LinearLayout)
                infoWindowTop.findViewById(R.id.ll_status3);
        ImageView iv_status_3 = (ImageView) infoWindowTop.findViewById(R.id.iv_status3);
        TextView tv_status_3 = (TextView) infoWindowTop.findViewById(R.id.tv_status3);

        // All status rows start hidden and are shown only for bit states that are set.
        ll_state.setVisibility(View.GONE);
        ll_status_1.setVisibility(View.GONE);
        ll_status_2.setVisibility(View.GONE);
        ll_status_3.setVisibility(View.GONE);

        List<FridgeListResponse.DataBean.ListBean.BitStateModelListBean> bitStateList =
                currentDb.getBitStateModelList();
        // Up to three bit states whose state is true fill the three slots in list order; false
        // entries take no slot, and the loop stops at the fourth true entry. For example, [false,
        // true, true, true, true] fills slots 1 to 3 with entries 2 to 4 and stops at entry 5.
        if (bitStateList != null && bitStateList.size() > 0) {
            int position = 0;
            for (FridgeListResponse.DataBean.ListBean.BitStateModelListBean bean : bitStateList) {
                if (bean.isState()) {
                    position += 1;
                    if (position > 3) {
                        break;
                    }
                    if (position == 1) {
                        ll_status_1.setVisibility(View.VISIBLE);
                        FridgeListAdapter.setStateValue(mContext, bean, tv_status_1, iv_status_1);
                    } else if (position == 2) {
                        ll_status_2.setVisibility(View.VISIBLE);
                        FridgeListAdapter.setStateValue(mContext, bean, tv_status_2, iv_status_2);
                    } else {
                        ll_status_3.setVisibility(View.VISIBLE);
                        FridgeListAdapter.setStateValue(mContext, bean, tv_status_3, iv_status_3);
                    }
                }
            }
            // The status block appears only when at least one slot was filled.
            if (position > 0) {
                ll_state.setVisibility(View.VISIBLE);
            }
        }

        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow.OnInfoWindowClickListener listener = new
                InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        selectDevicePermission();
                    }
                };
        // The inflated view becomes one bitmap placed at the point with a y offset of -60, so the
        // whole window is a single click target, and a tap runs the permission check for
        // currentDb.
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowTop), point, -60, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void setProbeValue(FridgeListResponse.DataBean.ListBean fridgeData,
                               LinearLayout ll_probe_temper, ImageView iv_image_1,
                               TextView tv_temper_value, TextView tv_temper_unit,
                               TextView tv_state,
                               LinearLayout ll_probe_humidity, ImageView iv_image_2,
                               TextView tv_humidity_value, TextView tv_humidity_unit) {
        // Only the first custom sensor whose getVocationalDetailCode equals CUSTOM_MAIN_SENSOR is
        // used, and it fills the temperature row.
        List<FridgeListResponse.DataBean.ListBean.CustomSensorListBean> customSensorList =
                fridgeData.getCustomSensorList();
        if (customSensorList != null && customSensorList.size() > 0) {

            FridgeListResponse.DataBean.ListBean.CustomSensorListBean tempData = null;
            for (FridgeListResponse.DataBean.ListBean.CustomSensorListBean bean : customSensorList) {
                if (!TextUtils.isEmpty(bean.getVocationalDetailCode()) &&
                        bean.getVocationalDetailCode().equals("CUSTOM_MAIN_SENSOR")) {
                    tempData = bean;
                    break;
                }
            }

            if (tempData != null) {
                //温度数据
                ll_probe_temper.setVisibility(View.VISIBLE);
                String tempValue = tempData.getValue();
                // An empty value shows -- and an empty unit shows nothing; a value that is not a
                // number, including that --, also drops the unit, so no unit follows a
                // placeholder.
                if (TextUtils.isEmpty(tempValue)) {
                    tempValue = "--";
                }
                String tempUnit = tempData.getUnitCode();
                if (TextUtils.isEmpty(tempUnit)) {
                    tempUnit = "";
                }
                if (!FormatCheckUtil.isNumber(tempValue)) {
                    tempUnit = "";
                }
                // Sensor state 1 or 2 colors the reading red with the alarm icon, 3 colors it
                // orange with the normal icon, and any other value uses the main text color of the
                // current dark or light mode.
                int alarmType = tempData.getState();
                if (alarmType == 1) {
                    tv_temper_value.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_temper_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                    iv_image_1.setImageResource(R.mipmap.ic_temper_unit_alarm);
                } else if (alarmType == 2) {
                    tv_temper_value.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_temper_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                    iv_image_1.setImageResource(R.mipmap.ic_temper_unit_alarm);
                } else if (alarmType == 3) {
                    tv_temper_value.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_temper_unit.setTextColor(mContext.getResources().getColor(R.color.orange));
                    iv_image_1.setImageResource(R.mipmap.ic_temper_unit);
                } else {
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        tv_temper_value.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                        tv_temper_unit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    } else {
                        tv_temper_value.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                        tv_temper_unit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    }
                    iv_image_1.setImageResource(R.mipmap.ic_temper_unit);
                }
                tv_temper_value.setText(tempValue);
                tv_temper_unit.setText(tempUnit);
            } else {
                // When no main sensor is found, the temperature reads -- with no unit, and the
                // row's visibility is left as the layout set it.
                tv_temper_value.setText("--");
                tv_temper_unit.setText("");
            }

            //湿度数据
            tv_humidity_value.setText("--");
            tv_humidity_unit.setText("");
            ll_probe_humidity.setVisibility(View.INVISIBLE);
        } else {
            // When there are no custom sensors at all, both readings get placeholders and the
            // temperature row is hidden while keeping its space; the humidity row's visibility is
            // not changed.
            tv_temper_value.setText("--");
            tv_temper_unit.setText("");

            tv_humidity_value.setText("--");
            tv_humidity_unit.setText("");

            ll_probe_temper.setVisibility(View.INVISIBLE);
        }
    }

    private void selectDevicePermission() {
        // An id of 0 or below shows only a toast, and no request is made.
        if (currentDb.getId() <= 0) {
            Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
            return;
        }

        // Clearing drops onQuery's parameters; the next onQuery rebuilds them from scratch.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(currentDb.getId()));

        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                AllFridgeLocationFragment.this.addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                AllFridgeLocationFragment.this.removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                AllFridgeLocationFragment.this.removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse response = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    // Non-null permission data opens the detail screen with the fridge's ids,
                    // name, GUID, type name and real-time data time, plus the permission object,
                    // select 0 and recharge false. Null data means no permission, so a toast is
                    // shown instead.
                    if (response.getData() != null) {
                        Map<String, Object> dataMap = new HashMap<>();
                        dataMap.put("fridgeId", currentDb.getFridgeId());
                        dataMap.put("deviceId", currentDb.getId());
                        dataMap.put("typeId", currentDb.getTypeId());
                        dataMap.put("deviceName", currentDb.getFridgeName());
                        dataMap.put("deviceGuid", currentDb.getDeviceGuid());
                        dataMap.put("deviceTypeName", currentDb.getDeviceTypeName());
                        dataMap.put("gmtRealTimeData", currentDb.getGmtRealTimeData());
                        dataMap.put("permission", response.getData());
                        dataMap.put("select", 0);
                        dataMap.put("recharge", false);
                        IntentUtil.startActivity(mContext, FridgeDetailActivity.class, dataMap);
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                AllFridgeLocationFragment.this.removeLoad();
                // A 401 is handled the same way as in onQuery's error callback.
                if (httpResponse.code() == 401) {
                    AllFridgeLocationFragment.this.relogin();
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, so onQuery can touch views directly; only the
     * modify_device_info message refreshes the list, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent messageEvent) {
        String type = messageEvent.message;
        if (type.equals("modify_device_info")) {
            onQuery();
        }
    }

}
