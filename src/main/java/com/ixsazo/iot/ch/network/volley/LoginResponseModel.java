package com.ixsazo.iot.ch.network.volley;

/**
 * The login answer: the server's envelope with the session token in data.
 */
public class LoginResponseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
