/*
 * Adds WalletBean rows, a row total and three money figures to BaseResponseModelOld, each through
 * a plain getter and setter with no checks.
 */
package com.ixsazo.iot.ch.network.volley;

import com.ixsazo.iot.ch.bean.WalletBean;

import java.util.List;

public class MyWalletListModelOld extends BaseResponseModelOld {
    private int total;
    /**
     * The money figures are ints, so amounts come only in whole units of whatever unit they use.
     * Nothing here relates totalMoney, remainingMoney and withdrawMoney to each other or to the
     * rows.
     */
    private int totalMoney;
    private int remainingMoney;
    private int withdrawMoney;
    private List<WalletBean> rows;

    public int getRemainingMoney() {
        return remainingMoney;
    }

    public List<WalletBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setRemainingMoney(int remainingMoney) {
        this.remainingMoney = remainingMoney;
    }

    public void setRows(List<WalletBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setWithdrawMoney(int withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
