/*
 * Describes one probe of a device: its identity, type, current reading, alarm limits, correction
 * and alarm delay, with readings and limits kept as strings. Each partial constructor fills a
 * different subset of fields and leaves the rest at Java defaults (null or 0). A copy constructor
 * takes every shared field from a ProbeBeanPrint, and ProbeBeanPrint has the mirror constructor,
 * so the two classes convert back and forth. maxValue and minValue exist only on ProbeBeanPrint
 * and are dropped when converting to this class.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class ProbeBean implements Serializable {

    /**
     * Fixed so that Java serialization does not derive a version id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private int alarmDelayMinute;
    private String correct;
    private String currentValue;
    private String deviceGuid;
    private long deviceId;
    private long id;
    private String lowerLimit;
    private String name;
    private int number;
    /**
     * No state constants are defined here. The two-argument constructor sets state to 1, the other
     * constructors take it from the caller, and an unset state reads 0.
     */
    private int state;
    private String type;
    private String upperLimit;

    public ProbeBean() {
    }

    /**
     * Sets the reading, state, type and both limits; name, the ids, number and alarm delay stay at
     * their defaults.
     */
    public ProbeBean(String currentValue, int state, String type, String upperLimit, String lowerLimit) {
        this.currentValue = currentValue;
        this.state = state;
        this.type = type;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
    }

    /**
     * Leaves both limits null, so a bean built this way carries no range.
     */
    public ProbeBean(String currentValue, int state, String type) {
        this.currentValue = currentValue;
        this.state = state;
        this.type = type;
    }

    /**
     * Defaults state to 1, whereas the other partial constructors take state from the caller.
     */
    public ProbeBean(String currentValue, String type) {
        this.currentValue = currentValue;
        this.state=1;
        this.type = type;
    }

    /**
     * Same as the three-argument form with state, plus a name.
     */
    public ProbeBean(String name, String currentValue, int state, String type) {
        this.name = name;
        this.currentValue = currentValue;
        this.state = state;
        this.type = type;
    }

    /**
     * Copies all twelve shared fields; the source's maxValue and minValue have no counterpart here
     * and are lost. Throws NullPointerException if probeBeanPrint is null.
     */
    public ProbeBean(ProbeBeanPrint probeBeanPrint) {
        this.alarmDelayMinute = probeBeanPrint.getAlarmDelayMinute();
        this.correct = probeBeanPrint.getCorrect();
        this.currentValue = probeBeanPrint.getCurrentValue();
        this.deviceGuid = probeBeanPrint.getDeviceGuid();
        this.deviceId = probeBeanPrint.getDeviceId();
        this.id = probeBeanPrint.getId();
        this.lowerLimit = probeBeanPrint.getLowerLimit();
        this.name = probeBeanPrint.getName();
        this.number = probeBeanPrint.getNumber();
        this.state = probeBeanPrint.getState();
        this.type = probeBeanPrint.getType();
        this.upperLimit = probeBeanPrint.getUpperLimit();
    }

    /**
     * Static accessor for the serialization constant above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getAlarmDelayMinute() {
        return alarmDelayMinute;
    }

    /**
     * Exposes the correct field under the name correction; ProbeBeanPrint's copy constructor reads
     * the value through this getter.
     */
    public String getCorrection() {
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

    /**
     * Writes the same correct field that getCorrection returns.
     */
    public void setCorrection(String correction) {
        this.correct = correction;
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
