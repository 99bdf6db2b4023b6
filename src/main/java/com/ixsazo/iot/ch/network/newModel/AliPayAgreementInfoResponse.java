/*
 * Wraps one AliPayAgreementInfoDTO in the code, data, error, message and time envelope. It is
 * shaped like AliPayAgreeResponse but carries the agreement details directly rather than inside
 * signAgreement.
 */
package com.ixsazo.iot.ch.network.newModel;

public class AliPayAgreementInfoResponse {

    private int code;
    private AliPayAgreementInfoDTO data;
    private Object error;
    private String message;
    private Object time;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored payload reference, which is null until setData is called, so check it
     * before reading agreement fields.
     */
    public AliPayAgreementInfoDTO getData() {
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

    public void setData(AliPayAgreementInfoDTO data) {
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
