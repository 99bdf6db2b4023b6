package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * The server's envelope: code 0 is success, message explains a failure, data is the payload.
 */
public class BaseResponse implements Serializable {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
