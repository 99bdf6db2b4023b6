/*
 * Carries one bill record as a serializable bag of values: ints and doubles for amounts and
 * identifiers, Strings for times and percentages, and three loosely typed slots. Each getter
 * returns its field exactly as the matching setter stored it, with no parsing, rounding or
 * validation, so any conversion happens in the caller.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class EcoUnPaidBillDTO implements Serializable {
    private int billFee;
    /**
     * Typed Object, so it accepts any value and readers must cast or check with instanceof; Java
     * serialization of the whole object fails if the value put here is not Serializable.
     */
    private Object billFinishDate;
    private int billId;
    private Object billPayType;
    private int billStatus;
    private int billType;
    /**
     * Times are kept as the raw strings given, so startTime coming before endTime is not checked,
     * and comparing them needs parsing by the caller.
     */
    private String createTime;
    /**
     * Held as long here, wider than the int device id in EcoWasteDto, so a value from there widens
     * without loss while the reverse needs a narrowing cast.
     */
    private long deviceId;
    private double ecoRunningDuration;
    private String endTime;
    private int orderId;
    /**
     * Boxed Integer rather than int, so it stays null when never set; unboxing a null value into
     * an int throws NullPointerException.
     */
    private Integer payTypeWay;
    /**
     * Amounts here are doubles while the percentage fields below are Strings, so no arithmetic
     * inside this class links reduceCharge, totalElectricityCharge and reducePercentage.
     */
    private double reduceCharge;
    private String reducePercentage;
    private String savePercentage;
    private String startTime;
    private String topPercentage;
    private double totalElectricityCharge;

    public int getBillFee() {
        return billFee;
    }

    public Object getBillFinishDate() {
        return billFinishDate;
    }

    public int getBillId() {
        return billId;
    }

    public Object getBillPayType() {
        return billPayType;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public int getBillType() {
        return billType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public double getEcoRunningDuration() {
        return ecoRunningDuration;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public Integer getPayTypeWay() {
        return payTypeWay;
    }

    public double getReduceCharge() {
        return reduceCharge;
    }

    public String getReducePercentage() {
        return reducePercentage;
    }

    public String getSavePercentage() {
        return savePercentage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTopPercentage() {
        return topPercentage;
    }

    public double getTotalElectricityCharge() {
        return totalElectricityCharge;
    }

    public void setBillFee(int billFee) {
        this.billFee = billFee;
    }

    public void setBillFinishDate(Object billFinishDate) {
        this.billFinishDate = billFinishDate;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public void setBillPayType(Object billPayType) {
        this.billPayType = billPayType;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setEcoRunningDuration(double ecoRunningDuration) {
        this.ecoRunningDuration = ecoRunningDuration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayTypeWay(Integer payTypeWay) {
        this.payTypeWay = payTypeWay;
    }

    public void setReduceCharge(double reduceCharge) {
        this.reduceCharge = reduceCharge;
    }

    public void setReducePercentage(String reducePercentage) {
        this.reducePercentage = reducePercentage;
    }

    public void setSavePercentage(String savePercentage) {
        this.savePercentage = savePercentage;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTopPercentage(String topPercentage) {
        this.topPercentage = topPercentage;
    }

    public void setTotalElectricityCharge(double totalElectricityCharge) {
        this.totalElectricityCharge = totalElectricityCharge;
    }
}
