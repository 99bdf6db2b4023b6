/*
 * Holds a paged list response as plain Serializable data. An outer envelope carries a status code,
 * a message, an error and a time. A DataBean carries the paging counters and the rows of the page,
 * and each row is a ListBean with nested lists of switch-state entries and custom sensor readings
 * plus two single nested objects. Every member is a private field with a getter that returns it
 * and a setter that overwrites it, and no method computes, checks or converts anything, so each
 * value reads back exactly as it was stored. Setters are independent and may be called in any
 * order. Fields never set keep Java defaults: 0, 0.0 or false for primitives and null for objects
 * and lists.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. Serializable is declared here and on every nested class, and Java
 * serialization writes the whole object graph, so every List implementation and every Object-typed
 * value reached from here must also be Serializable or writing fails with
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class structure; adding, removing or retyping a member changes it, and copies serialized before
 * the change then fail to read back.
 */
public class ColdStorageListResponse implements Serializable {

    /**
     * Status code as a primitive int: with no value stored it reads 0, which cannot be told apart
     * from an explicit 0, and nothing here interprets it, so callers decide which codes mean
     * success.
     */
    private int code;
    /**
     * Returned exactly as stored and may be null; no default text is supplied.
     */
    private String message;
    /**
     * The payload stays null until set, so a chain such as getData().getList() needs a null check
     * on the first step.
     */
    private DataBean data;
    /**
     * Typed as Object, so any value can be stored; a reader has to test the runtime type before
     * casting, and when the envelope is serialized this value must itself be Serializable.
     */
    private Object error;
    /**
     * Kept as the raw string it was given; no parsing or time-zone handling happens in this class.
     */
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored DataBean reference itself, not a copy, so edits made through the result
     * change this response.
     */
    public DataBean getData() {
        return data;
    }

    public Object getError() {
        return error;
    }

    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Page wrapper, declared static so it can be created without an enclosing
     * ColdStorageListResponse instance. The paging numbers are stored independently and never
     * cross-checked: setting pageNum to 3, for example, leaves isFirstPage, prePage and
     * hasPreviousPage exactly as they were, so whatever fills this object must keep them
     * consistent.
     */
    public static class DataBean implements Serializable {

        /**
         * All counters and page numbers are int, so each reads 0 when unset and none can hold a
         * value past 2147483647; no bounds or sign checks are applied.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        /**
         * pages is stored, not computed: with total 45 and pageSize 10 it holds 5 only if that
         * value was set, and it stays 0 otherwise.
         */
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * The four page-position flags default to false, so an object that was never filled
         * reports neither a first nor a last page and neither neighbour.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * The rows of this page. A null here means no list was stored, which differs from an empty
         * list, and the getter returns this same reference, so adding to or clearing the returned
         * list changes this object.
         */
        private List<ListBean> list;
        /**
         * Boxed Integer elements: unboxing an element that is null, for example in a for (int n :
         * ...) loop, throws NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getTotal() {
            return total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        /**
         * Named isIsFirstPage so that JavaBeans introspection, which strips the is prefix, derives
         * the property name isFirstPage to match the field; a method named isFirstPage() would
         * instead map to a property called firstPage. Renaming either side breaks that pairing for
         * any tool that goes through bean properties.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * The setter name mirrors isIsFirstPage so both accessors resolve to the same isFirstPage
         * property.
         */
        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        /**
         * Stores the caller's list as given, without copying, so later changes the caller makes to
         * that list show up here as well.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row of the page. Most fields without a fixed shape are typed Object, so they accept
         * any value, including a number, a string, a map or null, and every reader must check the
         * runtime type before casting; only the concretely typed fields give compile-time
         * guarantees. Besides its scalar fields, the row owns three typed lists and two nested
         * objects, all null until set.
         */
        public static class ListBean implements Serializable {

