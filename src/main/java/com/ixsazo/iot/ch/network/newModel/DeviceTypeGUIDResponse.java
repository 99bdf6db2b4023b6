/*
 * Holds a single-object response: an envelope of code, message, time and error whose data is one
 * DataBean. That DataBean wraps a deviceGuid, an untyped cases value and one DeviceTypeModelBean.
 * All three classes implement Serializable, and the nested ones are static, so they carry no
 * hidden reference to an outer instance. Every accessor only reads or replaces one field, with no
 * checks and no derived values. Reads made before any setter therefore see Java defaults: 0, false
 * or null.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class DeviceTypeGUIDResponse implements Serializable {

    /**
     * int, so a missing code reads as 0; 0 is indistinguishable from a code that was never set.
     */
    private int code;
    private String message;
    private String time;
    /**
     * Object-typed: whatever value is stored comes back unchanged, and a reader needs a type check
     * before a cast.
     */
    private Object error;
    /**
     * Null until setData runs, so calling getData().getDeviceGuid() on a fresh instance throws
     * NullPointerException.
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

    public static class DataBean implements Serializable {

        /**
         * Also Object-typed, so any value is kept as given and returned as is by getCases.
         */
        private Object cases;
        private String deviceGuid;
        /**
         * Null until setDeviceTypeModel runs, so a chain like
         * getData().getDeviceTypeModel().getId() needs two null checks.
         */
        private DeviceTypeModelBean deviceTypeModel;

        public Object getCases() {
            return cases;
        }

        public String getDeviceGuid() {
            return deviceGuid;
        }

        public DeviceTypeModelBean getDeviceTypeModel() {
            return deviceTypeModel;
        }

        public void setCases(Object cases) {
            this.cases = cases;
        }

        public void setDeviceGuid(String deviceGuid) {
            this.deviceGuid = deviceGuid;
        }

        public void setDeviceTypeModel(DeviceTypeModelBean deviceTypeModel) {
            this.deviceTypeModel = deviceTypeModel;
        }

        /**
         * Mixes int and Integer fields. The int ones (id, modelCode, typeId, createUserId,
         * modifiedUserId) read 0 when unset. The Integer ones stay null, so an absent value
         * remains distinguishable from zero.
         */
        public static class DeviceTypeModelBean implements Serializable {

            /**
             * Declared as Object rather than List, so a reader must inspect or cast whatever value
             * was stored before treating it as a collection.
             */
            private Object accountIdList;
            private Object accountList;
            private int createUserId;
            /**
             * The boolean fields use is-prefixed getters (isDeletedFlag, isModelFlag) and read
             * false until set.
             */
            private boolean deletedFlag;
            /**
             * gmtCreate and gmtModified are raw Strings, and no parsing or format check happens in
             * this class.
             */
            private String gmtCreate;
            private String gmtModified;
            private int id;
            private int modelCode;
            /**
             * Nullable Integer. Unboxing it, as in int p = getModelDefrostPower(), throws
             * NullPointerException when it is null; the same applies to the other Integer fields.
             */
            private Integer modelDefrostPower;
            private String modelDesc;
            private boolean modelFlag;
            private String modelLogo;
            private String modelName;
            private String modelPic;
            private Integer modelRefrigerationPower;
            private Integer modelVoltage;
            private Integer modelVolume;
            private int modifiedUserId;
            /**
             * The lower and upper bounds are independent nullable Integers. Nothing here checks
             * that either is set or that the lower one is not above the upper one.
             */
            private Integer temperatureRangeLower;
            private Integer temperatureRangeUpper;
            private int typeId;

            public Object getAccountIdList() {
                return accountIdList;
            }

            public Object getAccountList() {
                return accountList;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public boolean isDeletedFlag() {
                return deletedFlag;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public int getId() {
                return id;
            }

            public int getModelCode() {
                return modelCode;
            }

            public Integer getModelDefrostPower() {
                return modelDefrostPower;
            }

            public String getModelDesc() {
                return modelDesc;
            }

            public boolean isModelFlag() {
                return modelFlag;
            }

            public String getModelLogo() {
                return modelLogo;
            }

            public String getModelName() {
                return modelName;
            }

            public String getModelPic() {
                return modelPic;
            }

            public Integer getModelRefrigerationPower() {
                return modelRefrigerationPower;
            }

            public Integer getModelVoltage() {
                return modelVoltage;
            }

            public Integer getModelVolume() {
                return modelVolume;
            }

            public int getModifiedUserId() {
                return modifiedUserId;
            }

            public Integer getTemperatureRangeLower() {
                return temperatureRangeLower;
            }

            public Integer getTemperatureRangeUpper() {
                return temperatureRangeUpper;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setAccountIdList(Object accountIdList) {
                this.accountIdList = accountIdList;
            }

            public void setAccountList(Object accountList) {
                this.accountList = accountList;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public void setDeletedFlag(boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setModelCode(int modelCode) {
                this.modelCode = modelCode;
            }

            /**
             * Accepts null as well as any number, and stores it as given for getModelDefrostPower
             * to return.
             */
            public void setModelDefrostPower(Integer modelDefrostPower) {
                this.modelDefrostPower = modelDefrostPower;
            }

            public void setModelDesc(String modelDesc) {
                this.modelDesc = modelDesc;
            }

            public void setModelFlag(boolean modelFlag) {
                this.modelFlag = modelFlag;
            }

            public void setModelLogo(String modelLogo) {
                this.modelLogo = modelLogo;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setModelPic(String modelPic) {
                this.modelPic = modelPic;
            }

            public void setModelRefrigerationPower(Integer modelRefrigerationPower) {
                this.modelRefrigerationPower = modelRefrigerationPower;
            }

            public void setModelVoltage(Integer modelVoltage) {
                this.modelVoltage = modelVoltage;
            }

            public void setModelVolume(Integer modelVolume) {
                this.modelVolume = modelVolume;
            }

            public void setModifiedUserId(int modifiedUserId) {
                this.modifiedUserId = modifiedUserId;
            }

            /**
             * Setting one bound leaves the other untouched, so a caller changing the range should
             * set both.
             */
            public void setTemperatureRangeLower(Integer temperatureRangeLower) {
                this.temperatureRangeLower = temperatureRangeLower;
            }

            public void setTemperatureRangeUpper(Integer temperatureRangeUpper) {
                this.temperatureRangeUpper = temperatureRangeUpper;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }
    }
}
