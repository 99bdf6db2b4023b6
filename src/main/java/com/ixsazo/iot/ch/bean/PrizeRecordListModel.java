/*
 * Holds a list of prize record entries together with a success flag. It is a plain serializable
 * container with no logic beyond its getters and setters.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  中奖记录列表
 */
public class PrizeRecordListModel implements Serializable{
    /**
     * Null until setResult is called, so callers should check it before iterating.
     */
    private List<PrizeRecordBean> result;
    private boolean success;

    public List<PrizeRecordBean> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResult(List<PrizeRecordBean> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
