/*
 * Holds one server-style reply as plain data: an outer object with an integer code, a message, a
 * time string, an untyped error and a DataBean payload. The payload is a large flat record that
 * also nests one DeviceTypeModel and four typed lists of alarm, bit-state, custom-sensor and
 * remote entries. Every method in every class is a plain getter or setter, so nothing is
 * validated, converted, copied or derived, and each getter returns exactly the primitive or
 * reference its setter last stored. All six classes implement Serializable so that a whole tree
 * can be written with Java serialization, as long as each value placed in an Object field is
 * serializable too.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper of a reply. A new instance has code 0 and null for data, error, message and time
 * until the setters run, so any caller that walks from getData into the device record must first
 * check for null.
 */
public class FridgeOverViewResponse implements Serializable {

    /**
     * Primitive int, so a reply where no code was ever set reads as 0 and cannot be told apart
     * from one that explicitly set 0.
     */
    private int code;
    private DataBean data;
    /**
     * Typed as Object, so any value can be stored here; a caller must test its runtime type before
     * casting, or the cast throws ClassCastException at the caller.
     */
    private Object error;
    private String message;
    /**
     * Kept as the raw String it was given; no parsing into a date or time happens anywhere in
     * these classes, so its format is whatever the setter received.
     */
    private String time;

    public int getCode() {
        return code;
    }

    /**
     * Returns the same DataBean instance that is held, not a copy, so changes made through the
     * returned object are seen by every later call on this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Returns the stored Object untouched; null means either no error was set or null was set
     * explicitly, and the two cases look the same.
     */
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
     * Setters overwrite the field with no checks; reference setters accept null, and later getters
     * then return null.
     */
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
     * Flat record behind the payload. It mixes strongly typed fields (String, int, boolean,
     * Double) with many Object fields, plus one nested DeviceTypeModel and four lists. No field is
     * computed from another, so flags, ids and coordinates stay consistent only if whoever fills
     * the bean sets them consistently.
     */
    public static class DataBean implements Serializable {

