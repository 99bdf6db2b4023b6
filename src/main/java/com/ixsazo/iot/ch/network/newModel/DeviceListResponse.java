/*
 * Mutable, serializable holders for one device-list response, nested from an envelope down to
 * per-device entries. The envelope holds a status code, message, time, error and a DataBean. The
 * DataBean holds device counts in DeviceCollectBean and paging values in PageInfoBean, whose list
 * holds one ListBean per device. Each ListBean can carry a VipInfoBean and lists of
 * CustomSensorListBean, BitStateModelListBean and RemoteListBean entries. Every method is a plain
 * getter or setter with no checks, so callers fill each level through its setters and must
 * null-check each reference on the way down.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. It is the only class here that is not nested. Because no serialVersionUID is
 * declared, Java derives one from the class structure. Adding, removing or retyping a field or
 * method changes that value, and streams written by the older shape then fail to read back with
 * InvalidClassException. The nested classes follow the same rule, each on its own.
 */
public class DeviceListResponse implements Serializable {

    /**
     * A primitive int that starts at 0 and stays 0 until setCode runs, so an unset code cannot be
     * told apart from an explicit 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so a chain such as getData().getPageInfo().getList()
     * throws NullPointerException at the first level that was never set.
     */
    private DataBean data;
    /**
     * Declared as Object, so any value fits. Java serialization of the envelope still fails with
     * NotSerializableException if the value held here at runtime does not implement Serializable.
     */
    private Object error;
    /**
     * Stored as given and null when unset. No method here reads or formats it.
     */
    private String message;
    /**
     * Kept as a String with no parsing, so the object never checks its format. A caller that needs
     * a date must parse it and handle null and bad text itself.
     */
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

    /**
     * Takes any int, negatives included, and overwrites the earlier value without a check.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes made through that same
     * DataBean show up in this envelope as well.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Accepts null and values of any type. The Serializable caveat on the field applies to
     * whatever is passed in.
     */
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
     * Static nested class, so it can be created and serialized without an envelope instance. It
     * groups the counts object and the paging object, both null until their setters run.
     */
    public static class DataBean implements Serializable {

        /**
         * Null until setDeviceCollect is called. Nothing links it to the paging data beside it.
         */
        private DeviceCollectBean deviceCollect;
        /**
         * Null until setPageInfo is called. The device entries themselves are reached through this
         * object's list.
         */
        private PageInfoBean pageInfo;

