/*
 * Serializable holder for two float readings and a list of TempData samples, each set and read
 * through plain setters and getters, with no computation or checks.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;
import java.util.List;

public class AccumulateTemBean implements Serializable {
    private float  accumulateTemValue;
    private List<TempData>  dataList;
    private float  needCoolValue;



    public float getAccumulateTemValue() {
        return accumulateTemValue;
    }

    public List<TempData> getDataList() {
        return dataList;
    }

    public float getNeedCoolValue() {
        return needCoolValue;
    }

    public void setAccumulateTemValue(float accumulateTemValue) {
        this.accumulateTemValue = accumulateTemValue;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so later edits to that list
     * show through getDataList.
     */
    public void setDataList(List<TempData> dataList) {
        this.dataList = dataList;
    }

    public void setNeedCoolValue(float needCoolValue) {
        this.needCoolValue = needCoolValue;
    }
}
