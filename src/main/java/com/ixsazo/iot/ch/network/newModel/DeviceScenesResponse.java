/*
 * Holds a status envelope of code, message, time and untyped error, whose payload pairs a device
 * identifier string and an untyped model member with a list of CasesBean entries. The classes only
 * store and return values, with nothing validated, copied or derived. Unlike the classes that
 * enclose it, the entry type is Serializable, so a single entry can go through Java serialization
 * apart from the response that carried it.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class DeviceScenesResponse {

    private int code;
    private String message;
    private String time;
    private Object error;
    /**
     * Null until set. Read it, and then its cases list, with null checks, since either level can
     * be missing.
     */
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

    /**
     * Not Serializable itself even though its list elements are, so the holder as a whole can't be
     * written with Java serialization.
     */
    public static class DataBean {
        private String deviceGuid;
        private Object deviceTypeModel;
        /**
         * Stored and returned as the same list reference, not copied; null when never set.
         */
        private List<CasesBean> cases;
        public void setDeviceGuid(String deviceGuid) {
            this.deviceGuid = deviceGuid;
        }

        public void setDeviceTypeModel(Object deviceTypeModel) {
            this.deviceTypeModel = deviceTypeModel;
        }

        public void setCases(List<CasesBean> cases) {
            this.cases = cases;
        }

        public String getDeviceGuid() {
            return deviceGuid;
        }

        public Object getDeviceTypeModel() {
            return deviceTypeModel;
        }

        public List<CasesBean> getCases() {
            return cases;
        }

        /**
         * Java serialization writes every non-transient field, so whatever sits in the
         * Object-typed fields must be null or Serializable, or writeObject throws
         * NotSerializableException.
         */
        public static class CasesBean implements Serializable{
            private int id;
            private int sortNo;
            private int pid;
            private String dataType;
            private String dataCode;
            /**
             * dataValue is an int that reads 0 when unset, while dataName and reserveValue beside
             * it are untyped Objects that need a type check before use.
             */
            private int dataValue;
            private Object dataName;
            private Object relatedDataType;
            private Object reserveValue;
            private String label;
            /**
             * deletedFlag, gmtCreate and gmtModified are plain Objects here, while the package
             * entries in DeviceSMSDepositResponse type the same names as boolean and String, so
             * code moving values between them must check and cast.
             */
            private Object deletedFlag;
            private Object gmtCreate;
            private Object gmtModified;
            public void setId(int id) {
                this.id = id;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setDataCode(String dataCode) {
                this.dataCode = dataCode;
            }

            public void setDataValue(int dataValue) {
                this.dataValue = dataValue;
            }

            public void setDataName(Object dataName) {
                this.dataName = dataName;
            }

            public void setRelatedDataType(Object relatedDataType) {
                this.relatedDataType = relatedDataType;
            }

            public void setReserveValue(Object reserveValue) {
                this.reserveValue = reserveValue;
            }

            public void setLabel(String label) {
                this.label = label;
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

            /**
             * Entries compare by identity, so matching entries by content means comparing getId()
             * or other fields explicitly.
             */
            public int getId() {
                return id;
            }

            public int getSortNo() {
                return sortNo;
            }

            public int getPid() {
                return pid;
            }

            public String getDataType() {
                return dataType;
            }

            public String getDataCode() {
                return dataCode;
            }

            public int getDataValue() {
                return dataValue;
            }

            public Object getDataName() {
                return dataName;
            }

            public Object getRelatedDataType() {
                return relatedDataType;
            }

            public Object getReserveValue() {
                return reserveValue;
            }

            /**
             * Returns null when no label was set; no fallback to dataCode or any other field
             * happens here.
             */
            public String getLabel() {
                return label;
            }

            public Object getDeletedFlag() {
                return deletedFlag;
            }

            public Object getGmtCreate() {
                return gmtCreate;
            }

            /**
             * Returns the raw object held, with no conversion to any date type.
             */
            public Object getGmtModified() {
                return gmtModified;
            }
        }
    }
}
