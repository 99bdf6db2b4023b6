/*
 * Holds one reply made of a code, an error value, a message, a time string and a list of DataBean
 * groups. Each group carries its own ids, a sort number and a list of TypeParamListBean entries,
 * and each entry is a flat record of a parameter's codes, labels, limits, units and flags.
 * Ownership runs down the nesting: the outer object holds the group list and each group holds its
 * entry list, but no method reads across levels or computes anything. Every class at every level
 * is Serializable, so serializing the outer object walks the whole tree, and every Object-typed
 * field reached on the way must hold a Serializable value or null.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so code starts at 0 and each reference field
 * at null. No serialVersionUID is declared, so the JVM computes one from the class shape, and any
 * field change alters it.
 */
public class BleParamListResponse implements Serializable{

    private int code;
    /**
     * Declared as Object, so the runtime value must be checked before use; for serialization it
     * must itself be Serializable or null.
     */
    private Object error;
    private String message;
    private String time;
    /**
     * Null until setData runs; serializing the outer object also needs the List implementation
     * stored here to be Serializable.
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
     * Returns the stored reference itself, not a copy, so adding or removing groups through it
     * changes this object.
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

    /**
     * Keeps the caller's list as it is; nothing here checks for a null list, an empty list or
     * duplicate groups.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being static nested, a DataBean carries no hidden link to the outer object and can be
     * serialized or passed on by itself.
     */
    public static class DataBean implements Serializable{

        private String groupName;
        /**
         * This id and the typeId below are plain ints with no link enforced to the ids inside
         * typeParamList; unset values read 0.
         */
        private int id;
        private int paramClassify;
        /**
         * Typed as Object next to the typed typeParamList; nothing here converts or checks it, so
         * its runtime type is whatever was stored.
         */
        private Object paramList;
        /**
         * No code here sorts by sortNo, so a list of DataBean keeps the order it was given in.
         */
        private int sortNo;
        private int typeId;
        /**
         * Null until set; nothing checks that the entries placed here carry a groupId matching
         * this group's id.
         */
        private List<TypeParamListBean> typeParamList;

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public int getParamClassify() {
            return paramClassify;
        }

        public Object getParamList() {
            return paramList;
        }

        public int getSortNo() {
            return sortNo;
        }

        public int getTypeId() {
            return typeId;
        }

