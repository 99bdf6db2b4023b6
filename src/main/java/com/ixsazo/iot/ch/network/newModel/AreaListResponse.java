/*
 * Carries the area lookup reply as the usual envelope around a list of DataBean rows. The same row
 * type serves both levels, so a province reply fills only the province fields and a city reply
 * fills only the city fields.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET /base/BaseArea/selectAreaProvince: provinces (provinceNo, provinceName) or, with
 * provinceNo, the cities of one province (cityNo, cityName).
 */
public class AreaListResponse implements Serializable {

    private int code;
    private String message;
    /**
     * Rows arrive in server order, and getData hands out this same list, so edits made by a caller
     * change this response.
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

        /**
         * Province rows fill provinceNo and provinceName, and city rows fill cityNo and cityName.
         * The pair the reply does not send stays null.
         */
        private String provinceNo;
        private String provinceName;
        private String cityNo;
        private String cityName;

        public String getProvinceNo() {
            return provinceNo;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityNo() {
            return cityNo;
        }

        public String getCityName() {
            return cityName;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

    }
}
