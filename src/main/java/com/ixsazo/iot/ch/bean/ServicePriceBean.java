/*
 * Maps a JSON object keyed by the strings "1", "3" and "12" to three nested price entries, one per
 * key, through Gson's SerializedName. Each nested class holds the same four fields: avgMoney,
 * money, month and type. A key absent from the JSON leaves its field null, so callers need to
 * check each getter's result before use.
 */
package com.ixsazo.iot.ch.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicePriceBean implements Serializable {


    /**
     * Gson matches JSON keys against these annotations on the fields, not against the getter or
     * setter names. Renaming the fields or accessors therefore leaves the mapping unchanged, but
     * editing an annotation value changes which key fills the field.
     */
    @SerializedName("1")
    private _$1Bean oneMonth;
    @SerializedName("12")
    private _$12Bean twelveMonths;
    @SerializedName("3")
    private _$3Bean threeMonths;

    public _$1Bean get_$1() {
        return oneMonth;
    }

    public _$12Bean get_$12() {
        return twelveMonths;
    }

    public _$3Bean get_$3() {
        return threeMonths;
    }

    public void set_$1(_$1Bean oneMonth) {
        this.oneMonth = oneMonth;
    }

    public void set_$12(_$12Bean twelveMonths) {
        this.twelveMonths = twelveMonths;
    }

    public void set_$3(_$3Bean threeMonths) {
        this.threeMonths = threeMonths;
    }

    /**
     * The three nested classes are distinct types with identical fields, so an instance of one
     * cannot be passed where another is expected even though they carry the same data.
     */
    public static class _$1Bean implements Serializable {
        /**
         * Amounts are doubles and may carry binary rounding error. money and avgMoney are stored
         * independently, and nothing here derives one from the other or from month.
         */
        private double avgMoney;
        private double money;
        private int month;
        private int type;

        public double getAvgMoney() {
            return avgMoney;
        }

        public double getMoney() {
            return money;
        }

        public int getMonth() {
            return month;
        }

        public int getType() {
            return type;
        }

        public void setAvgMoney(double avgMoney) {
            this.avgMoney = avgMoney;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class _$12Bean implements Serializable {
        private double avgMoney;
        private double money;
        private int month;
        private int type;

        public double getAvgMoney() {
            return avgMoney;
        }

        public double getMoney() {
            return money;
        }

        public int getMonth() {
            return month;
        }

        public int getType() {
            return type;
        }

        public void setAvgMoney(double avgMoney) {
            this.avgMoney = avgMoney;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class _$3Bean implements Serializable {
        private double avgMoney;
        private double money;
        private int month;
        private int type;

        public double getAvgMoney() {
            return avgMoney;
        }

        public double getMoney() {
            return money;
        }

        public int getMonth() {
            return month;
        }

        public int getType() {
            return type;
        }

        public void setAvgMoney(double avgMoney) {
            this.avgMoney = avgMoney;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
