/*
 * Holds one page of device records as plain serializable data. The outer object carries a status
 * code, message, error and time string next to a DataBeanX, which holds page position values and a
 * list of DataBean device rows. Each row in turn holds its own list of ParamDataModelListBean
 * readings. No method computes or validates anything: each getter returns its field as last set
 * and each setter stores its argument as given, so lists are shared by reference with whoever set
 * them. Unset int fields read 0, booleans false and object fields null.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable, and every nested type reachable from its fields is declared Serializable
 * too. Writing an instance still throws NotSerializableException if the Object-typed error or a
 * list instance placed in a List field is not itself serializable.
 */
public class DeviceDataListResponse implements Serializable {

    /**
     * Primitive, so a code that was never set and a code of 0 read the same and cannot be told
     * apart from this field alone.
     */
    private int code;
    private String message;
    /**
     * Typed Object, so it holds whatever runtime type the populating code stored; check it with
     * instanceof before casting, or a wrong cast throws ClassCastException.
     */
    private Object error;
    private String time;
    /**
     * Null until setData is called, and getData returns it unchecked, so code reading the page
     * must null-check it first.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getError() {
        return error;
    }

    public String getTime() {
        return time;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Holds the page of device rows plus the position values stored with it. Being static nested,
     * it can be created without an outer instance. It shares its simple name with
     * DeviceDetailResponse.DataBeanX, so code importing both must qualify one of them.
     */
    public static class DataBeanX implements Serializable {
        /**
         * Stored independently of endRowKey and of each row's own rowKey; nothing here checks that
         * it matches the first row's key.
         */
        private String startRowKey;

        public String getStartRowKey() {
            return startRowKey;
        }

        public void setStartRowKey(String startRowKey) {
            this.startRowKey = startRowKey;
        }

        /**
         * The getter and setter pass this list by reference, so adding to or removing from the
         * returned list changes the page held here.
         */
        private List<DataBean> data;
        private int pageSize;
        private String endRowKey;
        private boolean reserved;
        private int pageMode;
        private String reportInterval;
        /**
         * Changes only through setHasNext and is never derived from data's size or pageSize, so a
         * page of 10 rows with pageSize 10 can still report false.
         */
        private boolean hasNext;
        private int pageIndex;


