/*
 * Holds probe descriptions alongside data rows; both lists are stored and returned by reference
 * and stay null until set.
 */
package com.ixsazo.iot.ch.bean;

import java.util.List;

public class DeviceDataList {

    private List<ProbeBean> probes;

    private List<DeviceDataBean> rows;

    public List<ProbeBean> getProbes() {
        return probes;
    }

    public List<DeviceDataBean> getRows() {
        return rows;
    }

    public void setProbes(List<ProbeBean> probes) {
        this.probes = probes;
    }

    public void setRows(List<DeviceDataBean> rows) {
        this.rows = rows;
    }
}
