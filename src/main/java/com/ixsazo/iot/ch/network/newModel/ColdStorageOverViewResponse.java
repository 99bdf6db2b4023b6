/*
 * Holds a nested result record as plain mutable data: a top-level object with an int code, a
 * message, a time string, an untyped error and one DataBean, which in turn carries device and
 * storage fields plus four typed lists of nested beans. No method here computes, converts or
 * checks anything; every getter returns its field and every setter assigns it, so whatever fills
 * the object decides every value. Every class implements Serializable and the nested ones are
 * static, so a tree from the response down to each list element can go through Java serialization,
 * provided the Object-typed values and list instances it holds are serializable as well. No call
 * order is required, and any field never set keeps its Java default.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with exactly one DataBean, not a list of them, so one instance describes a
 * single record; callers reach the nested data only through getData and must handle it being null.
 */
public class ColdStorageOverViewResponse implements Serializable{

    /**
     * Primitive int, so a response whose code was never set reads as 0, which cannot be told apart
     * from an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called; every chained read such as getData().getDeviceName() throws
     * NullPointerException on a fresh or partly filled instance.
     */
    private DataBean data;
    /**
     * Typed as Object, so any value can be stored; for Java serialization to succeed the runtime
     * object placed here must itself be Serializable, otherwise writing the response throws
     * NotSerializableException.
     */
    private Object error;
    private String message;
    /**
     * Kept as the raw string it was set to; nothing in this class parses it into a date or checks
     * its format.
     */
    private String time;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are seen
     * by this response and by anyone else holding it.
     */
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

    /**
     * Setters take any value without range checks; a negative or otherwise unexpected code is
     * stored unchanged.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the given reference without copying; passing null brings back the state of a fresh
     * instance.
     */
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
     * Static nested so it carries no hidden reference to an enclosing ColdStorageOverViewResponse;
     * it can be created on its own, and serializing it does not pull the outer object along.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields typed Object, like this one, accept any value and default to null; their content
         * is opaque to this class, and each needs a cast before a caller can use it as a concrete
         * type.
         */
        private Object address;
        private Object airConditioner;
        /**
         * The String alarm and the boolean alarmFlag are stored separately; no code here derives
         * one from the other, so they can disagree if set that way.
         */
        private String alarm;
        private boolean alarmFlag;
        private Object attachOrganizationId;
        private Object coldStorageImgList;
        private Object compressor;
        private Object createWaybillFlag;
        /**
         * The int fields of this bean, such as creatorId, id, storageId and typeId, default to 0
         * when unset, so 0 also stands for never filled in.
         */
        private int creatorId;
        private Object creatorName;
        /**
         * A second, untyped data field inside DataBean, separate from the outer response's data
         * field that holds this bean.
         */
        private Object data;
        private Object dataExpiredDate;
        private Object deprecated;
        private Object deviceAddress;
        private Object deviceDesc;
        private String deviceGuid;
        private Object deviceImg;
        private String deviceName;
        private Object devicePower;
        private int deviceTypeCode;
        private Object deviceTypeName;
        private Object electricControlBox;
        private Object focus;
        private Object focusFlag;
        private Object gaodeLatitude;
        private Object gaodeLongitude;
        /**
         * Creation time is kept as text; no time zone from the timeZone field is applied to it.
         */
        private String gmtCreate;
        private Object gmtRealTimeData;
        private Object googleLatitude;
        private Object googleLongitude;
        private Object hardId;
        private int id;
        private String lastSessionTime;
        private Object latitude;
        private Object levelId;
        private Object levelName;
        private Object longitude;
        private int mainSensorParamKey;
        private Object manage;
        private Object modelCode;
        private Object netType;
        /**
         * Stored as given; this class does not compare it with lastSessionTime or use it to set
         * onlineFlag.
         */
        private int offlineInterval;
        /**
         * Independent boolean with default false, so a bean never given this value reads as
         * offline.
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
        private Object storageArea;
        private Object storageCreate;
        private int storageId;
        private String storageName;
        private Object storageVolume;
        private int subUid;
        private boolean subscribe;
        /**
         * Only stored; neither gmtCreate nor lastSessionTime is converted with it inside this
         * class.
         */
        private String timeZone;
        private int typeId;
        private boolean useFlag;
        private Object vipInfo;
        private Object voiceCount;
        /**
         * Here warn is a String, while CustomSensorListBean has a boolean field of the same name;
         * code that reads both must use the matching type.
         */
        private String warn;
        private String warnParamId;
        private Object wayBillInfo;
        private Object waybillNum;
        private Object wifiType;
        /**
         * The four list fields are null until set, which is different from an empty list, so code
         * that iterates them must check for null first.
         */
        private List<AlarmRecordListBean> alarmRecordList;
        private List<BitStateModelListBean> bitStateModelList;
        private List<CustomSensorListBean> customSensorList;
        private List<RemoteListBean> remoteList;

