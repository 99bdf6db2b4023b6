/*
 * Serializable data holder describing one monitored device: identity, owning project and creator,
 * customer contacts, location, installation details and photos, service and SIM billing status,
 * SMS push counters and its probe array. Apart from serialVersionUID, fields are reached through
 * plain getter/setter pairs that assign and return references as given, with no validation or
 * copying. The timestamp fields use the package's own Date type, whose getDate() yields a
 * java.util.Date. DeviceBeanExt builds a month list from firstDataTime and lastDataTime, and
 * DeviceDataBean copies coordinates, address, last data time and probe readings out of an
 * instance.
 */
package com.ixsazo.iot.ch.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because Serializable writes every non-static field, the runtime objects held in installImages,
 * probes, the two maps and the Date fields must themselves be serializable, or writing the bean
 * throws NotSerializableException.
 */
public class DeviceBean implements Serializable {

    /**
     * Stream version id: a serialized instance only reads back into a class carrying the same
     * value, so change it only when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Oldest end of DeviceBeanExt's month list; while it is null, getDataMonthes returns null.
     */
    private Date firstDataTime;

    /**
     * DeviceDataBean takes this as its snapshot's createTime, and DeviceBeanExt starts its month
     * list here, falling back to firstDataTime when this is null or earlier.
     */
    private Date lastDataTime;
    private int active;
    /**
     * alarm and state are stored as long and active as int; this class assigns their codes without
     * interpreting them.
     */
    private long alarm;
    private long creatorId;
    private long id;
    private long projectId;
    private long state;
    private boolean online;
    private long deviceDepartmentId;
    private int authLevel;
    private boolean supportMap;
    private int subuid;
    private int vipLevel;
    private int wifiType;
    private String name;
    private String projectName;
    private String creatorName;
    private String hardid;
    private String customerName;
    private String customerTel;
    private String custUrgenTel;
    private boolean vip;
    private boolean wifi;
    private int connType;
    /**
     * Coordinates are kept as text; DeviceDataBean parses them with Double.valueOf, so there they
     * must be non-null decimal strings or its constructor throws.
     */
    private String latitude;
    private String longitude;
    private String realAddress;//设备地址
    private String guid;
    private String installAddress;//安装地址
    /**
     * installDate and the boxed installId can be null, unlike the primitive ids above, which
     * default to 0 when unset.
     */
    private Date installDate;
    private Long installId;
    /**
     * The six single-image slots are stored independently of installImages; no code here keeps the
     * slots and the list in step.
     */
    private String installImage1;
    private String installImage2;
    private String installImage3;
    private String installImage4;
    private String installImage5;
    private String installImage6;
    private List<ImageItem> installImages;
    private String manual;//说明
    private String serviceTypeNameCn;//服务名称
    private String serviceTypeNameEn;//服务名称
    private String serviceTel;//监测电话
    /**
     * Stored by reference, so a caller that edits the map after setting it, or edits the one
     * returned by the getter, changes this bean's state.
     */
    private Map<String, Integer> authorityMap;
    private boolean serviceExpired;//服务是否过期
    private Date serviceExpiredTime;//服务过期时间
    private String simIccid;//SIM卡ID
    /**
     * simPayMonth and simPayState are boxed, so their getters return null when unset, and unboxing
     * that null into an int throws NullPointerException.
     */
    private Integer simPayMonth;//缴费月数
    private Integer simPayState;//缴费状态
    private int simState;
    private boolean simExpired;//SIM卡是否过期
    private Date simExpiredTime;//SIM卡过期时间
    /**
     * Shared by reference, like authorityMap; values are Long and may be null.
     */
    private Map<String, Long> systemService;
    /**
     * Boxed like the SIM pay fields, so the limit and the count can each be null; comparing them
     * as ints needs a null check first.
     */
    private Integer smsPushLimit;//推送上限
    private Integer smsPushCount;//推送计数
    private int serviceType;
    /**
     * simPayMoney and serviceFee are boxed Integers and may be null, unlike serviceType, which
     * defaults to 0.
     */
    private Integer simPayMoney;//SIM卡缴费金额
    private Integer serviceFee;//服务费用
    private String type;
    /**
     * typeCode is boxed and may be null, while the string type field is set separately; nothing
     * here keeps the two consistent.
     */
    private Integer typeCode;
    /**
     * DeviceDataBean's constructor reads this many entries from probes, so it must not exceed
     * probes.length, and values above 8 copy no probes there.
     */
    private int probeCount;
    private String recordIds;
    private boolean serviceCollectFee;
    /**
     * Probe at index i becomes slot i+1 in DeviceDataBean; the array is held by reference.
     */
    private ProbeBean[] probes;
    private int simData;
    private Date sessionTime;

    /**
     * Static accessor for the fixed version id; its result does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getProbeCount() {
        return probeCount;
    }

    public void setProbeCount(int probeCount) {
        this.probeCount = probeCount;
    }

    public Integer getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Integer getSimPayMoney() {
        return simPayMoney;
    }

    public void setSimPayMoney(Integer simPayMoney) {
        this.simPayMoney = simPayMoney;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getSmsPushCount() {
        return smsPushCount;
    }

    public void setSmsPushCount(Integer smsPushCount) {
        this.smsPushCount = smsPushCount;
    }

    public Integer getSmsPushLimit() {
        return smsPushLimit;
    }

    public void setSmsPushLimit(Integer smsPushLimit) {
        this.smsPushLimit = smsPushLimit;
    }

    public Date getSimExpiredTime() {
        return simExpiredTime;
    }

    public void setSimExpiredTime(Date simExpiredTime) {
        this.simExpiredTime = simExpiredTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getSimIccid() {
        return simIccid;
    }

    public void setSimIccid(String simIccid) {
        this.simIccid = simIccid;
    }

    /**
     * Returns the stored map itself, so any change made through the result is visible to every
     * other holder of this bean.
     */
    public Map<String, Integer> getAuthorityMap() {
        return authorityMap;
    }

