/*
 * Adds a list of PayOrderVo rows and a total count to BaseResponseModelOld. total is stored apart
 * from rows and need not equal rows.size().
 */
package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.bean.PayOrderVo;

import java.util.List;

public class OrderListModelOld extends BaseResponseModelOld {
    private int total;
    private List<PayOrderVo> rows;

    public List<PayOrderVo> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<PayOrderVo> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
