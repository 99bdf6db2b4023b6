/*
 * Holds a response envelope whose single data object describes one device in detail, with nested
 * objects for its type model and its level information. The outer class and all three nested
 * classes implement Serializable, so an instance can be written through Java object streams, and
 * that requires every referenced nested type to be serializable as well. There is no logic: each
 * accessor reads or writes one field directly, nothing validates or converts, and a field that is
 * never set keeps its Java default of 0, false or null.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and previously serialized instances
 * then fail to deserialize with InvalidClassException.
 */
public class FridgeInfoResponse implements Serializable {

    /**
     * This is an int, so a missing code and a code of 0 cannot be told apart once the object is
     * built.
     */
    private int code;
    /**
     * This is null until set, and getData returns the reference itself. It is a different field
     * from DataBean's own Object-typed data, despite the shared name.
     */
    private DataBean data;
    /**
     * Declared as Object, so whatever is stored here must itself be serializable when the envelope
     * is serialized, or writing it throws NotSerializableException.
     */
    private Object error;
    private String message;
    private String time;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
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
     * Holds the per-device details and mixes primitives, boxed numbers and Object fields. A
     * field's type decides how an absent value shows up: 0 or false for primitives, null for
     * everything else.
     */
    public static class DataBean implements Serializable {

        /**
         * address and deviceAddress are separate Strings, and neither is derived from or kept in
         * step with the other.
         */
        private String address;
        private String alarm;
        /**
         * alarmFlag is a boolean stored apart from the alarm String, and setting one never updates
         * the other, so the two can disagree if they are filled inconsistently.
         */
        private boolean alarmFlag;
        /**
         * The list-like fields here are typed Object rather than List, so code reading them must
         * check and cast at runtime; null means nothing was assigned.
         */
        private Object alarmRecordList;
        private Object attachOrganizationId;
        private Object bitStateModelList;
        private Object compressRatedCurrent;
        private Object createWaybillFlag;
        private int creatorId;
        private String creatorName;
        private Object customSensorList;
        /**
         * Unrelated to the envelope's data field despite the same name; it is an untyped Object
         * passed through unchanged.
         */
        private Object data;
        private Object dataExpiredDate;
        private Object defrostRatedCurrent;
        private Object deprecated;
        private String deviceAddress;
        private Object deviceDesc;
        /**
         * Stored exactly as given; nothing here checks its format or uniqueness across devices.
         */
        private String deviceGuid;
        private Object deviceImg;
        private String deviceName;
        private Object devicePower;
        private Object deviceTypeCode;
        /**
         * This nested type model is null unless set, so callers must null-check it before reading
         * modelCode or the temperature range from it.
         */
        private DeviceTypeModelBean deviceTypeModel;
        private String deviceTypeName;
        private Object focus;
        private Object focusFlag;
        private String fridgeCreate;
        /**
         * fridgeId and id are separate long fields that both default to 0; nothing here keeps them
         * equal or links one to the other.
         */
        private long fridgeId;
        private String fridgeName;
        private Object fridgeTypeName;
        private Object fridgeVolume;
        /**
         * gaodeLatitude and gaodeLongitude, like googleLatitude and googleLongitude, are typed
         * Object, while latitude and longitude are Double. Only the latter two can be read as
         * numbers without a cast.
         */
        private Object gaodeLatitude;
        private Object gaodeLongitude;
        private Object gmtCreate;
        /**
         * Time values such as this one, lastSessionTime and fridgeCreate are kept as unparsed
         * Strings. Ordering or comparing them needs explicit parsing first, because text
         * comparison only matches time order for fixed-width formats.
         */
        private String gmtRealTimeData;
        private Object googleLatitude;
        private Object googleLongitude;
        private Object hardId;
        private long id;
        private String lastSessionTime;
        /**
         * This is a boxed Double that is null when unset. Unboxing it, as in double lat =
         * getLatitude(), throws NullPointerException in that case.
         */
        private Double latitude;
        /**
         * levelId and levelName sit beside vipInfo's own levelName and packageId. These are
         * independent copies, so updating one leaves the other unchanged.
         */
        private int levelId;
        private String levelName;
        private Double longitude;
        /**
         * Defaults to 0 when unset; this class attaches no meaning to particular key values.
         */
        private int mainSensorParamKey;
        private Object manage;
        /**
         * modelCode also exists on deviceTypeModel; the two ints are stored separately and can
         * differ.
         */
        private int modelCode;
        private int netType;
        /**
         * A plain int that defaults to 0; this class gives it no unit and does not derive
         * onlineFlag from it.
         */
        private int offlineInterval;
        /**
         * Stored as given; nothing computes it from lastSessionTime or offlineInterval.
         */
        private boolean onlineFlag;
        private Object organizationName;
        /**
         * Separate from vipInfo.packageId; both default to 0 and neither is copied into the other.
         */
        private int packageId;
        private Object parameterChanged;
        private Object probeList;
        private Object projectId;
        private Object projectName;
        private Object quickSearch;
        private Object quickSearchWaybillNum;
        private Object remoteList;
        /**
         * serviceExpiredDate is a String, while dataExpiredDate is an Object, so the two expiry
         * values need different handling when read.
         */
        private String serviceExpiredDate;
        private Object shared;
        /**
         * Boxed Integer, so an absent reading stays null rather than 0. As with latitude,
         * auto-unboxing a null here throws NullPointerException.
         */
        private Integer signalStrength;
        private Object smsCount;
        private Object stopUse;
        private int subUid;
        private boolean subscribe;
        /**
         * Kept as raw text; nothing here converts it into a time zone object or checks that it
         * names a valid zone.
         */
        private String timeZone;
        /**
         * tradeId is a nullable Integer, unlike typeId and typeScenes, which are ints that read 0
         * when absent.
         */
        private Integer tradeId;
        private int typeId;
        private int typeScenes;
        /**
         * useFlag and subscribe are primitives that default to false, so an unset flag looks the
         * same as an explicit false.
         */
        private boolean useFlag;
        /**
         * Nested level information; null unless set, so callers must null-check it before reading
         * state or vipLev.
         */
        private VipInfoBean vipInfo;
        private Object voiceCount;
        private Object voltage;
        private String warn;
        private Object warnParamId;
        private Object wayBillInfo;
        private Object waybillNum;
        /**
         * A nullable Integer, so 0 and no value stay distinguishable, unlike netType, which is an
         * int.
         */
        private Integer wifiType;

