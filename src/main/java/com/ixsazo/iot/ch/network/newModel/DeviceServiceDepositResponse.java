/*
 * Wraps a status envelope of code, message, time and untyped error around a DataBean whose one
 * typed member is a list of LevelYearListBean entries. Each entry carries fee, currency, discount,
 * level, time-length, package and flag fields. The SMS and voice members are plain Objects, the
 * reverse of DeviceSMSDepositResponse, where those two are typed lists and levelYearList is
 * untyped. Every class is a mutable holder whose setters store values as given and whose getters
 * return them unchanged, list references included.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

public class DeviceServiceDepositResponse {

    private int code;
    private String message;
    private String time;

    /**
     * Holds a value of any type, or null when none was set; callers check its runtime type before
     * use.
     */
    private Object error;
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public Object getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Untyped, so a caller that wants entries must check the runtime type before casting,
         * since nothing here constrains it.
         */
        private Object smsList;
        private Object voiceList;
        /**
         * The only typed collection in this payload; it stays null until set and is returned
         * without copying.
         */
        private List<LevelYearListBean> levelYearList;

        public void setSmsList(Object smsList) {
            this.smsList = smsList;
        }

        public void setVoiceList(Object voiceList) {
            this.voiceList = voiceList;
        }

        public void setLevelYearList(List<LevelYearListBean> levelYearList) {
            this.levelYearList = levelYearList;
        }

        public Object getSmsList() {
            return smsList;
        }

        public Object getVoiceList() {
            return voiceList;
        }

        public List<LevelYearListBean> getLevelYearList() {
            return levelYearList;
        }

        /**
         * Not Serializable, unlike the CasesBean entries of DeviceScenesResponse and the record in
         * DeviceServiceInfoResponse, so an entry can't be written with Java serialization.
         */
        public static class LevelYearListBean {

            /**
             * serviceFee and dataFee are separate whole ints. Nothing here adds them or applies
             * discount, so any total is computed by the caller.
             */
            private int serviceFee;
            private int dataFee;
            private int currency;
            private Object detailId;
            /**
             * topStatus and selected are primitive booleans read through isTopStatus and
             * isSelected, and both read false when unset.
             */
            private boolean topStatus;
            private int levelId;
            private Object activityId;
            private int discount;
            /**
             * id, levelId and packageId are three independent ints; nothing in this class links or
             * checks them against each other, and each reads 0 when absent.
             */
            private int id;
            /**
             * An int with no unit fixed here; it reads 0 when unset.
             */
            private int timeLength;
            private int packageId;
            private Object activityDiscount;
            private boolean selected;
            public void setServiceFee(int serviceFee) {
                this.serviceFee = serviceFee;
            }

            public void setDataFee(int dataFee) {
                this.dataFee = dataFee;
            }

            public void setCurrency(int currency) {
                this.currency = currency;
            }

            public void setDetailId(Object detailId) {
                this.detailId = detailId;
            }

            public void setTopStatus(boolean topStatus) {
                this.topStatus = topStatus;
            }

            public void setLevelId(int levelId) {
                this.levelId = levelId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTimeLength(int timeLength) {
                this.timeLength = timeLength;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public void setActivityDiscount(Object activityDiscount) {
                this.activityDiscount = activityDiscount;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getServiceFee() {
                return serviceFee;
            }

            public int getDataFee() {
                return dataFee;
            }

            public int getCurrency() {
                return currency;
            }

            public Object getDetailId() {
                return detailId;
            }

            public boolean isTopStatus() {
                return topStatus;
            }

            public int getLevelId() {
                return levelId;
            }

            public Object getActivityId() {
                return activityId;
            }

            public int getDiscount() {
                return discount;
            }

            public int getId() {
                return id;
            }

            public int getTimeLength() {
                return timeLength;
            }

            public int getPackageId() {
                return packageId;
            }

            public Object getActivityDiscount() {
                return activityDiscount;
            }

            /**
             * Returns the current flag. A later setSelected call changes it for every holder of
             * this entry.
             */
            public boolean isSelected() {
                return selected;
            }
        }
    }
}
