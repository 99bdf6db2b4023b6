/*
 * Holds one temperature point, made of a float temperature, a float duration and a time string,
 * with no conversion or validation; fields start at 0 or null until set.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class TempData implements Serializable {
    private float duration;
    private float temperature;
    private String time;

    public float getDuration() {
        return duration;
    }

    public float getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
