/*
 * Mutable record of one payment order: ids, order type and state codes, payment method, amounts,
 * invoice flags, timestamps, a guid, a SIM id and a fee breakdown. Each field has a plain getter
 * and setter with no checks, and the public no-arg constructor leaves numbers at 0 and references
 * null. Unlike the device beans, it does not implement Serializable.
 */
package com.ixsazo.iot.ch.bean;

/**
 * 订单实体类
 */
public class PayOrderVo {

    /*
     * 数据ID
     */
    private long id;
    /*
     * 账号
     */
    private String username;
    /*
     * 单号
     */
    private String code;
    /*
     * 订单类型
     */
    private int type;
    /*
     * 交易状态
     */
    private int state;
    /*
     * 付款方式
     */
    private int payType;
    /*
     * 金额
     */
    private int totalFee;
    /*
     * 已付金额
     */
    private int paidFee;
    /*
     * 申请发票状态
     */
    private int applyFlag;
    /*
     * 发票状态
     */
    private int involiceFlag;
    /*
     * 创建日期
     */
    private Date createTime;
    /*
     * 退款日期
     */
    private Date refundTime;
    /*
     * 交易完成日期
     */
    private Date payTime;
    /**
     * Free-form string with no format check in this class.
     */
    private String guid;
    /*
     * 物联卡ID
     */
    private String simIccid;
    /**
     * Integer code with no descriptive comment; like type, state and payType, it is stored without
     * being decoded here.
     */
    private int serviceType;
    /*
     * 服务费用
     */
    private int serviceFee;
    /*
     * 流量卡费用
     */
    private int simCardFee;
    /*
     * 短信费
     */
    private int smsFee;

    /**
     * All amounts are ints, so they hold whole units with no fractional part; nothing here checks
     * that paidFee stays within totalFee.
     */
    public PayOrderVo() {
    }

    public int getApplyFlag() {
        return applyFlag;
    }

    public String getCode() {
        return code;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public int getInvoliceFlag() {
        return involiceFlag;
    }

    public int getPaidFee() {
        return paidFee;
    }

    /**
     * Date fields are the package Date type and are returned by reference, so editing the result
     * changes this order.
     */
    public Date getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public Date getRefundTime() {
        return refundTime;
    }

    /**
     * serviceFee, simCardFee and smsFee are stored separately; no code here adds them up or
     * compares their sum with totalFee.
     */
    public int getServiceFee() {
        return serviceFee;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getSimCardFee() {
        return simCardFee;
    }

    public String getSimIccid() {
        return simIccid;
    }

    public int getSmsFee() {
        return smsFee;
    }

    public int getState() {
        return state;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setApplyFlag(int applyFlag) {
        this.applyFlag = applyFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoliceFlag(int involiceFlag) {
        this.involiceFlag = involiceFlag;
    }

    public void setPaidFee(int paidFee) {
        this.paidFee = paidFee;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSimCardFee(int simCardFee) {
        this.simCardFee = simCardFee;
    }

    public void setSimIccid(String simIccid) {
        this.simIccid = simIccid;
    }

    public void setSmsFee(int smsFee) {
        this.smsFee = smsFee;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
