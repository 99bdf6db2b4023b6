/*
 * Holds a list-shaped response: an envelope of code, message, time and error plus a list of
 * DataBean entries. DataBean is Serializable and has two constructors, one of which fills label
 * and dataValue directly. Every other field is set through its setter without checks. The outer
 * class is not Serializable, but DataBean is a static nested class, so its entries can be
 * serialized apart from it.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class DictListResponse {

    private int code;
    private String message;
    private String time;
    private Object error;
    /**
     * Null until setData runs. getData returns this same list object rather than a copy, so edits
     * through it change this response.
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
     * One entry of the data list. Several fields are Object-typed and stay null until set, while
     * the int and boolean fields start at 0 and false.
     */
    public static class DataBean implements Serializable {

        private String dataCode;
        private Object dataName;
        private String dataType;
        /**
         * Object here, whereas DictUnitListResponse.DataBean declares deletedFlag as boolean, so
         * values copied between them need conversion.
         */
        private Object deletedFlag;
        private Object gmtCreate;
        private Object gmtModified;
        private int id;
        private String label;
        private int pid;
        private Object relatedDataType;
        private Object reserveValue;
        /**
         * Primitive boolean, so every new entry starts unselected until setSelected(true) is
         * called.
         */
        private boolean selected;
        /**
         * Only stored; nothing in this class orders the data list by it.
         */
        private int sortNo;
        /**
         * Filled either by setDataValue or by the two-argument constructor.
         */
        private int dataValue;

        /**
         * Declaring any constructor removes Java's implicit no-argument one, so this explicit one
         * keeps new DataBean() available.
         */
        public DataBean() {
        }

        /**
         * Stores the second argument in dataValue, not in id. For example, new DataBean("x", 5)
         * gives getDataValue() 5 and getId() 0, with every other field at its default.
         */
        public DataBean(String label, int id) {
            this.label = label;
            this.dataValue = id;
        }

        public String getDataCode() {
            return dataCode;
        }

        public Object getDataName() {
            return dataName;
        }

        public String getDataType() {
            return dataType;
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

        public boolean isSelected() {
            return selected;
        }

        public int getSortNo() {
            return sortNo;
        }

        public int getDataValue() {
            return dataValue;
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

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setDataValue(int dataValue) {
            this.dataValue = dataValue;
        }
    }
}
