/*
 * Mirrors ProbeBean field for field and adds maxValue and minValue. Apart from the ids, number,
 * state and alarm delay, every field is a string. Its copy constructor builds an instance from a
 * ProbeBean, and ProbeBean's copy constructor goes the other way. A probe can therefore be
 * converted into this form, given the extra range values and converted back, though those two
 * values do not survive the return trip.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class ProbeBeanPrint implements Serializable {

    private int alarmDelayMinute;
    private String correct;
    private String currentValue;
    private String deviceGuid;
    private long deviceId;
    private long id;
    private String lowerLimit;
    private String name;
    private int number;
    private int state;
    private String type;

    /**
     * Range values with no counterpart in ProbeBean; they are null after either constructor and
     * are set only through their setters.
     */
    private String maxValue;
    private String minValue;

    private String upperLimit;

    public ProbeBeanPrint() {
    }

    /**
     * Reads correct through ProbeBean.getCorrection, because ProbeBean names that accessor
     * differently from this class's getCorrect. maxValue and minValue are left null. Throws
     * NullPointerException if bean is null.
     */
    public ProbeBeanPrint(ProbeBean bean) {
        this.alarmDelayMinute = bean.getAlarmDelayMinute();
        this.correct = bean.getCorrection();
        this.currentValue = bean.getCurrentValue();
        this.deviceGuid = bean.getDeviceGuid();
        this.deviceId = bean.getDeviceId();
        this.id = bean.getId();
        this.lowerLimit = bean.getLowerLimit();
        this.name = bean.getName();
        this.number = bean.getNumber();
        this.state = bean.getState();
        this.type = bean.getType();
        this.upperLimit = bean.getUpperLimit();
    }

    public int getAlarmDelayMinute() {
        return alarmDelayMinute;
    }

    /**
     * Named getCorrect here but getCorrection on ProbeBean; ProbeBean's copy constructor calls
     * this one.
     */
    public String getCorrect() {
        return correct;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setAlarmDelayMinute(int alarmDelayMinute) {
        this.alarmDelayMinute = alarmDelayMinute;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

}
