/*
 * Describes one device parameter: its key and parent key, a type named by the TYPE_ string
 * constants, display text, unit, flags for showing and setting it by default, by the user and per
 * vipv level, formatting hints, allowed names and options, and the current value. Most fields are
 * public and also have getters and setters, so direct field access and the accessors read and
 * write the same storage. The four vipv flags and deviceProperty are private and reachable only
 * through their accessors. toString builds a readable summary from a subset of the fields.
 */
package com.ixsazo.iot.ch.unit.model;

import java.io.Serializable;
import java.util.Arrays;

public class ApiDeviceParamVo implements Serializable {
    /**
     * The type names are plain strings, and type is an unrestricted String, so nothing forces it
     * to equal one of them; comparisons should use equals rather than reference equality.
     */
    public static final String TYPE_NULL = "NULL";
    public static final String TYPE_BIT = "BIT";
    public static final String TYPE_BOOLEAN = "BOOLEAN";
    public static final String TYPE_CHAR = "CHAR";
    public static final String TYPE_UNICODE = "UNICODE";
    public static final String TYPE_ASCII = "ASCII";
    public static final String TYPE_INT = "INT";
    public static final String TYPE_LONG = "LONG";
    public static final String TYPE_DATETIME = "DATETIME";
    public static final String TYPE_DATE = "DATE";
    public static final String TYPE_TIME = "TIME";

    public static final String TYPE_PASSWORD = "PASSWORD";
    public static final String TYPE_ENUM = "ENUM";

    public static final String TYPE_STC_1000WIFI_ADD = "STC1000WIFI";

    public Integer key;
    public Integer parentKey;
    public String type;
    public String label;
    public String unit;
    public String desc;
    /**
     * number, byteCount and scale are primitive ints that read 0 when never set, unlike key,
     * parentKey and id, which stay null.
     */
    public int number;
    public boolean show;
    public boolean set;
    public String pattern;
    public int byteCount;
    /**
     * setNames and setOptions keep the array they are given and the getters hand back that same
     * array, so changing an element through either path changes this object's contents.
     */
    public String[] names;
    public String[] options;
    public int scale;
    public String scaleFormatter;
    public boolean userShow;
    public boolean userSet;
    /**
     * value can hold any object or null, so a reader has to check its runtime type before casting.
     */
    public Object value;
    /**
     * The four vipv flags are primitive and start false, with no direct field access from outside.
     */
    private boolean vipv0Set;
    private boolean vipv1Set;
    private boolean vipv2Set;
    private boolean vipv3Set;
    public Integer id;
    private String deviceProperty;

    @Override
    public String toString() {
        // Leaves out value, id, deviceProperty and the four vipv flags; String fields are wrapped
        // in single quotes, so a null one prints as 'null', and Arrays.toString prints a null
        // array as null and otherwise lists its elements in brackets.
        return "ApiDeviceParamVo{" +
                "key=" + key +
                ", parentKey=" + parentKey +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", unit='" + unit + '\'' +
                ", desc='" + desc + '\'' +
                ", number=" + number +
                ", show=" + show +
                ", set=" + set +
                ", pattern='" + pattern + '\'' +
                ", byteCount=" + byteCount +
                ", names=" + Arrays.toString(names) +
                ", options=" + Arrays.toString(options) +
                ", scale=" + scale +
                ", scaleFormatter='" + scaleFormatter + '\'' +
                ", userShow=" + userShow +
                ", userSet=" + userSet +
                '}';
    }

    public int getByteCount() {
        return byteCount;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceProperty() {
        return deviceProperty;
    }

    public Integer getId() {
        return id;
    }

    public Integer getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String[] getNames() {
        return names;
    }

    public int getNumber() {
        return number;
    }

    public String[] getOptions() {
        return options;
    }

    public Integer getParentKey() {
        return parentKey;
    }

    public String getPattern() {
        return pattern;
    }

    public int getScale() {
        return scale;
    }

    public String getScaleFormatter() {
        return scaleFormatter;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The boolean accessors use the is prefix because their fields are primitive, which gives bean
     * properties named set, show, userSet and userShow.
     */
    public boolean isSet() {
        return set;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isUserSet() {
        return userSet;
    }

    public boolean isUserShow() {
        return userShow;
    }

    public boolean isVipv0Set() {
        return vipv0Set;
    }

    public boolean isVipv1Set() {
        return vipv1Set;
    }

    public boolean isVipv2Set() {
        return vipv2Set;
    }

    public boolean isVipv3Set() {
        return vipv3Set;
    }

    public void setByteCount(int byteCount) {
        this.byteCount = byteCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceProperty(String deviceProperty) {
        this.deviceProperty = deviceProperty;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setParentKey(Integer parentKey) {
        this.parentKey = parentKey;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setScaleFormatter(String scaleFormatter) {
        this.scaleFormatter = scaleFormatter;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserSet(boolean userSet) {
        this.userSet = userSet;
    }

    public void setUserShow(boolean userShow) {
        this.userShow = userShow;
    }

    /**
     * Stores any object, null included, without checking that it fits the declared type.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public void setVipv0Set(boolean vipv0Set) {
        this.vipv0Set = vipv0Set;
    }

    public void setVipv1Set(boolean vipv1Set) {
        this.vipv1Set = vipv1Set;
    }

    public void setVipv2Set(boolean vipv2Set) {
        this.vipv2Set = vipv2Set;
    }

    public void setVipv3Set(boolean vipv3Set) {
        this.vipv3Set = vipv3Set;
    }
}
