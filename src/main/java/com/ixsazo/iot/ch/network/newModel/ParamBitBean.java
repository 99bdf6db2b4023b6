package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;

/**
 * One choice in a parameter picker (bit parameters, probe types): label, value sent to the server,
 * and whether it is selected.
 */
public class ParamBitBean implements Serializable {

    private String name;
    private String value;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
