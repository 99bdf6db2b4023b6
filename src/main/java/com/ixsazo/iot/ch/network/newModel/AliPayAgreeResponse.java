/*
 * Wraps an AliPayAgreeDTO payload in the same code, message and error envelope used by the other
 * responses in this package, with plain getters and setters and no checks.
 */
package com.ixsazo.iot.ch.network.newModel;

public class AliPayAgreeResponse {

    private int code;
    private AliPayAgreeDTO data;
    private Object error;
    private String message;
    /**
     * time is typed Object here, while AlarmListResponse keeps it as a String, so callers reading
     * it must check its runtime type.
     */
    private Object time;

    public int getCode() {
        return code;
    }

    public AliPayAgreeDTO getData() {
        return data;
    }

    public Object getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public Object getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(AliPayAgreeDTO data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(Object time) {
        this.time = time;
    }

}
