/*
 * Plain serializable holder of three strings, each with its own getter and setter and no checks;
 * every field stays null until its setter runs.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

/**
 * One tile of the BLE controller dashboard: label, value text and unit.
 */
public class ColdStorageBean implements Serializable {

    private String name;
    private String value;
    private String unit;

    public String getName() {
        return name;
    }

    /**
     * Returned exactly as set, with no parsing or formatting.
     */
    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