    public void setAuthorityMap(Map<String, Integer> authorityMap) {
        this.authorityMap = authorityMap;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHardid() {
        return hardid;
    }

    public void setHardid(String hardid) {
        this.hardid = hardid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustUrgenTel() {
        return custUrgenTel;
    }

    public void setCustUrgenTel(String custUrgenTel) {
        this.custUrgenTel = custUrgenTel;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRealAddress() {
        return realAddress;
    }

    public void setRealAddress(String realAddress) {
        this.realAddress = realAddress;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    public String getInstallImage1() {
        return installImage1;
    }

    public void setInstallImage1(String installImage1) {
        this.installImage1 = installImage1;
    }

    public String getInstallImage2() {
        return installImage2;
    }

    public void setInstallImage2(String installImage2) {
        this.installImage2 = installImage2;
    }

    public String getInstallImage3() {
        return installImage3;
    }

    public void setInstallImage3(String installImage3) {
        this.installImage3 = installImage3;
    }

    public String getInstallImage4() {
        return installImage4;
    }

    public void setInstallImage4(String installImage4) {
        this.installImage4 = installImage4;
    }

    public String getInstallImage5() {
        return installImage5;
    }

    public void setInstallImage5(String installImage5) {
        this.installImage5 = installImage5;
    }

    public String getInstallImage6() {
        return installImage6;
    }

    public void setInstallImage6(String installImage6) {
        this.installImage6 = installImage6;
    }

    public List<ImageItem> getInstallImages() {
        return installImages;
    }

    /**
     * Replaces only the list; the installImage1 to installImage6 strings are left as they were.
     */
    public void setInstallImages(List<ImageItem> installImages) {
        this.installImages = installImages;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getServiceTypeNameCn() {
        return serviceTypeNameCn;
    }

    public void setServiceTypeNameCn(String serviceTypeNameCn) {
        this.serviceTypeNameCn = serviceTypeNameCn;
    }

    public String getServiceTypeNameEn() {
        return serviceTypeNameEn;
    }

    public void setServiceTypeNameEn(String serviceTypeNameEn) {
        this.serviceTypeNameEn = serviceTypeNameEn;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public Date getFirstDataTime() {
        return firstDataTime;
    }

    public void setFirstDataTime(Date firstDataTime) {
        this.firstDataTime = firstDataTime;
    }

    public Date getLastDataTime() {
        return lastDataTime;
    }

    public void setLastDataTime(Date lastDataTime) {
        this.lastDataTime = lastDataTime;
    }

    public boolean isServiceExpired() {
        return serviceExpired;
    }

    public void setServiceExpired(boolean serviceExpired) {
        this.serviceExpired = serviceExpired;
    }

    public Date getServiceExpiredTime() {
        return serviceExpiredTime;
    }

    public void setServiceExpiredTime(Date serviceExpiredTime) {
        this.serviceExpiredTime = serviceExpiredTime;
    }

    /**
     * Returns the stored map itself; a null result means it was never set.
     */
    public Map<String, Long> getSystemService() {
        return systemService;
    }

    public void setSystemService(Map<String, Long> systemService) {
        this.systemService = systemService;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(String recordIds) {
        this.recordIds = recordIds;
    }

    public boolean isSimExpired() {
        return simExpired;
    }

    public void setSimExpired(boolean simExpired) {
        this.simExpired = simExpired;
    }

    public boolean isSupportMap() {
        return supportMap;
    }

    public void setSupportMap(boolean supportMap) {
        this.supportMap = supportMap;
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public int getSubuid() {
        return subuid;
    }

    public void setSubuid(int subuid) {
        this.subuid = subuid;
    }

    public boolean isServiceCollectFee() {
        return serviceCollectFee;
    }

    public void setServiceCollectFee(boolean serviceCollectFee) {
        this.serviceCollectFee = serviceCollectFee;
    }

    public int getWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public Date getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(Date sessionTime) {
        this.sessionTime = sessionTime;
    }

    public int getSimData() {
        return simData;
    }

    public void setSimData(int simData) {
        this.simData = simData;
    }

    /**
     * Returns the stored array, not a copy, so writes into it change this bean's probes.
     */
    public ProbeBean[] getProbes() {
        return probes;
    }

    /**
     * Does not update probeCount; set that separately to match the new array's length before
     * building a DeviceDataBean.
     */
    public void setProbes(ProbeBean[] probes) {
        this.probes = probes;
    }

    public int getSimState() {
        return simState;
    }

    public void setSimState(int simState) {
        this.simState = simState;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
    }

    public Integer getSimPayMonth() {
        return simPayMonth;
    }

    public void setSimPayMonth(Integer simPayMonth) {
        this.simPayMonth = simPayMonth;
    }

    public Integer getSimPayState() {
        return simPayState;
    }

    public void setSimPayState(Integer simPayState) {
        this.simPayState = simPayState;
    }

    public long getDeviceDepartmentId() {
        return deviceDepartmentId;
    }

    public void setDeviceDepartmentId(long deviceDepartmentId) {
        this.deviceDepartmentId = deviceDepartmentId;
    }

    public Long getInstallId() {
        return installId;
    }

    public void setInstallId(Long installId) {
        this.installId = installId;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public long getAlarm() {
        return alarm;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }
}
