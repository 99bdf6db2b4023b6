/*
 * Holds chart data on top of BaseResponseModelOld: a total, a list of time labels and a list of
 * string value lists. Nothing here checks that the lists line up.
 */
package com.ixsazo.iot.ch.network.volley;

import java.util.List;

public class DeviceDataChartModelOld extends BaseResponseModelOld {
    private int total;
    private List<String> timeArray;
    /**
     * Each inner list holds values as strings. Its length is not tied to timeArray, so code that
     * pairs them by index must compare sizes first.
     */
    private List<List<String>> dataArray;

    public List<List<String>> getDataArray() {
        return dataArray;
    }

    public List<String> getTimeArray() {
        return timeArray;
    }

    public int getTotal() {
        return total;
    }

    public void setDataArray(List<List<String>> dataArray) {
        this.dataArray = dataArray;
    }

    public void setTimeArray(List<String> timeArray) {
        this.timeArray = timeArray;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
