/*
 * Holds the permission-model list answer: an envelope of code, message, error and time around a
 * list of DataBean rows, each an id and a model name. The envelope and its rows are all
 * Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /device/app/DevicePermission/selectModelList {deviceId}: the saved permission models;
 * the picked id is sent as deviceAuthId when sharing a device.
 */
public class PermissionModelListResponse implements Serializable {

    private int code;
    private String message;
    /**
     * Stays null unless set, since no empty list is created by default, so callers must check it
     * before iterating.
     */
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

        private int id;
        private String modelName;

        public int getId() {
            return id;
        }

        public String getModelName() {
            return modelName;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
