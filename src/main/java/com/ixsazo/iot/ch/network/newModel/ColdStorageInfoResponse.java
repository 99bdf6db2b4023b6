/*
 * Holds one response to a cold-storage info request as a plain tree of three serializable beans.
 * The outer envelope carries a numeric code, a message, a time string, an error value and one
 * DataBean. The DataBean carries the device, storage, location and alarm fields plus an optional
 * VipInfoBean. No method computes, validates or converts anything: every getter returns the stored
 * field and every setter overwrites it, so whatever fills the tree decides all values. Primitive
 * fields read as 0 or false until set, while reference and wrapper fields read as null, and
 * callers must allow for both.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope type with no declared constructor, so the implicit no-argument one leaves code at 0 and
 * data, error, message and time at null until setters run. No serialVersionUID is declared, so
 * Java serialization derives one from the class shape. Adding, removing or retyping a field
 * therefore changes it, and bytes written under the earlier shape will no longer read back.
 */
public class ColdStorageInfoResponse implements Serializable {

    /**
     * A primitive int cannot be null, so a response whose code was never set cannot be told apart
     * here from one whose code really is 0.
     */
    private int code;
    /**
     * Null until setData is called, so a chain such as getData().getDeviceName() throws
     * NullPointerException on an envelope whose data was never filled; check it first.
     */
    private DataBean data;
    /**
     * Typed Object, so it accepts any value; when the enclosing response is serialized, the object
     * stored here must itself be Serializable or writing fails with NotSerializableException.
     */
    private Object error;
    private String message;
    /**
     * Kept as the raw text it was given; nothing here parses it or checks its format.
     */
    private String time;

    public int getCode() {
        return code;
    }

    /**
     * Returns the same DataBean reference, not a copy, so edits made through it change this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Callers must test the runtime type with instanceof before treating the result as anything
     * more specific than Object.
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
     * Any int is stored as given; no range is checked.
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
        // Any string, including null, is stored as given.
        this.time = time;
    }

    /**
     * Nested static class, so it can be created without an outer instance. Its fields come in two
     * blocks, one at the top and a second after the setters, and both blocks belong to every
     * instance alike. Many fields are typed Object, which leaves their real type to whatever value
     * is stored and forces callers to test with instanceof or cast before use. For serialization,
     * each such value must itself be Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * id and storageId are long and default to 0 when absent; subUid, typeId and levelId are
         * int with the same default.
         */
        private long id;
        private int subUid;
        private String deviceGuid;
        private String deviceName;
        /**
         * These Object fields, like the others of that type below, carry no type check: any value,
         * including a String, number, list or map, is stored as given.
         */
        private Object deviceImg;
        private Object deviceDesc;
        /**
         * Stored as a String and set through a String parameter, but its getter is declared to
         * return Object, so reading it as text needs a cast or toString.
         */
        private String deviceAddress;
        private Object deviceTypeCode;
        private String deviceTypeName;
        private int typeId;
        private int levelId;
        private Object stopUse;
        private Object alarm;
        private Object focus;
        private Object gmtCreate;
        /**
         * A wrapper Integer rather than int, so null stands for a value never set; energyModel,
         * tradeId and ecoStatus follow the same pattern.
         */
        private Integer wifiType;
        private Object quickSearch;
        private Object dataExpiredDate;
        private Object shared;
        private int offlineInterval;
        private Object deprecated;
        private Object waybillNum;
        private Integer energyModel;
        /**
         * Each boolean here, including alarmFlag, onlineFlag and useFlag, defaults to false, so an
         * unset flag reads the same as an explicit false.
         */
        private boolean subscribe;
        private Object quickSearchWaybillNum;
        private Integer tradeId;
        private Object focusFlag;
        private Object bitStateModelList;
        private Object remoteList;
        private Object createWaybillFlag;
        private Object organizationName;
        private boolean alarmFlag;
        private Object hardId;
        private Object modelCode;
        /**
         * Unrelated to the envelope's data field of the same name: this one is an untyped Object
         * inside DataBean, while the outer one holds this DataBean itself.
         */
        private Object data;
        private String gmtRealTimeData;
        private String lastSessionTime;
        private int creatorId;
        private String creatorName;
        private boolean onlineFlag;
        private int manage;
        private int netType;
        private boolean useFlag;
        private Object attachOrganizationId;
        private String serviceExpiredDate;
        private int mainSensorParamKey;
        /**
         * Double wrappers, so an unset position reads as null rather than 0.0. The gaode and
         * google coordinates further down are untyped Object fields, kept apart from these two.
         */
        private Double latitude;
        private Double longitude;
        private String timeZone;
        private Object voiceCount;
        private String warn;
        private String warnParamId;
        private String voltage;
        private String electricControlBox;
        private String compressor;
        private String airConditioner;
        private String storageName;
        private String address;
        private Integer ecoStatus;
        private int packageId;
        private Object projectId;
        private Object projectName;
        /**
         * Null unless set; the nested VipInfoBean keeps its own levelName and packageId, separate
         * from the same-named fields of DataBean.
         */
        private VipInfoBean vipInfo;
        private Object alarmRecordList;

