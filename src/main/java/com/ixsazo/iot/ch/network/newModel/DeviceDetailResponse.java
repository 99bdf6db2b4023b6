/*
 * Holds the full record of a single device as plain serializable data. The outer object carries
 * code, message, error and time, and its DataBeanX holds the device's descriptive, location,
 * status and usage fields. DataBeanX also has three nested parts: a ProbeListBean list, a
 * VipInfoBean, and a DataBean list whose entries each hold a DataDetailListBean list of values.
 * Every accessor only reads or writes its field, with no checks or conversions, so lists and
 * nested objects are shared by reference. Many fields are typed Object and hold whatever runtime
 * type was stored.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Has the same outer layout as DeviceDataListResponse but is a separate type whose data field is
 * this file's DataBeanX, so neither response can be assigned to the other. As with any
 * Serializable class, writing an instance fails unless every value stored in its fields is
 * serializable as well, including the Object-typed ones and the list instances.
 */
public class DeviceDetailResponse implements Serializable {
    /**
     * Primitive int, so 0 is both the default and a value that could have been stored.
     */
    private int code;
    private String message;
    private Object error;
    private String time;
    /**
     * Null until setData runs; getData returns it unchecked.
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
     * Holds the device record and mixes primitive and wrapper types, which decides what an unset
     * field reads as. creatorId, levelId, netType and offlineInterval read 0. signalStrength,
     * devicePower, voiceCount, smsCount, wifiType and the four coordinates read null.
     */
    public static class DataBeanX implements Serializable {
        /**
         * A long, unlike the int ids in the nested ProbeListBean and in the other response's
         * DataBean. Casting it into an int truncates any value above 2147483647.
         */
        private long id;
        /**
         * deviceAddress and address are separate fields with separate accessors; setting one
         * leaves the other unchanged.
         */
        private String deviceAddress;
        private String deviceGuid;
        private String deviceName;
        private String deviceTypeName;
        private int creatorId;
        private String creatorName;
        /**
         * Independent of vipInfo's own levelName; this class keeps no link between the two.
         */
        private String levelName;
        private int levelId;
        private String serviceExpiredDate;
        private String timeZone;
        private String address;
        /**
         * Typed Object while serviceExpiredDate is a String. Its name also differs from
         * VipInfoBean's dataExpireDate, so a mapping keyed on property names treats them as
         * distinct properties.
         */
        private Object dataExpiredDate;
        private String gmtRealTimeData;
        private int netType;
        /**
         * Wrapper type, so null means no value was stored. Unboxing it, as in int s =
         * getSignalStrength(), throws NullPointerException when it is null.
         */
        private Integer signalStrength;
        private Integer devicePower;
        private String lastSessionTime;
        private int offlineInterval;
        /**
         * The Object-typed fields from here through hardId carry no type information. Callers must
         * test them with instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object projectName;
        private Object projectId;
        private Object typeId;
        private Object deviceDesc;
        private Object packageId;
        private Object parameterChanged;
        private Object alarm;
        private Object gmtCreate;
        private Object manage;
        private Object shared;
        private Object subUid;
        private Object organizationName;
        private Object focus;
        private Object attachOrganizationId;
        private Object deviceImg;
        private Object hardId;
        /**
         * These boolean flags are primitive, so an unset flag reads false and cannot be told apart
         * from an explicit false.
         */
        private boolean deprecated;
        private boolean onlineFlag;
        private boolean alarmFlag;
        private boolean focusFlag;
        private boolean useFlag;
        private boolean stopUse;
        private boolean quickSearch;
        private Integer voiceCount;
        private Integer smsCount;
        /**
         * Two coordinate pairs sit side by side with no conversion between them. Each is set on
         * its own, so one pair can be null while the other holds values.
         */
        private Double gaodeLatitude;
        private Double gaodeLongitude;
        private Double googleLatitude;
        private Double googleLongitude;
        private Integer wifiType;
        /**
         * probeList, vipInfo and data are null until their setters run, and their getters return
         * the stored reference rather than a copy.
         */
        private List<ProbeListBean> probeList;
        private VipInfoBean vipInfo;
        private List<DataBean> data;

