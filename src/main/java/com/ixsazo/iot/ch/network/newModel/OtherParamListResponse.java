/*
 * Holds a list of parameter groups, each holding its parameter definitions, plus a status code,
 * message, time text and an untyped error. It is plain mutable data with no logic beyond get and
 * set. Each ParamListBean describes one parameter: its code and name, limits and default as text,
 * a data type and unit as ints, a read-write type, a regular expression with its tip text, and
 * device ids. A set of int constants names 19 type codes, 0x00 to 0x12, but nothing in these
 * classes links them to any field, so dataType can hold any int. Lists are shared by reference,
 * and unset fields keep their Java defaults.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.math.BigInteger;
import java.util.List;

/**
 * Unlike a paged response, data here is a list directly with no paging counters, so all groups
 * come in one object.
 */
public class OtherParamListResponse {

    private int code;
    private Object error;
    private String message;
    private String time;
    /**
     * Null until setData runs, so callers must check for null before iterating.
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

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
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

    /**
     * One group of parameters: id and typeId are ints, groupName is text, and paramList holds the
     * group's parameters in the order they were set.
     */
    public static class DataBean {

        private String groupName;
        private int id;
        /**
         * Shared by reference with whoever passed it to setParamList.
         */
        private List<ParamListBean> paramList;
        private int typeId;

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public List<ParamListBean> getParamList() {
            return paramList;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParamList(List<ParamListBean> paramList) {
            this.paramList = paramList;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        /**
         * One parameter definition. Nothing here enforces its rules: the min, max and default are
         * text, the bound flags are separate booleans, and regExp is an uncompiled string. Any
         * check against them has to happen in the caller.
         */
        public static class ParamListBean {

            private String bitLabel;
            private Object bitLength;
            private Object bitValue;
            private Object combineId;
            private Object combineName;
            /**
             * Int code for the parameter's value type. It is an int like the TYPE_ constants, but
             * nothing ties the two together, so out-of-range values are stored unchanged.
             */
            private int dataType;
            /**
             * Defaults to false when never set, the same as an explicit false.
             */
            private boolean deletedFlag;
            /**
             * BigInteger has no upper bound, so device ids beyond long range are held exactly.
             * Comparing two ids needs equals or compareTo, because == compares references.
             */
            private BigInteger deviceId;
            private int deviceTypeId;
            private Object displayFlag;
            private Object eventType;
            /**
             * gmtCreate is Object while gmtModified is String, so the two timestamps need
             * different handling when read.
             */
            private Object gmtCreate;
            private String gmtModified;
            private Object groupId;
            private Object hasChild;
            private int id;
            private int paramClassify;
            private String paramCode;
            private String paramDefault;
            private String paramDescription;
            private int paramKey;
            private Object paramLength;
            /**
             * Bounds are kept as text. Compared as String they sort lexically, so "10" comes
             * before "9". Numeric checks need parsing first, and parsing fails on empty or
             * non-numeric text.
             */
            private String paramMax;
            /**
             * The paramMax text and this flag are stored separately, and nothing here reads them
             * together.
             */
            private boolean paramMaxEqual;
            private String paramMin;
            private boolean paramMinEqual;
            private String paramName;
            private int paramType;
            private int paramUnit;
            private String paramUnitName;
            private Object parentId;
            private int precisionUnit;
            private Object probeFlag;
            private Object probeId;
            private Object probeStatus;
            private int readWriteType;
            /**
             * Pattern text only, not compiled here. An invalid pattern surfaces only when a caller
             * compiles it, since java.util.regex throws PatternSyntaxException at that point.
             */
            private String regExp;
            private String regExpTip;
            private Object setFlag;
            private Object sortNo;
            private Object stepLength;
            private Object supportUnit;
            /**
             * Free-text range stored apart from paramMin and paramMax, and nothing here keeps them
             * in agreement.
             */
            private String valueRange;
            private Object vocationalWork;
            private String vocationalWorkCode;

            public String getBitLabel() {
                return bitLabel;
            }

            public Object getBitLength() {
                return bitLength;
            }

            public Object getBitValue() {
                return bitValue;
            }

            public Object getCombineId() {
                return combineId;
            }

            public Object getCombineName() {
                return combineName;
            }

            public int getDataType() {
                return dataType;
            }

            /**
             * Returns the stored BigInteger. BigInteger is immutable, so sharing the reference
             * cannot change this field's value.
             */
            public BigInteger getDeviceId() {
                return deviceId;
            }

            public int getDeviceTypeId() {
                return deviceTypeId;
            }

            public Object getDisplayFlag() {
                return displayFlag;
            }

            public Object getEventType() {
                return eventType;
            }

            public Object getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public Object getGroupId() {
                return groupId;
            }

            public Object getHasChild() {
                return hasChild;
            }

            public int getId() {
                return id;
            }

            public int getParamClassify() {
                return paramClassify;
            }

            public String getParamCode() {
                return paramCode;
            }

            public String getParamDefault() {
                return paramDefault;
            }

            public String getParamDescription() {
                return paramDescription;
            }

            public int getParamKey() {
                return paramKey;
            }

            public Object getParamLength() {
                return paramLength;
            }

            public String getParamMax() {
                return paramMax;
            }

            public String getParamMin() {
                return paramMin;
            }

            public String getParamName() {
                return paramName;
            }

            public int getParamType() {
                return paramType;
            }

            public int getParamUnit() {
                return paramUnit;
            }

            public String getParamUnitName() {
                return paramUnitName;
            }

            public Object getParentId() {
                return parentId;
            }

            public int getPrecisionUnit() {
                return precisionUnit;
            }

            public Object getProbeFlag() {
                return probeFlag;
            }

            public Object getProbeId() {
                return probeId;
            }

            public Object getProbeStatus() {
                return probeStatus;
            }

            public int getReadWriteType() {
                return readWriteType;
            }

            public String getRegExp() {
                return regExp;
            }

            public String getRegExpTip() {
                return regExpTip;
            }

            public Object getSetFlag() {
                return setFlag;
            }

            public Object getSortNo() {
                return sortNo;
            }

            public Object getStepLength() {
                return stepLength;
            }

            public Object getSupportUnit() {
                return supportUnit;
            }

            public String getValueRange() {
                return valueRange;
            }

            public Object getVocationalWork() {
                return vocationalWork;
            }

            public String getVocationalWorkCode() {
                return vocationalWorkCode;
            }

            public boolean isDeletedFlag() {
                return deletedFlag;
            }

            public boolean isParamMaxEqual() {
                return paramMaxEqual;
            }

            public boolean isParamMinEqual() {
                return paramMinEqual;
            }

            public void setBitLabel(String bitLabel) {
                this.bitLabel = bitLabel;
            }

            public void setBitLength(Object bitLength) {
                this.bitLength = bitLength;
            }

            public void setBitValue(Object bitValue) {
                this.bitValue = bitValue;
            }

            public void setCombineId(Object combineId) {
                this.combineId = combineId;
            }

            public void setCombineName(Object combineName) {
                this.combineName = combineName;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public void setDeletedFlag(boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            /**
             * Accepts null, which getDeviceId then returns.
             */
            public void setDeviceId(BigInteger deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceTypeId(int deviceTypeId) {
                this.deviceTypeId = deviceTypeId;
            }

            public void setDisplayFlag(Object displayFlag) {
                this.displayFlag = displayFlag;
            }

            public void setEventType(Object eventType) {
                this.eventType = eventType;
            }

            public void setGmtCreate(Object gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setGroupId(Object groupId) {
                this.groupId = groupId;
            }

            public void setHasChild(Object hasChild) {
                this.hasChild = hasChild;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setParamClassify(int paramClassify) {
                this.paramClassify = paramClassify;
            }

            public void setParamCode(String paramCode) {
                this.paramCode = paramCode;
            }

            public void setParamDefault(String paramDefault) {
                this.paramDefault = paramDefault;
            }

            public void setParamDescription(String paramDescription) {
                this.paramDescription = paramDescription;
            }

            public void setParamKey(int paramKey) {
                this.paramKey = paramKey;
            }

            public void setParamLength(Object paramLength) {
                this.paramLength = paramLength;
            }

            /**
             * Stores the text as given without checking that it parses as a number or that it is
             * not below paramMin.
             */
            public void setParamMax(String paramMax) {
                this.paramMax = paramMax;
            }

            public void setParamMaxEqual(boolean paramMaxEqual) {
                this.paramMaxEqual = paramMaxEqual;
            }

            public void setParamMin(String paramMin) {
                this.paramMin = paramMin;
            }

            public void setParamMinEqual(boolean paramMinEqual) {
                this.paramMinEqual = paramMinEqual;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setParamType(int paramType) {
                this.paramType = paramType;
            }

            public void setParamUnit(int paramUnit) {
                this.paramUnit = paramUnit;
            }

            public void setParamUnitName(String paramUnitName) {
                this.paramUnitName = paramUnitName;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public void setPrecisionUnit(int precisionUnit) {
                this.precisionUnit = precisionUnit;
            }

            public void setProbeFlag(Object probeFlag) {
                this.probeFlag = probeFlag;
            }

            public void setProbeId(Object probeId) {
                this.probeId = probeId;
            }

            public void setProbeStatus(Object probeStatus) {
                this.probeStatus = probeStatus;
            }

            public void setReadWriteType(int readWriteType) {
                this.readWriteType = readWriteType;
            }

            /**
             * Stores the text without compiling or checking it.
             */
            public void setRegExp(String regExp) {
                this.regExp = regExp;
            }

            public void setRegExpTip(String regExpTip) {
                this.regExpTip = regExpTip;
            }

            public void setSetFlag(Object setFlag) {
                this.setFlag = setFlag;
            }

            public void setSortNo(Object sortNo) {
                this.sortNo = sortNo;
            }

            public void setStepLength(Object stepLength) {
                this.stepLength = stepLength;
            }

            public void setSupportUnit(Object supportUnit) {
                this.supportUnit = supportUnit;
            }

            public void setValueRange(String valueRange) {
                this.valueRange = valueRange;
            }

            public void setVocationalWork(Object vocationalWork) {
                this.vocationalWork = vocationalWork;
            }

            public void setVocationalWorkCode(String vocationalWorkCode) {
                // Stores the text as given, including null.
                this.vocationalWorkCode = vocationalWorkCode;
            }
        }
    }

    /**
     * Nineteen type codes with distinct, consecutive values from 0x00 to 0x12, and any new code
     * must take a value not already used. They are compile-time constants, so code that uses them
     * copies the value when compiled and must be recompiled if a value changes.
     */
    public static final int TYPE_NULL = 0x00;
    public static final int TYPE_CHAR = 0x01;
    public static final int TYPE_BOOLEAN = 0x02;
    public static final int TYPE_SHORT = 0x03;
    public static final int TYPE_INT = 0x04;
    public static final int TYPE_LONG = 0x05;
    public static final int TYPE_FLOAT = 0x06;
    public static final int TYPE_DATE = 0x07;
    public static final int TYPE_TIME = 0x08;
    public static final int TYPE_DATETIME = 0x09;
    public static final int TYPE_UNICODE = 0x0A;
    public static final int TYPE_ASCII = 0x0B;
    public static final int TYPE_BIT = 0x0C;
    public static final int TYPE_ENUM = 0x0D;
    public static final int TYPE_PASSWORD = 0x0E;
    public static final int TYPE_V2INT = 0x0F;
    public static final int TYPE_DOUBLE = 0x10;
    public static final int TYPE_STRUCT = 0x11;
    /**
     * Highest code, 0x12 (18), so a range check over these constants runs from TYPE_NULL to
     * TYPE_ARRAY.
     */
    public static final int TYPE_ARRAY = 0x12;

}
