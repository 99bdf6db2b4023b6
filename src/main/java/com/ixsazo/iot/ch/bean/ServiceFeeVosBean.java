/*
 * Describes one service fee option through plain fields and accessors, with no logic. It holds
 * names in two languages, a service type code, original and discounted fees as ints, and a
 * discount label. It also holds service content text, a simultaneously flag and two price strings
 * named as JSON. The price strings are stored as given; nothing here parses them or relates the
 * fee fields to one another.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class ServiceFeeVosBean implements Serializable {

    private String discount;
    /**
     * Both fees are ints, so fractional amounts cannot be held, while the discount itself is kept
     * as a string.
     */
    private int discountFee;
    private String nameCn;
    private String nameEn;
    private int originFee;
    /**
     * Raw text; any structure inside it is left to whatever code reads it.
     */
    private String originalPriceJson;
    private String recentPriceJson;
    private String serviceContent;
    /**
     * A bare int code with no constants or range check here; unset reads 0.
     */
    private int serviceType;
    /**
     * False until set; nothing in this class reads it.
     */
    private boolean simultaneously;

    public String getDiscount() {
        return discount;
    }

    public int getDiscountFee() {
        return discountFee;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public int getOriginFee() {
        return originFee;
    }

    public String getOriginalPriceJson() {
        return originalPriceJson;
    }

    public String getRecentPriceJson() {
        return recentPriceJson;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public int getServiceType() {
        return serviceType;
    }

    public boolean isSimultaneously() {
        return simultaneously;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountFee(int discountFee) {
        this.discountFee = discountFee;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setOriginFee(int originFee) {
        this.originFee = originFee;
    }

    public void setOriginalPriceJson(String originalPriceJson) {
        this.originalPriceJson = originalPriceJson;
    }

    public void setRecentPriceJson(String recentPriceJson) {
        this.recentPriceJson = recentPriceJson;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSimultaneously(boolean simultaneously) {
        this.simultaneously = simultaneously;
    }

}
