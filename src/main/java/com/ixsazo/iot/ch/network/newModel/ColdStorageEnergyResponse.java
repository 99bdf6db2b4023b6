/*
 * Holds a response made of a status code, message, error, time text and a DataBean with one
 * device's total energy as text, a boxed yearOverYear figure, an int statisticsType and a list of
 * DataModelsBean points. Each point holds an index with float energy and energyMoney values.
 * Members are bare fields with pass-through getters and setters, and every class implements
 * Serializable, so the whole graph can be written by Java serialization.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class ColdStorageEnergyResponse implements Serializable {

    private int code;
    private String message;
    private DataBean data;
    /**
     * Typed as Object, so serializing the response throws NotSerializableException if the stored
     * value is not Serializable.
     */
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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

    public static class DataBean implements Serializable {

        private int deviceId;
        /**
         * Text rather than a number, so adding it to the float energy values of the points needs
         * Double.parseDouble first.
         */
        private String totalEnergy;
        /**
         * A Double that can be null; unboxing it, as in double d = getYearOverYear(), throws
         * NullPointerException when unset.
         */
        private Double yearOverYear;
        private int statisticsType;
        /**
         * Null until set; the getter returns this same list, and the setter stores the caller's
         * list without copying.
         */
        private List<DataModelsBean> dataModels;

        public int getDeviceId() {
            return deviceId;
        }

        public String getTotalEnergy() {
            return totalEnergy;
        }

        public Double getYearOverYear() {
            return yearOverYear;
        }

        public int getStatisticsType() {
            return statisticsType;
        }

        public List<DataModelsBean> getDataModels() {
            return dataModels;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setTotalEnergy(String totalEnergy) {
            this.totalEnergy = totalEnergy;
        }

        public void setYearOverYear(Double yearOverYear) {
            this.yearOverYear = yearOverYear;
        }

        public void setStatisticsType(int statisticsType) {
            this.statisticsType = statisticsType;
        }

        public void setDataModels(List<DataModelsBean> dataModels) {
            this.dataModels = dataModels;
        }

        public static class DataModelsBean implements Serializable {

            /**
             * Defaults to 0; nothing here checks that indexes are unique or match a point's
             * position in dataModels.
             */
            private int index;
            private float energy;
            private float energyMoney;

            public int getIndex() {
                return index;
            }

            public float getEnergy() {
                return energy;
            }

            public float getEnergyMoney() {
                return energyMoney;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setEnergy(float energy) {
                this.energy = energy;
            }

            public void setEnergyMoney(float energyMoney) {
                this.energyMoney = energyMoney;
            }
        }
    }
}
