/*
 * Wraps one EcoWasteDto in the common code, message, error and time envelope. Every member is a
 * plain getter or setter with no conversion.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * Answer of GET /device/DeviceEnergyBaseInfo/queryWaste: the device's ECO energy and waste figures.
 */
public class EcoWasteResponse implements Serializable {

    private int code;
    private String message;
    /**
     * This stays null when the answer has no data, so check getData() before reading the figures.
     */
    private EcoWasteDto data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EcoWasteDto getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(EcoWasteDto data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