        /**
         * String fields default to null, not to an empty string, until set.
         */
        private String address;
        private String alarm;
        /**
         * Primitive booleans such as this one default to false, so an unset flag reads the same as
         * an explicit false.
         */
        private boolean alarmFlag;
        /**
         * Object fields like this accept any type. Their getters return Object, so callers must
         * cast, and a wrong guess fails with ClassCastException at the caller rather than here.
         */
        private Object attachOrganizationId;
        private Object compressRatedCurrent;
        private Object createWaybillFlag;
        private int creatorId;
        private Object creatorName;
        /**
         * Separate from the outer response's data field: FridgeOverViewResponse.getData returns
         * this DataBean, while DataBean.getData returns this untyped Object.
         */
        private Object data;
        private Object dataExpiredDate;
        private Object defrostRatedCurrent;
        private Object deprecated;
        private Object deviceAddress;
        private Object deviceDesc;
        private String deviceGuid;
        private Object deviceImg;
        private String deviceName;
        private Object devicePower;
        /**
         * Primitive int, independent of both deviceTypeModel.modelCode (also int) and this bean's
         * own modelCode (Object); nothing here keeps the three in step.
         */
        private int deviceTypeCode;
        /**
         * Nested model object; null until setDeviceTypeModel is called, so reaching into it needs
         * a null check first.
         */
        private DeviceTypeModel deviceTypeModel;
        private Object deviceTypeName;
        private Object focus;
        private Object focusFlag;
        private Object fridgeCreate;
        private int fridgeId;
        private String fridgeName;
        private Object fridgeTypeName;
        private Object fridgeVolume;
        private Object gaodeLatitude;
        private Object gaodeLongitude;
        /**
         * Untyped and distinct from DeviceTypeModel.gmtCreate; setting one leaves the other
         * unchanged.
         */
        private Object gmtCreate;
        private Object gmtRealTimeData;
        private Object googleLatitude;
        private Object googleLongitude;
        private Object hardId;
        /**
         * Primitive int defaulting to 0, whereas DeviceTypeModel.id is an Object; comparing the
         * two needs a cast or boxing on the caller's side.
         */
        private int id;
        private String lastSessionTime;
        /**
         * Boxed Double so it can stay null. Assigning getLatitude() to a primitive double
         * auto-unboxes, and when the field is null that assignment throws NullPointerException;
         * with 31.2 stored it simply yields 31.2.
         */
        private Double latitude;
        private Object levelId;
        private Object levelName;
        /**
         * Set independently of latitude, so one coordinate can be null while the other holds a
         * number; code that needs a position should check both.
         */
        private Double longitude;
        private int mainSensorParamKey;
        private int manage;
        private Object modelCode;
        private Object netType;
        /**
         * Plain int with no unit or range enforced here; no method compares it with
         * lastSessionTime or uses it to decide onlineFlag.
         */
        private int offlineInterval;
        /**
         * Stored as given rather than worked out from offlineInterval or lastSessionTime, so it
         * can disagree with them if the filler sets them inconsistently.
         */
        private boolean onlineFlag;
        private Object organizationName;
        private Object packageId;
        private Object parameterChanged;
        private Object probeList;
        private Object projectId;
        private Object projectName;
        private Object quickSearch;
        private Object quickSearchWaybillNum;
        private Object serviceExpiredDate;
        private Object shared;
        private Object signalStrength;
        private Object smsCount;
        private Object stopUse;
        private int subUid;
        private boolean subscribe;
        /**
         * Kept as a raw String; no time-zone lookup or validation is done in these classes.
         */
        private String timeZone;
        private int typeId;
        private boolean useFlag;
        private Object vipInfo;
        private Object voiceCount;
        private Object voltage;
        /**
         * A String here, while CustomSensorListBean.warn is a boolean; the shared name does not
         * mean a shared type.
         */
        private String warn;
        private Object warnParamId;
        private Object wayBillInfo;
        private Object waybillNum;
        private Object wifiType;
        /**
         * The four list fields start as null, not empty lists, until their setters are called.
         */
        private List<AlarmRecordListBean> alarmRecordList;
        private List<BitStateModelListBean> bitStateModelList;
        private List<CustomSensorListBean> customSensorList;
        private List<RemoteListBean> remoteList;

        public String getAddress() {
            return address;
        }

        public String getAlarm() {
            return alarm;
        }

        /**
         * The "is" prefix follows the boolean getter convention; this flag and the alarm String
         * are independent fields, so a true flag does not guarantee a non-null alarm text.
         */
        public boolean isAlarmFlag() {
            return alarmFlag;
        }

