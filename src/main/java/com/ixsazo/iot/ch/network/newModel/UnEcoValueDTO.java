/*
 * Holds a status int and two float readings, an electricity price value and an electricity value,
 * with plain getters and setters and no calculation between them.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class UnEcoValueDTO implements Serializable {

    private int status;
    /**
     * A float keeps about seven significant decimal digits, so precise amounts may be rounded when
     * stored.
     */
    private float electricityPriceValue;
    private float electricityValue;

    public float getElectricityPriceValue() {
        return electricityPriceValue;
    }

    public float getElectricityValue() {
        return electricityValue;
    }

    public int getStatus() {
        return status;
    }

    public void setElectricityPriceValue(float electricityPriceValue) {
        this.electricityPriceValue = electricityPriceValue;
    }

    public void setElectricityValue(float electricityValue) {
        this.electricityValue = electricityValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
