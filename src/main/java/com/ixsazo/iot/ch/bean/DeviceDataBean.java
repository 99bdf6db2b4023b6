/*
 * Serializable snapshot of one device reading with up to eight probe slots, each made of a value
 * string, an int state and a type string, plus coordinates, address, creation time, device ids and
 * a timezone. One constructor fills the snapshot from a DeviceBean, parsing its text coordinates
 * and copying probes by position; the other builds a single-probe record from a value, state, type
 * and time. The remaining members are plain accessors, and no no-arg constructor is declared.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class DeviceDataBean implements Serializable {
    /**
     * Stream version id; serialized snapshots read back only into a class with the same value.
     */
    private static final long serialVersionUID = 1L;
    private String deviceGuid;
    private long id;
    private long deviceId;
    /**
     * Package Date type; the DeviceBean constructor stores the device's own lastDataTime object
     * here, not a copy.
     */
    private Date createTime;
    /**
     * Parsed doubles, 0.0 when the single-probe constructor is used.
     */
    private double latitude;
    private double longitude;
    private String realAddress;
    /**
     * Slot N is the triple probeN, probeNState and probeNType, filled from probes[N-1] of the
     * source DeviceBean; unfilled slots stay null and 0.
     */
    private String probe1;
    private int probe1State;
    private String probe1Type;
    private String probe2;
    private int probe2State;
    private String probe2Type;
    private String probe3;
    private int probe3State;
    private String probe3Type;
    private String probe4;
    private int probe4State;
    private String probe4Type;
    private String probe5;
    private int probe5State;
    private String probe5Type;
    private String probe6;
    private int probe6State;
    private String probe6Type;
    private String probe7;
    private int probe7State;
    private String probe7Type;
    private String probe8;
    private int probe8State;
    private String probe8Type;
    /**
     * Set only through its setter; neither constructor assigns it.
     */
    private String timezone;

    /**
     * Static accessor for the fixed version id, independent of any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public long getId() {
        return id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getProbe1() {
        return probe1;
    }

    public void setProbe1(String probe1) {
        this.probe1 = probe1;
    }

    public String getProbe2() {
        return probe2;
    }

    public void setProbe2(String probe2) {
        this.probe2 = probe2;
    }

    public String getProbe3() {
        return probe3;
    }

    public void setProbe3(String probe3) {
        this.probe3 = probe3;
    }

    public String getProbe4() {
        return probe4;
    }

    public void setProbe4(String probe4) {
        this.probe4 = probe4;
    }

    public String getProbe5() {
        return probe5;
    }

    public void setProbe5(String probe5) {
        this.probe5 = probe5;
    }

    public String getProbe6() {
        return probe6;
    }

    public void setProbe6(String probe6) {
        this.probe6 = probe6;
    }

    public String getProbe7() {
        return probe7;
    }

    public void setProbe7(String probe7) {
        this.probe7 = probe7;
    }

    public String getProbe8() {
        return probe8;
    }

    public void setProbe8(String probe8) {
        this.probe8 = probe8;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public int getProbe1State() {
        return probe1State;
    }

    public void setProbe1State(int probe1State) {
        this.probe1State = probe1State;
    }

    public int getProbe2State() {
        return probe2State;
    }

    public void setProbe2State(int probe2State) {
        this.probe2State = probe2State;
    }

    public int getProbe3State() {
        return probe3State;
    }

    public void setProbe3State(int probe3State) {
        this.probe3State = probe3State;
    }

    public int getProbe4State() {
        return probe4State;
    }

    public void setProbe4State(int probe4State) {
        this.probe4State = probe4State;
    }

    public int getProbe5State() {
        return probe5State;
    }

    public void setProbe5State(int probe5State) {
        this.probe5State = probe5State;
    }

    public int getProbe6State() {
        return probe6State;
    }

    public void setProbe6State(int probe6State) {
        this.probe6State = probe6State;
    }

    public int getProbe7State() {
        return probe7State;
    }

    public void setProbe7State(int probe7State) {
        this.probe7State = probe7State;
    }

    public int getProbe8State() {
        return probe8State;
    }

    public void setProbe8State(int probe8State) {
        this.probe8State = probe8State;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProbe1Type() {
        return probe1Type;
    }

    public void setProbe1Type(String probe1Type) {
        this.probe1Type = probe1Type;
    }

    public String getProbe2Type() {
        return probe2Type;
    }

    public void setProbe2Type(String probe2Type) {
        this.probe2Type = probe2Type;
    }

    public String getProbe3Type() {
        return probe3Type;
    }

    public void setProbe3Type(String probe3Type) {
        this.probe3Type = probe3Type;
    }

    public String getProbe4Type() {
        return probe4Type;
    }

    public void setProbe4Type(String probe4Type) {
        this.probe4Type = probe4Type;
    }

    public String getProbe5Type() {
        return probe5Type;
    }

    public void setProbe5Type(String probe5Type) {
        this.probe5Type = probe5Type;
    }

    public String getProbe6Type() {
        return probe6Type;
    }

    public void setProbe6Type(String probe6Type) {
        this.probe6Type = probe6Type;
    }

    public String getProbe7Type() {
        return probe7Type;
    }

    public void setProbe7Type(String probe7Type) {
        this.probe7Type = probe7Type;
    }

    public String getProbe8Type() {
        return probe8Type;
    }

    public void setProbe8Type(String probe8Type) {
        this.probe8Type = probe8Type;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getRealAddress() {
        return realAddress;
    }

    public void setRealAddress(String realAddress) {
        this.realAddress = realAddress;
    }

    /**
     * Copies coordinates, address, last data time and the first probeCount probes; deviceGuid, id,
     * deviceId and timezone are not set here and stay null or 0 until their setters run.
     */
    public DeviceDataBean(DeviceBean deviceBean) {
        super();
        // Double.valueOf throws NullPointerException on a null coordinate and
        // NumberFormatException on non-numeric text, so both coordinates must be set to numbers
        // before this constructor runs.
        this.latitude = Double.valueOf(deviceBean.getLatitude());
        this.longitude = Double.valueOf(deviceBean.getLongitude());
        this.realAddress = deviceBean.getRealAddress();
        // Shares the device's Date object rather than copying it.
        this.createTime = deviceBean.getLastDataTime();
        // With a probeCount from 1 to 8, probes must be non-null and at least that long, or
        // construction stops with NullPointerException or ArrayIndexOutOfBoundsException.
        int probeCount = deviceBean.getProbeCount();
        ProbeBean[] probes = deviceBean.getProbes();
        // cases fall through so every probe up to probeCount is copied
        switch (probeCount) {
            // Example: probeCount 3 enters at case 3 and runs cases 3, 2 and 1, filling slots 3, 2
            // and 1 from probes[2], probes[1] and probes[0]; a count of 0, a negative count or one
            // above 8 matches no case and leaves every slot empty.
            case 8:
                this.probe8 = probes[7].getCurrentValue();
                this.probe8State = probes[7].getState();
                this.probe8Type = probes[7].getType();
            case 7:
                this.probe7 = probes[6].getCurrentValue();
                this.probe7State = probes[6].getState();
                this.probe7Type = probes[6].getType();
            case 6:
                this.probe6 = probes[5].getCurrentValue();
                this.probe6State = probes[5].getState();
                this.probe6Type = probes[5].getType();
            case 5:
                this.probe5 = probes[4].getCurrentValue();
                this.probe5State = probes[4].getState();
                this.probe5Type = probes[4].getType();
            case 4:
                this.probe4 = probes[3].getCurrentValue();
                this.probe4State = probes[3].getState();
                this.probe4Type = probes[3].getType();
            case 3:
                this.probe3 = probes[2].getCurrentValue();
                this.probe3State = probes[2].getState();
                this.probe3Type = probes[2].getType();
            case 2:
                this.probe2 = probes[1].getCurrentValue();
                this.probe2State = probes[1].getState();
                this.probe2Type = probes[1].getType();
            case 1:
                this.probe1 = probes[0].getCurrentValue();
                this.probe1State = probes[0].getState();
                this.probe1Type = probes[0].getType();
        }
    }

    /**
     * Fills only slot 1 and the time; slots 2 to 8 stay null or 0, coordinates stay 0.0, and ids,
     * guid, address and timezone are left unset.
     */
    public DeviceDataBean(String probe1, int probe1State, String probe1Type, Date createTime) {
        super();
        this.probe1 = probe1;
        this.probe1State = probe1State;
        this.probe1Type = probe1Type;
        this.createTime = createTime;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
