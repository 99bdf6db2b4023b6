/*
 * Carries two notice strings in one data object. That object has no setters, so both texts are
 * exactly what the answer held.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * Answer of GET /device/eco/noticeBillAndWaste: notice texts; a non-empty billNotice is shown first,
 * otherwise a non-empty wasteNotice.
 */
public class EcoNoticeBillAndWasteResponse implements Serializable {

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
         * Test for both null and "" when applying the non-empty rule. An absent key leaves null
         * rather than an empty string.
         */
        private String billNotice;
        private String wasteNotice;

        public String getBillNotice() {
            return billNotice;
        }

        public String getWasteNotice() {
            return wasteNotice;
        }

    }
}
