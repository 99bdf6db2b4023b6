/*
 * Contract for submitting a device's installation details, with the outcome delivered to a
 * ResultCallBack.
 */
package com.ixsazo.iot.ch.util.http;

import com.ixsazo.iot.ch.bean.DeviceBean;

public interface DataDao {

	/**
	 * 设备安装回调
	 * @param device
	 */
	public void setDeviceInstallInfo(DeviceBean device, boolean removeAll, final ResultCallBack<String> resultCallBack);
}
