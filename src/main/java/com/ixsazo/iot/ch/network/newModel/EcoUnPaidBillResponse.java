/*
 * Wraps at most one EcoUnPaidBillDTO in the common envelope; a null data is an expected answer,
 * not an error.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * Answer of GET /payment/PayEcoBill/selectUnPaidBill: the device's unpaid ECO bill, or null data.
 */
public class EcoUnPaidBillResponse implements Serializable {

    private int code;
    private String message;
    /**
     * Test getData() for null before reading bill fields, or the read throws a
     * NullPointerException.
     */
    private EcoUnPaidBillDTO data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EcoUnPaidBillDTO getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(EcoUnPaidBillDTO data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
