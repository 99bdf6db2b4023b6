package com.ixsazo.iot.ch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application: a static handle for code without a Context, the remembered login (kept in the
 * "user_info" preferences, where the login screen's "remember password" writes it), the push
 * switch, the selected home tab and the last located address.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Last location found by GetLocationUtil. */
    public static String myAdress;
    public static double lat;
    public static double lng;
    public static String adCode;

    private int currentIndex;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private SharedPreferences userInfo() {
        return getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return userInfo().getString("username", "");
    }

    public void setUserName(String userName) {
        userInfo().edit().putString("username", userName).apply();
    }

    public String getPassword() {
        return userInfo().getString("password", "");
    }

    public void setPassword(String password) {
        userInfo().edit().putString("password", password).apply();
    }

    /** "true" or "false" as the push switch was last set; "" until it is set. */
    public String getRecvMsg() {
        return userInfo().getString("recvMsg", "");
    }

    public void setRecvMsg(String recvMsg) {
        userInfo().edit().putString("recvMsg", recvMsg).apply();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
