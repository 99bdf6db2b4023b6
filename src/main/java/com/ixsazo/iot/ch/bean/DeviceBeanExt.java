/*
 * Extends DeviceBean with a lazily built, cached array of formatted month labels spanning the
 * device's data period, newest first.
 */
package com.ixsazo.iot.ch.bean;

import com.ixsazo.iot.ch.util.DateUtil;

public class DeviceBeanExt extends DeviceBean {
    private static final long serialVersionUID = 1L;

    /**
     * Filled on the first call to getDataMonthes that finds firstDataTime set, and never
     * recomputed afterwards.
     */
    private String[] dataMonthes;

    public String[] getDataMonthes() {
        if (dataMonthes == null && getFirstDataTime() != null) {
            java.util.Date createTime = getFirstDataTime().getDate();
            java.util.Date lastMonth = getLastDataTime() != null ? getLastDataTime().getDate() : null;
            if (lastMonth == null) {
                lastMonth = createTime;
            }
            if (lastMonth.before(getFirstDataTime().getDate()))
                lastMonth = getFirstDataTime().getDate();
            // Example: if subMonth returns 2, months becomes 3 and the array holds lastMonth and
            // the two months before it; a negative result is clamped and still yields one entry.
            int months = DateUtil.subMonth(lastMonth, createTime);
            if (months < 0) months = 0;
            months += 1;
            dataMonthes = new String[months];
            for (int i = 0; i < dataMonthes.length; i++) {
                // months are filled in from the latest backwards
                dataMonthes[i] = DateUtil.formatMonth(DateUtil.addMonths(lastMonth, -i));
            }
        }
        return dataMonthes;
    }

    public DeviceBeanExt(long deviceId) {
        super();
        setId(deviceId);
    }

    public DeviceBeanExt() {
        super();
    }

}
