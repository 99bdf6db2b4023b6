/*
 * Serializable pair linking a ColdStorageParamVo with a DeviceBean; both start null and are stored
 * and returned as the same references passed in, so nothing is copied.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class ColdStorageInfoBean implements Serializable {
    private ColdStorageParamVo coldStorageParamVo;
    private DeviceBean deviceBean;

    public ColdStorageParamVo getColdStorageParamVo() {
        return coldStorageParamVo;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setColdStorageParamVo(ColdStorageParamVo coldStorageParamVo) {
        this.coldStorageParamVo = coldStorageParamVo;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }
}
