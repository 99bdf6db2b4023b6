/*
 * Extends BaseResponseModelOld with session-related fields: app version numbers for Android and
 * iOS, an information id, a session id, a token and a nested UserBean. It adds no logic of its
 * own.
 */
package com.ixsazo.iot.ch.bean;

import com.ixsazo.iot.ch.network.volley.BaseResponseModelOld;

public class UserBeanResponseOld extends BaseResponseModelOld {

    /**
     * The Android version is an int while the iOS version is a float, so the two are held in
     * different numeric types.
     */
    private int androidVersion;
    private int informationId;
    private float iosVersion;
    private String JSESSIONID;
    private String token;
    /**
     * Null until set; when present, it carries the profile fields defined in UserBean.
     */
    private UserBean user;

    public int getAndroidVersion() {
        return androidVersion;
    }

    public int getInformationId() {
        return informationId;
    }

    public float getIosVersion() {
        return iosVersion;
    }

    public String getJSESSIONID() {
        return JSESSIONID;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public void setIosVersion(float iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setJSESSIONID(String JSESSIONID) {
        this.JSESSIONID = JSESSIONID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