        public String getAddress() {
            return address;
        }

        public String getAlarm() {
            return alarm;
        }

        public Object getAlarmRecordList() {
            return alarmRecordList;
        }

        public Object getAttachOrganizationId() {
            return attachOrganizationId;
        }

        public Object getBitStateModelList() {
            return bitStateModelList;
        }

        public Object getCompressRatedCurrent() {
            return compressRatedCurrent;
        }

        public Object getCreateWaybillFlag() {
            return createWaybillFlag;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public Object getCustomSensorList() {
            return customSensorList;
        }

        public Object getData() {
            return data;
        }

        public Object getDataExpiredDate() {
            return dataExpiredDate;
        }

        public Object getDefrostRatedCurrent() {
            return defrostRatedCurrent;
        }

        public Object getDeprecated() {
            return deprecated;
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

        public Object getDevicePower() {
            return devicePower;
        }

        public Object getDeviceTypeCode() {
            return deviceTypeCode;
        }

        public DeviceTypeModelBean getDeviceTypeModel() {
            return deviceTypeModel;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public Object getFocus() {
            return focus;
        }

        public Object getFocusFlag() {
            return focusFlag;
        }

        public String getFridgeCreate() {
            return fridgeCreate;
        }

        public long getFridgeId() {
            return fridgeId;
        }

        public String getFridgeName() {
            return fridgeName;
        }

        public Object getFridgeTypeName() {
            return fridgeTypeName;
        }

        public Object getFridgeVolume() {
            return fridgeVolume;
        }

        public Object getGaodeLatitude() {
            return gaodeLatitude;
        }

        public Object getGaodeLongitude() {
            return gaodeLongitude;
        }

        public Object getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtRealTimeData() {
            return gmtRealTimeData;
        }

        public Object getGoogleLatitude() {
            return googleLatitude;
        }

        public Object getGoogleLongitude() {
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

        public Double getLatitude() {
            return latitude;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public Double getLongitude() {
            return longitude;
        }

        public int getMainSensorParamKey() {
            return mainSensorParamKey;
        }

        public Object getManage() {
            return manage;
        }

        public int getModelCode() {
            return modelCode;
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

        public int getPackageId() {
            return packageId;
        }

        public Object getParameterChanged() {
            return parameterChanged;
        }

        public Object getProbeList() {
            return probeList;
        }

        public Object getProjectId() {
            return projectId;
        }

        public Object getProjectName() {
            return projectName;
        }

        public Object getQuickSearch() {
            return quickSearch;
        }

        public Object getQuickSearchWaybillNum() {
            return quickSearchWaybillNum;
        }

        public Object getRemoteList() {
            return remoteList;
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

        public Object getSmsCount() {
            return smsCount;
        }

        public Object getStopUse() {
            return stopUse;
        }

        public int getSubUid() {
            return subUid;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public Integer getTradeId() {
            return tradeId;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getTypeScenes() {
            return typeScenes;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public Object getVoiceCount() {
            return voiceCount;
        }

        public Object getVoltage() {
            return voltage;
        }

        public String getWarn() {
            return warn;
        }

        public Object getWarnParamId() {
            return warnParamId;
        }

        public Object getWayBillInfo() {
            return wayBillInfo;
        }

        public Object getWaybillNum() {
            return waybillNum;
        }

        public Integer getWifiType() {
            return wifiType;
        }

        /**
         * Boolean fields use the is prefix rather than get, which JavaBeans conventions accept as
         * the getter for a primitive boolean property.
         */
        public boolean isAlarmFlag() {
            return alarmFlag;
        }

        public boolean isOnlineFlag() {
            return onlineFlag;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public boolean isUseFlag() {
            return useFlag;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public void setAlarmFlag(boolean alarmFlag) {
            this.alarmFlag = alarmFlag;
        }

        public void setAlarmRecordList(Object alarmRecordList) {
            this.alarmRecordList = alarmRecordList;
        }

        public void setAttachOrganizationId(Object attachOrganizationId) {
            this.attachOrganizationId = attachOrganizationId;
        }

        public void setBitStateModelList(Object bitStateModelList) {
            this.bitStateModelList = bitStateModelList;
        }

        public void setCompressRatedCurrent(Object compressRatedCurrent) {
            this.compressRatedCurrent = compressRatedCurrent;
        }

        public void setCreateWaybillFlag(Object createWaybillFlag) {
            this.createWaybillFlag = createWaybillFlag;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setCustomSensorList(Object customSensorList) {
            this.customSensorList = customSensorList;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setDataExpiredDate(Object dataExpiredDate) {
            this.dataExpiredDate = dataExpiredDate;
        }

        public void setDefrostRatedCurrent(Object defrostRatedCurrent) {
            this.defrostRatedCurrent = defrostRatedCurrent;
        }

        public void setDeprecated(Object deprecated) {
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

        public void setDevicePower(Object devicePower) {
            this.devicePower = devicePower;
        }

        public void setDeviceTypeCode(Object deviceTypeCode) {
            this.deviceTypeCode = deviceTypeCode;
        }

        /**
         * Stores the given reference rather than a copy, so later changes to that nested object
         * are visible through getDeviceTypeModel.
         */
        public void setDeviceTypeModel(DeviceTypeModelBean deviceTypeModel) {
            this.deviceTypeModel = deviceTypeModel;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public void setFocus(Object focus) {
            this.focus = focus;
        }

        public void setFocusFlag(Object focusFlag) {
            this.focusFlag = focusFlag;
        }

        public void setFridgeCreate(String fridgeCreate) {
            this.fridgeCreate = fridgeCreate;
        }

        public void setFridgeId(long fridgeId) {
            this.fridgeId = fridgeId;
        }

        public void setFridgeName(String fridgeName) {
            this.fridgeName = fridgeName;
        }

        public void setFridgeTypeName(Object fridgeTypeName) {
            this.fridgeTypeName = fridgeTypeName;
        }

        public void setFridgeVolume(Object fridgeVolume) {
            this.fridgeVolume = fridgeVolume;
        }

        public void setGaodeLatitude(Object gaodeLatitude) {
            this.gaodeLatitude = gaodeLatitude;
        }

        public void setGaodeLongitude(Object gaodeLongitude) {
            this.gaodeLongitude = gaodeLongitude;
        }

        public void setGmtCreate(Object gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtRealTimeData(String gmtRealTimeData) {
            this.gmtRealTimeData = gmtRealTimeData;
        }

        public void setGoogleLatitude(Object googleLatitude) {
            this.googleLatitude = googleLatitude;
        }

        public void setGoogleLongitude(Object googleLongitude) {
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

        /**
         * Accepts null, which later makes getLatitude return null rather than 0.0.
         */
        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setMainSensorParamKey(int mainSensorParamKey) {
            this.mainSensorParamKey = mainSensorParamKey;
        }

        public void setManage(Object manage) {
            this.manage = manage;
        }

        public void setModelCode(int modelCode) {
            this.modelCode = modelCode;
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

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setParameterChanged(Object parameterChanged) {
            this.parameterChanged = parameterChanged;
        }

        public void setProbeList(Object probeList) {
            this.probeList = probeList;
        }

        public void setProjectId(Object projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(Object projectName) {
            this.projectName = projectName;
        }

        public void setQuickSearch(Object quickSearch) {
            this.quickSearch = quickSearch;
        }

        public void setQuickSearchWaybillNum(Object quickSearchWaybillNum) {
            this.quickSearchWaybillNum = quickSearchWaybillNum;
        }

        public void setRemoteList(Object remoteList) {
            this.remoteList = remoteList;
        }

        public void setServiceExpiredDate(String serviceExpiredDate) {
            this.serviceExpiredDate = serviceExpiredDate;
        }

        public void setShared(Object shared) {
            this.shared = shared;
        }

        /**
         * Accepts null, which is the only way to mark the strength as absent, since 0 is a real
         * reading.
         */
        public void setSignalStrength(Integer signalStrength) {
            this.signalStrength = signalStrength;
        }

        public void setSmsCount(Object smsCount) {
            this.smsCount = smsCount;
        }

        public void setStopUse(Object stopUse) {
            this.stopUse = stopUse;
        }

        public void setSubUid(int subUid) {
            this.subUid = subUid;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public void setTradeId(Integer tradeId) {
            this.tradeId = tradeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeScenes(int typeScenes) {
            this.typeScenes = typeScenes;
        }

        public void setUseFlag(boolean useFlag) {
            this.useFlag = useFlag;
        }

        /**
         * Stores the given reference as is, so the VipInfoBean is shared with the caller rather
         * than copied.
         */
        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public void setVoiceCount(Object voiceCount) {
            this.voiceCount = voiceCount;
        }

        public void setVoltage(Object voltage) {
            this.voltage = voltage;
        }

        public void setWarn(String warn) {
            this.warn = warn;
        }

        public void setWarnParamId(Object warnParamId) {
            this.warnParamId = warnParamId;
        }

        public void setWayBillInfo(Object wayBillInfo) {
            this.wayBillInfo = wayBillInfo;
        }

        public void setWaybillNum(Object waybillNum) {
            this.waybillNum = waybillNum;
        }

        public void setWifiType(Integer wifiType) {
            this.wifiType = wifiType;
        }

        /**
         * Describes the device's type model; it must implement Serializable because DataBean holds
         * a field of this type.
         */
        public static class DeviceTypeModelBean implements Serializable {

            private Object accountIdList;
            private Object accountList;
            private Object createUserId;
            private Object deletedFlag;
            private Object gmtCreate;
            private Object gmtModified;
            /**
             * id is an Object here while modelCode is an int, so they come back in different
             * shapes and id may need a cast.
             */
            private Object id;
            private int modelCode;
            /**
             * Power, voltage and volume values are kept as text, so any arithmetic on them needs
             * parsing first, and a value that is not numeric fails at that step.
             */
            private String modelDefrostPower;
            private String modelDesc;
            private Object modelFlag;
            private String modelLogo;
            private String modelName;
            private String modelPic;
            private String modelRefrigerationPower;
            private Object modelType;
            private String modelVoltage;
            private String modelVolume;
            private Object modifiedUserId;
            /**
             * The range bounds are Strings, so comparing them directly is lexical: "10" sorts
             * before "9" as text. A lower bound greater than the upper one is not rejected here.
             */
            private String temperatureRangeLower;
            private String temperatureRangeUpper;
            private Object typeId;

            public Object getAccountIdList() {
                return accountIdList;
            }

            public Object getAccountList() {
                return accountList;
            }

            public Object getCreateUserId() {
                return createUserId;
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

            public Object getId() {
                return id;
            }

            public int getModelCode() {
                return modelCode;
            }

            public String getModelDefrostPower() {
                return modelDefrostPower;
            }

            public String getModelDesc() {
                return modelDesc;
            }

            public Object getModelFlag() {
                return modelFlag;
            }

            public String getModelLogo() {
                return modelLogo;
            }

            public String getModelName() {
                return modelName;
            }

            public String getModelPic() {
                return modelPic;
            }

            public String getModelRefrigerationPower() {
                return modelRefrigerationPower;
            }

            public Object getModelType() {
                return modelType;
            }

            public String getModelVoltage() {
                return modelVoltage;
            }

            public String getModelVolume() {
                return modelVolume;
            }

            public Object getModifiedUserId() {
                return modifiedUserId;
            }

            public String getTemperatureRangeLower() {
                return temperatureRangeLower;
            }

            public String getTemperatureRangeUpper() {
                return temperatureRangeUpper;
            }

            public Object getTypeId() {
                return typeId;
            }

            public void setAccountIdList(Object accountIdList) {
                this.accountIdList = accountIdList;
            }

            public void setAccountList(Object accountList) {
                this.accountList = accountList;
            }

            public void setCreateUserId(Object createUserId) {
                this.createUserId = createUserId;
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

            public void setId(Object id) {
                this.id = id;
            }

            public void setModelCode(int modelCode) {
                this.modelCode = modelCode;
            }

            public void setModelDefrostPower(String modelDefrostPower) {
                this.modelDefrostPower = modelDefrostPower;
            }

            public void setModelDesc(String modelDesc) {
                this.modelDesc = modelDesc;
            }

            public void setModelFlag(Object modelFlag) {
                this.modelFlag = modelFlag;
            }

            public void setModelLogo(String modelLogo) {
                this.modelLogo = modelLogo;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setModelPic(String modelPic) {
                this.modelPic = modelPic;
            }

            public void setModelRefrigerationPower(String modelRefrigerationPower) {
                this.modelRefrigerationPower = modelRefrigerationPower;
            }

            public void setModelType(Object modelType) {
                this.modelType = modelType;
            }

            public void setModelVoltage(String modelVoltage) {
                this.modelVoltage = modelVoltage;
            }

            public void setModelVolume(String modelVolume) {
                this.modelVolume = modelVolume;
            }

            public void setModifiedUserId(Object modifiedUserId) {
                this.modifiedUserId = modifiedUserId;
            }

            public void setTemperatureRangeLower(String temperatureRangeLower) {
                this.temperatureRangeLower = temperatureRangeLower;
            }

            public void setTemperatureRangeUpper(String temperatureRangeUpper) {
                this.temperatureRangeUpper = temperatureRangeUpper;
            }

            /**
             * Accepts any Object, and nothing checks it against DataBean.typeId, which is an int.
             */
            public void setTypeId(Object typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * Level information attached to a device; it stores values only, and it implements
         * Serializable because DataBean holds one.
         */
        public static class VipInfoBean implements Serializable {

            /**
             * dataExpireDate is an Object while deviceExpireDate is a String, so the two expiry
             * values need different handling when read.
             */
            private Object dataExpireDate;
            private String deviceExpireDate;
            private String levelIcon;
            private String levelName;
            private int packageId;
            /**
             * state and vipLev are ints that default to 0; the class gives no meaning to
             * particular values and checks no range.
             */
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

            public int getPackageId() {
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

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setVipLev(int vipLev) {
                this.vipLev = vipLev;
            }
        }
    }
}
