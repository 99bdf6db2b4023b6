/*
 * Holds one bill's figures in plain mutable fields: amounts, a status and type code, identifiers,
 * date and time strings, and a list of DeviceEcoWeekReportChart entries. Each field is read and
 * written through its own getter and setter, and no method computes, validates or converts
 * anything, so values come out exactly as they were set. Unset primitives read as 0 or 0.0 and
 * unset object fields read as null. The class implements Serializable without declaring
 * serialVersionUID, so the JVM derives one from the class shape, and adding, removing or retyping
 * a field changes it.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class EcoBillDetailDTO implements Serializable {

    /**
     * billFee is an int while reduceCharge and totalElectricityCharge are double, so a caller
     * holding a fractional fee must round or cast it before calling setBillFee.
     */
    private int billFee;
    private String billFinishDate;
    private String billGenerateDate;
    private int billId;
    private int billStatus;
    private double ecoRunningHour;
    private String endTime;
    private int orderId;
    private int payTypeWay;
    private double reduceCharge;
    private double reducePercentage;
    /**
     * savePercentage and topPercentage are kept as String while reducePercentage is a double, so
     * callers must parse the strings themselves and handle null or non-numeric text.
     */
    private String savePercentage;
    private String startTime;
    private String topPercentage;
    private double totalElectricityCharge;
    /**
     * The list is serialized along with the object, so serialization succeeds only if the list
     * implementation and each element it holds are Serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> chartList;
    private String createTime;
    private int deviceId;
    /**
     * billPayType is the only boxed Integer among the numeric fields, so it is null until set, and
     * unboxing getBillPayType() into an int then throws NullPointerException.
     */
    private Integer billPayType;
    private int billType;

    public int getBillFee() {
        return billFee;
    }

    public String getBillFinishDate() {
        return billFinishDate;
    }

    public String getBillGenerateDate() {
        return billGenerateDate;
    }

    public int getBillId() {
        return billId;
    }

    public Integer getBillPayType() {
        return billPayType;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public int getBillType() {
        return billType;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this object
     * and by anyone else holding the list.
     */
    public List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> getChartList() {
        return chartList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public double getEcoRunningHour() {
        return ecoRunningHour;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPayTypeWay() {
        return payTypeWay;
    }

    public double getReduceCharge() {
        return reduceCharge;
    }

    public double getReducePercentage() {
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

    public void setBillFinishDate(String billFinishDate) {
        this.billFinishDate = billFinishDate;
    }

    public void setBillGenerateDate(String billGenerateDate) {
        this.billGenerateDate = billGenerateDate;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public void setBillPayType(Integer billPayType) {
        this.billPayType = billPayType;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it show
     * through getChartList().
     */
    public void setChartList(List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> chartList) {
        this.chartList = chartList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setEcoRunningHour(double ecoRunningHour) {
        this.ecoRunningHour = ecoRunningHour;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayTypeWay(int payTypeWay) {
        this.payTypeWay = payTypeWay;
    }

    public void setReduceCharge(double reduceCharge) {
        this.reduceCharge = reduceCharge;
    }

    public void setReducePercentage(double reducePercentage) {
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
