/*
 * Holds the decoded body of a daily-data reply in three nested levels. The outer object carries a
 * status code, a message and a list of records, and each record carries its own list of parameter
 * readings. Every class is a mutable bean: setters store the argument as given, and getters return
 * it unchanged, with no checks, copies or derived values. The only call order needed is that a
 * field is filled before it is read. All three levels implement Serializable, so a filled tree can
 * pass through Java serialization if the values put in its Object and List fields are serializable
 * too.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes older serialized copies fail to load.
 */
public class IndustrialDailyDataResponse implements Serializable {
    /**
     * code is a primitive int, so a reply that never sets it reads as 0, and callers cannot tell
     * that apart from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * time and error are typed Object and keep whatever value the filler supplies, so callers must
     * check the runtime type before casting.
     */
    private Object time;
    private Object error;
    /**
     * data stays null until setData is called, so callers must handle a missing list as well as an
     * empty one.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this response.
     */
    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here too.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Each entry pairs a deviceId and deviceTypeId with a monitorTime string, several status flags
     * and its own list of parameter readings.
     */
    public static class DataDTO implements Serializable {
        /**
         * longitude and latitude are untyped Object fields, so no numeric range or pairing is
         * enforced, and either can be set without the other.
         */
        private Object longitude;
        /**
         * The boolean flags default to false when never set, so an absent flag and an explicit
         * false look the same.
         */
        private boolean remarkStatus;
        private Object alarmInfo;
        private Object statusInfo;
        private boolean addressStatus;
        private int deviceId;
        /**
         * monitorTime is kept as raw text, and nothing here parses it or handles time zones. Its
         * format is whatever the filler supplies.
         */
        private String monitorTime;
        private String rowKey;
        private Object remark;
        /**
         * onOfflineMode and deviceTypeId are plain ints, and no allowed range is checked here.
         */
        private int onOfflineMode;
        private int deviceTypeId;
        /**
         * overLimitStatus is stored as given, and nothing in this class derives it from the limits
         * in paramDataModelList.
         */
        private boolean overLimitStatus;
        private Object address;
        private Object latitude;
        /**
         * Holds null until set, and each element describes one parameter reading of this entry.
         */
        private List<ParamDataModelListDTO> paramDataModelList;

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public boolean isRemarkStatus() {
            return remarkStatus;
        }

        public void setRemarkStatus(boolean remarkStatus) {
            this.remarkStatus = remarkStatus;
        }

        public Object getAlarmInfo() {
            return alarmInfo;
        }

        public void setAlarmInfo(Object alarmInfo) {
            this.alarmInfo = alarmInfo;
        }

        public Object getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(Object statusInfo) {
            this.statusInfo = statusInfo;
        }

        public boolean isAddressStatus() {
            return addressStatus;
        }

