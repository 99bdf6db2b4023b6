/*
 * Wraps the location SDK client in a lazily created shared instance. initLocation must run before
 * start; until then the client is null and start does nothing. initLocation builds the client and
 * option once, and on each call sets single-shot or repeating mode and attaches a listener. Each
 * fix is written to static fields on MyApplication and can be forwarded to the
 * GetLocationResultListener. The client stops once a fix carries a non-empty address.
 */
package com.ixsazo.iot.ch.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixsazo.iot.ch.MyApplication;

/** 定位
 */
@SuppressWarnings("unused")
@SuppressLint("SdCardPath")
public class GetLocationUtil {
	public static GetLocationUtil instance;

	private LocationClient mLocationClient;
	private LocationClientOption option;
	/**
	 * Interval given to setScanSpan when continuous scanning is requested; 0 is used for a single
	 * request.
	 */
	private int span = 3000; // 扫描间隔
	/**
	 * start updates this flag even when the client is already running, so the latest start call
	 * decides whether fixes are forwarded.
	 */
	private boolean isNeedResult = false; // 是否需要通过GetLocationResultListener返回结果
	/**
	 * Must be set before start(true); with forwarding on, a fix that arrives while this is null
	 * throws NullPointerException.
	 */
	private GetLocationResultListener getLocationResultListener;

	public interface GetLocationResultListener {
		void onSuccess(BDLocation bdLocation);
		void onFaile();
	}

	public static GetLocationUtil getInstance() {
		if (instance == null) {
			instance = new GetLocationUtil();
		}
		return instance;
	}

	/**
	 * @Method: initLocation
	 * @Description: 初始化百度定位SDK
	 * @param context
	 * @param isScan
	 *            是否需要连续扫描
	 */
	public void initLocation(Context context, boolean isScan) throws Exception {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(context); // 声明LocationClient类
		}
		// The option is configured only once; later calls keep these settings and change only the
		// scan span.
		if (option == null) {
			option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); // 设置定位模式为低功耗
			option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
			option.setIsNeedAddress(true); // 设置需要地址信息
			option.setOpenGps(true); // 设置使用gps
			option.setLocationNotify(true); // 设置当gps有效时输出GPS结果
			option.setIsNeedLocationDescribe(true); // 设置需要位置语义化结果
			option.setIsNeedLocationPoiList(true); // 设置需要POI结果
			option.setIgnoreKillProcess(false); // 设置在stop的时候杀死定位进程
			option.SetIgnoreCacheException(false); // 设置收集CRASH信息
			option.setEnableSimulateGps(false); // 设置过滤GPS仿真结果
		}
		// Placed outside the creation check so the mode can change on every call, even when the
		// option already exists.
		if (isScan) {
			option.setScanSpan(span); // 设置发起定位请求的间隔
		} else {
			option.setScanSpan(0);
		}
		mLocationClient.registerLocationListener(new MyLocationListener()); // 注册监听函数
		mLocationClient.setLocOption(option);
	}

	/**
	 * 开启定位
	 * 
	 * @param isNeedResult
	 */
	public void start(boolean isNeedResult) {
		this.isNeedResult = isNeedResult;
		if (mLocationClient != null && !mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}

	public void stopLoc() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
	}

	/** 定位结果监听 */
	public class MyLocationListener extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			// These shared fields are overwritten by every non-null fix, whether or not forwarding
			// is on.
			MyApplication.myAdress = location.getAddrStr();
			MyApplication.lat = location.getLatitude();
			MyApplication.lng = location.getLongitude();
			MyApplication.adCode =location.getAdCode();
			StringBuffer sb = new StringBuffer(256);
			sb.append("address:");
			sb.append(MyApplication.myAdress);
			sb.append(" latitude:");
			sb.append(MyApplication.lat);
			sb.append(" longitude:");
			sb.append(MyApplication.lng);
			sb.append("---");

			if (isNeedResult) {// 获取定位结果
				// GPS, network and offline results count as success; every other type, including
				// the error types listed, goes to onFaile.
				if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
					getLocationResultListener.onSuccess(location);
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
					getLocationResultListener.onSuccess(location);
				} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
					getLocationResultListener.onSuccess(location);
				} else if (location.getLocType() == BDLocation.TypeServerError) {
					getLocationResultListener.onFaile();
				} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
					getLocationResultListener.onFaile();
				} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
					getLocationResultListener.onFaile();
				} else {
					getLocationResultListener.onFaile();
				}
			}
			// In repeating mode, scanning continues only until an address is obtained; fixes
			// without one leave the client running.
			if(!TextUtils.isEmpty(location.getAddrStr())){
				stopLoc();
			}
		}
	}

	public void setGetLocationResultListener(GetLocationResultListener getLocationResultListener) {
		this.getLocationResultListener = getLocationResultListener;
	}

}
