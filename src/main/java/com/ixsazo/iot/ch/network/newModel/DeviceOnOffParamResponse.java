/*
 * Carries a list of on/off parameter entries, each a code plus three text values. The list has no
 * keys and nothing here fixes its order, so an entry is picked out by its vocationalWorkCode, not
 * by its position.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET /device/DeviceParam/queryOnOffParam: the device's switch-on/off temperature parameters,
 * identified by vocationalWorkCode (CUSTOM_MAIN_SENSOR_UPPER / _LOWER), with their bounds and
 * defaults as text.
 */
public class DeviceOnOffParamResponse implements Serializable {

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

        private String vocationalWorkCode;
        /**
         * Bounds and the default are strings, so parse them before comparing. Text order differs
         * from numeric order: "10" sorts before "9" as text.
         */
        private String paramMax;
        private String paramMin;
        private String paramDefault;

        public String getVocationalWorkCode() {
            return vocationalWorkCode;
        }

        public String getParamMax() {
            return paramMax;
        }

        public String getParamMin() {
            return paramMin;
        }

        public String getParamDefault() {
            return paramDefault;
        }

        /**
         * This is the only setter in the entry, so paramDefault is the one value that can be
         * replaced after parsing; the code and bounds stay as received.
         */
        public void setParamDefault(String paramDefault) {
            this.paramDefault = paramDefault;
        }
    }
}
