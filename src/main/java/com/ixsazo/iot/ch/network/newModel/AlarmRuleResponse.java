package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * Answer of GET /device/DeviceAlarmRule/getAlarmFault {ruleId, deviceId}: one alarm rule with its fault
 * text, used to open the smart-repair page.
 */
public class AlarmRuleResponse implements Serializable {

    private int code;
    private String message;
    private AlarmRuleDTO data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AlarmRuleDTO getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(AlarmRuleDTO data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
