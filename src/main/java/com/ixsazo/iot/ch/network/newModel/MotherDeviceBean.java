/*
 * Holds one device record as a flat mutable bean of 57 fields, each with one getter and one setter
 * that store and return the value as given. Primitive int, long and boolean fields default to 0 or
 * false. String fields hold names, identifiers and time text, and Object fields keep whatever
 * value the filler supplies. No method reads one field to compute another, so related fields such
 * as the parent flag and parent device id, or the two coordinate pairs, are only as consistent as
 * the data put in.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime computes one from the class members. Any added,
 * removed or retyped member makes previously serialized instances fail to load.
 */
public class MotherDeviceBean implements Serializable {

    private int deviceTag;
    /**
     * signalStrength and devicePower are typed Object, so callers must check for null and for the
     * runtime type before treating them as numbers.
     */
    private Object signalStrength;
    private String deviceGuid;
    private Object devicePower;
    /**
     * gmtModified, gmtCreate and lastSessionTime are kept as raw strings, and nothing here parses
     * them or applies timeZone to them.
     */
    private String gmtModified;
    private int camp;
    private String deviceName;
    private int tradeId;
    /**
     * id is the only long field, while tradeId, typeId, creatorId and parentDeviceId are ints, so
     * id values above 2147483647 do not fit those fields.
     */
    private long id;
    private Object typeCode;
    private Object userName;
    private Object hardId;
    /**
     * rootOrganizationId and manufacturerOrganizationId are ints that default to 0, while
     * attachOrganizationId is an Object that may be null, so the three need different checks for
     * an unset value.
     */
    private int rootOrganizationId;
    private Object modelCode;
    private String gmtCreate;
    /**
     * gaodeLongitude with gaodeLatitude and googleLongitude with googleLatitude form two separate
     * Object-typed coordinate pairs, and setting one pair leaves the other untouched.
     */
    private Object gaodeLongitude;
    private Object oldprotrolStatecontent;
    /**
     * The boolean flags in this class default to false, including parameterChanged,
     * organizationVisible, transferFlag, testModel, createWaybillFlag, parentFlag, quickSearch,
     * deleteFlag and useFlag, so an unset flag reads the same as an explicit false.
     */
    private boolean parameterChanged;
    private Object attachOrganizationId;
    private boolean organizationVisible;
    private int wifiType;
    /**
     * onlineFlag is an Object rather than a boolean, so it can be null and its runtime type
     * depends on the filler.
     */
    private Object onlineFlag;
    private Object address;
    private boolean transferFlag;
    private Object manage;
    private Object alarmNames;
    private Object googleLatitude;
    private int subUid;
    private boolean testModel;
    private Object gaodeLatitude;
    private boolean createWaybillFlag;
    /**
     * parentFlag and parentDeviceId are stored independently, and no setter keeps them in step, so
     * a record may hold true here while parentDeviceId is still 0.
     */
    private boolean parentFlag;
    private Object typeName;
    private Object deviceDesc;
    private Object alarm;
    private String lastSessionTime;
    private int manufacturerOrganizationId;
    private Object connectType;
    private boolean quickSearch;
    private Object oldprotrolDevicestate;
    private int typeId;
    private int parentDeviceId;
    private boolean deleteFlag;
    /**
     * offlineInterval is a plain int with no unit or range applied here, and it is 0 when unset.
     * offlineDataTime is a separate Object value that is not derived from it.
     */
    private int offlineInterval;
    private boolean useFlag;
    private Object attachOrganizationPath;
    private Object offlineDataTime;
    /**
     * manufacturerOrganizationPath is a String, but attachOrganizationPath is an Object, so the
     * two paths must be read and compared differently.
     */
    private String manufacturerOrganizationPath;
    private Object sessionId;
    private int netType;
    private Object googleLongitude;
    private int creatorId;
    private Object warn;
    private Object warnParamId;
    /**
     * timeZone is stored as plain text and is not validated or converted into a zone object here.
     */
    private String timeZone;
    private Object deleteOrg;
    private Object simIccid;

