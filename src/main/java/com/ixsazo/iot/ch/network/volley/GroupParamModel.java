package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the old backend's apiDeviceParamAction.do?method=getDeviceTypeGroupParamList: the BLE
 * controller's parameters in named groups. The ResultBean list is passed to BleSetParamActivity as
 * a Serializable extra ("groupParam").
 */
public class GroupParamModel implements Serializable {

    private boolean success;
    private String msg;
    private List<?> msgList;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        private List<ApiDeviceTypeParamVo> deviceParamList;

        public String getName() {
            return name;
        }

        public List<ApiDeviceTypeParamVo> getDeviceParamList() {
            return deviceParamList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDeviceParamList(List<ApiDeviceTypeParamVo> deviceParamList) {
            this.deviceParamList = deviceParamList;
        }
    }
}
