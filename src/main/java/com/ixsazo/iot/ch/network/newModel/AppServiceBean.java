/*
 * Pairs an int image id with two strings, a label and a data code, through plain accessors and two
 * constructors.
 */
package com.ixsazo.iot.ch.network.newModel;

public class AppServiceBean {

    private int imgId;
    private String label;
    private String dataCode;

    /**
     * Leaves imgId at 0 and both strings null until the setters are called.
     */
    public AppServiceBean() {
    }

    /**
     * The parameter order is imgId, dataCode, label, which differs from the field order. Both
     * trailing arguments are Strings, so swapping them still compiles but stores the label in
     * dataCode.
     */
    public AppServiceBean(int imgId, String dataCode, String label) {
        this.imgId = imgId;
        this.dataCode = dataCode;
        this.label = label;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
