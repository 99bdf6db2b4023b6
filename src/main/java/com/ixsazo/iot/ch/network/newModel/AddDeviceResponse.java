/*
 * Holds the server's reply to adding a device. The usual code, message, error and time fields come
 * with a DataBean whose two ints tell the caller what setup follows.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * Answer of addFridge / addColdStorage: data.netType (1 = needs network setup) and data.wifiType
 * (1, 2 or 3 picks the Wi-Fi setup screen).
 */
public class AddDeviceResponse implements Serializable {

    private int code;
    private String message;
    private DataBean data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DataBean implements Serializable {

        /**
         * These are primitive ints, so a reply without these fields reads as 0, which matches
         * neither netType 1 nor any wifiType from 1 to 3.
         */
        private int netType;
        private int wifiType;

        public int getNetType() {
            return netType;
        }

        public int getWifiType() {
            return wifiType;
        }

    }
}
