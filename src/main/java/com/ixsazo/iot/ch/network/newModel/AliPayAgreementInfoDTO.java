/*
 * Holds the details of one payment agreement record: account and device ids, channel fields,
 * timing fields, amount and period settings, a sign type, a state and a reason string. The same
 * class is the payload of AliPayAgreementInfoResponse and the nested signAgreement of
 * AliPayAgreeDTO, so both replies share it. Every accessor only reads or writes its field; nothing
 * converts, validates or relates values to each other.
 */
package com.ixsazo.iot.ch.network.newModel;

public class AliPayAgreementInfoDTO {

    /**
     * The ids use three different types: accountId is an int, deviceId a long and id a String.
     * They cannot be compared or swapped without conversion, and a device id above 2147483647 fits
     * deviceId but could not fit accountId.
     */
    private int accountId;
    /**
     * Fields typed Object, such as actualAmount, failedCount and totalSuccessCount, return uncast
     * values. Reading a count from them needs a runtime type check, for example instanceof Number
     * followed by intValue(), and null is their default.
     */
    private Object actualAmount;
    private Object applyFlag;
    private Object billId;
    private int channel;
    private Object channelAgreementNo;
    private Object channelLoginId;
    private Object channelUserId;
    private long deviceId;
    /**
     * executeTime, gmtCreate and gmtUpdate are Strings, whereas signTime, validTime, invalidTime
     * and prevExecutionTime are Object. Time values in this class therefore do not share one type
     * and must be converted before they can be compared.
     */
    private String executeTime;
    private Object failedCount;
    private String gmtCreate;
    private String gmtUpdate;
    private String id;
    private Object invalidTime;
    /**
     * maxSingleAmount, period and periodType are ints stored without range checks, so zero or
     * negative values are kept exactly as given.
     */
    private int maxSingleAmount;
    private int period;
    private int periodType;
    private String platformAgreementNo;
    private Object prevExecutionTime;
    private String reason;
    private Object signTime;
    private int signType;
    /**
     * state, signType and channel are bare int codes that default to 0. The class defines no
     * constants for them, so the 0 on a new object cannot be told apart from an explicitly set 0.
     */
    private int state;
    private Object totalSuccessCount;
    private Object validTime;

    public int getAccountId() {
        return accountId;
    }

    public Object getActualAmount() {
        return actualAmount;
    }

    public Object getApplyFlag() {
        return applyFlag;
    }

    public Object getBillId() {
        return billId;
    }

    public int getChannel() {
        return channel;
    }

    public Object getChannelAgreementNo() {
        return channelAgreementNo;
    }

    public Object getChannelLoginId() {
        return channelLoginId;
    }

    public Object getChannelUserId() {
        return channelUserId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public Object getFailedCount() {
        return failedCount;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtUpdate() {
        return gmtUpdate;
    }

    public String getId() {
        return id;
    }

    public Object getInvalidTime() {
        return invalidTime;
    }

    public int getMaxSingleAmount() {
        return maxSingleAmount;
    }

    public int getPeriod() {
        return period;
    }

    public int getPeriodType() {
        return periodType;
    }

    public String getPlatformAgreementNo() {
        return platformAgreementNo;
    }

    public Object getPrevExecutionTime() {
        return prevExecutionTime;
    }

    public String getReason() {
        return reason;
    }

    public Object getSignTime() {
        return signTime;
    }

    public int getSignType() {
        return signType;
    }

    public int getState() {
        return state;
    }

    public Object getTotalSuccessCount() {
        return totalSuccessCount;
    }

    public Object getValidTime() {
        return validTime;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setActualAmount(Object actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setApplyFlag(Object applyFlag) {
        this.applyFlag = applyFlag;
    }

    public void setBillId(Object billId) {
        this.billId = billId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelAgreementNo(Object channelAgreementNo) {
        this.channelAgreementNo = channelAgreementNo;
    }

    public void setChannelLoginId(Object channelLoginId) {
        this.channelLoginId = channelLoginId;
    }

    public void setChannelUserId(Object channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setFailedCount(Object failedCount) {
        this.failedCount = failedCount;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtUpdate(String gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    /**
     * setId takes a String, unlike setAccountId and setDeviceId, so a numeric id has to be turned
     * into text before it is passed in.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setInvalidTime(Object invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setMaxSingleAmount(int maxSingleAmount) {
        this.maxSingleAmount = maxSingleAmount;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setPlatformAgreementNo(String platformAgreementNo) {
        this.platformAgreementNo = platformAgreementNo;
    }

    public void setPrevExecutionTime(Object prevExecutionTime) {
        this.prevExecutionTime = prevExecutionTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSignTime(Object signTime) {
        this.signTime = signTime;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalSuccessCount(Object totalSuccessCount) {
        this.totalSuccessCount = totalSuccessCount;
    }

    public void setValidTime(Object validTime) {
        this.validTime = validTime;
    }
}