        public String getAddress() {
            return address;
        }

        public Object getAlarm() {
            return alarm;
        }

        public Object getAttachOrganizationId() {
            return attachOrganizationId;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public Object getDataExpiredDate() {
            return dataExpiredDate;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public Object getDeviceDesc() {
            return deviceDesc;
        }

        public String getDeviceGuid() {
            return deviceGuid;
        }

        public Object getDeviceImg() {
            return deviceImg;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /**
         * Returns the Integer as stored. Compare two such values with equals: == compares
         * references, and for values outside -128 to 127 two equal numbers can be different
         * objects.
         */
        public Integer getDevicePower() {
            return devicePower;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public Object getFocus() {
            return focus;
        }

        /**
         * Returns a Double that may be null; any arithmetic on it unboxes it and throws
         * NullPointerException when it is null.
         */
        public Double getGaodeLatitude() {
            return gaodeLatitude;
        }

        public Double getGaodeLongitude() {
            return gaodeLongitude;
        }

        public Object getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtRealTimeData() {
            return gmtRealTimeData;
        }

        public Double getGoogleLatitude() {
            return googleLatitude;
        }

        public Double getGoogleLongitude() {
            return googleLongitude;
        }

        public Object getHardId() {
            return hardId;
        }

        public long getId() {
            return id;
        }

        public String getLastSessionTime() {
            return lastSessionTime;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public Object getManage() {
            return manage;
        }

        public int getNetType() {
            return netType;
        }

        public int getOfflineInterval() {
            return offlineInterval;
        }

        public Object getOrganizationName() {
            return organizationName;
        }

        public Object getPackageId() {
            return packageId;
        }

        public Object getParameterChanged() {
            return parameterChanged;
        }

        public List<ProbeListBean> getProbeList() {
            return probeList;
        }

        public Object getProjectId() {
            return projectId;
        }

        public Object getProjectName() {
            return projectName;
        }

        public String getServiceExpiredDate() {
            return serviceExpiredDate;
        }

        public Object getShared() {
            return shared;
        }

        public Integer getSignalStrength() {
            return signalStrength;
        }

        public Integer getSmsCount() {
            return smsCount;
        }

        public Object getSubUid() {
            return subUid;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public Object getTypeId() {
            return typeId;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public Integer getVoiceCount() {
            return voiceCount;
        }

        public Integer getWifiType() {
            return wifiType;
        }

        public boolean isAlarmFlag() {
            return alarmFlag;
        }

        public boolean isDeprecated() {
            return deprecated;
        }

        public boolean isFocusFlag() {
            return focusFlag;
        }

        public boolean isOnlineFlag() {
            return onlineFlag;
        }

        public boolean isQuickSearch() {
            return quickSearch;
        }

        public boolean isStopUse() {
            return stopUse;
        }

        public boolean isUseFlag() {
            return useFlag;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlarm(Object alarm) {
            this.alarm = alarm;
        }

        public void setAlarmFlag(boolean alarmFlag) {
            this.alarmFlag = alarmFlag;
        }

        public void setAttachOrganizationId(Object attachOrganizationId) {
            this.attachOrganizationId = attachOrganizationId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDataExpiredDate(Object dataExpiredDate) {
            this.dataExpiredDate = dataExpiredDate;
        }

        public void setDeprecated(boolean deprecated) {
            this.deprecated = deprecated;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public void setDeviceDesc(Object deviceDesc) {
            this.deviceDesc = deviceDesc;
        }

        public void setDeviceGuid(String deviceGuid) {
            this.deviceGuid = deviceGuid;
        }

        public void setDeviceImg(Object deviceImg) {
            this.deviceImg = deviceImg;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDevicePower(Integer devicePower) {
            this.devicePower = devicePower;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public void setFocus(Object focus) {
            this.focus = focus;
        }

        public void setFocusFlag(boolean focusFlag) {
            this.focusFlag = focusFlag;
        }

        public void setGaodeLatitude(Double gaodeLatitude) {
            this.gaodeLatitude = gaodeLatitude;
        }

        public void setGaodeLongitude(Double gaodeLongitude) {
            this.gaodeLongitude = gaodeLongitude;
        }

        public void setGmtCreate(Object gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtRealTimeData(String gmtRealTimeData) {
            this.gmtRealTimeData = gmtRealTimeData;
        }

        public void setGoogleLatitude(Double googleLatitude) {
            this.googleLatitude = googleLatitude;
        }

        public void setGoogleLongitude(Double googleLongitude) {
            this.googleLongitude = googleLongitude;
        }

        public void setHardId(Object hardId) {
            this.hardId = hardId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLastSessionTime(String lastSessionTime) {
            this.lastSessionTime = lastSessionTime;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setManage(Object manage) {
            this.manage = manage;
        }

        public void setNetType(int netType) {
            this.netType = netType;
        }

        public void setOfflineInterval(int offlineInterval) {
            this.offlineInterval = offlineInterval;
        }

        public void setOnlineFlag(boolean onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public void setOrganizationName(Object organizationName) {
            this.organizationName = organizationName;
        }

        public void setPackageId(Object packageId) {
            this.packageId = packageId;
        }

        public void setParameterChanged(Object parameterChanged) {
            this.parameterChanged = parameterChanged;
        }

        public void setProbeList(List<ProbeListBean> probeList) {
            this.probeList = probeList;
        }

        public void setProjectId(Object projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(Object projectName) {
            this.projectName = projectName;
        }

        public void setQuickSearch(boolean quickSearch) {
            this.quickSearch = quickSearch;
        }

        /**
         * Stores the string exactly as given; no date parsing or format check happens here or in
         * any other setter of this class.
         */
        public void setServiceExpiredDate(String serviceExpiredDate) {
            this.serviceExpiredDate = serviceExpiredDate;
        }

        public void setShared(Object shared) {
            this.shared = shared;
        }

        public void setSignalStrength(Integer signalStrength) {
            this.signalStrength = signalStrength;
        }

        public void setSmsCount(Integer smsCount) {
            this.smsCount = smsCount;
        }

        public void setStopUse(boolean stopUse) {
            this.stopUse = stopUse;
        }

        public void setSubUid(Object subUid) {
            this.subUid = subUid;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public void setUseFlag(boolean useFlag) {
            this.useFlag = useFlag;
        }

        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public void setVoiceCount(Integer voiceCount) {
            this.voiceCount = voiceCount;
        }

        public void setWifiType(Integer wifiType) {
            this.wifiType = wifiType;
        }

        /**
         * Holds membership details attached to the record. Its levelName, packageId and date
         * fields are separate from the same-named or similar fields on DataBeanX. state and vipLev
         * are primitive ints that read 0 when unset.
         */
        public static class VipInfoBean implements Serializable {
            private String levelName;
            private String levelIcon;
            private Object packageId;
            private Object dataExpireDate;
            private String deviceExpireDate;
            private int state;
            private int vipLev;

            public Object getDataExpireDate() {
                return dataExpireDate;
            }

            public String getDeviceExpireDate() {
                return deviceExpireDate;
            }

            public String getLevelIcon() {
                return levelIcon;
            }

            public String getLevelName() {
                return levelName;
            }

            public Object getPackageId() {
                return packageId;
            }

            public int getState() {
                return state;
            }

            public int getVipLev() {
                return vipLev;
            }

            public void setDataExpireDate(Object dataExpireDate) {
                this.dataExpireDate = dataExpireDate;
            }

            public void setDeviceExpireDate(String deviceExpireDate) {
                this.deviceExpireDate = deviceExpireDate;
            }

            public void setLevelIcon(String levelIcon) {
                this.levelIcon = levelIcon;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public void setPackageId(Object packageId) {
                this.packageId = packageId;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setVipLev(int vipLev) {
                this.vipLev = vipLev;
            }
        }

        /**
         * Holds one probe entry. Its id is an int while the enclosing record's id is a long, and
         * its two boolean flags are stored independently and default to false.
         */
        public static class ProbeListBean implements Serializable {

            private int id;
            private String deviceProbeName;
            private int probeKey;
            private boolean probeReadWriteStatus;
            private boolean probeStatus;

            public String getDeviceProbeName() {
                return deviceProbeName;
            }

            public int getId() {
                return id;
            }

            public int getProbeKey() {
                return probeKey;
            }

            /**
             * Uses the is prefix, so JavaBeans introspection reports probeReadWriteStatus as a
             * boolean property.
             */
            public boolean isProbeReadWriteStatus() {
                return probeReadWriteStatus;
            }

            public boolean isProbeStatus() {
                return probeStatus;
            }

            public void setDeviceProbeName(String deviceProbeName) {
                this.deviceProbeName = deviceProbeName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProbeKey(int probeKey) {
                this.probeKey = probeKey;
            }

            public void setProbeReadWriteStatus(boolean probeReadWriteStatus) {
                this.probeReadWriteStatus = probeReadWriteStatus;
            }

            public void setProbeStatus(boolean probeStatus) {
                this.probeStatus = probeStatus;
            }
        }

        /**
         * Groups detail values under a probeName. sortNo is typed Object and the class implements
         * no Comparable, so sorting a list of these needs a comparator that knows sortNo's runtime
         * type.
         */
        public static class DataBean implements Serializable {
            private Object paramIds;
            private String probeName;
            private Object sortNo;
            /**
             * Stays null unless set, and is shared by reference through its getter and setter.
             */
            private List<DataDetailListBean> dataDetailList;

            public List<DataDetailListBean> getDataDetailList() {
                return dataDetailList;
            }

            public Object getParamIds() {
                return paramIds;
            }

            public String getProbeName() {
                return probeName;
            }

            public Object getSortNo() {
                return sortNo;
            }

            public void setDataDetailList(List<DataDetailListBean> dataDetailList) {
                this.dataDetailList = dataDetailList;
            }

            public void setParamIds(Object paramIds) {
                this.paramIds = paramIds;
            }

            public void setProbeName(String probeName) {
                this.probeName = probeName;
            }

            public void setSortNo(Object sortNo) {
                this.sortNo = sortNo;
            }

            /**
             * Holds one value line. value is a String, so numeric display or comparison needs
             * parsing, and state is an int that reads 0 when unset. alarmInfo is Object while
             * alarmPic and unitPic are Strings.
             */
            public static class DataDetailListBean implements Serializable {
                private int paramId;
                private String paramName;
                private String value;
                private String unitCode;
                private String unitName;
                private String unitPic;
                private int state;
                /**
                 * Typed Object, unlike the String alarmInfo on DeviceDataListResponse's DataBean,
                 * so copying between the two needs an explicit conversion.
                 */
                private Object alarmInfo;
                private String alarmPic;


                public Object getAlarmInfo() {
                    return alarmInfo;
                }

                public String getAlarmPic() {
                    return alarmPic;
                }

                public int getParamId() {
                    return paramId;
                }

                public String getParamName() {
                    return paramName;
                }

                /**
                 * Returns the int as stored; this class does not map it to alarmPic or alarmInfo.
                 */
                public int getState() {
                    return state;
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

                public String getValue() {
                    return value;
                }

                public void setAlarmInfo(Object alarmInfo) {
                    this.alarmInfo = alarmInfo;
                }

                public void setAlarmPic(String alarmPic) {
                    this.alarmPic = alarmPic;
                }

                public void setParamId(int paramId) {
                    this.paramId = paramId;
                }

                public void setParamName(String paramName) {
                    this.paramName = paramName;
                }

                public void setState(int state) {
                    this.state = state;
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

                /**
                 * Stores the string unchanged, including null or an empty string.
                 */
                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
