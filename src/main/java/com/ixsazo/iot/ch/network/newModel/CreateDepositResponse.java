/*
 * Holds the parsed envelope of a deposit order. code, message and time report how the call went,
 * and data carries the order plus a nested block of WeChat prepay values. Gson fills the fields by
 * name through reflection, so each field name is the response key unless @SerializedName says
 * otherwise.
 */
package com.ixsazo.iot.ch.network.newModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of createDeviceDeposit, createSmsDeposit and createEcoDeposit: the new order (orderId,
 * orderCode) and the WeChat prepay fields that start the payment.
 */
public class CreateDepositResponse implements Serializable {

    /**
     * There is no setter, so only deserialization fills it; a missing key leaves 0.
     */
    private int code;
    private String message;
    private DataBean data;
    /**
     * It is typed Object, so it takes whatever structure the JSON holds. Java serialization of the
     * whole response works only if that value is itself Serializable.
     */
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
         * A long, so an id above 2147483647 still fits; an absent key leaves 0.
         */
        private long orderId;
        private String orderCode;
        private WechatResultBean wechatResult;

        public long getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public WechatResultBean getWechatResult() {
            return wechatResult;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public static class WechatResultBean implements Serializable {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * package is a Java keyword and cannot name a field, so the annotation maps the JSON
             * key package onto packageX. Renaming packageX keeps the mapping, but dropping the
             * annotation makes Gson look for a key named packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String paySign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getPaySign() {
                return paySign;
            }

        }
    }
}
