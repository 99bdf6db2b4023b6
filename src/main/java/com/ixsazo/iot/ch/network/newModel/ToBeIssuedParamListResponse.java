/*
 * Carries a list of parameter definitions under the code, message, time and error fields. Each
 * DataBean describes one parameter by its id, key, code and name, together with its bounds,
 * default, units, precision, sort order and a set of flags. Every member is a plain field with a
 * getter and a setter, so this class neither checks bounds against values nor converts between
 * units; it only stores what it is given. Many fields are typed Object, so their content type is
 * open and readers must check for null and cast. Both classes implement Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class ToBeIssuedParamListResponse implements Serializable {

    private int code;
    private Object error;
    private String message;
    private String time;
    /**
     * Null until set; getData returns this same list object, so callers that modify it change the
     * response itself.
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
     * Static nested and Serializable; an empty instance has every int at 0, every boolean false
     * and every reference null.
     */
    public static class DataBean implements Serializable {
        /**
         * Object-typed fields such as this one, the three bit fields and the unit fields carry no
         * declared type, so they keep whatever value was stored and need a null check and cast on
         * read.
         */
        private Object autoConvert;
        private Object bitLabel;
        private Object bitLength;
        private Object bitValue;
        /**
         * An int code only; this class attaches no behaviour to any of its values.
         */
        private int dataType;
        /**
         * Boolean flags read false until set; their getters use the is prefix and are grouped
         * after the get methods.
         */
        private boolean deletedFlag;
        private int deviceTypeId;
        private Object displayFlag;
        /**
         * Stored only; no method in this class reads it to decide anything.
         */
        private boolean enforceSend;
        private Object eventType;
        private Object groupId;
        /**
         * Three identifiers sit on each parameter: the int id, the int paramKey and the String
         * paramCode; none is checked for uniqueness within the list.
         */
        private int id;
        private int paramClassify;
        private String paramCode;
        private Object paramCurrentUnit;
        /**
         * The default value is held as a String while paramDefaultF is an Object, so the two forms
         * are kept independently and may disagree.
         */
        private String paramDefault;
        private Object paramDefaultF;
        private Object paramDescription;
        private int paramKey;
        private Object paramLength;
        /**
         * Upper bound stored as text; comparing it with a value needs parsing by the caller, since
         * nothing here parses it.
         */
        private String paramMax;
        /**
         * Kept beside paramMax; no method here reads it together with the bound.
         */
        private boolean paramMaxEqual;
        private Object paramMaxF;
        private Object paramMaxLimit;
        /**
         * paramMaxType and paramMinType are ints stored with each bound; their values are not
         * interpreted here.
         */
        private int paramMaxType;
        /**
         * Lower bound stored as text, mirroring paramMax, with its own equal flag, Object F form,
         * limit and type fields.
         */
        private String paramMin;
        private boolean paramMinEqual;
        private Object paramMinF;
        private Object paramMinLimit;
        private int paramMinType;
        private String paramName;
        /**
         * An int sort number, separate from the Object-typed sortNo field; the list itself is not
         * sorted by either in this class.
         */
        private int paramSortNo;
        private int paramType;
        private int paramUnit;
        /**
         * The unit name is an Object while paramUnit itself is an int; this class does not keep
         * the two in step.
         */
        private Object paramUnitName;
        /**
         * precisionUnit and viewPrecisionUnit are two separate ints; no rounding or formatting
         * uses them here.
         */
        private int precisionUnit;
        private Object probeFlag;
        private Object probeId;
        /**
         * Stored as a plain int; no getter or setter here changes behaviour based on it.
         */
        private int readWriteType;
        /**
         * refParamExpression and refParamId are untyped and are not evaluated or resolved by this
         * class.
         */
        private Object refParamExpression;
        private Object refParamId;
        /**
         * Held as Object, not as a compiled pattern, so any matching against it has to be done by
         * the reader after a cast.
         */
        private Object regExp;
        private Object setFlag;
        /**
         * Object-typed, unlike the int paramSortNo, so the two sort fields cannot be compared
         * without a cast.
         */
        private Object sortNo;
        private Object stepLength;
        private Object supportUnit;
        private Object typeDefaultUnitId;
        /**
         * unitList is an Object, not a typed List, so iterating it requires a cast after a null
         * check.
         */
        private Object unitList;
        /**
         * Held as an untyped Object; it is not derived from the min and max bounds and can
         * disagree with them.
         */
        private Object valueRange;
        private Object viewParamUnit;
        /**
         * viewParamUnit and viewParamUnitName are both Object while paramUnit is an int, so
         * display and stored units use different types.
         */
        private Object viewParamUnitName;
        private int viewPrecisionUnit;
        private int vocationalWork;
        /**
         * A String code kept next to the int vocationalWork; setting one leaves the other
         * unchanged.
         */
        private String vocationalWorkCode;

        public Object getAutoConvert() {
            return autoConvert;
        }

        public Object getBitLabel() {
            return bitLabel;
        }

        public Object getBitLength() {
            return bitLength;
        }

        public Object getBitValue() {
            return bitValue;
        }

        public int getDataType() {
            return dataType;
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

        public Object getGroupId() {
            return groupId;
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

        public String getParamMax() {
            return paramMax;
        }

        public Object getParamMaxF() {
            return paramMaxF;
        }

        public Object getParamMaxLimit() {
            return paramMaxLimit;
        }

        public int getParamMaxType() {
            return paramMaxType;
        }

        public String getParamMin() {
            return paramMin;
        }

        public Object getParamMinF() {
            return paramMinF;
        }

        public Object getParamMinLimit() {
            return paramMinLimit;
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

        public Object getParamUnitName() {
            return paramUnitName;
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

        public Object getTypeDefaultUnitId() {
            return typeDefaultUnitId;
        }

        public Object getUnitList() {
            return unitList;
        }

        public Object getValueRange() {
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

        public int getVocationalWork() {
            return vocationalWork;
        }

        public String getVocationalWorkCode() {
            return vocationalWorkCode;
        }

        /**
         * The four boolean getters use the is prefix, so under the JavaBeans convention their
         * properties are named deletedFlag, enforceSend, paramMaxEqual and paramMinEqual.
         */
        public boolean isDeletedFlag() {
            return deletedFlag;
        }

        public boolean isEnforceSend() {
            return enforceSend;
        }

        public boolean isParamMaxEqual() {
            return paramMaxEqual;
        }

        public boolean isParamMinEqual() {
            return paramMinEqual;
        }

        /**
         * Setters from here on assign the argument directly with no validation, so any value is
         * accepted, including null for Object fields.
         */
        public void setAutoConvert(Object autoConvert) {
            this.autoConvert = autoConvert;
        }

        public void setBitLabel(Object bitLabel) {
            this.bitLabel = bitLabel;
        }

        public void setBitLength(Object bitLength) {
            this.bitLength = bitLength;
        }

        public void setBitValue(Object bitValue) {
            this.bitValue = bitValue;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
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

        public void setGroupId(Object groupId) {
            this.groupId = groupId;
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
         * Sets the upper bound text as given, with no check that it is numeric or not below
         * paramMin.
         */
        public void setParamMax(String paramMax) {
            this.paramMax = paramMax;
        }

        public void setParamMaxEqual(boolean paramMaxEqual) {
            this.paramMaxEqual = paramMaxEqual;
        }

        public void setParamMaxF(Object paramMaxF) {
            this.paramMaxF = paramMaxF;
        }

        public void setParamMaxLimit(Object paramMaxLimit) {
            this.paramMaxLimit = paramMaxLimit;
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

        public void setParamMinF(Object paramMinF) {
            this.paramMinF = paramMinF;
        }

        public void setParamMinLimit(Object paramMinLimit) {
            this.paramMinLimit = paramMinLimit;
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

        public void setParamUnitName(Object paramUnitName) {
            this.paramUnitName = paramUnitName;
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

        public void setTypeDefaultUnitId(Object typeDefaultUnitId) {
            this.typeDefaultUnitId = typeDefaultUnitId;
        }

        public void setUnitList(Object unitList) {
            this.unitList = unitList;
        }

        /**
         * Replaces the stored range object as given; paramMax and paramMin are not updated to
         * match.
         */
        public void setValueRange(Object valueRange) {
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

        public void setVocationalWork(int vocationalWork) {
            this.vocationalWork = vocationalWork;
        }

        public void setVocationalWorkCode(String vocationalWorkCode) {
            this.vocationalWorkCode = vocationalWorkCode;
        }

    }
}