        public DeviceCollectBean getDeviceCollect() {
            return deviceCollect;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setDeviceCollect(DeviceCollectBean deviceCollect) {
            this.deviceCollect = deviceCollect;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * A set of int counters and one Object field. No method ties the counters to one another:
         * totalDeviceNum is stored as given and is never compared with or summed from the others.
         */
        public static class DeviceCollectBean implements Serializable {

            /**
             * Like every int counter in this class, it starts at 0 and accepts negative values,
             * since the setters do no range checks.
             */
            private int alarmDeviceNum;
            private int expiredDeviceNum;
            private int notEnabled;
            private int offlineDeviceNum;
            private int onlineDeviceNum;
            private int orgDeviceNum;
            private int orgNum;
            /**
             * The only non-counter field here, typed Object. It accepts any value, and serializing
             * this object fails if the value held is not Serializable.
             */
            private Object reportList;
            private int scrapDeviceNum;
            private int stopUseDeviceNum;
            /**
             * Kept apart from the other counters. If a caller needs the parts to add up to it,
             * that caller must check.
             */
            private int totalDeviceNum;

            public int getAlarmDeviceNum() {
                return alarmDeviceNum;
            }

            public int getExpiredDeviceNum() {
                return expiredDeviceNum;
            }

            public int getNotEnabled() {
                return notEnabled;
            }

            public int getOfflineDeviceNum() {
                return offlineDeviceNum;
            }

            public int getOnlineDeviceNum() {
                return onlineDeviceNum;
            }

            public int getOrgDeviceNum() {
                return orgDeviceNum;
            }

            public int getOrgNum() {
                return orgNum;
            }

            public Object getReportList() {
                return reportList;
            }

            public int getScrapDeviceNum() {
                return scrapDeviceNum;
            }

            public int getStopUseDeviceNum() {
                return stopUseDeviceNum;
            }

            public int getTotalDeviceNum() {
                return totalDeviceNum;
            }

            /**
             * Each setter in this class stores the int as given, so a negative or out-of-step
             * count passes silently.
             */
            public void setAlarmDeviceNum(int alarmDeviceNum) {
                this.alarmDeviceNum = alarmDeviceNum;
            }

            public void setExpiredDeviceNum(int expiredDeviceNum) {
                this.expiredDeviceNum = expiredDeviceNum;
            }

            public void setNotEnabled(int notEnabled) {
                this.notEnabled = notEnabled;
            }

            public void setOfflineDeviceNum(int offlineDeviceNum) {
                this.offlineDeviceNum = offlineDeviceNum;
            }

            public void setOnlineDeviceNum(int onlineDeviceNum) {
                this.onlineDeviceNum = onlineDeviceNum;
            }

            public void setOrgDeviceNum(int orgDeviceNum) {
                this.orgDeviceNum = orgDeviceNum;
            }

            public void setOrgNum(int orgNum) {
                this.orgNum = orgNum;
            }

            public void setReportList(Object reportList) {
                this.reportList = reportList;
            }

            public void setScrapDeviceNum(int scrapDeviceNum) {
                this.scrapDeviceNum = scrapDeviceNum;
            }

            public void setStopUseDeviceNum(int stopUseDeviceNum) {
                this.stopUseDeviceNum = stopUseDeviceNum;
            }

            public void setTotalDeviceNum(int totalDeviceNum) {
                this.totalDeviceNum = totalDeviceNum;
            }
        }

        /**
         * Paging values plus the current page's list of device entries. Every int starts at 0,
         * every boolean at false and both lists at null. No method derives one value from another:
         * pages, nextPage, prePage, startRow, endRow and the flags are each kept exactly as set.
         */
        public static class PageInfoBean implements Serializable {

            /**
             * Stored, never computed. Changing pageNum or pageSize does not update it or any other
             * field.
             */
            private int endRow;
            /**
             * Independent of pageNum and pages here. A caller that flips pageNum must also set
             * this flag, or the two will disagree.
             */
            private boolean hasNextPage;
            private boolean hasPreviousPage;
            /**
             * The getter for this boolean is isIsFirstPage and the setter is setIsFirstPage. By
             * JavaBeans naming, both map to the property isFirstPage, which matches the field
             * name.
             */
            private boolean isFirstPage;
            private boolean isLastPage;
            private int navigateFirstPage;
            private int navigateLastPage;
            private int navigatePages;
            private int nextPage;
            private int pageNum;
            private int pageSize;
            private int pages;
            private int prePage;
            private int size;
            private int startRow;
            private int total;
            /**
             * Null until setList runs, which is distinct from an empty list. Code that iterates it
             * must handle both cases.
             */
            private List<ListBean> list;
            /**
             * A List of boxed Integer, so an element may be null. Unboxing a null element into an
             * int throws NullPointerException.
             */
            private List<Integer> navigatepageNums;

            public int getEndRow() {
                return endRow;
            }

            /**
             * JavaBeans derives the property name hasNextPage from this is-prefixed boolean
             * getter, pairing it with setHasNextPage.
             */
            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public boolean isHasPreviousPage() {
                return hasPreviousPage;
            }

            /**
             * The doubled "Is" keeps the derived property name equal to the field name
             * isFirstPage. Renaming only this method, or only the setter, breaks the getter/setter
             * pairing.
             */
            public boolean isIsFirstPage() {
                return isFirstPage;
            }

            /**
             * Same naming pattern as isIsFirstPage, pairing with setIsLastPage under the property
             * isLastPage.
             */
            public boolean isIsLastPage() {
                return isLastPage;
            }

            public int getNavigateFirstPage() {
                return navigateFirstPage;
            }

            public int getNavigateLastPage() {
                return navigateLastPage;
            }

            public int getNavigatePages() {
                return navigatePages;
            }

            public int getNextPage() {
                return nextPage;
            }

            public int getPageNum() {
                return pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getPages() {
                return pages;
            }

            public int getPrePage() {
                return prePage;
            }

            public int getSize() {
                return size;
            }

            public int getStartRow() {
                return startRow;
            }

            public int getTotal() {
                return total;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes this object's page contents.
             */
            public List<ListBean> getList() {
                return list;
            }

            /**
             * May return null. Its elements are boxed and may also be null.
             */
            public List<Integer> getNavigatepageNums() {
                return navigatepageNums;
            }

            public void setEndRow(int endRow) {
                this.endRow = endRow;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public void setHasPreviousPage(boolean hasPreviousPage) {
                this.hasPreviousPage = hasPreviousPage;
            }

            /**
             * Pairs with isIsFirstPage. Setting it does not touch hasPreviousPage or pageNum.
             */
            public void setIsFirstPage(boolean isFirstPage) {
                this.isFirstPage = isFirstPage;
            }

            public void setIsLastPage(boolean isLastPage) {
                this.isLastPage = isLastPage;
            }

            public void setNavigateFirstPage(int navigateFirstPage) {
                this.navigateFirstPage = navigateFirstPage;
            }

            public void setNavigateLastPage(int navigateLastPage) {
                this.navigateLastPage = navigateLastPage;
            }

            public void setNavigatePages(int navigatePages) {
                this.navigatePages = navigatePages;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public void setPrePage(int prePage) {
                this.prePage = prePage;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setStartRow(int startRow) {
                this.startRow = startRow;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list are seen here.
             * Serializing this object needs the list implementation and each ListBean in it to be
             * serializable.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Stores the list as passed, null included.
             */
            public void setNavigatepageNums(List<Integer> navigatepageNums) {
                this.navigatepageNums = navigatepageNums;
            }

            /**
             * One device entry. Most fields are typed Object and accept any value. The typed ones
             * are primitives, which default to 0, 0.0 or false, or references, which stay null
             * until set. To serialize an entry, each non-null Object field and each nested bean
             * must be serializable at runtime.
             */
            public static class ListBean implements Serializable{

                /**
                 * String fields such as this one are stored as given, with no trimming or format
                 * check.
                 */
                private String address;
                private Object airConditioner;
                /**
                 * A String, not a boolean. It is separate from alarmFlag, and no method keeps the
                 * two consistent.
                 */
                private String alarm;
                /**
                 * A primitive boolean, so an entry that never had it set reads as false. Its
                 * getter is isAlarmFlag.
                 */
                private boolean alarmFlag;
                private Object alarmRecordList;
                private Object attachOrganizationId;
                private Object coldStorageImgList;
                private Object compressor;
                private Object createWaybillFlag;
                /**
                 * Starts at 0 when unset. Being an int, it cannot hold values beyond the 32-bit
                 * range.
                 */
                private int creatorId;
                private Object creatorName;
                /**
                 * Not related to DeviceListResponse.data: this is a separate Object field on each
                 * entry with its own getData and setData.
                 */
                private Object data;
                private Object dataExpiredDate;
                private Object deprecated;
                private Object deviceAddress;
                private Object deviceDesc;
                /**
                 * One of the String identifiers on the entry. It is null until set, and nothing
                 * here checks it for uniqueness across the list.
                 */
                private String deviceGuid;
                private Object deviceImg;
                private String deviceName;
                private Object devicePower;
                /**
                 * A primitive int that is 0 when unset, unlike the Integer fields below, which can
                 * be null.
                 */
                private int deviceTypeCode;
                private Object deviceTypeName;
                /**
                 * A boxed Integer, so it can be null to mean "not set". Reading it into an int, as
                 * in int s = getEcoStatus(), throws NullPointerException when it is null.
                 */
                private Integer ecoStatus;
                private Object electricControlBox;
                /**
                 * Boxed like ecoStatus, with the same null and unboxing rule.
                 */
                private Integer energyModel;
                private Object focus;
                private Object focusFlag;
                /**
                 * The four Object-typed coordinate fields from here to googleLongitude are stored
                 * apart from the double latitude and longitude. No method converts between them or
                 * keeps them in step.
                 */
                private Object gaodeLatitude;
                private Object gaodeLongitude;
                /**
                 * A creation time kept as a String with no parsing. Format and null handling fall
                 * to the reader.
                 */
                private String gmtCreate;
                private Object gmtRealTimeData;
                private Object googleLatitude;
                private Object googleLongitude;
                private Object hardId;
                /**
                 * A 64-bit long. Narrowing it to an int with a cast silently drops the high bits
                 * for values above 2147483647.
                 */
                private long id;
                private String lastSessionTime;
                /**
                 * A primitive double that reads 0.0 when unset, so a missing value cannot be told
                 * apart from a real 0.0 coordinate.
                 */
                private double latitude;
                private Object levelId;
                private Object levelName;
                /**
                 * Same default and lack of range checking as latitude.
                 */
                private double longitude;
                private int mainSensorParamKey;
                private Object manage;
                private Object modelCode;
                /**
                 * Typed as MotherDeviceBean and null until set. The getter and setter repeat the
                 * field's spelling exactly, which JavaBeans needs to pair them.
                 */
                private MotherDeviceBean motherDeivceInfo;
                private Object netType;
                /**
                 * Stored as given and 0 when unset. No method here uses it to compute onlineFlag.
                 */
                private int offlineInterval;
                /**
                 * Independent of offlineInterval and lastSessionTime. The flag holds whatever the
                 * last setOnlineFlag call stored.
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
                /**
                 * A String with no date parsing. Any comparison with the current time has to be
                 * done by the caller.
                 */
                private String serviceExpiredDate;
                private Object shared;
                private Object signalStrength;
                private Object smsCount;
                private Object stopUse;
                private Object storageArea;
                private String storageCreate;
                /**
                 * A long like id, with the same narrowing risk when cast to int.
                 */
                private long storageId;
                private String storageName;
                private Object storageVolume;
                private int subUid;
                /**
                 * Its getter is isSubscribe, giving the JavaBeans property subscribe.
                 */
                private boolean subscribe;
                private String timeZone;
                private int typeId;
                private boolean useFlag;
                /**
                 * Null until set. Code reading getVipInfo().getState() must check for null first.
                 */
                private VipInfoBean vipInfo;
                private Object voiceCount;
                /**
                 * Typed Object on this entry, while CustomSensorListBean has a boolean field of
                 * the same name. The two are unrelated and never synced.
                 */
                private Object warn;
                private Object warnParamId;
                private Object wayBillInfo;
                private Object waybillNum;
                private Object wifiType;
                /**
                 * Null until set. Each list element is a BitStateModelListBean, which is a
                 * separate type from RemoteListBean even though the two have the same fields.
                 */
                private List<BitStateModelListBean> bitStateModelList;
                /**
                 * Null until set. It holds the sensor entries with their String values and limits.
                 */
                private List<CustomSensorListBean> customSensorList;
                /**
                 * Null until set. Its elements cannot be mixed with bitStateModelList's, because
                 * the element types share no supertype but Object and Serializable.
                 */
                private List<RemoteListBean> remoteList;

                public String getAddress() {
                    return address;
                }

                public Object getAirConditioner() {
                    return airConditioner;
                }

                public String getAlarm() {
                    return alarm;
                }

                /**
                 * The is-prefix maps this to the property alarmFlag, matching setAlarmFlag.
                 */
                public boolean isAlarmFlag() {
                    return alarmFlag;
                }

                public Object getAlarmRecordList() {
                    return alarmRecordList;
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
                 * Returns the per-entry Object field, which may be null or of any runtime type.
                 * Callers must check with instanceof before casting.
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

                /**
                 * May return null. Assigning the result to an int variable unboxes it and throws
                 * NullPointerException in that case.
                 */
                public Integer getEcoStatus() {
                    return ecoStatus;
                }

                public Object getElectricControlBox() {
                    return electricControlBox;
                }

                public Integer getEnergyModel() {
                    return energyModel;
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

                /**
                 * Returns the full 64-bit value. Callers storing it should keep a long.
                 */
                public long getId() {
                    return id;
                }

                public String getLastSessionTime() {
                    return lastSessionTime;
                }

                public double getLatitude() {
                    return latitude;
                }

                public Object getLevelId() {
                    return levelId;
                }

                public Object getLevelName() {
                    return levelName;
                }

                public double getLongitude() {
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

                /**
                 * Returns the stored reference or null. The spelling matches the field and setter
                 * exactly.
                 */
                public MotherDeviceBean getMotherDeivceInfo() {
                    return motherDeivceInfo;
                }

                public Object getNetType() {
                    return netType;
                }

                public int getOfflineInterval() {
                    return offlineInterval;
                }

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

                public String getServiceExpiredDate() {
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

                public String getStorageCreate() {
                    return storageCreate;
                }

                public long getStorageId() {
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

                /**
                 * Returns false for an entry on which setSubscribe was never called.
                 */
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

                /**
                 * Returns the stored VipInfoBean itself, so changes made through it change this
                 * entry.
                 */
                public VipInfoBean getVipInfo() {
                    return vipInfo;
                }

                public Object getVoiceCount() {
                    return voiceCount;
                }

                public Object getWarn() {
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

                public List<BitStateModelListBean> getBitStateModelList() {
                    return bitStateModelList;
                }

                public List<CustomSensorListBean> getCustomSensorList() {
                    return customSensorList;
                }

                /**
                 * May return null, as may the other two list getters. The list is the stored one,
                 * not a copy.
                 */
                public List<RemoteListBean> getRemoteList() {
                    return remoteList;
                }

                public void setAddress(String address) {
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

                public void setAlarmRecordList(Object alarmRecordList) {
                    this.alarmRecordList = alarmRecordList;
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

                /**
                 * Accepts null, which is the only way to clear ecoStatus back to "not set".
                 */
                public void setEcoStatus(Integer ecoStatus) {
                    this.ecoStatus = ecoStatus;
                }

                public void setElectricControlBox(Object electricControlBox) {
                    this.electricControlBox = electricControlBox;
                }

                /**
                 * Accepts null, like setEcoStatus.
                 */
                public void setEnergyModel(Integer energyModel) {
                    this.energyModel = energyModel;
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

                /**
                 * Takes any long, zero and negatives included.
                 */
                public void setId(long id) {
                    this.id = id;
                }

                public void setLastSessionTime(String lastSessionTime) {
                    this.lastSessionTime = lastSessionTime;
                }

                /**
                 * No range check, so values outside -90..90, and even NaN, are stored as given.
                 */
                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public void setLevelId(Object levelId) {
                    this.levelId = levelId;
                }

                public void setLevelName(Object levelName) {
                    this.levelName = levelName;
                }

                /**
                 * No range check either, so NaN or values outside -180..180 pass.
                 */
                public void setLongitude(double longitude) {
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

                /**
                 * Stores the reference as passed, null included. Renaming it away from the
                 * getter's spelling would split the bean property in two.
                 */
                public void setMotherDeivceInfo(MotherDeviceBean motherDeivceInfo) {
                    this.motherDeivceInfo = motherDeivceInfo;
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

                public void setServiceExpiredDate(String serviceExpiredDate) {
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

                public void setStorageCreate(String storageCreate) {
                    this.storageCreate = storageCreate;
                }

                public void setStorageId(long storageId) {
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

                /**
                 * Keeps the caller's VipInfoBean reference, so later changes to that object appear
                 * on this entry.
                 */
                public void setVipInfo(VipInfoBean vipInfo) {
                    this.vipInfo = vipInfo;
                }

                public void setVoiceCount(Object voiceCount) {
                    this.voiceCount = voiceCount;
                }

                public void setWarn(Object warn) {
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
                 * Stores the caller's list without copying it or checking its elements. Null
                 * elements are kept too.
                 */
                public void setBitStateModelList(List<BitStateModelListBean> bitStateModelList) {
                    this.bitStateModelList = bitStateModelList;
                }

                public void setCustomSensorList(List<CustomSensorListBean> customSensorList) {
                    this.customSensorList = customSensorList;
                }

                /**
                 * Same as setBitStateModelList, but for RemoteListBean elements.
                 */
                public void setRemoteList(List<RemoteListBean> remoteList) {
                    this.remoteList = remoteList;
                }

                /**
                 * Tier details nested in one device entry. It has two int fields that default to 0
                 * and several Object fields that accept any value. Its levelName is a String,
                 * while ListBean.levelName is an Object, and no method links the two.
                 */
                public static class VipInfoBean implements Serializable{

                    /**
                     * Typed Object with no parsing. It is also a separate field from
                     * ListBean.dataExpiredDate, whose name is spelled differently.
                     */
                    private Object dataExpireDate;
                    private Object deviceExpireDate;
                    private String levelIcon;
                    private String levelName;
                    private Object packageId;
                    /**
                     * An int that defaults to 0, so an unset state reads the same as an explicit
                     * 0.
                     */
                    private int state;
                    /**
                     * Stored as given, with no bound checking against any level list.
                     */
                    private int vipLev;

                    public Object getDataExpireDate() {
                        return dataExpireDate;
                    }

                    public Object getDeviceExpireDate() {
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

                    public void setDeviceExpireDate(Object deviceExpireDate) {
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
                 * One custom sensor reading on a device entry. The reading's value is a String,
                 * its limits are Objects and warn is a primitive boolean, so nothing here compares
                 * the value with the limits.
                 */
                public static class CustomSensorListBean implements Serializable{

                    private String alarmPic;
                    private int paramId;
                    private String paramName;
                    /**
                     * Typed Object, like probeUpperLimit. A caller comparing a reading against the
                     * limits must check the runtime type and convert it first.
                     */
                    private Object probeLowerLimit;
                    private Object probeUpperLimit;
                    /**
                     * An int state here, while BitStateModelListBean and RemoteListBean use a
                     * boolean state. Code copying between them must convert.
                     */
                    private int state;
                    private String unitCode;
                    private int unitId;
                    private String unitName;
                    private String unitPic;
                    /**
                     * Kept as a String, so numeric use needs parsing. For example,
                     * Double.parseDouble throws NumberFormatException on non-numeric text and
                     * NullPointerException on null.
                     */
                    private String value;
                    private String vocationalDetailCode;
                    /**
                     * A primitive boolean that is false when unset. It is not derived from value
                     * or the limits.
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

                    public Object getProbeLowerLimit() {
                        return probeLowerLimit;
                    }

                    public Object getProbeUpperLimit() {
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

                    /**
                     * Returns the raw String exactly as stored. No trimming, rounding or unit
                     * handling happens here.
                     */
                    public String getValue() {
                        return value;
                    }

                    public String getVocationalDetailCode() {
                        return vocationalDetailCode;
                    }

                    /**
                     * Reads only the stored flag. It does not look at value, probeLowerLimit or
                     * probeUpperLimit.
                     */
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

                    public void setProbeLowerLimit(Object probeLowerLimit) {
                        this.probeLowerLimit = probeLowerLimit;
                    }

                    public void setProbeUpperLimit(Object probeUpperLimit) {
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
                 * Has the same seven fields and accessors as RemoteListBean, but the two are
                 * separate types. A change to one is not reflected in the other unless it is made
                 * in both.
                 */
                public static class BitStateModelListBean  implements Serializable{

                    private int paramId;
                    private int paramKey;
                    /**
                     * Typed Object, while the matching on-value field is a primitive int. The two
                     * defaults therefore differ: null here, 0 there.
                     */
                    private Object paramStatus0ffValue;
                    /**
                     * A primitive int that reads 0 when unset.
                     */
                    private int paramStatusOnValue;
                    /**
                     * A primitive boolean, unlike the int state in CustomSensorListBean. Its
                     * getter is isState.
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

                    /**
                     * The accessor names repeat the field's spelling exactly. JavaBeans derives
                     * the property name from them, so renaming the getter alone would break the
                     * pairing with its setter.
                     */
                    public Object getParamStatus0ffValue() {
                        return paramStatus0ffValue;
                    }

                    public int getParamStatusOnValue() {
                        return paramStatusOnValue;
                    }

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
                     * Accepts any value, null included. Serializing the bean needs that value to
                     * be serializable.
                     */
                    public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                        this.paramStatus0ffValue = paramStatus0ffValue;
                    }

                    public void setParamStatusOnValue(int paramStatusOnValue) {
                        this.paramStatusOnValue = paramStatusOnValue;
                    }

                    /**
                     * Stores the flag as given. No method derives it from the on-value or
                     * off-value fields.
                     */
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
                 * Mirrors BitStateModelListBean field for field. The two share no supertype beyond
                 * Object and Serializable, so a BitStateModelListBean cannot be placed in a
                 * List<RemoteListBean>.
                 */
                public static class RemoteListBean  implements Serializable {

                    private int paramId;
                    private int paramKey;
                    /**
                     * Typed Object, with the same null default and serialization rule as the
                     * same-named field in BitStateModelListBean.
                     */
                    private Object paramStatus0ffValue;
                    /**
                     * A primitive int that defaults to 0, like its counterpart in
                     * BitStateModelListBean.
                     */
                    private int paramStatusOnValue;
                    /**
                     * A primitive boolean that defaults to false. Its getter is isState.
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
                     * Accepts any value. Keep its spelling in step with getParamStatus0ffValue so
                     * the bean property stays paired.
                     */
                    public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                        this.paramStatus0ffValue = paramStatus0ffValue;
                    }

                    public void setParamStatusOnValue(int paramStatusOnValue) {
                        this.paramStatusOnValue = paramStatusOnValue;
                    }

                    /**
                     * Stores the flag as given, independent of the on-value and off-value fields.
                     */
                    public void setState(boolean state) {
                        this.state = state;
                    }

                    public void setVocationalCodeDesc(String vocationalCodeDesc) {
                        this.vocationalCodeDesc = vocationalCodeDesc;
                    }

                    public void setVocationalDetailCode(String vocationalDetailCode) {
                        // Stores the String as given, null included, with no check against any
                        // list of codes.
                        this.vocationalDetailCode = vocationalDetailCode;
                    }
                }
            }
        }
    }
}
