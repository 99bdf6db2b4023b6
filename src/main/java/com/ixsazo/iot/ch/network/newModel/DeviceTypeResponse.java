/*
 * Holds a single-object response: an envelope of code, message, time and error whose data is one
 * DataBean with a flat set of device-type attributes. Neither class implements Serializable, so
 * writing an instance to an ObjectOutputStream raises NotSerializableException. Nothing is derived
 * or validated: each getter returns its field and each setter overwrites it. Unset fields keep the
 * Java defaults of 0, false or null.
 */
package com.ixsazo.iot.ch.network.newModel;

public class DeviceTypeResponse {

    /**
     * Primitive int, so an unset code reads 0.
     */
    private int code;
    private String message;
    private String time;
    private Object error;
    /**
     * Null until setData runs, so readers must check it before calling any DataBean getter.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public Object getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder with no nested types. Its fields are ints, booleans, Strings and Object-typed
     * values, and each keeps its Java default until its setter runs.
     */
    public static class DataBean {

        /**
         * An int, not a boolean, so any integer is stored as given rather than being limited to
         * two states.
         */
        private int autoSms;
        /**
         * The boolean fields here use is-prefixed getters. An unset one reads false, which cannot
         * be told apart from an explicit false.
         */
        private boolean batchParamStatus;
        private int connectType;
        private int convertStatus;
        /**
         * Object-typed, like energyParamId, organizationName, serviceFee, temperatureUnit,
         * typeScenes and typeSeries. Each stores any value unchanged and needs a type check before
         * a cast.
         */
        private Object dataCycle;
        private int defaultSimTraffic;
        private boolean deletedFlag;
        private String deviceImg;
        private Object energyParamId;
        private boolean energyStatus;
        private boolean gatewayDataStatus;
        /**
         * gmtCreate and gmtModified are Strings here. DictListResponse.DataBean declares fields of
         * the same names as Object, so values moved between the two classes need conversion.
         */
        private String gmtCreate;
        private String gmtModified;
        private boolean hardIdStatus;
        /**
         * Stored as a plain String, and nothing here checks its format.
         */
        private String manualUrl;
        private int mapMode;
        private int netType;
        private int nodeType;
        /**
         * organizationId is an int, organizationName is Object and organizationPath is a String.
         * Setting one never updates the others, so keeping them consistent is up to callers.
         */
        private int organizationId;
        private Object organizationName;
        private String organizationPath;
        private boolean phoneStatus;
        private boolean pushParamModified;
        /**
         * Object here, unlike the int serviceFee in DeviceServiceLevelListResponse.DataBean, so
         * code copying a value between the two must convert it.
         */
        private Object serviceFee;
        private Object temperatureUnit;
        /**
         * typeCode, typeDomain, typeId and typeStatus are separate ints, and the class never
         * derives one from another.
         */
        private int typeCode;
        private String typeDesc;
        private int typeDomain;
        private int typeId;
        private String typeName;
        private Object typeScenes;
        private Object typeSeries;
        private int typeStatus;
        private boolean waybillStatus;
        /**
         * wifiType, like netType, nodeType, connectType and mapMode, is a bare int with no range
         * check here.
         */
        private int wifiType;

        public int getAutoSms() {
            return autoSms;
        }

        public boolean isBatchParamStatus() {
            return batchParamStatus;
        }

        public int getConnectType() {
            return connectType;
        }

        public int getConvertStatus() {
            return convertStatus;
        }

        public Object getDataCycle() {
            return dataCycle;
        }

        public int getDefaultSimTraffic() {
            return defaultSimTraffic;
        }

        public boolean isDeletedFlag() {
            return deletedFlag;
        }

        public String getDeviceImg() {
            return deviceImg;
        }

        public Object getEnergyParamId() {
            return energyParamId;
        }

        public boolean isEnergyStatus() {
            return energyStatus;
        }

