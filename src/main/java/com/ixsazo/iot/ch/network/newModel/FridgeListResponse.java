/*
 * Holds one response: a status code, a message, a time string, an error slot that accepts any
 * object, and one DataBean. The DataBean carries paging counters and a list of ListBean records.
 * Each ListBean nests a VipInfoBean, a MotherDeviceBean reference and three typed lists of
 * CustomSensorListBean, RemoteListBean and BitStateModelListBean entries. Every class here only
 * stores values: each setter assigns its argument to a field and each getter returns it, with no
 * checks, no computed values and no link between fields. All nested classes are static and
 * Serializable, so a whole response tree can go through Java serialization as one object graph.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and bytes written by the
 * earlier shape then fail to deserialize with InvalidClassException. Serialization walks every
 * non-null field, so any object put into the Object-typed fields must itself be serializable, or
 * writeObject throws NotSerializableException.
 */
public class FridgeListResponse implements Serializable {

    /**
     * Stays 0 until setCode is called, because nothing here assigns a default. A reader cannot
     * tell an explicit 0 from a value that was never set.
     */
    private int code;
    /**
     * Null until set. Callers reaching into getData().getList() must check both levels for null,
     * because nothing here creates an empty DataBean or an empty list.
     */
    private DataBean data;
    /**
     * Typed as Object, so it accepts any value and tells the reader nothing about its type.
     * Callers need an instanceof check before casting, and a non-serializable value here makes
     * serialization of the whole response fail.
     */
    private Object error;
    /**
     * Null until set. Nothing here derives it from code or error, so all three can disagree.
     */
    private String message;
    /**
     * Kept as an unparsed String with no format enforced, so any date or time arithmetic needs
     * parsing by the caller.
     */
    private String time;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean show
     * up in this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Whatever object was last passed to setError comes back unchanged, with its runtime type
     * unknown to this class.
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
     * Accepts any int, including negatives. There is no check and no mapping to a message.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Keeps the caller's DataBean reference, so the caller and this response share one object
     * afterwards. Passing null clears the field.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Any object is accepted. This setter is the only place the error slot is written, and nothing
     * ties it to code.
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
     * A static nested class, so it can be created as new FridgeListResponse.DataBean() without an
     * outer instance and holds no hidden reference to one. Its paging fields are stored
     * independently, and no method computes one from another.
     */
    public static class DataBean implements Serializable {

        /**
         * startRow and endRow are stored separately. Nothing checks that startRow is not above
         * endRow, or that their span matches the number of entries in list.
         */
        private int endRow;
        /**
         * The four booleans here are stored, not computed. For example, with pageNum 3 and pages
         * 3, isHasNextPage still returns whatever was last set (false by default), never a value
         * derived from those counters.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        /**
         * navigateFirstPage, navigateLastPage and navigatePages are independent of
         * navigatepageNums. Setting the list to [1, 2, 3] leaves these ints at their old values
         * unless they are set too.
         */
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        /**
         * nextPage and prePage are plain ints with no bounds check. Because 0 is both the Java
         * default and a value that can be stored, this field alone cannot tell "no such page" from
         * "never set".
         */
        private int nextPage;
        /**
         * pageNum is not checked against pages. A pageNum of 7 with pages 3 is stored and returned
         * as given.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        /**
         * size is not tied to list. After setList with three entries, getSize still returns 0
         * unless setSize(3) is also called, so code that needs the count of entries actually held
         * should use getList().size().
         */
        private int size;
        private int startRow;
        /**
         * total, pages and pageSize are also separate. For total 25 and pageSize 10, nothing here
         * computes pages as 3; whatever value was set is returned.
         */
        private int total;
        /**
         * Null until setList is called. Callers must handle a null list as well as an empty one.
         */
        private List<ListBean> list;
        /**
         * Holds boxed Integer elements, so unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * Accessor for the field isFirstPage. The getter and setter keep the Is inside their
         * names, so any code that finds these accessors by name must use exactly isIsFirstPage and
         * setIsFirstPage; the same holds for isIsLastPage.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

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
         * Returns the stored list itself. Adding or removing entries through the result changes
         * this DataBean's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same sharing as getList: the returned list is the one held in the field.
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
         * Only writes the flag. It leaves pageNum, prePage and hasPreviousPage untouched, so
         * callers must keep those consistent themselves.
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

        /**
         * Writes only pageNum. nextPage, prePage and the page flags keep their previous values.
         */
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