        public Object getAttachOrganizationId() {
            return attachOrganizationId;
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

        public Object getCreatorName() {
            return creatorName;
        }

        /**
         * Returns the untyped data field, distinct from the outer response's getData that returns
         * this DataBean.
         */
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

        public Object getDeviceAddress() {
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

        public int getDeviceTypeCode() {
            return deviceTypeCode;
        }

        /**
         * May return null when no model was set; callers must check before reading getModelPic or
         * similar getters on it.
         */
        public DeviceTypeModel getDeviceTypeModel() {
            return deviceTypeModel;
        }

        public Object getDeviceTypeName() {
            return deviceTypeName;
        }

        public Object getFocus() {
            return focus;
        }

        public Object getFocusFlag() {
            return focusFlag;
        }

        public Object getFridgeCreate() {
            return fridgeCreate;
        }

        public int getFridgeId() {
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

        public Object getGmtRealTimeData() {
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

        public int getId() {
            return id;
        }

        public String getLastSessionTime() {
            return lastSessionTime;
        }

        /**
         * Returns the boxed value as stored, possibly null; see the unboxing rule on the field.
         */
        public Double getLatitude() {
            return latitude;
        }

        public Object getLevelId() {
            return levelId;
        }

        public Object getLevelName() {
            return levelName;
        }

        public Double getLongitude() {
            return longitude;
        }

        public int getMainSensorParamKey() {
            return mainSensorParamKey;
        }

        public int getManage() {
            return manage;
        }

        public Object getModelCode() {
            return modelCode;
        }

        public Object getNetType() {
            return netType;
        }

        public int getOfflineInterval() {
            return offlineInterval;
        }

        /**
         * Reports the stored flag only; nothing here computes online state.
         */
        public boolean isOnlineFlag() {
            return onlineFlag;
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

        public Object getServiceExpiredDate() {
            return serviceExpiredDate;
        }

        public Object getShared() {
            return shared;
        }

        public Object getSignalStrength() {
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

        public boolean isSubscribe() {
            return subscribe;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public int getTypeId() {
            return typeId;
        }

        public boolean isUseFlag() {
            return useFlag;
        }

        public Object getVipInfo() {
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

        public Object getWifiType() {
            return wifiType;
        }

        /**
         * Returns the held list itself or null; a for-each over a null result throws
         * NullPointerException, and adding to a non-null result changes the list inside this bean.
         */
        public List<AlarmRecordListBean> getAlarmRecordList() {
            return alarmRecordList;
        }

        public List<BitStateModelListBean> getBitStateModelList() {
            return bitStateModelList;
        }

        public List<CustomSensorListBean> getCustomSensorList() {
            return customSensorList;
        }

        public List<RemoteListBean> getRemoteList() {
            return remoteList;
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

        public void setAttachOrganizationId(Object attachOrganizationId) {
            this.attachOrganizationId = attachOrganizationId;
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

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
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

        public void setDeviceAddress(Object deviceAddress) {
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

        public void setDeviceTypeCode(int deviceTypeCode) {
            this.deviceTypeCode = deviceTypeCode;
        }

        public void setDeviceTypeModel(DeviceTypeModel deviceTypeModel) {
            this.deviceTypeModel = deviceTypeModel;
        }

        public void setDeviceTypeName(Object deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public void setFocus(Object focus) {
            this.focus = focus;
        }

        public void setFocusFlag(Object focusFlag) {
            this.focusFlag = focusFlag;
        }

        public void setFridgeCreate(Object fridgeCreate) {
            this.fridgeCreate = fridgeCreate;
        }

        public void setFridgeId(int fridgeId) {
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

        public void setGmtRealTimeData(Object gmtRealTimeData) {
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

        public void setId(int id) {
            this.id = id;
        }

        public void setLastSessionTime(String lastSessionTime) {
            this.lastSessionTime = lastSessionTime;
        }

        /**
         * Accepts null, which is the only way to mark the coordinate as absent, since a primitive
         * double could not hold it.
         */
        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public void setLevelId(Object levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(Object levelName) {
            this.levelName = levelName;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setMainSensorParamKey(int mainSensorParamKey) {
            this.mainSensorParamKey = mainSensorParamKey;
        }

        public void setManage(int manage) {
            this.manage = manage;
        }

        public void setModelCode(Object modelCode) {
            this.modelCode = modelCode;
        }

        public void setNetType(Object netType) {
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

        public void setServiceExpiredDate(Object serviceExpiredDate) {
            this.serviceExpiredDate = serviceExpiredDate;
        }

        public void setShared(Object shared) {
            this.shared = shared;
        }

        public void setSignalStrength(Object signalStrength) {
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

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setUseFlag(boolean useFlag) {
            this.useFlag = useFlag;
        }

        public void setVipInfo(Object vipInfo) {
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

        public void setWifiType(Object wifiType) {
            this.wifiType = wifiType;
        }

        /**
         * Stores the given list reference, not a copy, so later changes made by the caller to that
         * list show up through getAlarmRecordList.
         */
        public void setAlarmRecordList(List<AlarmRecordListBean> alarmRecordList) {
            this.alarmRecordList = alarmRecordList;
        }

        public void setBitStateModelList(List<BitStateModelListBean> bitStateModelList) {
            this.bitStateModelList = bitStateModelList;
        }

        public void setCustomSensorList(List<CustomSensorListBean> customSensorList) {
            this.customSensorList = customSensorList;
        }

        /**
         * Last list setter; like the others it keeps the caller's reference and accepts null.
         */
        public void setRemoteList(List<RemoteListBean> remoteList) {
            this.remoteList = remoteList;
        }

        /**
         * Nested model record attached to the payload. Every field except modelCode, modelLogo,
         * modelPic and modelPicApp is an untyped Object, so most values must be cast by callers.
         */
        public static class DeviceTypeModel implements Serializable {

            private Object accountIdList;
            private Object accountList;
            private Object createUserId;
            private Object deletedFlag;
            private Object gmtCreate;
            private Object gmtModified;
            private Object id;
            /**
             * The single primitive field here, so an unset model reads as modelCode 0 rather than
             * null.
             */
            private int modelCode;
            private Object modelDefrostPower;
            private Object modelDesc;
            private Object modelFlag;
            /**
             * The three String fields modelLogo, modelPic and modelPicApp are held as given; no
             * path or format checks are made.
             */
            private String modelLogo;
            private Object modelName;
            private String modelPic;
            private String modelPicApp;
            private Object modelRefrigerationPower;
            private Object modelType;
            private Object modelVoltage;
            private Object modelVolume;
            private Object modifiedUserId;
            /**
             * Lower and upper bounds are separate untyped fields with no check that lower is below
             * upper; nothing in these classes compares sensor values against them.
             */
            private Object temperatureRangeLower;
            private Object temperatureRangeUpper;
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

            /**
             * Returns Object, unlike DataBean.getId which returns int, so matching the two needs a
             * cast on the caller's side.
             */
            public Object getId() {
                return id;
            }

            /**
             * Returns 0 when never set, since the field is primitive.
             */
            public int getModelCode() {
                return modelCode;
            }

            public Object getModelDefrostPower() {
                return modelDefrostPower;
            }

            public Object getModelDesc() {
                return modelDesc;
            }

            public Object getModelFlag() {
                return modelFlag;
            }

            public String getModelLogo() {
                return modelLogo;
            }

            public Object getModelName() {
                return modelName;
            }

            public String getModelPic() {
                return modelPic;
            }

            public String getModelPicApp() {
                return modelPicApp;
            }

            public Object getModelRefrigerationPower() {
                return modelRefrigerationPower;
            }

            public Object getModelType() {
                return modelType;
            }

            public Object getModelVoltage() {
                return modelVoltage;
            }

            public Object getModelVolume() {
                return modelVolume;
            }

            public Object getModifiedUserId() {
                return modifiedUserId;
            }

            public Object getTemperatureRangeLower() {
                return temperatureRangeLower;
            }

            public Object getTemperatureRangeUpper() {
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

            public void setModelDefrostPower(Object modelDefrostPower) {
                this.modelDefrostPower = modelDefrostPower;
            }

            public void setModelDesc(Object modelDesc) {
                this.modelDesc = modelDesc;
            }

            public void setModelFlag(Object modelFlag) {
                this.modelFlag = modelFlag;
            }

            public void setModelLogo(String modelLogo) {
                this.modelLogo = modelLogo;
            }

            public void setModelName(Object modelName) {
                this.modelName = modelName;
            }

            public void setModelPic(String modelPic) {
                this.modelPic = modelPic;
            }

            public void setModelPicApp(String modelPicApp) {
                this.modelPicApp = modelPicApp;
            }

            public void setModelRefrigerationPower(Object modelRefrigerationPower) {
                this.modelRefrigerationPower = modelRefrigerationPower;
            }

            public void setModelType(Object modelType) {
                this.modelType = modelType;
            }

            public void setModelVoltage(Object modelVoltage) {
                this.modelVoltage = modelVoltage;
            }

            public void setModelVolume(Object modelVolume) {
                this.modelVolume = modelVolume;
            }

            public void setModifiedUserId(Object modifiedUserId) {
                this.modifiedUserId = modifiedUserId;
            }

            public void setTemperatureRangeLower(Object temperatureRangeLower) {
                this.temperatureRangeLower = temperatureRangeLower;
            }

            public void setTemperatureRangeUpper(Object temperatureRangeUpper) {
                this.temperatureRangeUpper = temperatureRangeUpper;
            }

            public void setTypeId(Object typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * One entry of the payload's alarm list. Its fields are only stored and returned; no
         * method ties an entry to the enclosing DataBean, so deviceId and deviceName here are
         * whatever the filler supplied.
         */
        public static class AlarmRecordListBean implements Serializable {

            /**
             * alarmGrade is an int while alarmLevel is an untyped Object; they are separate fields
             * and neither is derived from the other.
             */
            private int alarmGrade;
            private Object alarmLevel;
            private String alarmMessage;
            private String alarmName;
            private int alarmRuleId;
            private Object alarmState;
            /**
             * alarmTime is a String while handleTime is an untyped Object, so the two times need
             * different handling by callers.
             */
            private String alarmTime;
            /**
             * Plain int with no link enforced to DataBean.id or fridgeId.
             */
            private int deviceId;
            private String deviceName;
            private Object handleAccountId;
            private Object handleContent;
            /**
             * Primitive int defaulting to 0, so an entry whose handle state was never set reads as
             * 0.
             */
            private int handleState;
            private Object handleTime;
            private int id;
            private Object infoTemplateId;
            private int pushMode;
            /**
             * Kept as a raw String; no method here parses or checks it.
             */
            private String rowKey;
            private Object subType;
            /**
             * type is an int while subType is an untyped Object.
             */
            private int type;
            private Object userName;
            private Object waybillAlarmFlag;

            public int getAlarmGrade() {
                return alarmGrade;
            }

            public Object getAlarmLevel() {
                return alarmLevel;
            }

            public String getAlarmMessage() {
                return alarmMessage;
            }

            public String getAlarmName() {
                return alarmName;
            }

            public int getAlarmRuleId() {
                return alarmRuleId;
            }

            public Object getAlarmState() {
                return alarmState;
            }

            public String getAlarmTime() {
                return alarmTime;
            }

            public int getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public Object getHandleAccountId() {
                return handleAccountId;
            }

            public Object getHandleContent() {
                return handleContent;
            }

            public int getHandleState() {
                return handleState;
            }

            public Object getHandleTime() {
                return handleTime;
            }

            public int getId() {
                return id;
            }

            public Object getInfoTemplateId() {
                return infoTemplateId;
            }

            public int getPushMode() {
                return pushMode;
            }

            public String getRowKey() {
                return rowKey;
            }

            public Object getSubType() {
                return subType;
            }

            public int getType() {
                return type;
            }

            public Object getUserName() {
                return userName;
            }

            public Object getWaybillAlarmFlag() {
                return waybillAlarmFlag;
            }

            public void setAlarmGrade(int alarmGrade) {
                this.alarmGrade = alarmGrade;
            }

            public void setAlarmLevel(Object alarmLevel) {
                this.alarmLevel = alarmLevel;
            }

            public void setAlarmMessage(String alarmMessage) {
                this.alarmMessage = alarmMessage;
            }

            public void setAlarmName(String alarmName) {
                this.alarmName = alarmName;
            }

            public void setAlarmRuleId(int alarmRuleId) {
                this.alarmRuleId = alarmRuleId;
            }

            public void setAlarmState(Object alarmState) {
                this.alarmState = alarmState;
            }

            public void setAlarmTime(String alarmTime) {
                this.alarmTime = alarmTime;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setHandleAccountId(Object handleAccountId) {
                this.handleAccountId = handleAccountId;
            }

            public void setHandleContent(Object handleContent) {
                this.handleContent = handleContent;
            }

            public void setHandleState(int handleState) {
                this.handleState = handleState;
            }

            public void setHandleTime(Object handleTime) {
                this.handleTime = handleTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInfoTemplateId(Object infoTemplateId) {
                this.infoTemplateId = infoTemplateId;
            }

            public void setPushMode(int pushMode) {
                this.pushMode = pushMode;
            }

            public void setRowKey(String rowKey) {
                this.rowKey = rowKey;
            }

            public void setSubType(Object subType) {
                this.subType = subType;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public void setWaybillAlarmFlag(Object waybillAlarmFlag) {
                this.waybillAlarmFlag = waybillAlarmFlag;
            }
        }

        /**
         * One bit-state entry; it has exactly the same seven fields as RemoteListBean but is a
         * separate class, so an instance cannot be placed in a List<RemoteListBean> without
         * copying each field across.
         */
        public static class BitStateModelListBean implements Serializable {

            private int paramId;
            private int paramKey;
            /**
             * The off value is an untyped Object while the on value below is a primitive int
             * defaulting to 0, so the two cannot be compared without a cast.
             */
            private Object paramStatus0ffValue;
            private int paramStatusOnValue;
            /**
             * Stored as given; no method compares paramStatusOnValue or paramStatus0ffValue to
             * decide it.
             */
            private boolean state;
            private String vocationalCodeDesc;
            private String vocationalDetailCode;

            public int getParamId() {
                return paramId;
            }

            public int getParamKey() {
                return paramKey;
            }

            public Object getParamStatus0ffValue() {
                return paramStatus0ffValue;
            }

            public int getParamStatusOnValue() {
                return paramStatusOnValue;
            }

            public String getVocationalCodeDesc() {
                return vocationalCodeDesc;
            }

            public String getVocationalDetailCode() {
                return vocationalDetailCode;
            }

            /**
             * Boolean getter using the "is" prefix; it returns the stored flag unchanged.
             */
            public boolean isState() {
                return state;
            }

            public void setParamId(int paramId) {
                this.paramId = paramId;
            }

            public void setParamKey(int paramKey) {
                this.paramKey = paramKey;
            }

            public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                this.paramStatus0ffValue = paramStatus0ffValue;
            }

            public void setParamStatusOnValue(int paramStatusOnValue) {
                this.paramStatusOnValue = paramStatusOnValue;
            }

            public void setState(boolean state) {
                this.state = state;
            }

            public void setVocationalCodeDesc(String vocationalCodeDesc) {
                this.vocationalCodeDesc = vocationalCodeDesc;
            }

            public void setVocationalDetailCode(String vocationalDetailCode) {
                this.vocationalDetailCode = vocationalDetailCode;
            }
        }

        /**
         * One custom sensor entry. Its reading and limits are all Strings, and its warn and state
         * values are stored as given, so no threshold check happens in this class.
         */
        public static class CustomSensorListBean implements Serializable {

            private String alarmPic;
            /**
             * Primitive boolean defaulting to false when never set.
             */
            private boolean opened;
            private int paramId;
            private String paramName;
            /**
             * Limits are Strings, not numbers, and nothing here parses them; for example value "5"
             * with upper limit "4" still reports warn false if warn was set to false.
             */
            private String probeLowerLimit;
            private String probeUpperLimit;
            /**
             * An int here, while the bit-state and remote entries use a boolean state; the same
             * name carries different types across these classes.
             */
            private int state;
            private String unitCode;
            /**
             * unitId is an int; unitCode, unitName and unitPic are separate Strings and are not
             * looked up from it.
             */
            private int unitId;
            private String unitName;
            private String unitPic;
            /**
             * Raw reading as a String, kept exactly as set, which may include any formatting the
             * source used.
             */
            private String value;
            private String vocationalDetailCode;
            /**
             * Boolean that is not derived from value or the limits; the getter is isWarn.
             */
            private boolean warn;

            public String getAlarmPic() {
                return alarmPic;
            }

            public int getParamId() {
                return paramId;
            }

            public String getParamName() {
                return paramName;
            }

            public String getProbeLowerLimit() {
                return probeLowerLimit;
            }

            public String getProbeUpperLimit() {
                return probeUpperLimit;
            }

            /**
             * Returns the int state, 0 when never set.
             */
            public int getState() {
                return state;
            }

            public String getUnitCode() {
                return unitCode;
            }

            public int getUnitId() {
                return unitId;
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

            public String getVocationalDetailCode() {
                return vocationalDetailCode;
            }

            public boolean isOpened() {
                return opened;
            }

            /**
             * Reports the stored flag only; see the rule on the limit fields.
             */
            public boolean isWarn() {
                return warn;
            }

            public void setAlarmPic(String alarmPic) {
                this.alarmPic = alarmPic;
            }

            public void setOpened(boolean opened) {
                this.opened = opened;
            }

            public void setParamId(int paramId) {
                this.paramId = paramId;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setProbeLowerLimit(String probeLowerLimit) {
                this.probeLowerLimit = probeLowerLimit;
            }

            public void setProbeUpperLimit(String probeUpperLimit) {
                this.probeUpperLimit = probeUpperLimit;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUnitCode(String unitCode) {
                this.unitCode = unitCode;
            }

            public void setUnitId(int unitId) {
                this.unitId = unitId;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setUnitPic(String unitPic) {
                this.unitPic = unitPic;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setVocationalDetailCode(String vocationalDetailCode) {
                this.vocationalDetailCode = vocationalDetailCode;
            }

            public void setWarn(boolean warn) {
                this.warn = warn;
            }
        }

        /**
         * Remote entry with the same fields as BitStateModelListBean; the two classes share no
         * supertype, so code written for one cannot take the other without copying.
         */
        public static class RemoteListBean implements Serializable {

            private int paramId;
            private int paramKey;
            /**
             * Same untyped off value and int on value as the bit-state entry; comparing them needs
             * a cast.
             */
            private Object paramStatus0ffValue;
            private int paramStatusOnValue;
            /**
             * Stored flag, defaulting to false, not derived from either status value.
             */
            private boolean state;
            private String vocationalCodeDesc;
            private String vocationalDetailCode;

            public int getParamId() {
                return paramId;
            }

            public int getParamKey() {
                return paramKey;
            }

            public Object getParamStatus0ffValue() {
                return paramStatus0ffValue;
            }

            public int getParamStatusOnValue() {
                return paramStatusOnValue;
            }

            public String getVocationalCodeDesc() {
                return vocationalCodeDesc;
            }

            public String getVocationalDetailCode() {
                return vocationalDetailCode;
            }

            public boolean isState() {
                return state;
            }

            public void setParamId(int paramId) {
                this.paramId = paramId;
            }

            public void setParamKey(int paramKey) {
                this.paramKey = paramKey;
            }

            /**
             * Accepts any Object, including null, for the off value.
             */
            public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                this.paramStatus0ffValue = paramStatus0ffValue;
            }

            public void setParamStatusOnValue(int paramStatusOnValue) {
                this.paramStatusOnValue = paramStatusOnValue;
            }

            public void setState(boolean state) {
                this.state = state;
            }

            public void setVocationalCodeDesc(String vocationalCodeDesc) {
                this.vocationalCodeDesc = vocationalCodeDesc;
            }

            /**
             * Final setter of the file; like every setter here it stores the value with no checks.
             */
            public void setVocationalDetailCode(String vocationalDetailCode) {
                this.vocationalDetailCode = vocationalDetailCode;
            }
        }
    }
}
