/*
 * Maps the cold-storage statistics reply in three layers. DataBeanX holds the period counters as
 * boxed numbers. ColdDataModelBean splits the temperature data into a StatisticsBean summary and a
 * list of time points, and each time point holds its parameter values with their units. Every
 * value beneath coldDataModel is kept as a string, so a caller must parse it before drawing or
 * comparing.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET /data/attribute/cold/selectStatisticsByDevice {deviceId, timeType, appType}: the
 * counters of the period (energy, door, alarm and defrost figures; null when unknown) and the
 * temperature statistics and chart points in coldDataModel.
 */
public class ColdStorageStatisticsResponse implements Serializable {

    private int code;
    private String message;
    private DataBeanX data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DataBeanX implements Serializable {

        /**
         * Boxed types let a missing counter stay null instead of reading as 0, so a screen can
         * tell an unknown figure from a real zero. Unboxing one without a null check throws
         * NullPointerException.
         */
        private Double energy;
        private Double doorLength;
        private Integer doorTimes;
        private Integer alarmTimes;
        private Double defrostLength;
        private Integer defrostTimes;
        /**
         * Null when the reply has no coldDataModel object, so callers must check it before
         * reaching statistics or data.
         */
        private ColdDataModelBean coldDataModel;

        public Double getEnergy() {
            return energy;
        }

        public Double getDoorLength() {
            return doorLength;
        }

        public Integer getDoorTimes() {
            return doorTimes;
        }

        public Integer getAlarmTimes() {
            return alarmTimes;
        }

        public Double getDefrostLength() {
            return defrostLength;
        }

        public Integer getDefrostTimes() {
            return defrostTimes;
        }

        public ColdDataModelBean getColdDataModel() {
            return coldDataModel;
        }

        public static class ColdDataModelBean implements Serializable {

            private StatisticsBean statistics;
            private List<DataBean> data;

            public StatisticsBean getStatistics() {
                return statistics;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class StatisticsBean implements Serializable {

                /**
                 * Summary values arrive as text; for example, a max of "-18.5" stays a string, and
                 * unitCode comes alongside it.
                 */
                private String max;
                private String min;
                private String avg;
                private String unitCode;
                private String match;
                private String reduce;
                private String increase;

                public String getMax() {
                    return max;
                }

                public String getMin() {
                    return min;
                }

                public String getAvg() {
                    return avg;
                }

                public String getUnitCode() {
                    return unitCode;
                }

                public String getMatch() {
                    return match;
                }

                public String getReduce() {
                    return reduce;
                }

                public String getIncrease() {
                    return increase;
                }

                public void setMax(String max) {
                    this.max = max;
                }

                public void setMin(String min) {
                    this.min = min;
                }

            }

            public static class DataBean implements Serializable {

                /**
                 * monitorTime is the time label of one chart point, kept as the server's text. The
                 * values measured at that time are in paramDataModelList.
                 */
                private String monitorTime;
                private List<ParamDataModelListBean> paramDataModelList;

                public String getMonitorTime() {
                    return monitorTime;
                }

                public List<ParamDataModelListBean> getParamDataModelList() {
                    return paramDataModelList;
                }

                public static class ParamDataModelListBean implements Serializable {

                    /**
                     * paramValue is a string such as "4.2" that a caller must parse before
                     * plotting. Parsing an empty or non-numeric value throws
                     * NumberFormatException.
                     */
                    private String paramValue;
                    private String unitCode;

                    public String getParamValue() {
                        return paramValue;
                    }

                    public String getUnitCode() {
                        return unitCode;
                    }

                }
            }
        }
    }
}