            /**
             * Both identifiers are long, so values above the int limit, such as 3000000000, fit
             * without overflow; each reads 0 when unset.
             */
            private long id;
            private long storageId;
            private Object organizationName;
            private int typeId;
            private int subUid;
            private String deviceGuid;
            private String deviceName;
            /**
             * warn and alarm are Strings at this level, while CustomSensorListBean carries warn as
             * a boolean, so code moving a flag between the two levels has to convert it.
             */
            private String warn;
            private Object warnParamId;
            private String alarm;
            /**
             * alarmFlag, useFlag and subscribe are primitive booleans and read false when unset,
             * unlike the Object-typed flags further down, such as stopUse and focusFlag, which can
             * also be null.
             */
            private boolean alarmFlag;
            private boolean useFlag;
            private boolean subscribe;
            private String gmtCreate;
            private String timeZone;
            /**
             * latitude and longitude are primitive doubles that read 0.0 when unset, and 0.0 is
             * also a valid coordinate, so absence cannot be detected from these two fields alone;
             * the gaode and google variants below are Object and can be null instead.
             */
            private double latitude;
            private double longitude;
            private Object gaodeLatitude;
            private Object gaodeLongitude;
            private Object googleLatitude;
            private Object googleLongitude;
            private String address;
            private String storageName;
            private Object storageVolume;
            private Object storageArea;
            private Object projectId;
            private Object projectName;
            private int creatorId;
            private Object creatorName;
            private Object stopUse;
            private Object focus;
            private Object focusFlag;
            private Object gmtRealTimeData;
            private Object shared;
            /**
             * serviceExpiredDate is a String but dataExpiredDate is Object, so the two dates
             * cannot be parsed or compared the same way without a type check on the second.
             */
            private String serviceExpiredDate;
            private Object dataExpiredDate;
            private Object quickSearch;
            private Object quickSearchWaybillNum;
            private int packageId;
            private int wifiType;
            private Object createWaybillFlag;
            private Object voiceCount;
            private Object smsCount;
            private Object wayBillInfo;
            private Object waybillNum;
            private Object signalStrength;
            private Object hardId;
            /**
             * onlineFlag is stored on its own; nothing in this class derives it from
             * offlineInterval or lastSessionTime.
             */
            private boolean onlineFlag;
            private Object modelCode;
            private Object deviceAddress;
            private Object deviceImg;
            private Object parameterChanged;
            private Object airConditioner;
            private Object compressor;
            private Object electricControlBox;
            private Object deprecated;
            private Object coldStorageImgList;
            private Object devicePower;
            private Object manage;
            private Object deviceDesc;
            /**
             * A boxed Integer among int fields, so null is possible: unboxing null throws
             * NullPointerException, and comparing two Integer values with == compares references
             * outside the small cached range of -128 to 127.
             */
            private Integer ecoStatus;
            private int offlineInterval;
            private String lastSessionTime;
            private int deviceTypeCode;
            private Object deviceTypeName;
            private Object alarmRecordList;
            private Object probeList;
            /**
             * Also a boxed Integer, with the same null and unboxing rules as ecoStatus.
             */
            private Integer energyModel;
            private int mainSensorParamKey;
            private Object attachOrganizationId;
            /**
             * levelName is stored on the row and again inside vipInfo, and packageId is duplicated
             * the same way; each copy is independent, so updating one does not change the other.
             */
            private String levelName;
            private int levelId;
            /**
             * An untyped holder that has nothing to do with DataBean; whatever is stored comes
             * back unchanged from getData().
             */
            private Object data;
            /**
             * Each of these lists defaults to null when unset, so a loop over getRemoteList(),
             * getBitStateModelList() or getCustomSensorList() needs a null check first.
             */
            private List<RemoteListBean> remoteList;
            private List<BitStateModelListBean> bitStateModelList;
            private List<CustomSensorListBean> customSensorList;
            /**
             * Both single nested objects default to null, and serializing a row requires whatever
             * object is stored in either of them to be Serializable as well.
             */
            private MotherDeviceBean motherDeivceInfo;
            private VipInfoBean vipInfo;
            /**
             * storageCreate is a String kept separately from gmtCreate; this class stores both
             * without relating them.
             */
            private String storageCreate;
            /**
             * netType, like wifiType, typeId and deviceTypeCode, is a plain int with no enum or
             * range check, so any int can be stored and an unset value reads 0.
             */
            private int netType;

