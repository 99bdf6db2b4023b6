/*
 * Carries two independent boolean flags, disStatus and prizeStatus, both false until set; the
 * class is serializable and has no other logic.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class PrizeStatusBean implements Serializable{

    private boolean disStatus;
    private boolean prizeStatus;

    public boolean isDisStatus() {
        return disStatus;
    }

    public boolean isPrizeStatus() {
        return prizeStatus;
    }

    public void setDisStatus(boolean disStatus) {
        this.disStatus = disStatus;
    }

    public void setPrizeStatus(boolean prizeStatus) {
        this.prizeStatus = prizeStatus;
    }
}
