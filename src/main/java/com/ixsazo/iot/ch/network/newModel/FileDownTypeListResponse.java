/*
 * Holds a response envelope whose data is a list of entries. Each entry carries a code, a type, a
 * numeric value, a label, a parent id and a sort number, plus several loosely typed Object fields.
 * There is no logic here: every getter returns its field as last set, and every setter stores its
 * argument unchanged. Nothing checks values, so an instance not yet filled reads code 0 and null
 * for every reference field.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

public class FileDownTypeListResponse {

    /**
     * This is a primitive int, so an absent code and an explicit 0 both read back as 0.
     */
    private int code;
    /**
     * This is null until set. setData keeps the caller's list reference without copying it, so
     * later changes to that list show through getData.
     */
    private List<DataBean> data;
    /**
     * Typed as Object, so it holds whatever was assigned, and callers must check its runtime type
     * before casting.
     */
    private Object error;
    private String message;
    private String time;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    /**
     * One list entry; like the envelope it only stores values, and two entries with an equal id
     * are neither merged nor rejected here.
     */
    public static class DataBean {

        private String dataCode;
        private Object dataName;
        private String dataType;
        private int dataValue;
        private Object deletedFlag;
        private Object gmtCreate;
        private Object gmtModified;
        private int id;
        private String label;
        /**
         * pid and sortNo are plain ints that default to 0. This class does no ordering by sortNo
         * and no grouping by pid, so callers that need either must do it themselves.
         */
        private int pid;
        private Object relatedDataType;
        private Object reserveValue;
        private int sortNo;

        public String getDataCode() {
            return dataCode;
        }

        public Object getDataName() {
            return dataName;
        }

        public String getDataType() {
            return dataType;
        }

        public int getDataValue() {
            return dataValue;
        }

        public Object getDeletedFlag() {
            return deletedFlag;
        }

        public Object getGmtCreate() {
            return gmtCreate;
        }

        public Object getGmtModified() {
            return gmtModified;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public int getPid() {
            return pid;
        }

        public Object getRelatedDataType() {
            return relatedDataType;
        }

        public Object getReserveValue() {
            return reserveValue;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public void setDataName(Object dataName) {
            this.dataName = dataName;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDataValue(int dataValue) {
            this.dataValue = dataValue;
        }

        public void setDeletedFlag(Object deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public void setGmtCreate(Object gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setRelatedDataType(Object relatedDataType) {
            this.relatedDataType = relatedDataType;
        }

        public void setReserveValue(Object reserveValue) {
            this.reserveValue = reserveValue;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }
    }
}
