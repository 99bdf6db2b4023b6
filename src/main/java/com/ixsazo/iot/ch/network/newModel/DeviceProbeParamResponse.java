/*
 * Models a two-level answer: the response holds probe groups, and each group holds probe entries.
 * An entry's id, names, on state, limits and type can be changed through setters before that same
 * entry object is sent back. The boolean flags beside the limits and type (read/write, upper,
 * lower, type status) have getters only, so they keep the values the server sent.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * Answer of POST /device/app/DeviceParam/selectDeviceProbeParam {deviceId, paramClassify}: probe groups,
 * each with its probes. A ProbeListBean is edited in place and sent back whole as the body of
 * PUT saveProbeParam.
 */
public class DeviceProbeParamResponse implements Serializable {

    private int code;
    private String message;
    private List<DataBean> data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DataBean implements Serializable {

        /**
         * The getter returns this list itself, not a copy, so changes made through its result
         * affect this group.
         */
        private List<ProbeListBean> probeList;

        public List<ProbeListBean> getProbeList() {
            return probeList;
        }

        public static class ProbeListBean implements Serializable {

            /**
             * BigInteger holds an id of any length, without the overflow a long would hit above
             * 9223372036854775807.
             */
            private BigInteger deviceId;
            private String probeName;
            private String deviceProbeName;
            /**
             * A primitive boolean, so an absent key reads as false and cannot be told apart from
             * an explicit false.
             */
            private boolean probeStatus;
            private boolean probeReadWriteStatus;
            /**
             * Limits and bounds are text, so numeric checks need parsing first. Compared as
             * strings, "100" comes before "20" even though it is larger.
             */
            private String upperLimit;
            private boolean upperLimitStatus;
            private String lowerLimit;
            private boolean lowerLimitStatus;
            private String paramMin;
            private String paramMax;
            private String probeType;
            private boolean probeTypeStatus;
            /**
             * Offered types as string pairs. There is no setter, so this map stays as received
             * while probeType changes.
             */
            private Map<String, String> probeTypes;

            public BigInteger getDeviceId() {
                return deviceId;
            }

            public String getProbeName() {
                return probeName;
            }

            public String getDeviceProbeName() {
                return deviceProbeName;
            }

            public boolean isProbeStatus() {
                return probeStatus;
            }

            public boolean isProbeReadWriteStatus() {
                return probeReadWriteStatus;
            }

            public String getUpperLimit() {
                return upperLimit;
            }

            public boolean isUpperLimitStatus() {
                return upperLimitStatus;
            }

            public String getLowerLimit() {
                return lowerLimit;
            }

            public boolean isLowerLimitStatus() {
                return lowerLimitStatus;
            }

            public String getParamMin() {
                return paramMin;
            }

            public String getParamMax() {
                return paramMax;
            }

            public String getProbeType() {
                return probeType;
            }

            public boolean isProbeTypeStatus() {
                return probeTypeStatus;
            }

            public Map<String, String> getProbeTypes() {
                return probeTypes;
            }

            /**
             * The setters cover the id, both names, the on state, both limits and the type, which
             * are the values that can change before the entry is sent back.
             */
            public void setDeviceId(BigInteger deviceId) {
                this.deviceId = deviceId;
            }

            public void setProbeName(String probeName) {
                this.probeName = probeName;
            }

            public void setDeviceProbeName(String deviceProbeName) {
                this.deviceProbeName = deviceProbeName;
            }

            public void setProbeStatus(boolean probeStatus) {
                this.probeStatus = probeStatus;
            }

            public void setUpperLimit(String upperLimit) {
                this.upperLimit = upperLimit;
            }

            public void setLowerLimit(String lowerLimit) {
                this.lowerLimit = lowerLimit;
            }

            public void setProbeType(String probeType) {
                this.probeType = probeType;
            }

        }
    }
}
