/*
 * Plain data holder that pairs a time string with a list of named probe readings, each a float
 * value with a unit label. Nothing here parses, checks or links the fields, so callers fill them
 * through the setters.
 */
package com.ixsazo.iot.ch.bleController.model;

import java.util.List;

public class BleControllerDataBean {

    /**
     * Kept as text and null until set; no format is imposed here.
     */
    private String time;
    private List<BleControllerProbeBean> probeBeanList;

    public List<BleControllerProbeBean> getProbeBeanList() {
        return probeBeanList;
    }

    public String getTime() {
        return time;
    }

    public void setProbeBeanList(List<BleControllerProbeBean> probeBeanList) {
        this.probeBeanList = probeBeanList;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class BleControllerProbeBean {

        /**
         * Defaults to 0.0f when never set, so a zero reading and a missing one look the same.
         */
        private float probeValue;
        private String probeUnit;
        private String probeName;

        public String getProbeName() {
            return probeName;
        }

        public String getProbeUnit() {
            return probeUnit;
        }

        public float getProbeValue() {
            return probeValue;
        }

        public void setProbeName(String probeName) {
            this.probeName = probeName;
        }

        public void setProbeUnit(String probeUnit) {
            this.probeUnit = probeUnit;
        }

        public void setProbeValue(float probeValue) {
            this.probeValue = probeValue;
        }
    }
}
