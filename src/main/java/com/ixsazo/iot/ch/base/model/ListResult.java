/*
 * Mutable holder for a result code, a description and a list of string maps. Fields start at
 * result "0", a fixed default description and an empty LinkedList, so the getters return non-null
 * values unless a setter is given null.
 */
package com.ixsazo.iot.ch.base.model;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListResult {

	private String desc = "失败";
	private List<Map<String, String>> listMap = new LinkedList<Map<String, String>>();
	private String result = "0";

    public String getDesc() {
        return desc;
    }

    public List<Map<String, String>> getListMap() {
        return listMap;
    }

    public String getResult() {
        return result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setListMap(List<Map<String, String>> listMap) {
        this.listMap = listMap;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
