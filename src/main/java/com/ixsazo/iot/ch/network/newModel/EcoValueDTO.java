/*
 * Serializable holder for two float readings and an int status, each defaulting to 0 and stored
 * unchecked by its setter.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class EcoValueDTO implements Serializable {
    /**
     * Float values keep about seven significant digits, so large or finely split amounts round
     * when stored here.
     */
    private float electricityPriceValue;
    private float electricityValue;
    private int status;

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