        public boolean isGatewayDataStatus() {
            return gatewayDataStatus;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public boolean isHardIdStatus() {
            return hardIdStatus;
        }

        public String getManualUrl() {
            return manualUrl;
        }

        public int getMapMode() {
            return mapMode;
        }

        public int getNetType() {
            return netType;
        }

        public int getNodeType() {
            return nodeType;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public Object getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationPath() {
            return organizationPath;
        }

        public boolean isPhoneStatus() {
            return phoneStatus;
        }

        public boolean isPushParamModified() {
            return pushParamModified;
        }

        public Object getServiceFee() {
            return serviceFee;
        }

        public Object getTemperatureUnit() {
            return temperatureUnit;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public int getTypeDomain() {
            return typeDomain;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public Object getTypeScenes() {
            return typeScenes;
        }

        public Object getTypeSeries() {
            return typeSeries;
        }

        public int getTypeStatus() {
            return typeStatus;
        }

        public boolean isWaybillStatus() {
            return waybillStatus;
        }

        public int getWifiType() {
            return wifiType;
        }

        /**
         * Setters assign without validation. For example, setAutoSms(-1) followed by getAutoSms()
         * returns -1.
         */
        public void setAutoSms(int autoSms) {
            this.autoSms = autoSms;
        }

        public void setBatchParamStatus(boolean batchParamStatus) {
            this.batchParamStatus = batchParamStatus;
        }

        public void setConnectType(int connectType) {
            this.connectType = connectType;
        }

        public void setConvertStatus(int convertStatus) {
            this.convertStatus = convertStatus;
        }

        public void setDataCycle(Object dataCycle) {
            this.dataCycle = dataCycle;
        }

        public void setDefaultSimTraffic(int defaultSimTraffic) {
            this.defaultSimTraffic = defaultSimTraffic;
        }

        public void setDeletedFlag(boolean deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public void setDeviceImg(String deviceImg) {
            this.deviceImg = deviceImg;
        }

        public void setEnergyParamId(Object energyParamId) {
            this.energyParamId = energyParamId;
        }

        public void setEnergyStatus(boolean energyStatus) {
            this.energyStatus = energyStatus;
        }

        public void setGatewayDataStatus(boolean gatewayDataStatus) {
            this.gatewayDataStatus = gatewayDataStatus;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setHardIdStatus(boolean hardIdStatus) {
            this.hardIdStatus = hardIdStatus;
        }

        public void setManualUrl(String manualUrl) {
            this.manualUrl = manualUrl;
        }

        public void setMapMode(int mapMode) {
            this.mapMode = mapMode;
        }

        public void setNetType(int netType) {
            this.netType = netType;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public void setOrganizationName(Object organizationName) {
            this.organizationName = organizationName;
        }

        public void setOrganizationPath(String organizationPath) {
            this.organizationPath = organizationPath;
        }

        public void setPhoneStatus(boolean phoneStatus) {
            this.phoneStatus = phoneStatus;
        }

        public void setPushParamModified(boolean pushParamModified) {
            this.pushParamModified = pushParamModified;
        }

        /**
         * Accepts any object, including null, which getServiceFee then returns as is.
         */
        public void setServiceFee(Object serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setTemperatureUnit(Object temperatureUnit) {
            this.temperatureUnit = temperatureUnit;
        }

        public void setTypeCode(int typeCode) {
            this.typeCode = typeCode;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setTypeDomain(int typeDomain) {
            this.typeDomain = typeDomain;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeScenes(Object typeScenes) {
            this.typeScenes = typeScenes;
        }

        public void setTypeSeries(Object typeSeries) {
            this.typeSeries = typeSeries;
        }

        public void setTypeStatus(int typeStatus) {
            this.typeStatus = typeStatus;
        }

        public void setWaybillStatus(boolean waybillStatus) {
            this.waybillStatus = waybillStatus;
        }

        public void setWifiType(int wifiType) {
            this.wifiType = wifiType;
        }
    }
}
