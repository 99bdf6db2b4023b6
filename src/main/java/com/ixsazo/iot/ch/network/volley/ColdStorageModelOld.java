/*
 * Extends BaseResponseModelOld with one ColdStorageParamVo and one DeviceBean, exposed through
 * plain getters and setters. Both stay null until set, so callers must check before use.
 */
package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.bean.ColdStorageParamVo;
import com.ixsazo.iot.ch.bean.DeviceBean;

public class ColdStorageModelOld extends BaseResponseModelOld {
	private ColdStorageParamVo coldStorageParamVo;
    private  DeviceBean deviceVo;


	public ColdStorageParamVo getColdStorageParamVo() {
		return coldStorageParamVo;
	}

	public DeviceBean getDeviceVo() {
		return deviceVo;
	}

	public void setColdStorageParamVo(ColdStorageParamVo coldStorageParamVo) {
		this.coldStorageParamVo = coldStorageParamVo;
	}

	public void setDeviceVo(DeviceBean deviceVo) {
		this.deviceVo = deviceVo;
	}
}
