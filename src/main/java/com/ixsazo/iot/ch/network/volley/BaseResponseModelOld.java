package com.ixsazo.iot.ch.network.volley;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the old *.do backend: {success, msg, msgList, result}. result is whatever the call
 * returns (a list, an object, or an error text such as "login"). Subclasses add the fields of
 * particular answers and must not declare a field with one of these names.
 */
public class BaseResponseModelOld implements Serializable {

    private boolean success;
    private String msg;
    private List<?> msgList;
    private Object result;

    public boolean isSuccess() {
        return success;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
