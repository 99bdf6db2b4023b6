/*
 * Holds a response made of a status code, message, error, time text and a DataBean payload that
 * carries one device's figures plus four lists of chart points. Every member is a plain field with
 * a getter that returns it and a setter that stores it, with no checks, copying or derived values.
 * Because nothing depends on call order, a getter called before its setter returns the field
 * default: 0 for int and float, and null for the boxed, String, List and Object fields. All three
 * classes implement Serializable, so Java serialization writes the whole object graph from the
 * outer response down to each chart point.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class ColdStorageEnergyReportResponse implements Serializable {

    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from a real 0.
     */
    private int code;
    private String message;
    private DataBean data;
    /**
     * Typed as Object, so Java serialization of the response throws NotSerializableException if
     * whatever is stored here is not itself Serializable.
     */
    private Object error;
    /**
     * Kept as raw text; nothing in this class parses or checks it.
     */
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored DataBean itself, which stays null until setData runs, so chained calls
     * such as getData().getDeviceId() need a null check first.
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
     * Mixes primitive fields (deviceId, the two durations, currentEcoStatus, ecoType, ecoStatus),
     * which can never be null, with boxed, String and List fields that can.
     */
    public static class DataBean implements Serializable {

        private int deviceId;
        /**
         * A float keeps about seven significant digits, so large values round: 16777217 stored
         * here reads back as 16777216.
         */
        private float runningDuration;


        /**
         * Boxed, so these can hold null as well as a number; unboxing a null one, as in int n =
         * getDefrostCount(), throws NullPointerException.
         */
        private Integer defrostCount;
        private Double defrostTimeLength;
        private Integer doorOpenCount;
        private Double doorOpenTimeLength;
        /**
         * A Double, while the matching yesterdayReduceElectricity is a String, so code handling
         * both needs different conversions.
         */
        private Double reduceElectricity;
        private Double refrigerationTimeLength;
        private int currentEcoStatus;
        /**
         * These amounts are text, not numbers, so sums or comparisons need parsing first:
         * Double.parseDouble("12.5") gives 12.5, while a null string throws NullPointerException
         * and a non-numeric one throws NumberFormatException.
         */
        private String totalElectricity;
        private String totalElectricityCharge;

        private String reduceCharge;
        private String reducePercentage;
        private String totalCER;
        private String reduceCER;
        private int ecoType;
        private float ecoRunningDuration;
        private int ecoStatus;

        /**
         * Also text, so the same parsing rules apply as for the totals above.
         */
        private String yesterdayElectricity;
        private String yesterdayElectricityCharge;
        private String yesterdayReduceElectricity;
        private String yesterdayReduceCharge;
        private String yesterdayReducePercentage;

        /**
         * All four lists share the chart point type. Each is null until set, and its getter hands
         * back the same list object, so edits made through a returned list change this bean.
         */
        private List<DeviceEcoWeekReportChart> energyList;

        private List<DeviceEcoWeekReportChart> refrigerationList;
        private List<DeviceEcoWeekReportChart> doorOpenList;
        private List<DeviceEcoWeekReportChart> defrostList;

        public int getDeviceId() {
            return deviceId;
        }

        public float getRunningDuration() {
            return runningDuration;
        }

        /**
         * Returns the boxed value as is, which may be null.
         */
        public Integer getDefrostCount() {
            return defrostCount;
        }

        public Double getDefrostTimeLength() {
            return defrostTimeLength;
        }

        public Integer getDoorOpenCount() {
            return doorOpenCount;
        }

        public Double getDoorOpenTimeLength() {
            return doorOpenTimeLength;
        }

        /**
         * Returns the boxed value as is, which may be null.
         */
        public Double getRefrigerationTimeLength() {
            return refrigerationTimeLength;
        }

        /**
         * Returns the boxed value as is, which may be null.
         */
        public Double getReduceElectricity() {
            return reduceElectricity;
        }

        public int getCurrentEcoStatus() {
            return currentEcoStatus;
        }

        public String getTotalElectricity() {
            return totalElectricity;
        }

        public String getTotalElectricityCharge() {
            return totalElectricityCharge;
        }

        public String getReduceCharge() {
            return reduceCharge;
        }

        public String getReducePercentage() {
            return reducePercentage;
        }

        public String getTotalCER() {
            return totalCER;
        }

        public int getEcoType() {
            return ecoType;
        }

        public float getEcoRunningDuration() {
            return ecoRunningDuration;
        }

        public int getEcoStatus() {
            return ecoStatus;
        }

        public String getYesterdayElectricity() {
            return yesterdayElectricity;
        }

        public String getYesterdayElectricityCharge() {
            return yesterdayElectricityCharge;
        }

        public String getYesterdayReduceElectricity() {
            return yesterdayReduceElectricity;
        }

        public String getYesterdayReduceCharge() {
            return yesterdayReduceCharge;
        }

        public String getYesterdayReducePercentage() {
            return yesterdayReducePercentage;
        }

        public String getReduceCER() {
            return reduceCER;
        }

        public List<DeviceEcoWeekReportChart> getEnergyList() {
            return energyList;
        }

        public List<DeviceEcoWeekReportChart> getRefrigerationList() {
            return refrigerationList;
        }

        public List<DeviceEcoWeekReportChart> getDoorOpenList() {
            return doorOpenList;
        }

        public List<DeviceEcoWeekReportChart> getDefrostList() {
            return defrostList;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setRunningDuration(float runningDuration) {
            this.runningDuration = runningDuration;
        }

        public void setDefrostCount(Integer defrostCount) {
            this.defrostCount = defrostCount;
        }

        public void setDefrostTimeLength(Double defrostTimeLength) {
            this.defrostTimeLength = defrostTimeLength;
        }

        public void setDoorOpenCount(Integer doorOpenCount) {
            this.doorOpenCount = doorOpenCount;
        }

        public void setDoorOpenTimeLength(Double doorOpenTimeLength) {
            this.doorOpenTimeLength = doorOpenTimeLength;
        }

        public void setRefrigerationTimeLength(Double refrigerationTimeLength) {
            this.refrigerationTimeLength = refrigerationTimeLength;
        }

        public void setReduceElectricity(Double reduceElectricity) {
            this.reduceElectricity = reduceElectricity;
        }

        public void setCurrentEcoStatus(int currentEcoStatus) {
            this.currentEcoStatus = currentEcoStatus;
        }

        public void setTotalElectricity(String totalElectricity) {
            this.totalElectricity = totalElectricity;
        }

        public void setTotalElectricityCharge(String totalElectricityCharge) {
            this.totalElectricityCharge = totalElectricityCharge;
        }

        public void setReduceCharge(String reduceCharge) {
            this.reduceCharge = reduceCharge;
        }

        public void setReducePercentage(String reducePercentage) {
            this.reducePercentage = reducePercentage;
        }

        public void setTotalCER(String totalCER) {
            this.totalCER = totalCER;
        }

        public void setReduceCER(String reduceCER) {
            this.reduceCER = reduceCER;
        }

        public void setEcoType(int ecoType) {
            this.ecoType = ecoType;
        }

        public void setEcoRunningDuration(float ecoRunningDuration) {
            this.ecoRunningDuration = ecoRunningDuration;
        }

        public void setEcoStatus(int ecoStatus) {
            this.ecoStatus = ecoStatus;
        }

        /**
         * Takes an Integer, so null is accepted, unlike the primitive ecoStatus, which always
         * holds a number.
         */
        public void setYesterdayEcoStatus(Integer yesterdayEcoStatus) {
            this.yesterdayEcoStatus = yesterdayEcoStatus;
        }

        public Integer getYesterdayEcoStatus() {
            return yesterdayEcoStatus;
        }

        /**
         * Declared after its accessors; Java resolves field references across the whole class
         * body, so this placement has no effect on behaviour.
         */
        private Integer yesterdayEcoStatus;


        public void setYesterdayElectricity(String yesterdayElectricity) {
            this.yesterdayElectricity = yesterdayElectricity;
        }

        public void setYesterdayElectricityCharge(String yesterdayElectricityCharge) {
            this.yesterdayElectricityCharge = yesterdayElectricityCharge;
        }

        public void setYesterdayReduceElectricity(String yesterdayReduceElectricity) {
            this.yesterdayReduceElectricity = yesterdayReduceElectricity;
        }

        public void setYesterdayReduceCharge(String yesterdayReduceCharge) {
            this.yesterdayReduceCharge = yesterdayReduceCharge;
        }

        public void setYesterdayReducePercentage(String yesterdayReducePercentage) {
            this.yesterdayReducePercentage = yesterdayReducePercentage;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show through getEnergyList.
         */
        public void setEnergyList(List<DeviceEcoWeekReportChart> energyList) {
            this.energyList = energyList;
        }

        public void setRefrigerationList(List<DeviceEcoWeekReportChart> refrigerationList) {
            this.refrigerationList = refrigerationList;
        }

        public void setDoorOpenList(List<DeviceEcoWeekReportChart> doorOpenList) {
            this.doorOpenList = doorOpenList;
        }

        public void setDefrostList(List<DeviceEcoWeekReportChart> defrostList) {
            this.defrostList = defrostList;
        }

        /**
         * One chart point: xvalue and ydesc are text and yvalue is a float. Like DataBean, this
         * class is Serializable.
         */
        public static class DeviceEcoWeekReportChart implements Serializable{

            private String xvalue;
            private String ydesc;
            /**
             * A primitive float, so an unset point reads 0.0f here, while xvalue and ydesc read
             * null.
             */
            private float yvalue;

            public String getXvalue() {
                return xvalue;
            }

            public String getYdesc() {
                return ydesc;
            }

            public float getYvalue() {
                return yvalue;
            }

            /**
             * Stores the text as given; nothing checks its format or keeps points in any order.
             */
            public void setXvalue(String xvalue) {
                this.xvalue = xvalue;
            }

            public void setYdesc(String ydesc) {
                this.ydesc = ydesc;
            }

            public void setYvalue(float yvalue) {
                this.yvalue = yvalue;
            }
        }
    }
}
