package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

/**
 * A date as the old backend's JSON writes it: an object whose time field holds the milliseconds
 * since the epoch. This is the Date that the beans of this package use unqualified.
 */
public class Date implements Serializable {

    /**
     * Milliseconds since the epoch. Public because callers read it directly (date.time).
     */
    public long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The same instant as a java.util.Date.
     */
    public java.util.Date getDate() {
        return new java.util.Date(time);
    }
}