        public String getAddress() {
            return address;
        }

        public String getAirConditioner() {
            return airConditioner;
        }

        public Object getAlarm() {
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

        /**
         * Returns the list stored by setColdStorageImgList, the same instance, so adding to or
         * clearing it alters this bean; null when never set.
         */
        public List<String> getColdStorageImgList() {
            return coldStorageImgList;
        }

        public String getCompressor() {
            return compressor;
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

        public Object getDeprecated() {
            return deprecated;
        }

        /**
         * Hands back the String deviceAddress field through an Object return type; for example, a
         * stored value "A1" comes back as an Object whose toString is "A1", and using it as a
         * String needs a cast.
         */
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

        public Object getDeviceTypeCode() {
            return deviceTypeCode;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public Integer getEnergyModel() {
            return energyModel;
        }

        public Integer getEcoStatus() {
            return ecoStatus;
        }

        public String getElectricControlBox() {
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

        /**
         * Returns null when no latitude was set. Assigning that straight to a double, as in double
         * lat = bean.getLatitude(), unboxes null and throws NullPointerException, so test for null
         * first.
         */
        public Double getLatitude() {
            return latitude;
        }

        public int getLevelId() {
            return levelId;
        }

        /**
         * Reads DataBean's own levelName field; getVipInfo().getLevelName() is a different field,
         * and setting one leaves the other unchanged.
         */
        public String getLevelName() {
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

        public int getNetType() {
            return netType;
        }

        public int getOfflineInterval() {
            return offlineInterval;
        }

        public Object getOrganizationName() {
            return organizationName;
        }

        /**
         * DataBean's packageId, an int defaulting to 0; VipInfoBean holds its own packageId, and
         * nothing here keeps the two equal.
         */
        public int getPackageId() {
            return packageId;
        }

        public Object getParameterChanged() {
            return parameterChanged;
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

        /**
         * Integer, so it may return null; unboxing that into an int throws NullPointerException.
         */
        public Integer getSignalStrength() {
            return signalStrength;
        }

        public Object getSmsCount() {
            return smsCount;
        }

        public Object getStopUse() {
            return stopUse;
        }

        public String getStorageArea() {
            return storageArea;
        }

        public String getStorageCreate() {
            return storageCreate;
        }

        /**
         * A long, so an identifier beyond the int range, such as 3000000000, fits without
         * overflow; 0 when never set.
         */
        public long getStorageId() {
            return storageId;
        }

        public String getStorageName() {
            return storageName;
        }

        public String getStorageVolume() {
            return storageVolume;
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

        public String getVoltage() {
            return voltage;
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

        public Integer getWifiType() {
            return wifiType;
        }

        /**
         * Returns false both when the flag was set false and when it was never set.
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

        public void setAirConditioner(String airConditioner) {
            this.airConditioner = airConditioner;
        }

        public void setAlarm(Object alarm) {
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

        /**
         * Keeps the caller's list reference rather than copying it, so later changes to that list
         * show through getColdStorageImgList; null is accepted.
         */
        public void setColdStorageImgList(List<String> coldStorageImgList) {
            this.coldStorageImgList = coldStorageImgList;
        }

        public void setCompressor(String compressor) {
            this.compressor = compressor;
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

        /**
         * Accepts any object or null with no check; this is not the envelope's setData.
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

        /**
         * Takes a String even though the getter returns Object; the value is stored unchanged.
         */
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

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public void setEnergyModel(Integer energyModel) {
            this.energyModel = energyModel;
        }

        public void setEcoStatus(Integer ecoStatus) {
            this.ecoStatus = ecoStatus;
        }

        public void setElectricControlBox(String electricControlBox) {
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
         * Null is accepted, and getLatitude later returns it as null.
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

        public void setManage(int manage) {
            this.manage = manage;
        }

        public void setModelCode(Object modelCode) {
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

        /**
         * The matching getter, getProbeList, sits after the second field block rather than with
         * the other getters.
         */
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

        public void setSignalStrength(Integer signalStrength) {
            this.signalStrength = signalStrength;
        }

        public void setSmsCount(Object smsCount) {
            this.smsCount = smsCount;
        }

        public void setStopUse(Object stopUse) {
            this.stopUse = stopUse;
        }

        public void setStorageArea(String storageArea) {
            this.storageArea = storageArea;
        }

        public void setStorageCreate(String storageCreate) {
            this.storageCreate = storageCreate;
        }

        public void setStorageId(long storageId) {
            this.storageId = storageId;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        public void setStorageVolume(String storageVolume) {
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
         * Stores the given reference, so a VipInfoBean shared between two DataBeans is changed for
         * both by edits made through either.
         */
        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public void setVoiceCount(Object voiceCount) {
            this.voiceCount = voiceCount;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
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

        public void setWifiType(Integer wifiType) {
            this.wifiType = wifiType;
        }

        /**
         * Second block of instance fields. Although placed after the methods, they are initialised
         * and serialized like those at the top, and Java lets the methods above refer to them.
         */
        private List<String> coldStorageImgList;
        private Object probeList;
        private Object parameterChanged;
        private Object gaodeLatitude;
        private Object gaodeLongitude;
        private Object googleLatitude;
        private Object googleLongitude;
        private Object customSensorList;
        private Object devicePower;
        private String levelName;
        private Integer signalStrength;
        private Object smsCount;
        private String storageArea;
        private String storageCreate;
        private long storageId;
        private String storageVolume;
        /**
         * typeScenes is a primitive int, so it reads 0 when not set.
         */
        private int typeScenes;
        private Object wayBillInfo;

        /**
         * Returns the probeList field as stored, or null when it was never set.
         */
        public Object getProbeList() {
            return probeList;
        }

        /**
         * Nested static class held by DataBean.vipInfo and serialized along with it, since it is
         * Serializable. It has only the implicit no-argument constructor, leaving the ints at 0
         * and the references at null until set.
         */
        public static class VipInfoBean implements Serializable {

            /**
             * dataExpireDate is an untyped Object while deviceExpireDate is a String; neither is
             * parsed, and both are separate from DataBean's dataExpiredDate and
             * serviceExpiredDate.
             */
            private Object dataExpireDate;
            private String deviceExpireDate;
            private String levelIcon;
            private String levelName;
            private int packageId;
            /**
             * state and vipLev are primitive ints, so 0 is returned both for an explicit 0 and for
             * a value never set.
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

            /**
             * Returns this bean's levelName only; DataBean.getLevelName reads a different field.
             */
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

            /**
             * Overwrites state with any int; no range is checked, so negative values are kept as
             * given.
             */
            public void setState(int state) {
                this.state = state;
            }

            public void setVipLev(int vipLev) {
                this.vipLev = vipLev;
            }
        }
    }
}