        /**
         * Setting size changes nothing in list. The two values stay consistent only if callers set
         * both.
         */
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
         * Keeps the caller's list reference, so the caller and this bean share one list after the
         * call.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Stores the reference as given. A null argument makes getNavigatepageNums return null.
         */
        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One entry of DataBean's list. It mixes typed fields with many Object-typed ones; the
         * Object fields accept any value and give the reader no type, so each use needs a runtime
         * type check. Primitive fields start at 0, 0.0 or false, and reference fields start at
         * null.
         */
        public static class ListBean implements Serializable{

            private String address;
            private String alarm;
            private boolean alarmFlag;
            /**
             * Typed as Object rather than as a List, so a caller cannot iterate it without first
             * checking its runtime type, even though remoteList and the other lists below are
             * typed.
             */
            private Object alarmRecordList;
            private Object attachOrganizationId;
            private Object compressRatedCurrent;
            private Object createWaybillFlag;
            /**
             * creatorId is an int that defaults to 0, while creatorName is Object-typed. The two
             * are set independently, and neither is looked up from the other.
             */
            private int creatorId;
            private Object creatorName;
            /**
             * Shares its name with the outer response's data field, but this one is Object-typed
             * and belongs to the record. setData here takes Object, not DataBean.
             */
            private Object data;
            private Object dataExpiredDate;
            private Object defrostRatedCurrent;
            private Object deprecated;
            private Object deviceAddress;
            private Object deviceDesc;
            /**
             * deviceGuid, deviceName and deviceTypeName are Strings with no format or uniqueness
             * check. Two entries in one list may carry the same values.
             */
            private String deviceGuid;
            private Object deviceImg;
            private String deviceName;
            private Object devicePower;
            /**
             * deviceTypeCode and typeId are separate ints. Nothing here maps one to the other or
             * to deviceTypeName.
             */
            private int deviceTypeCode;
            private Object deviceTypeModel;
            private String deviceTypeName;
            private Object focus;
            private Object focusFlag;
            private String fridgeCreate;
            /**
             * fridgeId and id are separate long fields. No method keeps them equal or relates one
             * to the other.
             */
            private long fridgeId;
            private String fridgeName;
            private Object fridgeTypeName;
            private Object fridgeVolume;
            private Object gaodeLatitude;
            private Object gaodeLongitude;
            /**
             * gmtCreate, fridgeCreate, lastSessionTime and serviceExpiredDate are kept as raw
             * Strings, so ordering or comparing them as times needs parsing by the caller.
             */
            private String gmtCreate;
            private Object gmtRealTimeData;
            private Object googleLatitude;
            private Object googleLongitude;
            private Object hardId;
            private long id;
            private String lastSessionTime;
            /**
             * latitude and longitude are primitive doubles that default to 0.0, so an unset
             * position reads as 0.0, 0.0. The other latitude and longitude fields above are
             * Object-typed and stored independently, and nothing converts between the sets.
             */
            private double latitude;
            private int levelId;
            /**
             * levelName here and levelName in VipInfoBean are two separate fields. Setting one
             * leaves the other unchanged; packageId is duplicated the same way.
             */
            private String levelName;
            private double longitude;
            /**
             * Stored as an int with no check against the paramId values found in customSensorList.
             * Nothing here looks an entry up by it.
             */
            private int mainSensorParamKey;
            private int manage;
            private Object modelCode;
            /**
             * Holds a MotherDeviceBean reference that is only stored and returned here, and is
             * null until set.
             */
            private MotherDeviceBean motherDeivceInfo;
            private Object netType;
            /**
             * offlineInterval and onlineFlag are independent. onlineFlag is not computed from this
             * interval or from lastSessionTime.
             */
            private int offlineInterval;
            private boolean onlineFlag;
            private Object organizationName;
            private int packageId;
            private Object parameterChanged;
            private Object probeList;
            private Object projectId;
            private Object projectName;
            private Object quickSearch;
            private Object quickSearchWaybillNum;
            private String serviceExpiredDate;
            private Object shared;
            private Object signalStrength;
            private Object smsCount;
            private Object stopUse;
            private int subUid;
            private boolean subscribe;
            private String timeZone;
            private int typeId;
            /**
             * A stored flag with no effect on any other field. Setting it to false does not clear
             * or change anything else in the record.
             */
            private boolean useFlag;
            /**
             * Null until set. Callers reading getVipInfo().getLevelName() need a null check first.
             */
            private VipInfoBean vipInfo;
            private Object voiceCount;
            private Object voltage;
            /**
             * warn is a String here, while CustomSensorListBean has a boolean named warn. The two
             * are unrelated fields on different classes.
             */
            private String warn;
            private Object warnParamId;
            private Object wayBillInfo;
            private Object waybillNum;
            private Object wifiType;
            /**
             * The three typed lists below default to null, not to empty lists, so code iterating
             * them needs a null check.
             */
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
             * Returns the stored flag only. It is not derived from alarm or alarmRecordList.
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