            public long getId() {
                return id;
            }

            public long getStorageId() {
                return storageId;
            }

            public Object getOrganizationName() {
                return organizationName;
            }

            public int getTypeId() {
                return typeId;
            }

            public int getSubUid() {
                return subUid;
            }

            public String getDeviceGuid() {
                return deviceGuid;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getWarn() {
                return warn;
            }

            public Object getWarnParamId() {
                return warnParamId;
            }

            public String getAlarm() {
                return alarm;
            }

            public boolean isAlarmFlag() {
                return alarmFlag;
            }

            public boolean isUseFlag() {
                return useFlag;
            }

            public boolean isSubscribe() {
                return subscribe;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getTimeZone() {
                return timeZone;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public Object getGaodeLatitude() {
                return gaodeLatitude;
            }

            public Object getGaodeLongitude() {
                return gaodeLongitude;
            }

            public Object getGoogleLatitude() {
                return googleLatitude;
            }

            public Object getGoogleLongitude() {
                return googleLongitude;
            }

            public String getAddress() {
                return address;
            }

            public String getStorageName() {
                return storageName;
            }

            public Object getStorageVolume() {
                return storageVolume;
            }

            public Object getStorageArea() {
                return storageArea;
            }

            public Object getProjectId() {
                return projectId;
            }

            public Object getProjectName() {
                return projectName;
            }

            public int getCreatorId() {
                return creatorId;
            }

            public Object getCreatorName() {
                return creatorName;
            }

            public Object getStopUse() {
                return stopUse;
            }

            public Object getFocus() {
                return focus;
            }

            public Object getFocusFlag() {
                return focusFlag;
            }

            public Object getGmtRealTimeData() {
                return gmtRealTimeData;
            }

            public Object getShared() {
                return shared;
            }

            public String getServiceExpiredDate() {
                return serviceExpiredDate;
            }

            public Object getDataExpiredDate() {
                return dataExpiredDate;
            }

            public Object getQuickSearch() {
                return quickSearch;
            }

            public Object getQuickSearchWaybillNum() {
                return quickSearchWaybillNum;
            }

            public int getPackageId() {
                return packageId;
            }

            public int getWifiType() {
                return wifiType;
            }

            public Object getCreateWaybillFlag() {
                return createWaybillFlag;
            }

            public Object getVoiceCount() {
                return voiceCount;
            }

            public Object getSmsCount() {
                return smsCount;
            }

            public Object getWayBillInfo() {
                return wayBillInfo;
            }

            public Object getWaybillNum() {
                return waybillNum;
            }

            public Object getSignalStrength() {
                return signalStrength;
            }

            public Object getHardId() {
                return hardId;
            }

            public boolean isOnlineFlag() {
                return onlineFlag;
            }

            public Object getModelCode() {
                return modelCode;
            }

            public Object getDeviceAddress() {
                return deviceAddress;
            }

            public Object getDeviceImg() {
                return deviceImg;
            }

            public Object getParameterChanged() {
                return parameterChanged;
            }

            public Object getAirConditioner() {
                return airConditioner;
            }

            public Object getCompressor() {
                return compressor;
            }

            public Object getElectricControlBox() {
                return electricControlBox;
            }

            public Object getDeprecated() {
                return deprecated;
            }

            public Object getColdStorageImgList() {
                return coldStorageImgList;
            }

            public Object getDevicePower() {
                return devicePower;
            }

            public Object getManage() {
                return manage;
            }

            public Object getDeviceDesc() {
                return deviceDesc;
            }

            /**
             * Returns the boxed value as stored and may return null; assigning the result to an
             * int unboxes it and throws NullPointerException on null.
             */
            public Integer getEcoStatus() {
                return ecoStatus;
            }

            public int getOfflineInterval() {
                return offlineInterval;
            }

            public String getLastSessionTime() {
                return lastSessionTime;
            }

            public int getDeviceTypeCode() {
                return deviceTypeCode;
            }

            public Object getDeviceTypeName() {
                return deviceTypeName;
            }

            public Object getAlarmRecordList() {
                return alarmRecordList;
            }

            public Object getProbeList() {
                return probeList;
            }

            public Integer getEnergyModel() {
                return energyModel;
            }

            public int getMainSensorParamKey() {
                return mainSensorParamKey;
            }

            public Object getAttachOrganizationId() {
                return attachOrganizationId;
            }

            public String getLevelName() {
                return levelName;
            }

            public int getLevelId() {
                return levelId;
            }

            /**
             * Returns the row's untyped data field, not a DataBean; the name matches the outer
             * getData(), but the return type here is Object.
             */
            public Object getData() {
                return data;
            }

            /**
             * Returns the stored list reference itself, so changes made through the result alter
             * this row.
             */
            public List<RemoteListBean> getRemoteList() {
                return remoteList;
            }

            public List<BitStateModelListBean> getBitStateModelList() {
                return bitStateModelList;
            }

            public List<CustomSensorListBean> getCustomSensorList() {
                return customSensorList;
            }

            /**
             * The getter, setter and field all use the spelling motherDeivceInfo, and tools that
             * map by property or field name rely on it, so rename all three together or none of
             * them.
             */
            public MotherDeviceBean getMotherDeivceInfo() {
                return motherDeivceInfo;
            }

            public VipInfoBean getVipInfo() {
                return vipInfo;
            }

            public String getStorageCreate() {
                return storageCreate;
            }

            public int getNetType() {
                return netType;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setStorageId(long storageId) {
                this.storageId = storageId;
            }

            public void setOrganizationName(Object organizationName) {
                this.organizationName = organizationName;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setSubUid(int subUid) {
                this.subUid = subUid;
            }

            public void setDeviceGuid(String deviceGuid) {
                this.deviceGuid = deviceGuid;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setWarn(String warn) {
                this.warn = warn;
            }

            public void setWarnParamId(Object warnParamId) {
                this.warnParamId = warnParamId;
            }

            public void setAlarm(String alarm) {
                this.alarm = alarm;
            }

            public void setAlarmFlag(boolean alarmFlag) {
                this.alarmFlag = alarmFlag;
            }

            public void setUseFlag(boolean useFlag) {
                this.useFlag = useFlag;
            }

            public void setSubscribe(boolean subscribe) {
                this.subscribe = subscribe;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setTimeZone(String timeZone) {
                this.timeZone = timeZone;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setGaodeLatitude(Object gaodeLatitude) {
                this.gaodeLatitude = gaodeLatitude;
            }

            public void setGaodeLongitude(Object gaodeLongitude) {
                this.gaodeLongitude = gaodeLongitude;
            }

            public void setGoogleLatitude(Object googleLatitude) {
                this.googleLatitude = googleLatitude;
            }

            public void setGoogleLongitude(Object googleLongitude) {
                this.googleLongitude = googleLongitude;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }

            public void setStorageVolume(Object storageVolume) {
                this.storageVolume = storageVolume;
            }

            public void setStorageArea(Object storageArea) {
                this.storageArea = storageArea;
            }

            public void setProjectId(Object projectId) {
                this.projectId = projectId;
            }

            public void setProjectName(Object projectName) {
                this.projectName = projectName;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public void setCreatorName(Object creatorName) {
                this.creatorName = creatorName;
            }

            public void setStopUse(Object stopUse) {
                this.stopUse = stopUse;
            }

            public void setFocus(Object focus) {
                this.focus = focus;
            }

            public void setFocusFlag(Object focusFlag) {
                this.focusFlag = focusFlag;
            }

            public void setGmtRealTimeData(Object gmtRealTimeData) {
                this.gmtRealTimeData = gmtRealTimeData;
            }

            public void setShared(Object shared) {
                this.shared = shared;
            }

            public void setServiceExpiredDate(String serviceExpiredDate) {
                this.serviceExpiredDate = serviceExpiredDate;
            }

            public void setDataExpiredDate(Object dataExpiredDate) {
                this.dataExpiredDate = dataExpiredDate;
            }

            public void setQuickSearch(Object quickSearch) {
                this.quickSearch = quickSearch;
            }

            public void setQuickSearchWaybillNum(Object quickSearchWaybillNum) {
                this.quickSearchWaybillNum = quickSearchWaybillNum;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public void setWifiType(int wifiType) {
                this.wifiType = wifiType;
            }

            public void setCreateWaybillFlag(Object createWaybillFlag) {
                this.createWaybillFlag = createWaybillFlag;
            }

            public void setVoiceCount(Object voiceCount) {
                this.voiceCount = voiceCount;
            }

            public void setSmsCount(Object smsCount) {
                this.smsCount = smsCount;
            }

            public void setWayBillInfo(Object wayBillInfo) {
                this.wayBillInfo = wayBillInfo;
            }

            public void setWaybillNum(Object waybillNum) {
                this.waybillNum = waybillNum;
            }

            public void setSignalStrength(Object signalStrength) {
                this.signalStrength = signalStrength;
            }

            public void setHardId(Object hardId) {
                this.hardId = hardId;
            }

            public void setOnlineFlag(boolean onlineFlag) {
                this.onlineFlag = onlineFlag;
            }

            public void setModelCode(Object modelCode) {
                this.modelCode = modelCode;
            }

            public void setDeviceAddress(Object deviceAddress) {
                this.deviceAddress = deviceAddress;
            }

            public void setDeviceImg(Object deviceImg) {
                this.deviceImg = deviceImg;
            }

            public void setParameterChanged(Object parameterChanged) {
                this.parameterChanged = parameterChanged;
            }

            public void setAirConditioner(Object airConditioner) {
                this.airConditioner = airConditioner;
            }

            public void setCompressor(Object compressor) {
                this.compressor = compressor;
            }

            public void setElectricControlBox(Object electricControlBox) {
                this.electricControlBox = electricControlBox;
            }

            public void setDeprecated(Object deprecated) {
                this.deprecated = deprecated;
            }

            public void setColdStorageImgList(Object coldStorageImgList) {
                this.coldStorageImgList = coldStorageImgList;
            }

            public void setDevicePower(Object devicePower) {
                this.devicePower = devicePower;
            }

            public void setManage(Object manage) {
                this.manage = manage;
            }

            public void setDeviceDesc(Object deviceDesc) {
                this.deviceDesc = deviceDesc;
            }

            public void setEcoStatus(Integer ecoStatus) {
                this.ecoStatus = ecoStatus;
            }

            public void setOfflineInterval(int offlineInterval) {
                this.offlineInterval = offlineInterval;
            }

            public void setLastSessionTime(String lastSessionTime) {
                this.lastSessionTime = lastSessionTime;
            }

            public void setDeviceTypeCode(int deviceTypeCode) {
                this.deviceTypeCode = deviceTypeCode;
            }

            public void setDeviceTypeName(Object deviceTypeName) {
                this.deviceTypeName = deviceTypeName;
            }

            public void setAlarmRecordList(Object alarmRecordList) {
                this.alarmRecordList = alarmRecordList;
            }

            public void setProbeList(Object probeList) {
                this.probeList = probeList;
            }

            public void setEnergyModel(Integer energyModel) {
                this.energyModel = energyModel;
            }

            public void setMainSensorParamKey(int mainSensorParamKey) {
                this.mainSensorParamKey = mainSensorParamKey;
            }

            public void setAttachOrganizationId(Object attachOrganizationId) {
                this.attachOrganizationId = attachOrganizationId;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public void setLevelId(int levelId) {
                this.levelId = levelId;
            }

            public void setData(Object data) {
                this.data = data;
            }

            public void setRemoteList(List<RemoteListBean> remoteList) {
                this.remoteList = remoteList;
            }

            public void setBitStateModelList(List<BitStateModelListBean> bitStateModelList) {
                this.bitStateModelList = bitStateModelList;
            }

            public void setCustomSensorList(List<CustomSensorListBean> customSensorList) {
                this.customSensorList = customSensorList;
            }

            public void setMotherDeivceInfo(MotherDeviceBean motherDeivceInfo) {
                this.motherDeivceInfo = motherDeivceInfo;
            }

            public void setVipInfo(VipInfoBean vipInfo) {
                this.vipInfo = vipInfo;
            }

            public void setStorageCreate(String storageCreate) {
                this.storageCreate = storageCreate;
            }

            public void setNetType(int netType) {
                this.netType = netType;
            }


            /**
             * Switch-state entry. Its fields match BitStateModelListBean one for one, but the two
             * are separate types, so an instance of one cannot be placed in a list of the other,
             * and converting between them needs a field-by-field copy.
             */
            public static class RemoteListBean implements Serializable {

                private int paramId;
                private int paramKey;
                /**
                 * A primitive boolean that reads false when unset.
                 */
                private boolean state;
                private String vocationalDetailCode;
                private String vocationalCodeDesc;
                /**
                 * The on value is a primitive int that reads 0 when unset, while the off value
                 * below is Object and may be null or of any type, so the two cannot be compared
                 * without a cast.
                 */
                private int paramStatusOnValue;
                private Object paramStatus0ffValue;

                public int getParamId() {
                    return paramId;
                }

                public int getParamKey() {
                    return paramKey;
                }

                public boolean isState() {
                    return state;
                }

                public String getVocationalDetailCode() {
                    return vocationalDetailCode;
                }

                public String getVocationalCodeDesc() {
                    return vocationalCodeDesc;
                }

                public int getParamStatusOnValue() {
                    return paramStatusOnValue;
                }

                public Object getParamStatus0ffValue() {
                    return paramStatus0ffValue;
                }

                public void setParamId(int paramId) {
                    this.paramId = paramId;
                }

                public void setParamKey(int paramKey) {
                    this.paramKey = paramKey;
                }

                public void setState(boolean state) {
                    this.state = state;
                }

                public void setVocationalDetailCode(String vocationalDetailCode) {
                    this.vocationalDetailCode = vocationalDetailCode;
                }

                public void setVocationalCodeDesc(String vocationalCodeDesc) {
                    this.vocationalCodeDesc = vocationalCodeDesc;
                }

                public void setParamStatusOnValue(int paramStatusOnValue) {
                    this.paramStatusOnValue = paramStatusOnValue;
                }

                public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                    this.paramStatus0ffValue = paramStatus0ffValue;
                }
            }

            /**
             * Same fields and accessors as RemoteListBean, kept as its own type for the row's
             * bitStateModelList; a change to one class's fields is not reflected in the other, so
             * any code that relies on the two matching needs both updated.
             */
            public static class BitStateModelListBean implements Serializable{

                private int paramId;
                private int paramKey;
                private boolean state;
                private String vocationalDetailCode;
                private String vocationalCodeDesc;
                private int paramStatusOnValue;
                private Object paramStatus0ffValue;

                public int getParamId() {
                    return paramId;
                }

                public int getParamKey() {
                    return paramKey;
                }

                public boolean isState() {
                    return state;
                }

                public String getVocationalDetailCode() {
                    return vocationalDetailCode;
                }

                public String getVocationalCodeDesc() {
                    return vocationalCodeDesc;
                }

                public int getParamStatusOnValue() {
                    return paramStatusOnValue;
                }

                public Object getParamStatus0ffValue() {
                    return paramStatus0ffValue;
                }

                public void setParamId(int paramId) {
                    this.paramId = paramId;
                }

                public void setParamKey(int paramKey) {
                    this.paramKey = paramKey;
                }

                public void setState(boolean state) {
                    this.state = state;
                }

                public void setVocationalDetailCode(String vocationalDetailCode) {
                    this.vocationalDetailCode = vocationalDetailCode;
                }

                public void setVocationalCodeDesc(String vocationalCodeDesc) {
                    this.vocationalCodeDesc = vocationalCodeDesc;
                }

                public void setParamStatusOnValue(int paramStatusOnValue) {
                    this.paramStatusOnValue = paramStatusOnValue;
                }

                public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                    this.paramStatus0ffValue = paramStatus0ffValue;
                }
            }

            /**
             * Custom sensor reading. value and both probe limits are Strings, so a numeric check
             * of value against the limits needs parsing first: compared as strings, "10" sorts
             * before "9.5", because '1' precedes '9', which is the opposite of their numeric
             * order.
             */
            public static class CustomSensorListBean implements Serializable {

                private int paramId;
                private String value;
                private String paramName;
                private String unitName;
                private String unitCode;
                private String unitPic;
                private String alarmPic;
                /**
                 * At this level warn is a primitive boolean that reads false when unset, whereas
                 * the row-level warn is a String.
                 */
                private boolean warn;
                private int unitId;
                private String probeLowerLimit;
                private String probeUpperLimit;
                private String vocationalDetailCode;
                /**
                 * state is an int here, unlike the boolean state in the two switch-state types;
                 * any int can be stored, and an unset value reads 0.
                 */
                private int state;

                public int getParamId() {
                    return paramId;
                }

                public String getValue() {
                    return value;
                }

                public String getParamName() {
                    return paramName;
                }

                public String getUnitName() {
                    return unitName;
                }

                public String getUnitCode() {
                    return unitCode;
                }

                public String getUnitPic() {
                    return unitPic;
                }

                public String getAlarmPic() {
                    return alarmPic;
                }

                public boolean isWarn() {
                    return warn;
                }

                public int getUnitId() {
                    return unitId;
                }

                public String getProbeLowerLimit() {
                    return probeLowerLimit;
                }

                public String getProbeUpperLimit() {
                    return probeUpperLimit;
                }

                public String getVocationalDetailCode() {
                    return vocationalDetailCode;
                }

                public int getState() {
                    return state;
                }

                public void setParamId(int paramId) {
                    this.paramId = paramId;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setParamName(String paramName) {
                    this.paramName = paramName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public void setUnitCode(String unitCode) {
                    this.unitCode = unitCode;
                }

                public void setUnitPic(String unitPic) {
                    this.unitPic = unitPic;
                }

                public void setAlarmPic(String alarmPic) {
                    this.alarmPic = alarmPic;
                }

                public void setWarn(boolean warn) {
                    this.warn = warn;
                }

                public void setUnitId(int unitId) {
                    this.unitId = unitId;
                }

                public void setProbeLowerLimit(String probeLowerLimit) {
                    this.probeLowerLimit = probeLowerLimit;
                }

                public void setProbeUpperLimit(String probeUpperLimit) {
                    this.probeUpperLimit = probeUpperLimit;
                }

                public void setVocationalDetailCode(String vocationalDetailCode) {
                    this.vocationalDetailCode = vocationalDetailCode;
                }

                public void setState(int state) {
                    this.state = state;
                }
            }

            /**
             * Membership data attached to a row. It stores packageId and levelName independently
             * of the row's own packageId and levelName, so the two copies can differ, and nothing
             * here reconciles them.
             */
            public static class VipInfoBean implements Serializable {

                private int state;
                /**
                 * dataExpireDate is Object while deviceExpireDate is a String, so only the latter
                 * can be used as text without a type check.
                 */
                private Object dataExpireDate;
                private String levelIcon;
                /**
                 * vipLev, like state, is an int that reads 0 when unset, and no range is enforced.
                 */
                private int vipLev;
                private int packageId;
                private String levelName;
                private String deviceExpireDate;

                public int getState() {
                    return state;
                }

                public Object getDataExpireDate() {
                    return dataExpireDate;
                }

                public String getLevelIcon() {
                    return levelIcon;
                }

                public int getVipLev() {
                    return vipLev;
                }

                public int getPackageId() {
                    return packageId;
                }

                public String getLevelName() {
                    return levelName;
                }

                public String getDeviceExpireDate() {
                    return deviceExpireDate;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public void setDataExpireDate(Object dataExpireDate) {
                    this.dataExpireDate = dataExpireDate;
                }

                public void setLevelIcon(String levelIcon) {
                    this.levelIcon = levelIcon;
                }

                public void setVipLev(int vipLev) {
                    this.vipLev = vipLev;
                }

                public void setPackageId(int packageId) {
                    this.packageId = packageId;
                }

                public void setLevelName(String levelName) {
                    this.levelName = levelName;
                }

                public void setDeviceExpireDate(String deviceExpireDate) {
                    this.deviceExpireDate = deviceExpireDate;
                }
            }
        }
    }
}
