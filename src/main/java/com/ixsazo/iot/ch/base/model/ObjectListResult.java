/*
 * Mutable holder for a result code, a description and a list of object-valued HashMaps, exposed
 * through getList and setList. Defaults are "0", a fixed description and an empty ArrayList.
 */
package com.ixsazo.iot.ch.base.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjectListResult {
    private String result = "0";
    private String desc = "失败";
    private List<HashMap<String,Object>> rs = new ArrayList<HashMap<String, Object>>();

    public String getDesc() {
        return desc;
    }

    public List<HashMap<String, Object>> getList() {
        return rs;
    }

    public String getResult() {
        return result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setList(List<HashMap<String, Object>> rs) {
        // A null argument is ignored, so getList keeps returning the previous or the default empty
        // list instead of null.
        if (rs != null) {
            this.rs = rs;
        }
    }

    public void setResult(String result) {
        this.result = result;
    }
}