        public List<DataBean> getData() {
            return data;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getEndRowKey() {
            return endRowKey;
        }

        public boolean isReserved() {
            return reserved;
        }

        public int getPageMode() {
            return pageMode;
        }

        public String getReportInterval() {
            return reportInterval;
        }

        public void setReportInterval(String reportInterval) {
            this.reportInterval = reportInterval;
        }

        /**
         * Named isHasNext rather than getHasNext, so JavaBeans introspection reports a boolean
         * property named hasNext.
         */
        public boolean isHasNext() {
            return hasNext;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setEndRowKey(String endRowKey) {
            this.endRowKey = endRowKey;
        }

        public void setReserved(boolean reserved) {
            this.reserved = reserved;
        }

        public void setPageMode(int pageMode) {
            this.pageMode = pageMode;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        /**
         * Holds one device row. deviceId and deviceTypeId are primitive ints, so a row whose id
         * was never set reads 0 rather than null.
         */
        public static class DataBean implements Serializable {
            private int deviceId;
            private int deviceTypeId;
            private String address;
            /**
             * Coordinates are kept as strings here, unlike the Double coordinates in
             * DeviceDetailResponse. Numeric use needs parsing, and Double.parseDouble throws on a
             * null or non-numeric value.
             */
            private String longitude;
            private String latitude;
            private String monitorTime;
            private String remark;
            private String rowKey;
            private String alarmInfo;
            private String statusInfo;
            private int onOfflineMode;
            /**
             * addressStatus and remarkStatus are plain flags with their own setters; setting
             * address or remark leaves them unchanged.
             */
            private boolean addressStatus;
            private boolean remarkStatus;

            /**
             * Holds the readings for this row. It stays null unless set, and the getter returns
             * the stored reference rather than a copy.
             */
            private List<ParamDataModelListBean> paramDataModelList;

            public int getDeviceId() {
                return deviceId;
            }

            public int getDeviceTypeId() {
                return deviceTypeId;
            }

            public String getAddress() {
                return address;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getMonitorTime() {
                return monitorTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getRowKey() {
                return rowKey;
            }

            public String getAlarmInfo() {
                return alarmInfo;
            }

            public String getStatusInfo() {
                return statusInfo;
            }

            public int getOnOfflineMode() {
                return onOfflineMode;
            }

            public List<ParamDataModelListBean> getParamDataModelList() {
                return paramDataModelList;
            }

            public boolean isAddressStatus() {
                return addressStatus;
            }

            public boolean isRemarkStatus() {
                return remarkStatus;
            }

            public void setAddressStatus(boolean addressStatus) {
                this.addressStatus = addressStatus;
            }

            public void setRemarkStatus(boolean remarkStatus) {
                this.remarkStatus = remarkStatus;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceTypeId(int deviceTypeId) {
                this.deviceTypeId = deviceTypeId;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setMonitorTime(String monitorTime) {
                this.monitorTime = monitorTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRowKey(String rowKey) {
                this.rowKey = rowKey;
            }

            public void setAlarmInfo(String alarmInfo) {
                this.alarmInfo = alarmInfo;
            }

            public void setStatusInfo(String statusInfo) {
                this.statusInfo = statusInfo;
            }

            public void setOnOfflineMode(int onOfflineMode) {
                this.onOfflineMode = onOfflineMode;
            }

            public void setParamDataModelList(List<ParamDataModelListBean> paramDataModelList) {
                this.paramDataModelList = paramDataModelList;
            }

            /**
             * Holds one reading of a row. The value and its upper and lower limits are all
             * strings, so comparing a value against its limits needs parsing first. fault is an
             * independent flag and is not computed from them.
             */
            public static class ParamDataModelListBean implements Serializable {

                private int paramKey;
                private int paramId;
                private String paramValue;
                private String paramCode;
                private String upperLimit;
                private String lowerLimit;
                /**
                 * combineProbeId, combineProbeName and alarmRuleIds are typed Object, so their
                 * runtime type depends entirely on whatever filled them.
                 */
                private Object combineProbeId;
                private boolean fault;
                private String probeName;
                private Object combineProbeName;
                private Object alarmRuleIds;
                private int unitId;
                private String unitCode;
                private String unitName;

                public int getParamKey() {
                    return paramKey;
                }

                public int getParamId() {
                    return paramId;
                }

                public String getParamValue() {
                    return paramValue;
                }

                public String getParamCode() {
                    return paramCode;
                }

                public String getUpperLimit() {
                    return upperLimit;
                }

                public String getLowerLimit() {
                    return lowerLimit;
                }

                public Object getCombineProbeId() {
                    return combineProbeId;
                }

                public boolean isFault() {
                    return fault;
                }

                public String getProbeName() {
                    return probeName;
                }

                public Object getCombineProbeName() {
                    return combineProbeName;
                }

                public Object getAlarmRuleIds() {
                    return alarmRuleIds;
                }

                public int getUnitId() {
                    return unitId;
                }

                public String getUnitCode() {
                    return unitCode;
                }

                public String getUnitName() {
                    return unitName;
                }

                public void setParamKey(int paramKey) {
                    this.paramKey = paramKey;
                }

                public void setParamId(int paramId) {
                    this.paramId = paramId;
                }

                public void setParamValue(String paramValue) {
                    this.paramValue = paramValue;
                }

                public void setParamCode(String paramCode) {
                    this.paramCode = paramCode;
                }

                public void setUpperLimit(String upperLimit) {
                    this.upperLimit = upperLimit;
                }

                public void setLowerLimit(String lowerLimit) {
                    this.lowerLimit = lowerLimit;
                }

                public void setCombineProbeId(Object combineProbeId) {
                    this.combineProbeId = combineProbeId;
                }

                public void setFault(boolean fault) {
                    this.fault = fault;
                }

                public void setProbeName(String probeName) {
                    this.probeName = probeName;
                }

                public void setCombineProbeName(Object combineProbeName) {
                    this.combineProbeName = combineProbeName;
                }

                public void setAlarmRuleIds(Object alarmRuleIds) {
                    this.alarmRuleIds = alarmRuleIds;
                }

                public void setUnitId(int unitId) {
                    this.unitId = unitId;
                }

                public void setUnitCode(String unitCode) {
                    this.unitCode = unitCode;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }
            }
        }
    }
}
