/*
 * Holds a list-shaped response: an envelope of code, message, time and error plus a list of
 * DataBean entries, and each DataBean carries its own list of ItemLevelRelListBean entries. Every
 * type is a plain mutable holder. Each getter returns its field as stored and each setter replaces
 * it without checks, so no call order is required. The two nested types implement Serializable and
 * the outer class does not. Because both are static nested classes, they hold no hidden reference
 * to an outer instance and can be serialized on their own.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class DeviceServiceLevelListResponse {

    /**
     * Primitive int, so a code that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String message;
    private String time;
    /**
     * Declared as Object, so any value of any class may be stored here, and a reader must check
     * its type before casting.
     */
    private Object error;
    /**
     * Null until setData is called. getData hands back this same list object rather than a copy,
     * so changes made through it show up in this response.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list. Its int fields read 0 until set, while its Object and String
     * fields stay null.
     */
    public static class DataBean implements Serializable {

        private Object activityDiscount;
        /**
         * dataFee and serviceFee are ints, whereas levelFee and activityDiscount are Object.
         * Arithmetic can use the first two directly but must convert the last two first.
         */
        private int dataFee;
        private String levelDescribe;
        private Object levelFee;
        private Object levelHeadIcon;
        private String levelIcon;
        private int levelId;
        private String levelName;
        private int packageId;
        private int serviceFee;
        /**
         * Null until setItemLevelRelList runs, and the getter returns the stored list itself, so a
         * reader must null-check before iterating.
         */
        private List<ItemLevelRelListBean> itemLevelRelList;

        public Object getActivityDiscount() {
            return activityDiscount;
        }

        public int getDataFee() {
            return dataFee;
        }

        public String getLevelDescribe() {
            return levelDescribe;
        }

        public Object getLevelFee() {
            return levelFee;
        }

        public Object getLevelHeadIcon() {
            return levelHeadIcon;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getPackageId() {
            return packageId;
        }

        public int getServiceFee() {
            return serviceFee;
        }

        public List<ItemLevelRelListBean> getItemLevelRelList() {
            return itemLevelRelList;
        }

        public void setActivityDiscount(Object activityDiscount) {
            this.activityDiscount = activityDiscount;
        }

        public void setDataFee(int dataFee) {
            this.dataFee = dataFee;
        }

        public void setLevelDescribe(String levelDescribe) {
            this.levelDescribe = levelDescribe;
        }

        public void setLevelFee(Object levelFee) {
            this.levelFee = levelFee;
        }

        public void setLevelHeadIcon(Object levelHeadIcon) {
            this.levelHeadIcon = levelHeadIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setServiceFee(int serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setItemLevelRelList(List<ItemLevelRelListBean> itemLevelRelList) {
            this.itemLevelRelList = itemLevelRelList;
        }

        /**
         * Each relation entry holds its own levelId and packageId as plain ints next to its own
         * id. Nothing here checks that they match the enclosing DataBean's levelId and packageId.
         */
        public static class ItemLevelRelListBean implements Serializable {

            private int id;
            private String itemCode;
            private int itemId;
            private String itemName;
            private int levelId;
            private int packageId;

            public int getId() {
                return id;
            }

            public String getItemCode() {
                return itemCode;
            }

            public int getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public int getLevelId() {
                return levelId;
            }

            public int getPackageId() {
                return packageId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setLevelId(int levelId) {
                this.levelId = levelId;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }
        }
    }
}
