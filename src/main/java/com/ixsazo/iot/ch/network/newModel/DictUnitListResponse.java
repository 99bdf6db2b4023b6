/*
 * Holds a list-shaped response: an envelope of code, message, time and error plus a list of
 * DataBean entries. Each entry holds unitCode, unitName, a unitClassify number and name, picture
 * strings, and two formula strings. No class here implements Serializable. No member computes
 * anything: each getter returns its field and each setter replaces it, so unset fields read 0,
 * false or null.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

public class DictUnitListResponse {

    private int code;
    private String message;
    private String time;
    private Object error;
    /**
     * Null until setData runs, and getData returns the stored list itself, so readers must
     * null-check before iterating.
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

    public static class DataBean {

        private String alarmPic;
        /**
         * Primitive booleans read false until set, so an absent value looks the same as an
         * explicit false.
         */
        private boolean basicUnitStatus;
        private boolean deletedFlag;
        /**
         * The two formula fields are opaque Strings that this class never evaluates, so any
         * conversion happens in the code that reads them.
         */
        private String formBasciFormula;
        /**
         * gmtCreate is Object while gmtModified is String in this class, so readers cannot treat
         * the pair alike.
         */
        private Object gmtCreate;
        private String gmtModified;
        private int id;
        /**
         * Stored as given, with no parsing or check.
         */
        private String localeCode;
        /**
         * Only stored; nothing here orders the data list by it.
         */
        private int sortNo;
        private String toBasicFormula;
        /**
         * unitClassify is an int and unitClassifyName is a String. Setting one never updates the
         * other, so a caller changing the classification must set both.
         */
        private int unitClassify;
        private String unitClassifyName;
        /**
         * unitCode and unitName are independent Strings, and nothing here checks that they are set
         * or unique across entries.
         */
        private String unitCode;
        private String unitName;
        private String unitPic;

        public String getAlarmPic() {
            return alarmPic;
        }

        public boolean isBasicUnitStatus() {
            return basicUnitStatus;
        }

        public boolean isDeletedFlag() {
            return deletedFlag;
        }

        public String getFormBasciFormula() {
            return formBasciFormula;
        }

        public Object getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public int getId() {
            return id;
        }

        public String getLocaleCode() {
            return localeCode;
        }

        public int getSortNo() {
            return sortNo;
        }

        public String getToBasicFormula() {
            return toBasicFormula;
        }

        public int getUnitClassify() {
            return unitClassify;
        }

        public String getUnitClassifyName() {
            return unitClassifyName;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitPic() {
            return unitPic;
        }

        public void setAlarmPic(String alarmPic) {
            this.alarmPic = alarmPic;
        }

        public void setBasicUnitStatus(boolean basicUnitStatus) {
            this.basicUnitStatus = basicUnitStatus;
        }

        public void setDeletedFlag(boolean deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public void setFormBasciFormula(String formBasciFormula) {
            this.formBasciFormula = formBasciFormula;
        }

        public void setGmtCreate(Object gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLocaleCode(String localeCode) {
            this.localeCode = localeCode;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setToBasicFormula(String toBasicFormula) {
            this.toBasicFormula = toBasicFormula;
        }

        public void setUnitClassify(int unitClassify) {
            this.unitClassify = unitClassify;
        }

        public void setUnitClassifyName(String unitClassifyName) {
            this.unitClassifyName = unitClassifyName;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitPic(String unitPic) {
            this.unitPic = unitPic;
        }
    }
}
