/*
 * Carries one record with pricing, a start and end time, region codes, a device id, and fields for
 * apply and examine account ids, code, date and status, all exposed through getter and setter
 * pairs. It can be created empty or filled from a TimeListResponse.DataBean. Filling it that way
 * copies only the pricing, time, region and device values and leaves the apply and examine fields
 * at 0 or null until they are set. EcoInfoResponse.DataBean holds a list of these records.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class EcoExamineDTO implements Serializable {

    private int applyAccountId;
    private String applyDate;
    private String cityNo;
    private String endTime;
    private int examineAccountId;
    private String examineCode;
    private String examineDate;
    private int examineId;
    private int examineStatus;
    private int price;
    private int priceType;
    private String provinceNo;
    private String startTime;

    /**
     * deviceId is a long, matching EcoInfoResponse.DataBean, so ids beyond the int range are kept;
     * EcoBillDetailDTO stores its deviceId as an int.
     */
    private long deviceId;

    /**
     * Leaves every field at its default so the values can be filled in later through the setters.
     */
    public EcoExamineDTO() {
    }

    /**
     * Copies seven values from dataBean in the order shown. A null dataBean throws
     * NullPointerException at the first getter call, before any field is set. applyAccountId,
     * applyDate, examineAccountId, examineCode, examineDate, examineId and examineStatus keep
     * their defaults of 0 or null.
     */
    public EcoExamineDTO(TimeListResponse.DataBean dataBean) {
        this.endTime = dataBean.getEndTime();
        this.price = dataBean.getPrice();
        this.priceType = dataBean.getPriceType();
        this.startTime = dataBean.getStartTime();
        this.cityNo = dataBean.getCityNo();
        this.provinceNo = dataBean.getProvinceNo();
        this.deviceId = dataBean.getDeviceId();
    }

    public int getApplyAccountId() {
        return applyAccountId;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getCityNo() {
        return cityNo;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExamineAccountId() {
        return examineAccountId;
    }

    public String getExamineCode() {
        return examineCode;
    }

    public String getExamineDate() {
        return examineDate;
    }

    public int getExamineId() {
        return examineId;
    }

    public int getExamineStatus() {
        return examineStatus;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setApplyAccountId(int applyAccountId) {
        this.applyAccountId = applyAccountId;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExamineAccountId(int examineAccountId) {
        this.examineAccountId = examineAccountId;
    }

    public void setExamineCode(String examineCode) {
        this.examineCode = examineCode;
    }

    public void setExamineDate(String examineDate) {
        this.examineDate = examineDate;
    }

    public void setExamineId(int examineId) {
        this.examineId = examineId;
    }

    public void setExamineStatus(int examineStatus) {
        this.examineStatus = examineStatus;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
