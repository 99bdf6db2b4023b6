/*
 * Serializable holder for four device temperature settings: backlash, off, on and set temperature.
 * Each is kept in two parallel forms, an ApiDeviceTypeParamVo and a BleParamListResponse
 * TypeParamListBean marked New. The two forms are stored independently, so setting one never
 * updates its partner, and either may be null.
 */
package com.ixsazo.iot.ch.bleController.model;

import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;

import java.io.Serializable;

/**
 * Java serialization writes every non-null field too, so each param object put here must itself be
 * Serializable at run time, or writeObject throws NotSerializableException.
 */
public class QuickSetBean implements Serializable {
    private ApiDeviceTypeParamVo backLash; // 回差
    private ApiDeviceTypeParamVo offTemper;
    private ApiDeviceTypeParamVo onTemper;
    private ApiDeviceTypeParamVo setTemper; // 设置的温度

    /**
     * Counterpart of backLash held as a TypeParamListBean. Code reading this bean has to pick
     * which of the pair it uses, since both can be filled.
     */
    private BleParamListResponse.DataBean.TypeParamListBean backLashNew; // 回差
    private BleParamListResponse.DataBean.TypeParamListBean offTemperNew;
    private BleParamListResponse.DataBean.TypeParamListBean onTemperNew;
    private BleParamListResponse.DataBean.TypeParamListBean setTemperNew; // 设置的温度

    /**
     * Getters return the stored reference directly, so changes made through a returned object show
     * up in this bean.
     */
    public ApiDeviceTypeParamVo getBackLash() {
        return backLash;
    }

    public BleParamListResponse.DataBean.TypeParamListBean getBackLashNew() {
        return backLashNew;
    }

    public ApiDeviceTypeParamVo getOffTemper() {
        return offTemper;
    }

    public BleParamListResponse.DataBean.TypeParamListBean getOffTemperNew() {
        return offTemperNew;
    }

    public ApiDeviceTypeParamVo getOnTemper() {
        return onTemper;
    }

    public BleParamListResponse.DataBean.TypeParamListBean getOnTemperNew() {
        return onTemperNew;
    }

    public ApiDeviceTypeParamVo getSetTemper() {
        return setTemper;
    }

    public BleParamListResponse.DataBean.TypeParamListBean getSetTemperNew() {
        return setTemperNew;
    }

    public void setBackLash(ApiDeviceTypeParamVo backLash) {
        this.backLash = backLash;
    }

    public void setBackLashNew(BleParamListResponse.DataBean.TypeParamListBean backLashNew) {
        this.backLashNew = backLashNew;
    }

    public void setOffTemper(ApiDeviceTypeParamVo offTemper) {
        this.offTemper = offTemper;
    }

    public void setOffTemperNew(BleParamListResponse.DataBean.TypeParamListBean offTemperNew) {
        this.offTemperNew = offTemperNew;
    }

    public void setOnTemper(ApiDeviceTypeParamVo onTemper) {
        this.onTemper = onTemper;
    }

    public void setOnTemperNew(BleParamListResponse.DataBean.TypeParamListBean onTemperNew) {
        this.onTemperNew = onTemperNew;
    }

    public void setSetTemper(ApiDeviceTypeParamVo setTemper) {
        this.setTemper = setTemper;
    }

    public void setSetTemperNew(BleParamListResponse.DataBean.TypeParamListBean setTemperNew) {
        this.setTemperNew = setTemperNew;
    }
}
