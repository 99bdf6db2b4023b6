/*
 * Wraps one EcoBillDetailDTO in the common code, message, error and time envelope. data stays null
 * if the answer carries none, so check it before use.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * Answer of GET /device/DeviceEnergyBaseInfo/queryBillEcoInfo {billId}: one ECO bill.
 */
public class EcoBillDetailResponse implements Serializable {

    /**
     * There is no setter, so the status code arrives only through deserialization; an absent key
     * reads 0.
     */
    private int code;
    private String message;
    private EcoBillDetailDTO data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EcoBillDetailDTO getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(EcoBillDetailDTO data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
