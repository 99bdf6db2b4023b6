/*
 * Holds a chart response: an envelope with status code, message, error and time text, plus a list
 * of DataBean entries. Each entry describes one probe and holds its own list of ProbeDataListBean
 * points. Data is read outward from the envelope through getData to each entry, then through
 * getProbeDataList to the individual readings, and every level is filled by setters. All three
 * classes are Serializable, so a filled response can be written to an object stream provided each
 * list and Object value in it is serializable too. Every measured value and limit is kept as a
 * String, leaving parsing to the caller.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so each gets a JVM-computed one.
 * Any field change breaks reading back streams written before that change.
 */
public class DeviceDataChartResponse implements Serializable {

    private int code;
    private String message;
    private Object error;
    private String time;
    /**
     * data starts null, not empty, so a caller iterating it must check for null first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getError() {
        return error;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The nested class is static, so an entry holds no reference to its enclosing response and can
     * be built or serialized on its own.
     */
    public static class DataBean implements Serializable {

        private int paramId;
        private String probeName;
        /**
         * The limit, range and value fields are text. Compared as Strings, currentValue "12.5"
         * sorts before upperLimit "9.0" because ordering goes character by character, so these
         * fields need parsing to numbers before any comparison.
         */
        private String lowerLimit;
        private String upperLimit;
        /**
         * The accessors follow these field names exactly, getRangMax and getRangeMin, so code that
         * maps by property name must use these spellings.
         */
        private String rangMax;
        private String rangeMin;
        private String minValue;
        private String maxValue;
        private String currentValue;
        private int unitId;
        private String unitName;
        private String unitPic;
        /**
         * combineProbeId and combineProbeName are Object, so their type is fixed only by whatever
         * was set, and callers must check it before casting.
         */
        private Object combineProbeId;
        private Object combineProbeName;
        private String unitCode;
        /**
         * probeDataList starts null and is stored by reference in setProbeDataList, so the
         * caller's list and this entry share later changes.
         */
        private List<ProbeDataListBean> probeDataList;

        public int getParamId() {
            return paramId;
        }

        public String getProbeName() {
            return probeName;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public String getUpperLimit() {
            return upperLimit;
        }

        public String getRangMax() {
            return rangMax;
        }

        public String getRangeMin() {
            return rangeMin;
        }

        public String getMinValue() {
            return minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public String getCurrentValue() {
            return currentValue;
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

        public Object getCombineProbeId() {
            return combineProbeId;
        }

        public Object getCombineProbeName() {
            return combineProbeName;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public List<ProbeDataListBean> getProbeDataList() {
            return probeDataList;
        }

        public void setParamId(int paramId) {
            this.paramId = paramId;
        }

        public void setProbeName(String probeName) {
            this.probeName = probeName;
        }

        public void setLowerLimit(String lowerLimit) {
            this.lowerLimit = lowerLimit;
        }

        public void setUpperLimit(String upperLimit) {
            this.upperLimit = upperLimit;
        }

        public void setRangMax(String rangMax) {
            this.rangMax = rangMax;
        }

        public void setRangeMin(String rangeMin) {
            this.rangeMin = rangeMin;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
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

        public void setCombineProbeId(Object combineProbeId) {
            this.combineProbeId = combineProbeId;
        }

        public void setCombineProbeName(Object combineProbeName) {
            this.combineProbeName = combineProbeName;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public void setProbeDataList(List<ProbeDataListBean> probeDataList) {
            this.probeDataList = probeDataList;
        }

        /**
         * Each point carries its own upperLimit and lowerLimit besides the entry-level ones. The
         * two sets are held separately, and nothing here keeps them in step.
         */
        public static class ProbeDataListBean implements Serializable {

            /**
             * fault defaults to false, so a point whose fault was never set reads as not faulted.
             */
            private boolean fault;
            private String upperLimit;
            private String lowerLimit;
            private String value;
            /**
             * monitorTime is text with no format check. The list keeps points in the order it was
             * given, so ordering them by time means parsing this value first.
             */
            private String monitorTime;

            public boolean isFault() {
                return fault;
            }

            public String getLowerLimit() {
                return lowerLimit;
            }

            public String getMonitorTime() {
                return monitorTime;
            }
            public String getUpperLimit() {
                return upperLimit;
            }


            public String getValue() {
                return value;
            }

            public void setFault(boolean fault) {
                this.fault = fault;
            }

            public void setUpperLimit(String upperLimit) {
                this.upperLimit = upperLimit;
            }

            public void setLowerLimit(String lowerLimit) {
                this.lowerLimit = lowerLimit;
            }


            /**
             * Stores the value as given. Null or non-numeric text is accepted and fails only
             * later, if a caller parses it.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public void setMonitorTime(String monitorTime) {
                this.monitorTime = monitorTime;
            }
        }
    }
}
