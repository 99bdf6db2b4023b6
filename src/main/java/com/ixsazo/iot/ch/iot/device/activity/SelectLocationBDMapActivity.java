/*
 * Lets the user pick a point on a Baidu map and returns its address, coordinates and area code to
 * the calling screen. It starts from the coordinates and address passed in the launching intent
 * and draws a marker there. If no address was passed, it checks location permission and location
 * services, then starts a location client whose first fix becomes the selected point. Map taps,
 * POI taps, long presses and that first fix all set mCurrentPt and call updateMapState, which
 * moves the marker and starts a reverse geocode; the geocode callback then fills address and
 * adCode. The OK button sends address, latitude, longitude and adCode back with RESULT_OK.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationUtils;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;

public class SelectLocationBDMapActivity extends BaseActivity
        implements OnGetGeoCoderResultListener, EasyPermissions.PermissionCallbacks {

    private NavigationBar mNav;
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private TextView tv_address;
    private Button btn_ok;
    private ImageView iv_location;

    /**
     * One descriptor is shared by every marker this screen draws. It is created when the activity
     * object is constructed and recycled in onDestroy.
     */
    private BitmapDescriptor mbitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

    private GeoCoder mSearch;
    /**
     * The currently selected point. updateMapState reads it, so every handler that changes the
     * selection assigns it first.
     */
    private LatLng mCurrentPt;

    /**
     * These four fields are what the OK button returns. latitude and longitude change as soon as a
     * point is picked, while address and adCode change only when a reverse geocode succeeds.
     * adCode stays null until then.
     */
    private String address;
    private double longitude;
    private double latitude;
    private String adCode;

    /**
     * Only the first fix after creation moves the selection. Nothing sets this back to true, so
     * pressing the locate button again after a fix only updates the location dot.
     */
    private boolean isFirstLoc = true;
    private boolean isLocationLayerEnable = true;
    private LocationClient mLocClient;
    private MyLocationData myLocationData;
    private MyLocationListener myListener = new MyLocationListener();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_select_location);

        Intent intent = getIntent();
        // getDoubleExtra widens the 0.0f default to 0.0, so a missing extra puts the marker at
        // latitude 0, longitude 0.
        latitude = intent.getDoubleExtra("latitude", 0.0f);
        longitude = intent.getDoubleExtra("longitude", 0.0f);
        address = intent.getStringExtra("address");

        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.select_location_2));
        mNav.setBtnRight(-1);

        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        tv_address = findViewById(R.id.tv_address);
        tv_address.setText(address);

        btn_ok = findViewById(R.id.btn_ok);

        iv_location = findViewById(R.id.iv_location);

        mCurrentPt = new LatLng(latitude, longitude);
        MarkerOptions ooD = new MarkerOptions().position(mCurrentPt).icon(mbitmap);
        // Clearing first keeps exactly one marker on the map.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(ooD);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(mCurrentPt).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        mSearch = GeoCoder.newInstance();
        // Reverse-geocode results from mSearch arrive in onGetReverseGeoCodeResult on this
        // activity.
        mSearch.setOnGetGeoCodeResultListener(this);

        initListener();

        // An address passed in means a point was already chosen, so the screen locates the device
        // automatically only when that address is empty.
        if (TextUtils.isEmpty(address)){
            checkCustomPermissions();
        }
    }

    /**
     * 请求定位权限
     */
    private void checkCustomPermissions() {
        // Request code 10 is the one onPermissionsGranted and onPermissionsDenied check for.
        String[] permission1 = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, permission1)) {
            // With permission already held, API 23 and later also require location services to be
            // on; otherwise the settings dialog is shown instead of starting location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!LocationUtils.isLocationEnabled(this)) {
                    openLocation();
                }else {
                    getCurrentLocation();
                }
            } else {
                getCurrentLocation();
            }
        } else {
            EasyPermissions.requestPermissions(this
                    , getString(R.string.toast_get_location_permission)
                    , 10, permission1);
        }
    }

    /**
     * 打开定位
     */
    private void openLocation() {
        new AlertDialog.Builder(SelectLocationBDMapActivity.this)
                .setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.toast_get_location_permission)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 30 brings the user back through onActivityResult.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 30);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(mContext, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen gives no useful result code, so the actual location-services state
        // is checked again here.
        if (requestCode == 30) {
            if (LocationUtils.isLocationEnabled(this)) {
                Toast.makeText(this, R.string.logger_location_open, Toast.LENGTH_SHORT).show();
                getCurrentLocation();
            } else {
                Toast.makeText(this, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 10) {
            Toast.makeText(this, R.string.logger_location_granted, Toast.LENGTH_SHORT).show();
            getCurrentLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 10) {
            Toast.makeText(this, R.string.toast_location_permission_denied, Toast.LENGTH_SHORT).show();
            List<String> mList = new ArrayList<>();
            mList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // Once the user has chosen never to be asked again, requestPermissions can no longer
            // show a prompt. This dialog sends the user to the app's system settings instead.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, mList)) {
                new AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.label_rationale_ask_again))
                        .build().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without forwarding, EasyPermissions never calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给 EasyPermissions 解析
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void getCurrentLocation() {
        // The location layer must be on for setMyLocationData in the listener to draw the device
        // position.
        mBaiduMap.setMyLocationEnabled(true);
        // The privacy agreement flag is set before the LocationClient is constructed below.
        LocationClient.setAgreePrivacy(true);
        try {
            // Stopping the previous client keeps repeated presses of the locate button from
            // leaving several clients running.
            if (mLocClient != null) {
                mLocClient.stop();
            }
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener); // 注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // 可选，设置返回经纬度坐标类型，默认gcj02
            option.setCoorType("bd09ll");
            // 可选，设置发起定位请求的间隔，int类型，单位ms
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
        }
    }

    /**
     * 定位监听，更新我的位置，首次定位时移动地图并选中当前位置
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            double dbLatitude = location.getLatitude();
            double dbLongitude = location.getLongitude();
            float accuracy = location.getRadius();
            // The accuracy radius is drawn as the circle around the device position.
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(myLocationData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // From here the first fix follows the same path as a map tap.
                mCurrentPt = new LatLng(dbLatitude, dbLongitude);
                updateMapState();
            }
        }
    }

    private void initListener() {
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomPermissions();
            }
        });

        // Plain taps and POI taps take the same path; a POI tap uses the POI's position rather
        // than the touch point.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                mCurrentPt = point;
                updateMapState();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            public void onMapPoiClick(MapPoi poi) {
                mCurrentPt = poi.getPosition();
                updateMapState();
            }
        });
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            /**
             * 地图长按事件监听回调函数
             * @param point 长按的地理坐标
             */
            public void onMapLongClick(LatLng point) {
                mCurrentPt = point;
                updateMapState();
            }
        });
        mBaiduMap.setOnMapDoubleClickListener(
                new BaiduMap.OnMapDoubleClickListener() {

                    /**
                     * 地图双击事件监听回调函数
                     * @param point 双击的地理坐标
                     */
                    @Override
                    public void onMapDoubleClick(LatLng point) {
                    }
                }
        );

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing OK before a reverse geocode returns sends the new coordinates with the
                // previous address and adCode.
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("address", address);
                mBundle.putDouble("latitude", latitude);
                mBundle.putDouble("longitude", longitude);
                mBundle.putString("adCode", adCode);
                mIntent.putExtras(mBundle);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    private void updateMapState() {
        // The returned coordinates are copied here, before the geocode, so they always match the
        // marker.
        latitude = mCurrentPt.latitude;
        longitude = mCurrentPt.longitude;

        MarkerOptions ooD = new MarkerOptions().position(mCurrentPt).icon(mbitmap);
        // clear() removes every overlay, including the previous marker.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(ooD);
        // newLatLng only pans the map and keeps the current zoom, unlike the zoom-18 update used
        // for the first fix.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentPt));

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                .location(mCurrentPt)
                .newVersion(1)
                .pageNum(0);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a null or failed result, address and adCode keep their previous values, and the toast
        // says no result was found.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        address = result.getAddress();
        // The numeric area code is stored as a string because it is returned as a String extra.
        adCode = String.valueOf(result.getAdcode());

        tv_address.setText(address);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the client ends the one-second fix stream started in getCurrentLocation.
        if (null != mLocClient) {
            mLocClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);

        mbitmap.recycle();
        mBaiduMap.clear();
        mMapView.onDestroy();
        // The null here is the signal MyLocationListener checks to drop late fixes.
        mMapView = null;
        mSearch.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The MapView must receive the activity's pause and resume calls to manage its rendering.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mMapView.onResume();
    }

}
