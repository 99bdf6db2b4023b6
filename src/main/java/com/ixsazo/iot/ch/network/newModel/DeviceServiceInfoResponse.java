/*
 * Holds one record of device and service fields inside a status envelope of code, message, time
 * and untyped error. The Serializable DataBean carries counts, ids, names, date strings, power and
 * signal readings and one boolean flag. Setters store what they get and getters return it
 * unchanged, with no parsing, range checks or derived fields. Because DataBean is Serializable and
 * the envelope is not, the record alone can go through Java serialization once it is taken out
 * with getData().
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class DeviceServiceInfoResponse {

    private int code;
    private String message;
    private String time;
    private Object error;
    /**
     * A single record here, not a list; it stays null until setData runs.
     */
    private DataBean data;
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

    /**
     * Java serialization writes all 31 fields, so the eight typed as Object must be null or hold
     * Serializable values at write time, or writeObject throws NotSerializableException.
     */
    public static class DataBean  implements Serializable {
        private Object manage;
        /**
         * The three ...ExpiredDate fields are separate Strings that nothing here parses, so
         * comparing them or checking one against the current time needs the caller to parse each
         * one.
         */
        private String serviceExpiredDate;
        private int creatorId;
        /**
         * smsCount and voiceCount are plain ints, so 0 means either a real zero or a value that
         * was never set, with no way to tell which.
         */
        private int smsCount;
        private String gmtModified;
        private String gmtCreate;
        private int packageId;
        /**
         * devicePower and signalStrength are stored exactly as received. No range is enforced, so
         * a reader should not assume any bounds.
         */
        private int devicePower;
        /**
         * Untyped Object beside the int levelId, so numeric use needs an instanceof check and a
         * cast first.
         */
        private Object levelYearId;
        private Object useFlag;
        private int levelId;
        private String creatorName;
        private int deviceTypeId;
        private String dataExpiredDate;
        private String gmtDeviceCreate;
        private String deviceName;
        private Object organizationName;
        private String baseServiceExpiredDate;
        private Object cardNum;
        private Object organizationId;
        private String deviceTypeName;
        private int deviceId;
        /**
         * Untyped, unlike the boolean deletedFlag fields of the package entries in this package;
         * test its runtime type before treating it as a flag.
         */
        private Object deleteFlag;
        private String levelName;
        private int signalStrength;
        private String deviceGuid;
        private int deviceServiceId;
        private Object hardId;
        /**
         * The only primitive boolean in the record, so a missing value reads false.
         */
        private boolean jcIccidStatus;
        private int voiceCount;
        /**
         * Stays null until set; no format check is made on it.
         */
        private String simIccid;
        public void setManage(Object manage) {
            this.manage = manage;
        }

        public void setServiceExpiredDate(String serviceExpiredDate) {
            this.serviceExpiredDate = serviceExpiredDate;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setSmsCount(int smsCount) {
            this.smsCount = smsCount;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setDevicePower(int devicePower) {
            this.devicePower = devicePower;
        }

        public void setLevelYearId(Object levelYearId) {
            this.levelYearId = levelYearId;
        }

        public void setUseFlag(Object useFlag) {
            this.useFlag = useFlag;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setDeviceTypeId(int deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public void setDataExpiredDate(String dataExpiredDate) {
            this.dataExpiredDate = dataExpiredDate;
        }

        public void setGmtDeviceCreate(String gmtDeviceCreate) {
            this.gmtDeviceCreate = gmtDeviceCreate;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setOrganizationName(Object organizationName) {
            this.organizationName = organizationName;
        }

        public void setBaseServiceExpiredDate(String baseServiceExpiredDate) {
            this.baseServiceExpiredDate = baseServiceExpiredDate;
        }

        public void setCardNum(Object cardNum) {
            this.cardNum = cardNum;
        }

        public void setOrganizationId(Object organizationId) {
            this.organizationId = organizationId;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeleteFlag(Object deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setSignalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
        }

        public void setDeviceGuid(String deviceGuid) {
            this.deviceGuid = deviceGuid;
        }

        public void setDeviceServiceId(int deviceServiceId) {
            this.deviceServiceId = deviceServiceId;
        }

        public void setHardId(Object hardId) {
            this.hardId = hardId;
        }

        public void setJcIccidStatus(boolean jcIccidStatus) {
            this.jcIccidStatus = jcIccidStatus;
        }

        public void setVoiceCount(int voiceCount) {
            this.voiceCount = voiceCount;
        }

        public void setSimIccid(String simIccid) {
            this.simIccid = simIccid;
        }

        /**
         * Returns the stored object without conversion; the caller decides what type to expect.
         */
        public Object getManage() {
            return manage;
        }

        public String getServiceExpiredDate() {
            return serviceExpiredDate;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public int getSmsCount() {
            return smsCount;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getPackageId() {
            return packageId;
        }

        public int getDevicePower() {
            return devicePower;
        }

        public Object getLevelYearId() {
            return levelYearId;
        }

        public Object getUseFlag() {
            return useFlag;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public int getDeviceTypeId() {
            return deviceTypeId;
        }

        public String getDataExpiredDate() {
            return dataExpiredDate;
        }

        public String getGmtDeviceCreate() {
            return gmtDeviceCreate;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public Object getOrganizationName() {
            return organizationName;
        }

        public String getBaseServiceExpiredDate() {
            return baseServiceExpiredDate;
        }

        public Object getCardNum() {
            return cardNum;
        }

        public Object getOrganizationId() {
            return organizationId;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public Object getDeleteFlag() {
            return deleteFlag;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getSignalStrength() {
            return signalStrength;
        }

        public String getDeviceGuid() {
            return deviceGuid;
        }

        public int getDeviceServiceId() {
            return deviceServiceId;
        }

        public Object getHardId() {
            return hardId;
        }

        public boolean isJcIccidStatus() {
            return jcIccidStatus;
        }

        public int getVoiceCount() {
            return voiceCount;
        }

        /**
         * Returns the stored String as is, or null when the field was never set.
         */
        public String getSimIccid() {
            return simIccid;
        }
    }
}
