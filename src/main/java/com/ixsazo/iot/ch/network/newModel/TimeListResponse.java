/*
 * Carries a list of entries under the code, message, time and error fields; each entry holds start
 * and end times, a price, a price type, region codes and a device id. A single entry can be built
 * either empty or copied from an EcoExamineDTO. Both the outer class and the nested DataBean
 * implement Serializable, so instances can go through Java serialization as long as the stored
 * error value and list elements are serializable too.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class TimeListResponse implements Serializable {

    private int code;
    private Object error;
    private String message;
    private String time;
    /**
     * Null until set; getData hands back this same list, so edits through it change the response.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public Object getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String cityNo;
        private String endTime;
        private long id;
        /**
         * Both price and priceType are int, so fractional prices cannot be stored here.
         */
        private int price;
        private int priceType;
        private String startTime;
        /**
         * A long, matching the long deviceId used by SignAgreementBean.
         */
        private long deviceId;
        private String provinceNo;

        /**
         * Leaves ids and prices at 0 and the strings null.
         */
        public DataBean(){}

        /**
         * Copies seven values from the DTO but not id, which stays 0 until setId is called; a null
         * argument throws NullPointerException at the first getter call.
         */
        public DataBean(EcoExamineDTO ecoExamineDTO){
            this.provinceNo = ecoExamineDTO.getProvinceNo();
            this.cityNo = ecoExamineDTO.getCityNo();
            this.endTime = ecoExamineDTO.getEndTime();
            this.price = ecoExamineDTO.getPrice();
            this.priceType = ecoExamineDTO.getPriceType();
            this.startTime = ecoExamineDTO.getStartTime();
            this.deviceId = ecoExamineDTO.getDeviceId();
        }

        public String getCityNo() {
            return cityNo;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public String getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public int getPriceType() {
            return priceType;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