        public Object getAddress() {
            return address;
        }

        public Object getAirConditioner() {
            return airConditioner;
        }

        public String getAlarm() {
            return alarm;
        }

        /**
         * Boolean getters use the is prefix, so JavaBeans introspection reports the property as
         * alarmFlag; renaming the method changes that derived property name.
         */
        public boolean isAlarmFlag() {
            return alarmFlag;
        }

        public Object getAttachOrganizationId() {
            return attachOrganizationId;
        }

        public Object getColdStorageImgList() {
            return coldStorageImgList;
        }

        public Object getCompressor() {
            return compressor;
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
         * Returns the untyped inner data, not the DataBean itself; the caller must know the
         * runtime type before casting.
         */
        public Object getData() {
            return data;
        }

        public Object getDataExpiredDate() {
            return dataExpiredDate;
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

        public Object getDeviceTypeName() {
            return deviceTypeName;
        }

        public Object getElectricControlBox() {
            return electricControlBox;
        }

        public Object getFocus() {
            return focus;
        }

        public Object getFocusFlag() {
            return focusFlag;
        }

        public Object getGaodeLatitude() {
            return gaodeLatitude;
        }

        public Object getGaodeLongitude() {
            return gaodeLongitude;
        }

        public String getGmtCreate() {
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

        public Object getLatitude() {
            return latitude;
        }

        public Object getLevelId() {
            return levelId;
        }

        public Object getLevelName() {
            return levelName;
        }

        public Object getLongitude() {
            return longitude;
        }

        public int getMainSensorParamKey() {
            return mainSensorParamKey;
        }

        public Object getManage() {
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
         * Returns the stored flag only; it is not recomputed from offlineInterval or
         * lastSessionTime on each call.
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

        public Object getStorageArea() {
            return storageArea;
        }

        public Object getStorageCreate() {
            return storageCreate;
        }

        public int getStorageId() {
            return storageId;
        }

        public String getStorageName() {
            return storageName;
        }

        public Object getStorageVolume() {
            return storageVolume;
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

        public String getWarn() {
            return warn;
        }

        public String getWarnParamId() {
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
         * Returns the list instance held by this bean, so adding or removing elements through it
         * changes this bean's contents directly.
         */
        public List<AlarmRecordListBean> getAlarmRecordList() {
            return alarmRecordList;
        }

        public List<BitStateModelListBean> getBitStateModelList() {
            return bitStateModelList;
        }

        /**
         * Element type is CustomSensorListBean; the list itself may still contain null elements if
         * it was filled that way.
         */
        public List<CustomSensorListBean> getCustomSensorList() {
            return customSensorList;
        }

        public List<RemoteListBean> getRemoteList() {
            return remoteList;
        }

        /**
         * Like every setter in DataBean, this assigns without validation or copying, and passing
         * null clears the value.
         */
        public void setAddress(Object address) {
            this.address = address;
        }

        public void setAirConditioner(Object airConditioner) {
            this.airConditioner = airConditioner;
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

        public void setColdStorageImgList(Object coldStorageImgList) {
            this.coldStorageImgList = coldStorageImgList;
        }

        public void setCompressor(Object compressor) {
            this.compressor = compressor;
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

        /**
         * Accepts any object; it must be Serializable if this bean is going to be written with
         * Java serialization.
         */
        public void setData(Object data) {
            this.data = data;
        }

        public void setDataExpiredDate(Object dataExpiredDate) {
            this.dataExpiredDate = dataExpiredDate;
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

        public void setDeviceTypeName(Object deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public void setElectricControlBox(Object electricControlBox) {
            this.electricControlBox = electricControlBox;
        }

        public void setFocus(Object focus) {
            this.focus = focus;
        }

        public void setFocusFlag(Object focusFlag) {
            this.focusFlag = focusFlag;
        }

        public void setGaodeLatitude(Object gaodeLatitude) {
            this.gaodeLatitude = gaodeLatitude;
        }

        public void setGaodeLongitude(Object gaodeLongitude) {
            this.gaodeLongitude = gaodeLongitude;
        }

        public void setGmtCreate(String gmtCreate) {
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

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public void setLevelId(Object levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(Object levelName) {
            this.levelName = levelName;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public void setMainSensorParamKey(int mainSensorParamKey) {
            this.mainSensorParamKey = mainSensorParamKey;
        }

        public void setManage(Object manage) {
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

        /**
         * Sets the flag alone; offlineInterval and lastSessionTime are left as they are, so all
         * three must be updated together when they need to agree.
         */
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

        public void setStorageArea(Object storageArea) {
            this.storageArea = storageArea;
        }

        public void setStorageCreate(Object storageCreate) {
            this.storageCreate = storageCreate;
        }

        public void setStorageId(int storageId) {
            this.storageId = storageId;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        public void setStorageVolume(Object storageVolume) {
            this.storageVolume = storageVolume;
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

        public void setWarn(String warn) {
            this.warn = warn;
        }

        public void setWarnParamId(String warnParamId) {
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
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here; pass a copy if that sharing is not wanted.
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
         * The list given here must be a serializable implementation for the whole DataBean to
         * serialize, because the field is declared only as the List interface.
         */
        public void setRemoteList(List<RemoteListBean> remoteList) {
            this.remoteList = remoteList;
        }

        /**
         * One alarm entry in alarmRecordList, static and Serializable like its siblings, with its
         * own id and deviceId fields kept apart from DataBean's id.
         */
        public static class AlarmRecordListBean implements Serializable {

            /**
             * alarmGrade is an int defaulting to 0, while alarmLevel is an untyped Object
             * defaulting to null; the two are stored independently.
             */
            private int alarmGrade;
            private Object alarmLevel;
            private String alarmMessage;
            private String alarmName;
            private int alarmRuleId;
            private Object alarmState;
            /**
             * Alarm time stays a string here; ordering entries by time needs parsing, because
             * plain string order matches time order only for fixed-width formats.
             */
            private String alarmTime;
            private int deviceId;
            private String deviceName;
            private Object handleAccountId;
            private Object handleContent;
            /**
             * handleState is an int that reads 0 when unset, while handleTime is an Object that
             * stays null; nothing links the two.
             */
            private int handleState;
            private Object handleTime;
            private int id;
            private Object infoTemplateId;
            private int pushMode;
            /**
             * Free-form string key stored unchanged; uniqueness across the list is not enforced by
             * this class.
             */
            private String rowKey;
            private Object subType;
            /**
             * Plain int with default 0; no set of allowed values is checked here.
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

            /**
             * Returns the entry's own id, not the owning DataBean's id, even though both getters
             * share the name getId.
             */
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

            /**
             * Stores any int, negative values included.
             */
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
         * A bit-style state entry: paramStatusOnValue is an int but the matching off value is an
         * untyped Object, so the two are read differently.
         */
        public static class BitStateModelListBean implements Serializable {

            private int paramId;
            private int paramKey;
            /**
             * Object type, so the off value may be null or any type, unlike the int on value
             * below.
             */
            private Object paramStatus0ffValue;
            private int paramStatusOnValue;
            /**
             * Primitive boolean, false unless set; it is not computed from the on and off values.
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

            /**
             * Uses the is prefix, so JavaBeans tools name this property state.
             */
            public boolean isState() {
                return state;
            }

            public String getVocationalCodeDesc() {
                return vocationalCodeDesc;
            }

            public String getVocationalDetailCode() {
                return vocationalDetailCode;
            }

            public void setParamId(int paramId) {
                this.paramId = paramId;
            }

            public void setParamKey(int paramKey) {
                this.paramKey = paramKey;
            }

            /**
             * Setter name uses the same spelling as its field and getter; changing one spelling
             * without the others breaks the getter and setter pairing that JavaBeans introspection
             * relies on.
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

            public void setVocationalDetailCode(String vocationalDetailCode) {
                this.vocationalDetailCode = vocationalDetailCode;
            }
        }

        /**
         * A sensor reading with its limits and unit details; all numeric-looking values except
         * paramId, unitId and state are stored as strings.
         */
        public static class CustomSensorListBean implements Serializable {

            private String alarmPic;
            private int paramId;
            private String paramName;
            /**
             * Both limits are strings, so numeric checks need parsing first; compared as text,
             * "10" sorts before "9", even though 10 is greater than 9.
             */
            private String probeLowerLimit;
            private String probeUpperLimit;
            /**
             * Here state is an int, while BitStateModelListBean and RemoteListBean use a boolean
             * field of the same name.
             */
            private int state;
            private String unitCode;
            private int unitId;
            private String unitName;
            private String unitPic;
            /**
             * Reading kept as text; an empty or non-numeric string is stored unchanged and only
             * fails when a caller parses it.
             */
            private String value;
            private String vocationalDetailCode;
            /**
             * Stored flag; this class does not set it by comparing value against probeLowerLimit
             * or probeUpperLimit, so it can disagree with them.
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

            public boolean isWarn() {
                return warn;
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

            /**
             * Stores the string as given; a lower limit above the upper limit is accepted.
             */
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

            /**
             * No trimming or parsing; the string is kept exactly as passed.
             */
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
         * Has the same fields and accessors as BitStateModelListBean but is a separate type, so
         * instances of one cannot be placed in a list typed for the other without conversion.
         */
        public static class RemoteListBean implements Serializable {

            private int paramId;
            private int paramKey;
            /**
             * Object-typed off value against the int on value, the same asymmetry as in
             * BitStateModelListBean.
             */
            private Object paramStatus0ffValue;
            private int paramStatusOnValue;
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

            /**
             * Returns the stored boolean; nothing derives it from paramStatusOnValue.
             */
            public boolean isState() {
                return state;
            }

            public String getVocationalCodeDesc() {
                return vocationalCodeDesc;
            }

            public String getVocationalDetailCode() {
                return vocationalDetailCode;
            }

            public void setParamId(int paramId) {
                this.paramId = paramId;
            }

            public void setParamKey(int paramKey) {
                this.paramKey = paramKey;
            }

            /**
             * Accepts any object, null included; a non-serializable value here makes serialization
             * of the enclosing DataBean fail.
             */
            public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                this.paramStatus0ffValue = paramStatus0ffValue;
            }

            public void setParamStatusOnValue(int paramStatusOnValue) {
                this.paramStatusOnValue = paramStatusOnValue;
            }

            /**
             * Assigns the flag alone; the on and off values are left unchanged.
             */
            public void setState(boolean state) {
                this.state = state;
            }

            public void setVocationalCodeDesc(String vocationalCodeDesc) {
                this.vocationalCodeDesc = vocationalCodeDesc;
            }

            /**
             * Last setter of the nested beans; like the rest, it stores the string without checks.
             */
            public void setVocationalDetailCode(String vocationalDetailCode) {
                this.vocationalDetailCode = vocationalDetailCode;
            }
        }
    }
}
