/*
 * Adds a list of AlarmBean rows and a separate total count to BaseResponseModelOld. Nothing ties
 * total to rows.size(), so the two can differ.
 */
package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.bean.AlarmBean;

import java.util.List;

public class AlarmListModelOld extends BaseResponseModelOld {
    private int total;
    private List<AlarmBean> rows;

    public List<AlarmBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<AlarmBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
