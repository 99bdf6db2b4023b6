/*
 * Collects the seven values of one agreement signing request into a mutable holder. It is filled
 * either through the full constructor or through the empty constructor followed by setters; no
 * field is checked, so ranges and formats are left to whoever builds it.
 */
package com.ixsazo.iot.ch.network.newModel;

/**
 *
 * 协议单签请求体
 */
public class SignAgreementBean {
    private int channel;
    private long deviceId;
    /**
     * Plain text; no date format is enforced here.
     */
    private String executeTime;
    private int maxSingleAmount;
    private int payType;
    private int period;
    private int periodType;

    /**
     * Leaves every number at 0 and executeTime null until the setters are called.
     */
    public SignAgreementBean(){
    }

    /**
     * Assigns arguments in declaration order with no checks; five of them are int, so swapping two
     * compiles without warning.
     */
    public SignAgreementBean(int channel, long deviceId, String executeTime, int maxSingleAmount, int payType, int period, int periodType) {
        this.channel = channel;
        this.deviceId = deviceId;
        this.executeTime = executeTime;
        this.maxSingleAmount = maxSingleAmount;
        this.payType = payType;
        this.period = period;
        this.periodType = periodType;
    }

    public int getChannel() {
        return channel;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public int getMaxSingleAmount() {
        return maxSingleAmount;
    }

    public int getPayType() {
        return payType;
    }

    public int getPeriod() {
        return period;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setMaxSingleAmount(int maxSingleAmount) {
        this.maxSingleAmount = maxSingleAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }
}
