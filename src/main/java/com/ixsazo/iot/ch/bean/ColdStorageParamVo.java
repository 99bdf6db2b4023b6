/*
 * Serializable snapshot of one storage unit's parameters and live status: readings and thresholds
 * kept as strings, state and capability flags as booleans, two counters as ints, and four
 * references to parameter objects of two different types. Every member is a plain field with a
 * getter and setter, so the object does no parsing, validation or consistency checking, and
 * callers may fill and read it in any order. Unset references stay null, flags false and ints 0.
 */
package com.ixsazo.iot.ch.bean;

import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;
import com.ixsazo.iot.ch.unit.model.ApiDeviceParamVo;

import java.io.Serializable;

public class ColdStorageParamVo implements Serializable {
    /**
     * This ApiDeviceParamVo field and the TypeParamListBean field declared after it are separate;
     * setting one never updates the other, so a reader must know which of the two the writer
     * filled.
     */
    private ApiDeviceParamVo apiDeviceParamVo;
    /**
     * Same type as apiDeviceParamVo but a distinct field; both point to one object only if a
     * caller passes the same instance to both setters.
     */
    private ApiDeviceParamVo apiSaveEnergyParamVo;
    /**
     * Java serialization of this bean also serializes the four referenced objects, which then must
     * be Serializable as well.
     */
    private BleParamListResponse.DataBean.TypeParamListBean apiDeviceParamVoNew;
    private BleParamListResponse.DataBean.TypeParamListBean apiSaveEnergyParamVoNew;
    /**
     * Each boolean flag and its matching String value, such as this one and averageCurrentValue,
     * are independent: clearing the flag leaves the value in place.
     */
    private boolean averageCurrent;
    private String averageCurrentValue;
    private boolean cooling;
    /**
     * Temperatures and other readings are Strings, so any number parsing or formatting happens
     * outside this class; temperatureUnit is stored alongside but never applied here.
     */
    private String currentTemperature;
    private boolean defrost;
    private boolean defrostTemper;
    private String defrostTemperValue;
    private String energyValue;
    private boolean foodTemper;
    private String foodTemperValue;
    private boolean heating;
    private boolean heatingWait;
    /**
     * offTemperature and onTemperature are two separate strings with no check on their order or
     * format.
     */
    private String offTemperature;
    private String onTemperature;
    /**
     * Starts at 0, which a reader cannot tell apart from a count explicitly set to 0.
     */
    private int openDoorCount;
    /**
     * 0 is the default, so an unset value reads as 0.
     */
    private int password;
    /**
     * Nothing here ties these support flags to the readings they name, so energyValue or
     * openDoorCount may be set while its flag is false.
     */
    private boolean supportEnergy;
    private boolean supportOpenDoor;
    private boolean supportSaveEnergy;
    private boolean supportSwitch;
    private String temperatureUnit;
    private boolean wind;

    public ApiDeviceParamVo getApiDeviceParamVo() {
        return apiDeviceParamVo;
    }

    public BleParamListResponse.DataBean.TypeParamListBean getApiDeviceParamVoNew() {
        return apiDeviceParamVoNew;
    }

    public ApiDeviceParamVo getApiSaveEnergyParamVo() {
        return apiSaveEnergyParamVo;
    }

    public BleParamListResponse.DataBean.TypeParamListBean getApiSaveEnergyParamVoNew() {
        return apiSaveEnergyParamVoNew;
    }

    public String getAverageCurrentValue() {
        return averageCurrentValue;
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

    public String getOffTemperature() {
        return offTemperature;
    }

    public String getOnTemperature() {
        return onTemperature;
    }

    public int getOpenDoorCount() {
        return openDoorCount;
    }

    public int getPassword() {
        return password;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    /**
     * Boolean properties use is-prefixed getters per the JavaBeans convention, while the paired
     * values use get.
     */
    public boolean isAverageCurrent() {
        return averageCurrent;
    }

    public boolean isCooling() {
        return cooling;
    }

    public boolean isDefrost() {
        return defrost;
    }

    public boolean isDefrostTemper() {
        return defrostTemper;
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

    public boolean isSupportEnergy() {
        return supportEnergy;
    }

    public boolean isSupportOpenDoor() {
        return supportOpenDoor;
    }

    public boolean isSupportSaveEnergy() {
        return supportSaveEnergy;
    }

    public boolean isSupportSwitch() {
        return supportSwitch;
    }

    public boolean isWind() {
        return wind;
    }

    /**
     * Setters store the given reference or value as is, accepting null for any object field.
     */
    public void setApiDeviceParamVo(ApiDeviceParamVo apiDeviceParamVo) {
        this.apiDeviceParamVo = apiDeviceParamVo;
    }

    public void setApiDeviceParamVoNew(BleParamListResponse.DataBean.TypeParamListBean apiDeviceParamVoNew) {
        this.apiDeviceParamVoNew = apiDeviceParamVoNew;
    }

    public void setApiSaveEnergyParamVo(ApiDeviceParamVo apiSaveEnergyParamVo) {
        this.apiSaveEnergyParamVo = apiSaveEnergyParamVo;
    }

    public void setApiSaveEnergyParamVoNew(BleParamListResponse.DataBean.TypeParamListBean apiSaveEnergyParamVoNew) {
        this.apiSaveEnergyParamVoNew = apiSaveEnergyParamVoNew;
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

    public void setOffTemperature(String offTemperature) {
        this.offTemperature = offTemperature;
    }

    public void setOnTemperature(String onTemperature) {
        this.onTemperature = onTemperature;
    }

    public void setOpenDoorCount(int openDoorCount) {
        this.openDoorCount = openDoorCount;
    }

    /**
     * No range or format check; any int, including negative values, is accepted.
     */
    public void setPassword(int password) {
        this.password = password;
    }

    public void setSupportEnergy(boolean supportEnergy) {
        this.supportEnergy = supportEnergy;
    }

    public void setSupportOpenDoor(boolean supportOpenDoor) {
        this.supportOpenDoor = supportOpenDoor;
    }

    public void setSupportSaveEnergy(boolean supportSaveEnergy) {
        this.supportSaveEnergy = supportSaveEnergy;
    }

    public void setSupportSwitch(boolean supportSwitch) {
        this.supportSwitch = supportSwitch;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    /**
     * The last setter; wind, like the other state flags, can be true together with cooling or
     * defrost since nothing enforces exclusivity.
     */
    public void setWind(boolean wind) {
        this.wind = wind;
    }
}
