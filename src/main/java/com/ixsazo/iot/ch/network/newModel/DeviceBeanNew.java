/*
 * Holds one device record as a flat set of fields, each with a getter and a setter, and has no
 * logic beyond storing and returning values. Values come in only through the setters and go out
 * only through the getters. An instance is therefore plain mutable state with no checks and no
 * derived fields. Because the class is Serializable, a whole instance can be written to an object
 * stream and read back, which ties the stream form to the set of fields declared here.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's structure. Adding,
 * removing or retyping a field changes that value, and bytes written under the old shape then fail
 * to read back with an InvalidClassException. Serializing also fails with NotSerializableException
 * if any object placed in one of the Object fields is not itself serializable.
 */
public class DeviceBeanNew implements Serializable {

    /**
     * Reference fields such as this start as null, and no setter rejects null, so any reader of
     * them must allow for null.
     */
    private String address;
    private String alarm;
    /**
     * Fields typed Object accept a value of any type, and nothing here fixes their shape. A reader
     * must check the runtime type before casting, and a wrong cast fails with ClassCastException
     * where it is used, not here.
     */
    private Object alarmNames;
    private Object attachOrganizationId;
    private Object attachOrganizationPath;
    /**
     * Primitive int fields default to 0 and boolean fields to false. An instance whose setter was
     * never called therefore cannot be told apart from one explicitly set to 0 or false.
     */
    private int camp;
    private Object connectType;
    private boolean createWaybillFlag;
    private int creatorId;
    private boolean deleteFlag;
    private Object deleteOrg;
    private Object deviceDesc;
    private String deviceGuid;
    private String deviceName;
    private int devicePower;
    private int deviceTag;
    /**
     * The two latitude/longitude pairs are separate doubles with no link between them in the code.
     * Setting one pair leaves the other unchanged, and all four start at 0.0.
     */
    private double gaodeLatitude;
    private double gaodeLongitude;
    /**
     * gmtCreate and gmtModified, like lastSessionTime, are kept as text. Nothing here parses or
     * checks their format, so any date arithmetic needs the caller to parse them first.
     */
    private String gmtCreate;
    private String gmtModified;
    private double googleLatitude;
    private double googleLongitude;
    private Object hardId;
    /**
     * id is an int, so it holds only values in the 32-bit signed range, up to 2147483647.
     */
    private int id;
    private String lastSessionTime;
    private int manage;
    private int manufacturerOrganizationId;
    private String manufacturerOrganizationPath;
    private Object modelCode;
    private Object offlineDataTime;
    /**
     * offlineInterval is only stored. No code here compares it with a time field or derives online
     * state from it.
     */
    private int offlineInterval;
    private Object oldprotrolDevicestate;
    private Object oldprotrolStatecontent;
    /**
     * onlineFlag changes only through setOnlineFlag. Nothing here recomputes it from
     * lastSessionTime, offlineInterval or any other field, so it reflects only the last value set.
     */
    private boolean onlineFlag;
    private boolean organizationVisible;
    private boolean parameterChanged;
    private Object parentDeviceId;
    private Object parentFlag;
    private boolean quickSearch;
    private int rootOrganizationId;
    /**
     * select has an isSelect getter and a setSelect setter, like the other boolean fields. Under
     * JavaBeans naming its property name is therefore "select", not "isSelect".
     */
    private boolean select;
    private int sessionId;
    /**
     * signalStrength and devicePower are stored as given with no range check, so negative or
     * oversized values pass through unchanged.
     */
    private int signalStrength;
    private Object simIccid;
    private int subUid;
    private Object testModel;
    private String timeZone;
    private Object tradeId;
    private boolean transferFlag;
    /**
     * typeCode and typeName are Object while typeId is int. The three are set independently, and
     * nothing keeps them consistent with each other.
     */
    private Object typeCode;
    private int typeId;
    private Object typeName;
    private boolean useFlag;
    private Object userName;
    /**
     * warn and warnParamId are separate Strings, and setting one neither clears nor updates the
     * other.
     */
    private String warn;
    private String warnParamId;

