/*
 * Holds one option record of integer month, percent, power bounds and prices plus two flags, built
 * through one of three constructors and then adjusted through plain getters and setters. Setters
 * store values unchecked, and nothing links the fields to one another.
 */
package com.ixsazo.iot.ch.network.newModel;

public class EcoServiceDetail {
    private int id;
    private int ecoMonth;
    private int percent;
    private int powerMin;
    private int powerMax;
    private int currentPrice;
    private boolean selected;
    private int originalPrice;
    private boolean autoRecharge;

    /**
     * Leaves every int at 0 and both flags false until setters run.
     */
    public EcoServiceDetail(){}
    /**
     * The five-argument form fills the price pair and leaves percent, id and the power bounds at
     * 0; for example new EcoServiceDetail(3, 99, true, false, 120) gives getCurrentPrice() 99 and
     * getPercent() 0.
     */
    public EcoServiceDetail(int ecoMonth,int currentPrice,boolean autoRecharge,boolean selected,int originalPrice ){
        this.ecoMonth = ecoMonth;
        this.currentPrice = currentPrice;
        this.autoRecharge = autoRecharge;
        this.selected = selected;
        this.originalPrice = originalPrice;
    }

    /**
     * The four-argument form puts its second int into percent instead of a price, so the argument
     * count alone decides whether that number becomes a percent or currentPrice; both prices stay
     * 0 here.
     */
    public EcoServiceDetail(int ecoMonth,int percent,boolean autoRecharge,boolean selected){
        this.ecoMonth = ecoMonth;
        this.percent = percent;
        this.autoRecharge = autoRecharge;
        this.selected = selected;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public int getEcoMonth() {
        return ecoMonth;
    }

    public int getId() {
        return id;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPercent() {
        return percent;
    }

    public int getPowerMax() {
        return powerMax;
    }

    public int getPowerMin() {
        return powerMin;
    }

    public boolean isAutoRecharge() {
        return autoRecharge;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAutoRecharge(boolean autoRecharge) {
        this.autoRecharge = autoRecharge;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setEcoMonth(int ecoMonth) {
        this.ecoMonth = ecoMonth;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPowerMax(int powerMax) {
        this.powerMax = powerMax;
    }

    public void setPowerMin(int powerMin) {
        this.powerMin = powerMin;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
