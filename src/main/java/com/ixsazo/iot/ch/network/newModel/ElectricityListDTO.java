/*
 * Serializable row pairing an EcoValueDTO and an UnEcoValueDTO with a String xvalue; setters store
 * references unchecked, and either nested value stays null until set.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class ElectricityListDTO implements Serializable {
    /**
     * Serializing a row also writes this nested EcoValueDTO when it is non-null.
     */
    private EcoValueDTO ecoValue;
    private UnEcoValueDTO unEcoValue;
    private String xvalue;

    public EcoValueDTO getEcoValue() {
        return ecoValue;
    }

    public UnEcoValueDTO getUnEcoValue() {
        return unEcoValue;
    }

    public String getXvalue() {
        return xvalue;
    }

    public void setEcoValue(EcoValueDTO ecoValue) {
        this.ecoValue = ecoValue;
    }

    public void setUnEcoValue(UnEcoValueDTO unEcoValue) {
        this.unEcoValue = unEcoValue;
    }

    public void setXvalue(String xvalue) {
        this.xvalue = xvalue;
    }
}