        /**
         * Returns the live list, so edits made to it alter this group directly.
         */
        public List<TypeParamListBean> getTypeParamList() {
            return typeParamList;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParamClassify(int paramClassify) {
            this.paramClassify = paramClassify;
        }

        public void setParamList(Object paramList) {
            this.paramList = paramList;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeParamList(List<TypeParamListBean> typeParamList) {
            this.typeParamList = typeParamList;
        }

        /**
         * Being static nested inside DataBean, an entry holds no reference to its group, so code
         * that needs the group must keep that link itself.
         */
        public static class TypeParamListBean implements Serializable{

            /**
             * Booleans in this class read false when unset, so a missing flag and a false flag
             * look the same.
             */
            private boolean autoConvert;
            private String bitLabel;
            /**
             * Many fields here are typed Object rather than a concrete type. Each getter returns
             * whatever was stored, so callers must test the runtime type, for example with
             * instanceof Number or String, before converting it.
             */
            private Object bitLength;
            private Object bitValue;
            private Object combineId;
            private Object combineName;
            /**
             * dataType is an int and dataTypeLabel a separate String; nothing keeps the two in
             * step, so setting one leaves the other unchanged.
             */
            private int dataType;
            private String dataTypeLabel;
            private boolean deletedFlag;
            private int deviceTypeId;
            /**
             * displayFlag is an Object, unlike the primitive boolean flags, so it can also be null
             * when unset.
             */
            private Object displayFlag;
            private boolean enforceSend;
            private Object eventType;
            private String gmtCreate;
            private String gmtModified;
            private int groupId;
            private Object hasChild;
            /**
             * This id, groupId and deviceTypeId are independent ints that default to 0; no method
             * here checks that they refer to anything.
             */
            private int id;
            private Object listParam;
            private int paramClassify;
            private String paramClassifyLabel;
            private String paramCode;
            private Object paramCurrentUnit;
            /**
             * paramDefault is a String while paramDefaultF is an Object, so the two defaults can
             * hold different runtime types.
             */
            private String paramDefault;
            private Object paramDefaultF;
            private Object paramDescription;
            /**
             * paramKey is a primitive int, so a value of 0 cannot be told apart from one never
             * set.
             */
            private int paramKey;
            private Object paramLength;
            /**
             * The max and min values and their F forms are Strings. Any numeric comparison needs
             * the caller to parse them, and the caller must handle a null or non-numeric string.
             */
            private String paramMax;
            /**
             * paramMaxEqual and paramMinEqual are stored apart from the bounds they sit beside.
             * Setting a bound never changes them, and nothing checks that the min does not exceed
             * the max.
             */
            private boolean paramMaxEqual;
            private String paramMaxF;
            private int paramMaxType;
            private String paramMin;
            private boolean paramMinEqual;
            private String paramMinF;
            private int paramMinType;
            private String paramName;
            /**
             * paramSortNo and sortNo are separate ints; no code here orders entries by either one,
             * so typeParamList keeps its given order.
             */
            private int paramSortNo;
            private int paramType;
            private int paramUnit;
            private String paramUnitName;
            private Object parentId;
            /**
             * precisionUnit and viewPrecisionUnit are stored separately, with no conversion
             * between them.
             */
            private int precisionUnit;
            private Object probeFlag;
            private Object probeId;
            /**
             * readWriteType is a plain int with no range check, so any int set here is kept.
             */
            private int readWriteType;
            private Object refParamExpression;
            private Object refParamId;
            private Object regExp;
            private Object regExpTip;
            private Object setFlag;
            private int sortNo;
            /**
             * stepLength is stored as given, with no check for zero or negative values.
             */
            private int stepLength;
            private Object supportUnit;
            private Object typeDefaultUnitId;
            private Object unitList;
            /**
             * valueRange is a String stored independently of paramMax and paramMin; nothing here
             * derives one from the others.
             */
            private String valueRange;
            private Object viewParamUnit;
            private Object viewParamUnitName;
            private int viewPrecisionUnit;
            private Object vocationalWork;
            /**
             * vocationalWorkCode is a String beside the Object-typed vocationalWork; the two are
             * set and read separately.
             */
            private String vocationalWorkCode;

            /**
             * Boolean getters use the is prefix, so JavaBeans introspection reports properties
             * named autoConvert, deletedFlag, enforceSend, paramMaxEqual and paramMinEqual.
             */
            public boolean isAutoConvert() {
                return autoConvert;
            }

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

            public String getDataTypeLabel() {
                return dataTypeLabel;
            }

            public boolean isDeletedFlag() {
                return deletedFlag;
            }

            public int getDeviceTypeId() {
                return deviceTypeId;
            }

            public Object getDisplayFlag() {
                return displayFlag;
            }

            public boolean isEnforceSend() {
                return enforceSend;
            }

            public Object getEventType() {
                return eventType;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public int getGroupId() {
                return groupId;
            }

            public Object getHasChild() {
                return hasChild;
            }

            public int getId() {
                return id;
            }

            public Object getListParam() {
                return listParam;
            }

            public int getParamClassify() {
                return paramClassify;
            }

            public String getParamClassifyLabel() {
                return paramClassifyLabel;
            }

            public String getParamCode() {
                return paramCode;
            }

            public Object getParamCurrentUnit() {
                return paramCurrentUnit;
            }

            public String getParamDefault() {
                return paramDefault;
            }

            public Object getParamDefaultF() {
                return paramDefaultF;
            }

            public Object getParamDescription() {
                return paramDescription;
            }

            public int getParamKey() {
                return paramKey;
            }

            public Object getParamLength() {
                return paramLength;
            }

            /**
             * Returns the raw string. A stored "100" compared as text against "20" sorts first,
             * because '1' precedes '2', so compare the values only after parsing them.
             */
            public String getParamMax() {
                return paramMax;
            }

            public boolean isParamMaxEqual() {
                return paramMaxEqual;
            }

            public String getParamMaxF() {
                return paramMaxF;
            }

            public int getParamMaxType() {
                return paramMaxType;
            }

            public String getParamMin() {
                return paramMin;
            }

            public boolean isParamMinEqual() {
                return paramMinEqual;
            }

            public String getParamMinF() {
                return paramMinF;
            }

            public int getParamMinType() {
                return paramMinType;
            }

            public String getParamName() {
                return paramName;
            }

            public int getParamSortNo() {
                return paramSortNo;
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

            public int getReadWriteType() {
                return readWriteType;
            }

            public Object getRefParamExpression() {
                return refParamExpression;
            }

            public Object getRefParamId() {
                return refParamId;
            }

            public Object getRegExp() {
                return regExp;
            }

            public Object getRegExpTip() {
                return regExpTip;
            }

            public Object getSetFlag() {
                return setFlag;
            }

            public int getSortNo() {
                return sortNo;
            }

            public int getStepLength() {
                return stepLength;
            }

            public Object getSupportUnit() {
                return supportUnit;
            }

            public Object getTypeDefaultUnitId() {
                return typeDefaultUnitId;
            }

            public Object getUnitList() {
                return unitList;
            }

            public String getValueRange() {
                return valueRange;
            }

            public Object getViewParamUnit() {
                return viewParamUnit;
            }

            public Object getViewParamUnitName() {
                return viewParamUnitName;
            }

            public int getViewPrecisionUnit() {
                return viewPrecisionUnit;
            }

            public Object getVocationalWork() {
                return vocationalWork;
            }

            public String getVocationalWorkCode() {
                return vocationalWorkCode;
            }

            /**
             * Setters store values as given and validate nothing, so null, empty or out-of-range
             * input is kept and returned unchanged by the matching getter.
             */
            public void setAutoConvert(boolean autoConvert) {
                this.autoConvert = autoConvert;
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

            public void setDataTypeLabel(String dataTypeLabel) {
                this.dataTypeLabel = dataTypeLabel;
            }

            public void setDeletedFlag(boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public void setDeviceTypeId(int deviceTypeId) {
                this.deviceTypeId = deviceTypeId;
            }

            public void setDisplayFlag(Object displayFlag) {
                this.displayFlag = displayFlag;
            }

            public void setEnforceSend(boolean enforceSend) {
                this.enforceSend = enforceSend;
            }

            public void setEventType(Object eventType) {
                this.eventType = eventType;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setHasChild(Object hasChild) {
                this.hasChild = hasChild;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setListParam(Object listParam) {
                this.listParam = listParam;
            }

            public void setParamClassify(int paramClassify) {
                this.paramClassify = paramClassify;
            }

            public void setParamClassifyLabel(String paramClassifyLabel) {
                this.paramClassifyLabel = paramClassifyLabel;
            }

            public void setParamCode(String paramCode) {
                this.paramCode = paramCode;
            }

            public void setParamCurrentUnit(Object paramCurrentUnit) {
                this.paramCurrentUnit = paramCurrentUnit;
            }

            public void setParamDefault(String paramDefault) {
                this.paramDefault = paramDefault;
            }

            public void setParamDefaultF(Object paramDefaultF) {
                this.paramDefaultF = paramDefaultF;
            }

            public void setParamDescription(Object paramDescription) {
                this.paramDescription = paramDescription;
            }

            public void setParamKey(int paramKey) {
                this.paramKey = paramKey;
            }

            public void setParamLength(Object paramLength) {
                this.paramLength = paramLength;
            }

            /**
             * Setting paramMax leaves paramMaxF and paramMaxEqual unchanged, so callers updating a
             * bound must set each related field themselves.
             */
            public void setParamMax(String paramMax) {
                this.paramMax = paramMax;
            }

            public void setParamMaxEqual(boolean paramMaxEqual) {
                this.paramMaxEqual = paramMaxEqual;
            }

            public void setParamMaxF(String paramMaxF) {
                this.paramMaxF = paramMaxF;
            }

            public void setParamMaxType(int paramMaxType) {
                this.paramMaxType = paramMaxType;
            }

            public void setParamMin(String paramMin) {
                this.paramMin = paramMin;
            }

            public void setParamMinEqual(boolean paramMinEqual) {
                this.paramMinEqual = paramMinEqual;
            }

            public void setParamMinF(String paramMinF) {
                this.paramMinF = paramMinF;
            }

            public void setParamMinType(int paramMinType) {
                this.paramMinType = paramMinType;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setParamSortNo(int paramSortNo) {
                this.paramSortNo = paramSortNo;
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

            public void setReadWriteType(int readWriteType) {
                this.readWriteType = readWriteType;
            }

            public void setRefParamExpression(Object refParamExpression) {
                this.refParamExpression = refParamExpression;
            }

            public void setRefParamId(Object refParamId) {
                this.refParamId = refParamId;
            }

            public void setRegExp(Object regExp) {
                this.regExp = regExp;
            }

            public void setRegExpTip(Object regExpTip) {
                this.regExpTip = regExpTip;
            }

            public void setSetFlag(Object setFlag) {
                this.setFlag = setFlag;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setStepLength(int stepLength) {
                this.stepLength = stepLength;
            }

            public void setSupportUnit(Object supportUnit) {
                this.supportUnit = supportUnit;
            }

            public void setTypeDefaultUnitId(Object typeDefaultUnitId) {
                this.typeDefaultUnitId = typeDefaultUnitId;
            }

            public void setUnitList(Object unitList) {
                this.unitList = unitList;
            }

            /**
             * setValueRange does not touch paramMin or paramMax, so after it runs the range text
             * and the bounds may differ.
             */
            public void setValueRange(String valueRange) {
                this.valueRange = valueRange;
            }

            public void setViewParamUnit(Object viewParamUnit) {
                this.viewParamUnit = viewParamUnit;
            }

            public void setViewParamUnitName(Object viewParamUnitName) {
                this.viewParamUnitName = viewParamUnitName;
            }

            public void setViewPrecisionUnit(int viewPrecisionUnit) {
                this.viewPrecisionUnit = viewPrecisionUnit;
            }

            /**
             * Stores the reference, not a copy, so if a mutable object is passed in, later changes
             * to it are seen through getVocationalWork.
             */
            public void setVocationalWork(Object vocationalWork) {
                this.vocationalWork = vocationalWork;
            }

            public void setVocationalWorkCode(String vocationalWorkCode) {
                this.vocationalWorkCode = vocationalWorkCode;
            }
        }
    }
}
