/*
 * Adds DeviceBean rows, a total count and a map from string keys to integers to
 * BaseResponseModelOld. Every member is a plain accessor with no checks.
 */
package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public class DeviceListModelOld extends BaseResponseModelOld {
    private int total;
    private List<DeviceBean> rows;
    /**
     * The getter returns this very map, not a copy. Changes a caller makes to it are visible here,
     * and a missing key yields null.
     */
    private Map<String, Integer> authorityMap;

    public Map<String, Integer> getAuthorityMap() {
        return authorityMap;
    }

    public List<DeviceBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setAuthorityMap(Map<String, Integer> authorityMap) {
        this.authorityMap = authorityMap;
    }

    public void setRows(List<DeviceBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
