package com.ixsazo.iot.ch.base.model;

/**
 * Result of ResultHandler: the result code and the desc text of an answer. Starts as a failure
 * (result "0", desc "failed") until the setters overwrite it.
 */
public class CommResult {

    private String result = "0";
    private String desc = "\u5931\u8d25"; // "failed"

    public String getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
