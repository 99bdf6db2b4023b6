package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /device/app/DevicePermission/selectDevicePermission {deviceId}: the caller's rights on one
 * device, one entry per permission code. viewStatus and setStatus are 1 (granted), 0 (denied) or
 * another value when the right does not apply. The DataBean list is passed between screens as a
 * Serializable extra and sent back as detailList by savePermission.
 */
public class DevicePermissionResponse implements Serializable {

    private int code;
    private String message;
    private List<DataBean> data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DataBean implements Serializable {

        private String permissionCode;
        private String permissionName;
        private int viewStatus;
        private int setStatus;

        public String getPermissionCode() {
            return permissionCode;
        }

        public String getPermissionName() {
            return permissionName;
        }

        public int getViewStatus() {
            return viewStatus;
        }

        public int getSetStatus() {
            return setStatus;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public void setViewStatus(int viewStatus) {
            this.viewStatus = viewStatus;
        }

        public void setSetStatus(int setStatus) {
            this.setStatus = setStatus;
        }
    }
}
