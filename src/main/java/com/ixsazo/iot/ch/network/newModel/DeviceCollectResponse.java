/*
 * Holds a response envelope with a status code, message, error, time text and one nested DataBean
 * of device counts, all reached through plain getters and setters. The nested class is static, so
 * a DataBean can be created and filled on its own and then passed to setData. Unlike the other two
 * beans in this package, neither class here is Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

public class DeviceCollectResponse {

    /**
     * code defaults to 0 when never set, and nothing here maps codes to success or failure.
     */
    private int code;
    private String message;
    /**
     * data starts null, so getData returns null until setData is called, and callers reading
     * counts need a null check first.
     */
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

    public Object getError() {
        return error;
    }

    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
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

    public static class DataBean {

        /**
         * The counts are separate ints with no relation kept between them. For example, with
         * onlineDeviceNum 3 and offlineDeviceNum 2, totalDeviceNum still holds whatever was last
         * set rather than 5.
         */
        private int totalDeviceNum;
        private int onlineDeviceNum;
        private int offlineDeviceNum;
        private int scrapDeviceNum;
        private int expiredDeviceNum;
        private int stopUseDeviceNum;
        private int orgDeviceNum;
        private int alarmDeviceNum;
        private int notEnabled;
        private int orgNum;
        /**
         * reportList is Object, so its element type is unknown here, and a caller must check the
         * runtime type before using it as a list.
         */
        private Object reportList;

        public int getTotalDeviceNum() {
            return totalDeviceNum;
        }

        public int getOnlineDeviceNum() {
            return onlineDeviceNum;
        }

        public int getOfflineDeviceNum() {
            return offlineDeviceNum;
        }

        public int getScrapDeviceNum() {
            return scrapDeviceNum;
        }

        public int getExpiredDeviceNum() {
            return expiredDeviceNum;
        }

        public int getStopUseDeviceNum() {
            return stopUseDeviceNum;
        }

        public int getOrgDeviceNum() {
            return orgDeviceNum;
        }

        public int getAlarmDeviceNum() {
            return alarmDeviceNum;
        }

        public int getNotEnabled() {
            return notEnabled;
        }

        public int getOrgNum() {
            return orgNum;
        }

        public Object getReportList() {
            return reportList;
        }

        /**
         * Setters store counts without range checks, so negative numbers are accepted as given.
         */
        public void setTotalDeviceNum(int totalDeviceNum) {
            this.totalDeviceNum = totalDeviceNum;
        }

        public void setOnlineDeviceNum(int onlineDeviceNum) {
            this.onlineDeviceNum = onlineDeviceNum;
        }

        public void setOfflineDeviceNum(int offlineDeviceNum) {
            this.offlineDeviceNum = offlineDeviceNum;
        }

        public void setScrapDeviceNum(int scrapDeviceNum) {
            this.scrapDeviceNum = scrapDeviceNum;
        }

        public void setExpiredDeviceNum(int expiredDeviceNum) {
            this.expiredDeviceNum = expiredDeviceNum;
        }

        public void setStopUseDeviceNum(int stopUseDeviceNum) {
            this.stopUseDeviceNum = stopUseDeviceNum;
        }

        public void setOrgDeviceNum(int orgDeviceNum) {
            this.orgDeviceNum = orgDeviceNum;
        }

        public void setAlarmDeviceNum(int alarmDeviceNum) {
            this.alarmDeviceNum = alarmDeviceNum;
        }

        public void setNotEnabled(int notEnabled) {
            this.notEnabled = notEnabled;
        }

        public void setOrgNum(int orgNum) {
            this.orgNum = orgNum;
        }

        public void setReportList(Object reportList) {
            this.reportList = reportList;
        }
    }
}
