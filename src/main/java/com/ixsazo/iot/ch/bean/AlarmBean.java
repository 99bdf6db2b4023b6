/*
 * Serializable record of one alarm: its classification and content text, creation time, the id and
 * name of the device it belongs to, its own id and an integer state, each set and read
 * independently.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class AlarmBean implements Serializable {

    /**
     * Fixed explicitly, so serialized instances stay readable after compatible field changes
     * instead of relying on a computed default.
     */
    private static final long serialVersionUID = 1L;
    private String alarmClassify;

    private String content;

    private Date createTime;

    private long deviceId;
    private String deviceName;
    private long id;
    /**
     * Plain int with no range check; a new instance starts at 0.
     */
    private int state;


    public String getAlarmClassify() {
        return alarmClassify;
    }
    public String getContent() {
        return content;
    }
    public Date getCreateTime() {
        return createTime;
    }
    public long getDeviceId() {
        return deviceId;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public long getId() {
        return id;
    }
    public int getState() {
        return state;
    }
    public void setAlarmClassify(String alarmClassify) {
        this.alarmClassify = alarmClassify;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setState(int state) {
        this.state = state;
    }

}
