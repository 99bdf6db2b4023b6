/*
 * Serializable status and settings record for a unit that tracks humidity as well as temperature:
 * current readings, on/off thresholds, set points and differences as strings, and flags such as
 * cooling, heating, humiing and dehumiing with their Wait counterparts as booleans, plus one
 * ApiDeviceParamVo reference. Every member is a plain field with a getter and setter; the class
 * computes nothing and checks no relation between fields, so callers must keep pairs such as
 * onTemperature and offTemperature consistent themselves. Compared with ColdStorageParamVo it
 * holds a single parameter object and adds humidity, set-point and difference fields.
 */
package com.ixsazo.iot.ch.bean;

import com.ixsazo.iot.ch.unit.model.ApiDeviceParamVo;

import java.io.Serializable;

public class ColdStorageTHParamVo implements Serializable {
    /**
     * The only field of a non-standard type; it starts null, and Java serialization will need its
     * type to be Serializable as well.
     */
    private ApiDeviceParamVo apiDeviceParamVo;
    private boolean averageCurrent;
    private String averageCurrentValue;
    /**
     * Each activity flag has a Wait twin (coolingWait, heatingWait, humiingWait, dehumiingWait);
     * the two are stored independently, so both can be true at once.
     */
    private boolean cooling;
    private boolean coolingWait;
    /**
     * Humidity and temperature readings are kept as text, so comparing them against thresholds
     * requires parsing outside this class.
     */
    private String currentHumi;
    private String currentTemperature;
    private boolean defrost;
    private boolean defrostTemper;
    private String defrostTemperValue;
    private boolean dehumiing;
    private boolean dehumiingWait;
    private String energyValue;
    private boolean foodTemper;
    private String foodTemperValue;
    private boolean heating;
    private boolean heatingWait;
    /**
     * Difference values are strings with no link to the thresholds; setting humidityDiff or
     * tempDiff does not recompute onHumi, offHumi, onTemperature or offTemperature.
     */
    private String humidityDiff;
    private boolean humiing;
    private boolean humiingWait;
    /**
     * offHumi and onHumi sit beside offTemperature and onTemperature as four unrelated strings;
     * their order and unit are not checked.
     */
    private String offHumi;
    private String offTemperature;
    private String onHumi;
    private String onTemperature;
    /**
     * Defaults to 0 and accepts any int, so negative counts are not rejected.
     */
    private int openDoorCount;
    /**
     * Set points are separate from the current readings; writing settingTemp leaves
     * currentTemperature unchanged.
     */
    private String settingHumidity;
    private String settingTemp;
    /**
     * Capability flags are not enforced here: energyValue and openDoorCount can be set while
     * supportEnergy or supportOpenDoor is false.
     */
    private boolean supportEnergy;
    private boolean supportOpenDoor;
    private boolean supportSwitch;
    private String tempDiff;
    /**
     * Stored as given and never used to convert any of the temperature strings.
     */
    private String temperatureUnit;

    public ApiDeviceParamVo getApiDeviceParamVo() {
        return apiDeviceParamVo;
    }

    public String getAverageCurrentValue() {
        return averageCurrentValue;
    }

