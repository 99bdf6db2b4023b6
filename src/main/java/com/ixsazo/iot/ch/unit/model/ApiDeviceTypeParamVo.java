/*
 * Extends the device parameter description with bounds and extra values: min and max plus variants
 * suffixed 1 and 17, matching value, unit and desc variants, keys for the min and the max, the
 * equalMin and equalMax flags, and cfFlag. Each added field is private, and its getter and setter
 * return and store the value unchanged. The inherited toString prints none of these added fields.
 */
package com.ixsazo.iot.ch.unit.model;

public class ApiDeviceTypeParamVo extends ApiDeviceParamVo {

    /**
     * The bounds are typed Object, so a number, a string or null can be stored and readers must
     * cast; no setter checks that a min lies below its max.
     */
    private Object min;

    private Object max;

    private Object min1;

    private Object max1;

    private Object min17;

    private Object max17;

    private Object value1;

    private Object value17;

    private String unit1;

    private String unit17;

    private String desc1;

    private String desc17;

    /**
     * equalMin and equalMax start true, so a new instance reports true for both until they are set
     * to false.
     */
    private boolean equalMin = true;

    private boolean equalMax = true;

    /**
     * maxKey and minKey are Integers that stay null until set, and nothing here checks them
     * against the inherited key.
     */
    private Integer maxKey;

    private Integer minKey;

    private boolean cfFlag = false;//是否需要转换摄氏度

    public String getDesc1() {
        return desc1;
    }

    public String getDesc17() {
        return desc17;
    }

    public Object getMax() {
        return max;
    }

    public Object getMax1() {
        return max1;
    }

    public Object getMax17() {
        return max17;
    }

    public Integer getMaxKey() {
        return maxKey;
    }

    public Object getMin() {
        return min;
    }

    public Object getMin1() {
        return min1;
    }

    public Object getMin17() {
        return min17;
    }

    public Integer getMinKey() {
        return minKey;
    }

    public String getUnit1() {
        return unit1;
    }

    public String getUnit17() {
        return unit17;
    }

    public Object getValue1() {
        return value1;
    }

    public Object getValue17() {
        return value17;
    }

    public boolean isCfFlag() {
        return cfFlag;
    }

    public boolean isEqualMax() {
        return equalMax;
    }

    public boolean isEqualMin() {
        return equalMin;
    }

    public void setCfFlag(boolean cfFlag) {
        this.cfFlag = cfFlag;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc17(String desc17) {
        this.desc17 = desc17;
    }

    public void setEqualMax(boolean equalMax) {
        this.equalMax = equalMax;
    }

    public void setEqualMin(boolean equalMin) {
        this.equalMin = equalMin;
    }

    public void setMax(Object max) {
        this.max = max;
    }

    public void setMax1(Object max1) {
        this.max1 = max1;
    }

    public void setMax17(Object max17) {
        this.max17 = max17;
    }

    public void setMaxKey(Integer maxKey) {
        this.maxKey = maxKey;
    }

    public void setMin(Object min) {
        this.min = min;
    }

    public void setMin1(Object min1) {
        this.min1 = min1;
    }

    public void setMin17(Object min17) {
        this.min17 = min17;
    }

    public void setMinKey(Integer minKey) {
        this.minKey = minKey;
    }

    public void setUnit1(String unit1) {
        this.unit1 = unit1;
    }

    public void setUnit17(String unit17) {
        this.unit17 = unit17;
    }

    public void setValue1(Object value1) {
        this.value1 = value1;
    }

    public void setValue17(Object value17) {
        this.value17 = value17;
    }
}
