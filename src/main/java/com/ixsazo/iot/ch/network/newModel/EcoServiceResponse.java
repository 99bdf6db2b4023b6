/*
 * Wraps the plan list, each element an EcoServiceDetail, in the common code, message, error and
 * time envelope; nothing here sorts or filters the list.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET /payment/PayEcoConfig/selectEcoConfigByPower: the ECO plans on offer.
 */
public class EcoServiceResponse implements Serializable {

    private int code;
    private String message;
    /**
     * The getter returns this list itself, so sorting or filtering its result changes what later
     * callers see.
     */
    private List<EcoServiceDetail> data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<EcoServiceDetail> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<EcoServiceDetail> data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