    /**
     * Setters store the argument without null checks, and getters return the stored reference, so
     * mutable values put into Object fields are shared rather than copied.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getAlarm() {
        return alarm;
    }

    public void setAlarm(Object alarm) {
        this.alarm = alarm;
    }

    public Object getAlarmNames() {
        return alarmNames;
    }

    public void setAlarmNames(Object alarmNames) {
        this.alarmNames = alarmNames;
    }

    public Object getAttachOrganizationId() {
        return attachOrganizationId;
    }

    public void setAttachOrganizationId(Object attachOrganizationId) {
        this.attachOrganizationId = attachOrganizationId;
    }

    public Object getAttachOrganizationPath() {
        return attachOrganizationPath;
    }

    public void setAttachOrganizationPath(Object attachOrganizationPath) {
        this.attachOrganizationPath = attachOrganizationPath;
    }

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public Object getConnectType() {
        return connectType;
    }

    public void setConnectType(Object connectType) {
        this.connectType = connectType;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public Object getDeleteOrg() {
        return deleteOrg;
    }

    public void setDeleteOrg(Object deleteOrg) {
        this.deleteOrg = deleteOrg;
    }

    public Object getDeviceDesc() {
        return deviceDesc;
    }

    public void setDeviceDesc(Object deviceDesc) {
        this.deviceDesc = deviceDesc;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Object getDevicePower() {
        return devicePower;
    }

    public void setDevicePower(Object devicePower) {
        this.devicePower = devicePower;
    }

    public int getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(int deviceTag) {
        this.deviceTag = deviceTag;
    }

    public Object getGaodeLatitude() {
        return gaodeLatitude;
    }

    public void setGaodeLatitude(Object gaodeLatitude) {
        this.gaodeLatitude = gaodeLatitude;
    }

    public Object getGaodeLongitude() {
        return gaodeLongitude;
    }

    public void setGaodeLongitude(Object gaodeLongitude) {
        this.gaodeLongitude = gaodeLongitude;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Object getGoogleLatitude() {
        return googleLatitude;
    }

    public void setGoogleLatitude(Object googleLatitude) {
        this.googleLatitude = googleLatitude;
    }

    public Object getGoogleLongitude() {
        return googleLongitude;
    }

    public void setGoogleLongitude(Object googleLongitude) {
        this.googleLongitude = googleLongitude;
    }

    public Object getHardId() {
        return hardId;
    }

    public void setHardId(Object hardId) {
        this.hardId = hardId;
    }

    /**
     * Returns the full long id, so narrowing it to int drops the upper bits once values pass the
     * int range.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastSessionTime() {
        return lastSessionTime;
    }

    public void setLastSessionTime(String lastSessionTime) {
        this.lastSessionTime = lastSessionTime;
    }

    public Object getManage() {
        return manage;
    }

    public void setManage(Object manage) {
        this.manage = manage;
    }

    public int getManufacturerOrganizationId() {
        return manufacturerOrganizationId;
    }

    public void setManufacturerOrganizationId(int manufacturerOrganizationId) {
        this.manufacturerOrganizationId = manufacturerOrganizationId;
    }

    public String getManufacturerOrganizationPath() {
        return manufacturerOrganizationPath;
    }

    public void setManufacturerOrganizationPath(String manufacturerOrganizationPath) {
        this.manufacturerOrganizationPath = manufacturerOrganizationPath;
    }

    public Object getModelCode() {
        return modelCode;
    }

    public void setModelCode(Object modelCode) {
        this.modelCode = modelCode;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public Object getOfflineDataTime() {
        return offlineDataTime;
    }

    public void setOfflineDataTime(Object offlineDataTime) {
        this.offlineDataTime = offlineDataTime;
    }

    public int getOfflineInterval() {
        return offlineInterval;
    }

    public void setOfflineInterval(int offlineInterval) {
        this.offlineInterval = offlineInterval;
    }

    public Object getOldprotrolDevicestate() {
        return oldprotrolDevicestate;
    }

    public void setOldprotrolDevicestate(Object oldprotrolDevicestate) {
        this.oldprotrolDevicestate = oldprotrolDevicestate;
    }

    public Object getOldprotrolStatecontent() {
        return oldprotrolStatecontent;
    }

    public void setOldprotrolStatecontent(Object oldprotrolStatecontent) {
        this.oldprotrolStatecontent = oldprotrolStatecontent;
    }

    public Object getOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(Object onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    /**
     * Returns 0 both for a record whose parent id was never set and for one explicitly set to 0.
     */
    public int getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(int parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public int getRootOrganizationId() {
        return rootOrganizationId;
    }

    public void setRootOrganizationId(int rootOrganizationId) {
        this.rootOrganizationId = rootOrganizationId;
    }

    public Object getSessionId() {
        return sessionId;
    }

    public void setSessionId(Object sessionId) {
        this.sessionId = sessionId;
    }

    public Object getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(Object signalStrength) {
        this.signalStrength = signalStrength;
    }

    public Object getSimIccid() {
        return simIccid;
    }

    public void setSimIccid(Object simIccid) {
        this.simIccid = simIccid;
    }

    public int getSubUid() {
        return subUid;
    }

    public void setSubUid(int subUid) {
        this.subUid = subUid;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public Object getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(Object typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getWarn() {
        return warn;
    }

    public void setWarn(Object warn) {
        this.warn = warn;
    }

    public Object getWarnParamId() {
        return warnParamId;
    }

    public void setWarnParamId(Object warnParamId) {
        this.warnParamId = warnParamId;
    }

    public int getWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    /**
     * Boolean accessors use the is prefix, as the JavaBeans convention expects for primitive
     * booleans, so isCreateWaybillFlag maps to a property named createWaybillFlag.
     */
    public boolean isCreateWaybillFlag() {
        return createWaybillFlag;
    }

    public void setCreateWaybillFlag(boolean createWaybillFlag) {
        this.createWaybillFlag = createWaybillFlag;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public boolean isOrganizationVisible() {
        return organizationVisible;
    }

    public void setOrganizationVisible(boolean organizationVisible) {
        this.organizationVisible = organizationVisible;
    }

    public boolean isParameterChanged() {
        return parameterChanged;
    }

    public void setParameterChanged(boolean parameterChanged) {
        this.parameterChanged = parameterChanged;
    }

    public boolean isParentFlag() {
        return parentFlag;
    }

    public void setParentFlag(boolean parentFlag) {
        this.parentFlag = parentFlag;
    }

    public boolean isQuickSearch() {
        return quickSearch;
    }

    public void setQuickSearch(boolean quickSearch) {
        this.quickSearch = quickSearch;
    }

    public boolean isTestModel() {
        return testModel;
    }

    public void setTestModel(boolean testModel) {
        this.testModel = testModel;
    }

    public boolean isTransferFlag() {
        return transferFlag;
    }

    public void setTransferFlag(boolean transferFlag) {
        this.transferFlag = transferFlag;
    }

    /**
     * useFlag and deleteFlag are separate values, and setting one does not change the other, so a
     * record may report both as true.
     */
    public boolean isUseFlag() {
        return useFlag;
    }

    public void setUseFlag(boolean useFlag) {
        this.useFlag = useFlag;
    }
}
