/*
 * Holds the fields of one payment request (the class's own note ties it to WeChat pay) as a
 * Serializable object, so it can be passed whole between components. The PayReq.Options type comes
 * from the Tencent Open SDK's PayReq. Every field is public and also has a plain getter and
 * setter. The accessors only read or assign, with no checks or conversion, so the object carries
 * whatever values the caller sets.
 */
package com.ixsazo.iot.ch.unit.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.Serializable;

/**
 * @description 微信支付接口相关model
 */
public class PayModel implements Serializable {

    public String appId;
    public String extData;
    public int money;
    public String nonceStr;
    /**
     * Null until set; the SDK type is kept as is, and the object stays Serializable only if the
     * stored Options value is serializable too.
     */
    public PayReq.Options options;
    public String orderCodeId;
    public String orderId;
    /**
     * A primitive long, so an unset value reads as 0, not null, unlike the string orderId above
     * it.
     */
    public long orderIdNew;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String signType;
    public String timeStamp;
    /**
     * Defaults to false; its getter follows the is-prefix convention for booleans.
     */
    public boolean fromNew;


    public String getAppId() {
        return appId;
    }

    public String getExtData() {
        return extData;
    }

    public int getMoney() {
        return money;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public PayReq.Options getOptions() {
        return options;
    }

    public String getOrderCodeId() {
        return orderCodeId;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getOrderIdNew() {
        return orderIdNew;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isFromNew() {
        return fromNew;
    }

    /**
     * The setters assign directly, and a value can also be written to the public field without
     * going through them, so no setter is a single point of control.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setFromNew(boolean fromNew) {
        this.fromNew = fromNew;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOptions(PayReq.Options options) {
        this.options = options;
    }

    public void setOrderCodeId(String orderCodeId) {
        this.orderCodeId = orderCodeId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderIdNew(long orderIdNew) {
        this.orderIdNew = orderIdNew;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