    public String getCurrentHumi() {
        return currentHumi;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

    public String getDefrostTemperValue() {
        return defrostTemperValue;
    }

    public String getEnergyValue() {
        return energyValue;
    }

    public String getFoodTemperValue() {
        return foodTemperValue;
    }

    public String getHumidityDiff() {
        return humidityDiff;
    }

    public String getOffHumi() {
        return offHumi;
    }

    public String getOffTemperature() {
        return offTemperature;
    }

    public String getOnHumi() {
        return onHumi;
    }

    public String getOnTemperature() {
        return onTemperature;
    }

    public int getOpenDoorCount() {
        return openDoorCount;
    }

    public String getSettingHumidity() {
        return settingHumidity;
    }

    public String getSettingTemp() {
        return settingTemp;
    }

    public String getTempDiff() {
        return tempDiff;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    /**
     * Boolean getters use the is prefix of the JavaBeans convention; the value getters above use
     * get.
     */
    public boolean isAverageCurrent() {
        return averageCurrent;
    }

    public boolean isCooling() {
        return cooling;
    }

    public boolean isCoolingWait() {
        return coolingWait;
    }

    public boolean isDefrost() {
        return defrost;
    }

    public boolean isDefrostTemper() {
        return defrostTemper;
    }

    public boolean isDehumiing() {
        return dehumiing;
    }

    public boolean isDehumiingWait() {
        return dehumiingWait;
    }

    public boolean isFoodTemper() {
        return foodTemper;
    }

    public boolean isHeating() {
        return heating;
    }

    public boolean isHeatingWait() {
        return heatingWait;
    }

    public boolean isHumiing() {
        return humiing;
    }

    public boolean isHumiingWait() {
        return humiingWait;
    }

    public boolean isSupportEnergy() {
        return supportEnergy;
    }

    public boolean isSupportOpenDoor() {
        return supportOpenDoor;
    }

    public boolean isSupportSwitch() {
        return supportSwitch;
    }

    /**
     * Stores the reference itself, so changes made later to that ApiDeviceParamVo object show
     * through getApiDeviceParamVo.
     */
    public void setApiDeviceParamVo(ApiDeviceParamVo apiDeviceParamVo) {
        this.apiDeviceParamVo = apiDeviceParamVo;
    }

    public void setAverageCurrent(boolean averageCurrent) {
        this.averageCurrent = averageCurrent;
    }

    public void setAverageCurrentValue(String averageCurrentValue) {
        this.averageCurrentValue = averageCurrentValue;
    }

    public void setCooling(boolean cooling) {
        this.cooling = cooling;
    }

    /**
     * Setting coolingWait does not clear cooling, and vice versa.
     */
    public void setCoolingWait(boolean coolingWait) {
        this.coolingWait = coolingWait;
    }

    public void setCurrentHumi(String currentHumi) {
        this.currentHumi = currentHumi;
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public void setDefrost(boolean defrost) {
        this.defrost = defrost;
    }

    public void setDefrostTemper(boolean defrostTemper) {
        this.defrostTemper = defrostTemper;
    }

    public void setDefrostTemperValue(String defrostTemperValue) {
        this.defrostTemperValue = defrostTemperValue;
    }

    public void setDehumiing(boolean dehumiing) {
        this.dehumiing = dehumiing;
    }

    public void setDehumiingWait(boolean dehumiingWait) {
        this.dehumiingWait = dehumiingWait;
    }

    public void setEnergyValue(String energyValue) {
        this.energyValue = energyValue;
    }

    public void setFoodTemper(boolean foodTemper) {
        this.foodTemper = foodTemper;
    }

    public void setFoodTemperValue(String foodTemperValue) {
        this.foodTemperValue = foodTemperValue;
    }

    public void setHeating(boolean heating) {
        this.heating = heating;
    }

    public void setHeatingWait(boolean heatingWait) {
        this.heatingWait = heatingWait;
    }

    /**
     * No parsing or validation; null and non-numeric strings are stored as given.
     */
    public void setHumidityDiff(String humidityDiff) {
        this.humidityDiff = humidityDiff;
    }

    public void setHumiing(boolean humiing) {
        this.humiing = humiing;
    }

    public void setHumiingWait(boolean humiingWait) {
        this.humiingWait = humiingWait;
    }

    public void setOffHumi(String offHumi) {
        this.offHumi = offHumi;
    }

    public void setOffTemperature(String offTemperature) {
        this.offTemperature = offTemperature;
    }

    public void setOnHumi(String onHumi) {
        this.onHumi = onHumi;
    }

    public void setOnTemperature(String onTemperature) {
        this.onTemperature = onTemperature;
    }

    public void setOpenDoorCount(int openDoorCount) {
        this.openDoorCount = openDoorCount;
    }

    public void setSettingHumidity(String settingHumidity) {
        this.settingHumidity = settingHumidity;
    }

    public void setSettingTemp(String settingTemp) {
        this.settingTemp = settingTemp;
    }

    public void setSupportEnergy(boolean supportEnergy) {
        this.supportEnergy = supportEnergy;
    }

    public void setSupportOpenDoor(boolean supportOpenDoor) {
        this.supportOpenDoor = supportOpenDoor;
    }

    public void setSupportSwitch(boolean supportSwitch) {
        this.supportSwitch = supportSwitch;
    }

    public void setTempDiff(String tempDiff) {
        this.tempDiff = tempDiff;
    }

    /**
     * Last setter in the class; like the others it overwrites the field without notifying
     * anything.
     */
    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}
