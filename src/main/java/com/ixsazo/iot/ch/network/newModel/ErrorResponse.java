/*
 * Serializable response holder with a code, a message, a time string and two outcome flags, each
 * stored unchecked.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

public class ErrorResponse implements Serializable {
    /**
     * fail and success are separate fields, both false by default, and neither setter touches the
     * other, so both flags can read true or false together.
     */
    private boolean fail;
    private int code;
    private String message;
    private String time;
    private boolean success;

    public boolean isFail() {
        return fail;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
