/*
 * Extends BaseResponseModelOld with a ColdStorageTHParamVo and a DeviceBean. The field and
 * accessors keep the name coldStorageParamVo, the same property name ColdStorageModelOld uses,
 * even though the type differs.
 */
package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.bean.ColdStorageTHParamVo;
import com.ixsazo.iot.ch.bean.DeviceBean;

public class ColdStorageTHModel extends BaseResponseModelOld {
	private ColdStorageTHParamVo coldStorageParamVo;
    private  DeviceBean deviceVo;


	public ColdStorageTHParamVo getColdStorageParamVo() {
		return coldStorageParamVo;
	}

	public DeviceBean getDeviceVo() {
		return deviceVo;
	}

	public void setColdStorageParamVo(ColdStorageTHParamVo coldStorageParamVo) {
		this.coldStorageParamVo = coldStorageParamVo;
	}

	public void setDeviceVo(DeviceBean deviceVo) {
		this.deviceVo = deviceVo;
	}
}
