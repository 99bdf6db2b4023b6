/*
 * Serializable pair of a prize name and a contact phone string with plain accessors; with no
 * serialVersionUID declared, the JVM derives one from the class structure.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class PrizeRecordBean implements Serializable{
    private String prizeName;
    private String contactPhone;

    public String getContactPhone() {
        return contactPhone;
    }
    public String getPrizeName() {
        return prizeName;
    }
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

}
