package com.ixsazo.iot.ch.base.model;

import java.util.Map;

/**
 * Result of MultiHandler: the answer's data object as a map; arrays become lists of maps, objects
 * become maps, other values are kept as they are.
 */
public class MultiResult {

    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