        public void setAddressStatus(boolean addressStatus) {
            this.addressStatus = addressStatus;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public String getMonitorTime() {
            return monitorTime;
        }

        public void setMonitorTime(String monitorTime) {
            this.monitorTime = monitorTime;
        }

        public String getRowKey() {
            return rowKey;
        }

        public void setRowKey(String rowKey) {
            this.rowKey = rowKey;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getOnOfflineMode() {
            return onOfflineMode;
        }

        public void setOnOfflineMode(int onOfflineMode) {
            this.onOfflineMode = onOfflineMode;
        }

        public int getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(int deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public boolean isOverLimitStatus() {
            return overLimitStatus;
        }

        public void setOverLimitStatus(boolean overLimitStatus) {
            this.overLimitStatus = overLimitStatus;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        /**
         * Returns the live list, so edits made through it alter this entry.
         */
        public List<ParamDataModelListDTO> getParamDataModelList() {
            return paramDataModelList;
        }

        public void setParamDataModelList(List<ParamDataModelListDTO> paramDataModelList) {
            this.paramDataModelList = paramDataModelList;
        }

        /**
         * Each element holds one parameter's value, code and identifiers along with its limit,
         * unit and alarm fields, all stored without conversion.
         */
        public static class ParamDataModelListDTO implements Serializable {
            /**
             * paramValue is a String, so callers must parse it themselves before comparing it with
             * the limits.
             */
            private String paramValue;
            private Object sensorOutType;
            /**
             * alarm and fault are independent booleans taken from input, and this class never
             * computes either one from paramValue, lowerLimit or upperLimit.
             */
            private boolean alarm;
            private Object alarmRuleIds;
            private Object combineProbeId;
            private Object combineProbeName;
            private boolean fault;
            /**
             * lowerLimit and upperLimit are typed Object and may be null or of any type, so a
             * caller comparing against them must check and convert both first.
             */
            private Object lowerLimit;
            /**
             * This monitorTime is typed Object, unlike the String monitorTime of the enclosing
             * DataDTO, so the two need different handling when read.
             */
            private Object monitorTime;
            private String paramCode;
            /**
             * paramId and paramKey are separate ints, and both read as 0 when unset.
             */
            private int paramId;
            private int paramKey;
            private String probeName;
            private Object probeType;
            private Object upperLimit;
            /**
             * The view unit, view unit name, precision unit, unit id and unit name fields are all
             * typed Object, while unitCode alone is a String, and no conversion links them.
             */
            private Object viewParamUnit;
            private Object viewParamUnitName;
            private Object viewPrecisionUnit;
            private Object unitId;
            private Object unitName;
            private String unitCode;

            public String getParamValue() {
                return paramValue;
            }

            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }

            public Object getSensorOutType() {
                return sensorOutType;
            }

            public void setSensorOutType(Object sensorOutType) {
                this.sensorOutType = sensorOutType;
            }

            public boolean isAlarm() {
                return alarm;
            }

            public void setAlarm(boolean alarm) {
                this.alarm = alarm;
            }

            public Object getAlarmRuleIds() {
                return alarmRuleIds;
            }

            public void setAlarmRuleIds(Object alarmRuleIds) {
                this.alarmRuleIds = alarmRuleIds;
            }

            public Object getCombineProbeId() {
                return combineProbeId;
            }

            public void setCombineProbeId(Object combineProbeId) {
                this.combineProbeId = combineProbeId;
            }

            public Object getCombineProbeName() {
                return combineProbeName;
            }

            public void setCombineProbeName(Object combineProbeName) {
                this.combineProbeName = combineProbeName;
            }

            public boolean isFault() {
                return fault;
            }

            public void setFault(boolean fault) {
                this.fault = fault;
            }

            public Object getLowerLimit() {
                return lowerLimit;
            }

            public void setLowerLimit(Object lowerLimit) {
                this.lowerLimit = lowerLimit;
            }

            public Object getMonitorTime() {
                return monitorTime;
            }

            public void setMonitorTime(Object monitorTime) {
                this.monitorTime = monitorTime;
            }

            public String getParamCode() {
                return paramCode;
            }

            public void setParamCode(String paramCode) {
                this.paramCode = paramCode;
            }

            public int getParamId() {
                return paramId;
            }

            public void setParamId(int paramId) {
                this.paramId = paramId;
            }

            public int getParamKey() {
                return paramKey;
            }

            public void setParamKey(int paramKey) {
                this.paramKey = paramKey;
            }

            public String getProbeName() {
                return probeName;
            }

            public void setProbeName(String probeName) {
                this.probeName = probeName;
            }

            public Object getProbeType() {
                return probeType;
            }

            public void setProbeType(Object probeType) {
                this.probeType = probeType;
            }

            public Object getUpperLimit() {
                return upperLimit;
            }

            public void setUpperLimit(Object upperLimit) {
                this.upperLimit = upperLimit;
            }

            public Object getViewParamUnit() {
                return viewParamUnit;
            }

            public void setViewParamUnit(Object viewParamUnit) {
                this.viewParamUnit = viewParamUnit;
            }

            public Object getViewParamUnitName() {
                return viewParamUnitName;
            }

            public void setViewParamUnitName(Object viewParamUnitName) {
                this.viewParamUnitName = viewParamUnitName;
            }

            public Object getViewPrecisionUnit() {
                return viewPrecisionUnit;
            }

            public void setViewPrecisionUnit(Object viewPrecisionUnit) {
                this.viewPrecisionUnit = viewPrecisionUnit;
            }

            public Object getUnitId() {
                return unitId;
            }

            public void setUnitId(Object unitId) {
                this.unitId = unitId;
            }

            public Object getUnitName() {
                return unitName;
            }

            public void setUnitName(Object unitName) {
                this.unitName = unitName;
            }

            public String getUnitCode() {
                return unitCode;
            }

            public void setUnitCode(String unitCode) {
                this.unitCode = unitCode;
            }
        }
    }
}
