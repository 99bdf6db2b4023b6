/*
 * Adds DeviceDataBean rows, a list of ProbeBean and a total count to BaseResponseModelOld. The
 * three are independent: total need not equal rows.size(), and nothing links rows to probes.
 */
package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.bean.DeviceDataBean;
import com.ixsazo.iot.ch.bean.ProbeBean;

import java.util.List;

public class DeviceDataListModelOld extends BaseResponseModelOld {
    private int total;
    private List<DeviceDataBean> rows;
    /**
     * May be null or empty independently of rows. Callers should check both before using either.
     */
    private List<ProbeBean> probes;

    public List<ProbeBean> getProbes() {
        return probes;
    }

    public List<DeviceDataBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setProbes(List<ProbeBean> probes) {
        this.probes = probes;
    }

    public void setRows(List<DeviceDataBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