    public String getAddress() {
        return address;
    }

    public String getAlarm() {
        return alarm;
    }

    /**
     * Returns the stored reference of whatever type was set. A caller needing text must test the
     * type rather than assume a String.
     */
    public Object getAlarmNames() {
        return alarmNames;
    }

    public Object getAttachOrganizationId() {
        return attachOrganizationId;
    }

    public Object getAttachOrganizationPath() {
        return attachOrganizationPath;
    }

    public int getCamp() {
        return camp;
    }

    public Object getConnectType() {
        return connectType;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public Object getDeleteOrg() {
        return deleteOrg;
    }

    public Object getDeviceDesc() {
        return deviceDesc;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDevicePower() {
        return devicePower;
    }

    public int getDeviceTag() {
        return deviceTag;
    }

    /**
     * Returns 0.0 when setGaodeLatitude was never called. Since 0.0 is also a valid coordinate, a
     * 0.0 result does not by itself show that the value is missing.
     */
    public double getGaodeLatitude() {
        return gaodeLatitude;
    }

    public double getGaodeLongitude() {
        return gaodeLongitude;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public double getGoogleLatitude() {
        return googleLatitude;
    }

    public double getGoogleLongitude() {
        return googleLongitude;
    }

    public Object getHardId() {
        return hardId;
    }

    /**
     * Returns 0 until setId is called. 0 is both the default and a possible real id, and the code
     * makes no distinction between them.
     */
    public int getId() {
        return id;
    }

    public String getLastSessionTime() {
        return lastSessionTime;
    }

    public int getManage() {
        return manage;
    }

    public int getManufacturerOrganizationId() {
        return manufacturerOrganizationId;
    }

    public String getManufacturerOrganizationPath() {
        return manufacturerOrganizationPath;
    }

    public Object getModelCode() {
        return modelCode;
    }

    public Object getOfflineDataTime() {
        return offlineDataTime;
    }

    public int getOfflineInterval() {
        return offlineInterval;
    }

    public Object getOldprotrolDevicestate() {
        return oldprotrolDevicestate;
    }

    public Object getOldprotrolStatecontent() {
        return oldprotrolStatecontent;
    }

    public Object getParentDeviceId() {
        return parentDeviceId;
    }

    public Object getParentFlag() {
        return parentFlag;
    }

    public int getRootOrganizationId() {
        return rootOrganizationId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public Object getSimIccid() {
        return simIccid;
    }

    public int getSubUid() {
        return subUid;
    }

    public Object getTestModel() {
        return testModel;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public Object getTradeId() {
        return tradeId;
    }

    public Object getTypeCode() {
        return typeCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public Object getTypeName() {
        return typeName;
    }

    public Object getUserName() {
        return userName;
    }

    public String getWarn() {
        return warn;
    }

    public String getWarnParamId() {
        return warnParamId;
    }

    /**
     * Boolean getters use the "is" prefix instead of "get", so tools that follow JavaBeans naming
     * map this one to the property createWaybillFlag.
     */
    public boolean isCreateWaybillFlag() {
        return createWaybillFlag;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public boolean isOrganizationVisible() {
        return organizationVisible;
    }

    public boolean isParameterChanged() {
        return parameterChanged;
    }

    public boolean isQuickSearch() {
        return quickSearch;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isTransferFlag() {
        return transferFlag;
    }

    public boolean isUseFlag() {
        return useFlag;
    }

    /**
     * Setters assign the argument with no validation, copying or trimming. Null, empty or
     * malformed input is stored as given and later returned unchanged by the matching getter.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    /**
     * Stores the reference, not a copy. If the given object is mutable, later changes the caller
     * makes to it show through getAlarmNames.
     */
    public void setAlarmNames(Object alarmNames) {
        this.alarmNames = alarmNames;
    }

    public void setAttachOrganizationId(Object attachOrganizationId) {
        this.attachOrganizationId = attachOrganizationId;
    }

    public void setAttachOrganizationPath(Object attachOrganizationPath) {
        this.attachOrganizationPath = attachOrganizationPath;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setConnectType(Object connectType) {
        this.connectType = connectType;
    }

    public void setCreateWaybillFlag(boolean createWaybillFlag) {
        this.createWaybillFlag = createWaybillFlag;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDeleteOrg(Object deleteOrg) {
        this.deleteOrg = deleteOrg;
    }

    public void setDeviceDesc(Object deviceDesc) {
        this.deviceDesc = deviceDesc;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePower(int devicePower) {
        this.devicePower = devicePower;
    }

    public void setDeviceTag(int deviceTag) {
        this.deviceTag = deviceTag;
    }

    public void setGaodeLatitude(double gaodeLatitude) {
        this.gaodeLatitude = gaodeLatitude;
    }

    public void setGaodeLongitude(double gaodeLongitude) {
        this.gaodeLongitude = gaodeLongitude;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGoogleLatitude(double googleLatitude) {
        this.googleLatitude = googleLatitude;
    }

    public void setGoogleLongitude(double googleLongitude) {
        this.googleLongitude = googleLongitude;
    }

    public void setHardId(Object hardId) {
        this.hardId = hardId;
    }

    /**
     * Nothing stops two instances from holding the same id, or an id from changing after creation.
     * The class keeps Object's identity-based equals and hashCode, so two instances whose fields
     * all match are still unequal.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLastSessionTime(String lastSessionTime) {
        this.lastSessionTime = lastSessionTime;
    }

    public void setManage(int manage) {
        this.manage = manage;
    }

    public void setManufacturerOrganizationId(int manufacturerOrganizationId) {
        this.manufacturerOrganizationId = manufacturerOrganizationId;
    }

    public void setManufacturerOrganizationPath(String manufacturerOrganizationPath) {
        this.manufacturerOrganizationPath = manufacturerOrganizationPath;
    }

    public void setModelCode(Object modelCode) {
        this.modelCode = modelCode;
    }

    public void setOfflineDataTime(Object offlineDataTime) {
        this.offlineDataTime = offlineDataTime;
    }

    public void setOfflineInterval(int offlineInterval) {
        this.offlineInterval = offlineInterval;
    }

    public void setOldprotrolDevicestate(Object oldprotrolDevicestate) {
        this.oldprotrolDevicestate = oldprotrolDevicestate;
    }

    public void setOldprotrolStatecontent(Object oldprotrolStatecontent) {
        this.oldprotrolStatecontent = oldprotrolStatecontent;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public void setOrganizationVisible(boolean organizationVisible) {
        this.organizationVisible = organizationVisible;
    }

    public void setParameterChanged(boolean parameterChanged) {
        this.parameterChanged = parameterChanged;
    }

    public void setParentDeviceId(Object parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setParentFlag(Object parentFlag) {
        this.parentFlag = parentFlag;
    }

    public void setQuickSearch(boolean quickSearch) {
        this.quickSearch = quickSearch;
    }

    public void setRootOrganizationId(int rootOrganizationId) {
        this.rootOrganizationId = rootOrganizationId;
    }

    /**
     * select is only stored; nothing here reads it, so setting it affects only what isSelect later
     * returns.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSimIccid(Object simIccid) {
        this.simIccid = simIccid;
    }

    public void setSubUid(int subUid) {
        this.subUid = subUid;
    }

    public void setTestModel(Object testModel) {
        this.testModel = testModel;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTradeId(Object tradeId) {
        this.tradeId = tradeId;
    }

    public void setTransferFlag(boolean transferFlag) {
        this.transferFlag = transferFlag;
    }

    public void setTypeCode(Object typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public void setUseFlag(boolean useFlag) {
        this.useFlag = useFlag;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    /**
     * Stores the text as given and leaves warnParamId untouched, so changing both values takes two
     * calls.
     */
    public void setWarn(String warn) {
        this.warn = warn;
    }

    public void setWarnParamId(String warnParamId) {
        this.warnParamId = warnParamId;
    }
}
