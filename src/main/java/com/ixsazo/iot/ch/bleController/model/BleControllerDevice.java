/*
 * Mutable, serializable record of one device as the app sees it: identity (id, name, mac, type),
 * signal strength, online and alarm flags, the current temperature and the chosen mode. Every
 * accessor just reads or writes its field, so no setter checks values or keeps related fields in
 * step.
 */
package com.ixsazo.iot.ch.bleController.model;

import java.io.Serializable;

public class BleControllerDevice implements Serializable {
    private int id;
    private String name;
    private String manual;
    private String mac;
    private String type;
    /**
     * Set separately from type; nothing here keeps the numeric code and the type string
     * consistent.
     */
    private int typeCode;
    /**
     * Plain int with default 0, so an unset reading cannot be told from a reported 0.
     */
    private int rssi;
    private boolean online;
    private boolean alarm; //报警状态
    /**
     * Held as a string rather than a number, so any conversion or unit handling is left to
     * callers.
     */
    private String currentTemper; // 当前温度
    private String functionMode; // 设置的工作模式
    private boolean callMe;

    public String getCurrentTemper() {
        return currentTemper;
    }

    public String getFunctionMode() {
        return functionMode;
    }

    public int getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getManual() {
        return manual;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public String getType() {
        return type;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isCallMe() {
        return callMe;
    }

    public boolean isOnline() {
        return online;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setCallMe(boolean callMe) {
        this.callMe = callMe;
    }

    public void setCurrentTemper(String currentTemper) {
        this.currentTemper = currentTemper;
    }

    public void setFunctionMode(String functionMode) {
        this.functionMode = functionMode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
}