            public Object getDeviceTypeModel() {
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

            /**
             * Returns the long as stored. Narrowing it to int in calling code can lose high bits
             * for values above Integer.MAX_VALUE.
             */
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

            public long getId() {
                return id;
            }

            public String getLastSessionTime() {
                return lastSessionTime;
            }

            /**
             * Returns 0.0 if setLatitude was never called, which callers cannot tell apart from a
             * real 0.0 coordinate.
             */
            public double getLatitude() {
                return latitude;
            }

            public int getLevelId() {
                return levelId;
            }

            public String getLevelName() {
                return levelName;
            }

            public double getLongitude() {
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

            /**
             * The accessor spelling matches the field exactly, so callers must use
             * getMotherDeivceInfo and setMotherDeivceInfo as written.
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

            /**
             * Reports only the stored flag. It does not compare lastSessionTime with the current
             * time or with offlineInterval.
             */
            public boolean isOnlineFlag() {
                return onlineFlag;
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

            public Object getWifiType() {
                return wifiType;
            }

            /**
             * Returns the stored list itself, so edits through the result change this record, as
             * with the other two list getters.
             */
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

            public void setAlarmRecordList(Object alarmRecordList) {
                this.alarmRecordList = alarmRecordList;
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

            /**
             * Accepts any object, unlike FridgeListResponse.setData, which takes a DataBean. Same
             * method name on different classes, different fields.
             */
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

            public void setDeviceTypeModel(Object deviceTypeModel) {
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
             * Writes id only. fridgeId keeps its previous value.
             */
            public void setId(long id) {
                this.id = id;
            }

            public void setLastSessionTime(String lastSessionTime) {
                this.lastSessionTime = lastSessionTime;
            }

            /**
             * Any double is accepted, including NaN or values outside a coordinate range; there is
             * no check.
             */
            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLevelId(int levelId) {
                this.levelId = levelId;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public void setLongitude(double longitude) {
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

            /**
             * Stores the given reference without copying, so later changes to that object show
             * through this record.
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

            /**
             * Writing this flag leaves offlineInterval and lastSessionTime untouched.
             */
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
             * Shares the given VipInfoBean. Its levelName and packageId are not copied into this
             * record's own fields of the same name.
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

            public void setWifiType(Object wifiType) {
                this.wifiType = wifiType;
            }

            /**
             * Keeps the caller's list reference, and the same holds for setCustomSensorList and
             * setRemoteList.
             */
            public void setBitStateModelList(List<BitStateModelListBean> bitStateModelList) {
                this.bitStateModelList = bitStateModelList;
            }

            public void setCustomSensorList(List<CustomSensorListBean> customSensorList) {
                this.customSensorList = customSensorList;
            }

            public void setRemoteList(List<RemoteListBean> remoteList) {
                this.remoteList = remoteList;
            }

            /**
             * Per-record value holder whose state and vipLev are plain ints with no range check.
             * dataExpireDate is Object-typed while deviceExpireDate is a String, so the two need
             * different handling when read.
             */
            public static class VipInfoBean implements Serializable{

                private Object dataExpireDate;
                private String deviceExpireDate;
                private String levelIcon;
                private String levelName;
                private int packageId;
                /**
                 * Stored as an int and not checked against any set of allowed values. 0 is both
                 * the default and a value that can be stored.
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

                /**
                 * Returns this holder's own packageId, which can differ from the packageId of the
                 * enclosing ListBean.
                 */
                public int getPackageId() {
                    return packageId;
                }

                public int getState() {
                    return state;
                }

                public int getVipLev() {
                    return vipLev;
                }

                /**
                 * Accepts any object, while setDeviceExpireDate below takes only a String.
                 */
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

            /**
             * One sensor entry. value, probeLowerLimit and probeUpperLimit are all Strings, so
             * comparing a reading with its limits needs parsing by the caller, and nothing here
             * compares them.
             */
            public static class CustomSensorListBean implements Serializable{

                private String alarmPic;
                private int paramId;
                private String paramName;
                private String probeLowerLimit;
                private String probeUpperLimit;
                private int state;
                private String unitCode;
                private int unitId;
                private String unitName;
                private String unitPic;
                /**
                 * Stored as text with no numeric check, so "abc" and "" are accepted as readily as
                 * "4.5".
                 */
                private String value;
                private String vocationalDetailCode;
                /**
                 * The warn flag is stored separately and is not computed from value and the
                 * limits. With value "9" and probeUpperLimit "5", isWarn still returns whatever
                 * was set, false by default.
                 */
                private boolean warn;

                public String getAlarmPic() {
                    return alarmPic;
                }

                /**
                 * paramId is an int defaulting to 0, and nothing keeps it unique within
                 * customSensorList.
                 */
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
                 * Stores the limit as given. An upper limit lower than the lower limit is not
                 * rejected.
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
                 * Sets only value. warn and state keep their earlier values, so callers must
                 * update them together if they must agree.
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
             * Has the same seven fields, with the same names and types, as BitStateModelListBean,
             * but the two are separate classes whose only shared supertypes are Object and
             * Serializable. A List<RemoteListBean> cannot hold BitStateModelListBean entries, and
             * converting between them means copying field by field.
             */
            public static class RemoteListBean implements Serializable{

                private int paramId;
                private int paramKey;
                /**
                 * Object-typed, while paramStatusOnValue below is an int, so reading this one
                 * needs a runtime type check. Its accessors use the field name exactly as written.
                 */
                private Object paramStatus0ffValue;
                private int paramStatusOnValue;
                /**
                 * state is a boolean here, whereas CustomSensorListBean and VipInfoBean store
                 * state as an int. Code that handles several of these types cannot treat state
                 * uniformly.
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
                 * Returns whatever object was stored, possibly null, with no conversion to match
                 * the int type of the paired on-value.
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
                 * Any object is accepted. Nothing here checks that it differs from
                 * paramStatusOnValue.
                 */
                public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                    this.paramStatus0ffValue = paramStatus0ffValue;
                }

                public void setParamStatusOnValue(int paramStatusOnValue) {
                    this.paramStatusOnValue = paramStatusOnValue;
                }

                /**
                 * Writes the boolean only. It does not change paramStatusOnValue or
                 * paramStatus0ffValue.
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
             * Holds exactly the same fields as RemoteListBean, with the same storage-only
             * behaviour. Changes to one class do not carry over to the other, so edits meant for
             * both must be made in both.
             */
            public static class BitStateModelListBean implements Serializable{

                private int paramId;
                private int paramKey;
                /**
                 * Object-typed like its counterpart in RemoteListBean, so readers must check its
                 * runtime type before use.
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

                /**
                 * Returns the stored object unchanged, null until set.
                 */
                public Object getParamStatus0ffValue() {
                    return paramStatus0ffValue;
                }

                public int getParamStatusOnValue() {
                    return paramStatusOnValue;
                }

                /**
                 * Returns the stored flag only. It is not derived from either status value.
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
                 * Accepts any object, which must be serializable if the enclosing response is to
                 * be serialized.
                 */
                public void setParamStatus0ffValue(Object paramStatus0ffValue) {
                    this.paramStatus0ffValue = paramStatus0ffValue;
                }

                public void setParamStatusOnValue(int paramStatusOnValue) {
                    this.paramStatusOnValue = paramStatusOnValue;
                }

                /**
                 * Writes state alone, leaving both status values as they were.
                 */
                public void setState(boolean state) {
                    this.state = state;
                }

                public void setVocationalCodeDesc(String vocationalCodeDesc) {
                    this.vocationalCodeDesc = vocationalCodeDesc;
                }

                public void setVocationalDetailCode(String vocationalDetailCode) {
                    // Stores the String as given, without format checks or trimming.
                    this.vocationalDetailCode = vocationalDetailCode;
                }
            }

        }
    }
}
