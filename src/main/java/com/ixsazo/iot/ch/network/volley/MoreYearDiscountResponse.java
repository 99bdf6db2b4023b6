/*
 * Holds a response envelope whose result is a list of ResultBean. Each ResultBean carries a status
 * flag and a DiscountListBean. The @SerializedName annotations let Gson map numeric JSON keys,
 * which cannot be Java field names, onto named fields at two levels. The outer level uses keys
 * "0", "3", "4" and "8", and the inner level uses "2", "3" and "5". Gson ignores keys that are not
 * listed. A missing object key leaves that field null, and a missing inner key leaves its int at
 * 0. Every nested type implements Serializable, so the whole tree can also pass through Java
 * serialization.
 */
package com.ixsazo.iot.ch.network.volley;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoreYearDiscountResponse implements Serializable{

    private String msg;
    private boolean success;
    private List<?> msgList;
    /**
     * May be null or empty when the JSON has no result. Each element holds its own discount list.
     */
    private List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public List<?> getMsgList() {
        return msgList;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgList(List<?> msgList) {
        this.msgList = msgList;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing instance.
     */
    public static class ResultBean implements Serializable {

        private DiscountListBean discountList;
        /**
         * false both when sent as false and when absent from the JSON.
         */
        private boolean discountStatus;

        public DiscountListBean getDiscountList() {
            return discountList;
        }

        public boolean isDiscountStatus() {
            return discountStatus;
        }

        public void setDiscountList(DiscountListBean discountList) {
            this.discountList = discountList;
        }

        public void setDiscountStatus(boolean discountStatus) {
            this.discountStatus = discountStatus;
        }

        /**
         * Gson reads a JSON object here, not an array, despite the name. Each of the four fields
         * is filled from the matching numeric key.
         */
        public static class DiscountListBean implements Serializable {

            /**
             * For example, {"0":{"2":90,"3":85,"5":80}} gives getDiscount0().getValue2() == 90,
             * getValue3() == 85 and getValue5() == 80.
             */
            @SerializedName("0")
            private Discount0Bean discount0;
            /**
             * Null if the JSON has no "3" key at this level.
             */
            @SerializedName("3")
            private Discount3Bean discount3;
            /**
             * Null if the JSON has no "4" key at this level.
             */
            @SerializedName("4")
            private Discount4Bean discount4;
            /**
             * Null if the JSON has no "8" key at this level.
             */
            @SerializedName("8")
            private Discount8Bean discount8;

            public Discount0Bean getDiscount0() {
                return discount0;
            }

            public Discount3Bean getDiscount3() {
                return discount3;
            }

            public Discount4Bean getDiscount4() {
                return discount4;
            }

            public Discount8Bean getDiscount8() {
                return discount8;
            }

            public void setDiscount0(Discount0Bean discount0) {
                this.discount0 = discount0;
            }

            public void setDiscount3(Discount3Bean discount3) {
                this.discount3 = discount3;
            }

            public void setDiscount4(Discount4Bean discount4) {
                this.discount4 = discount4;
            }

            public void setDiscount8(Discount8Bean discount8) {
                this.discount8 = discount8;
            }

            /**
             * All four DiscountNBean classes have the same three keys but are separate types. A
             * key change must be repeated in each one.
             */
            public static class Discount0Bean implements Serializable {

                /**
                 * Gson maps JSON key "2" to value2. A non-integer JSON value here makes parsing
                 * fail, since the field is an int.
                 */
                @SerializedName("2")
                private int value2;
                @SerializedName("3")
                private int value3;
                @SerializedName("5")
                private int value5;

                public int getValue2() {
                    return value2;
                }

                public int getValue3() {
                    return value3;
                }

                public int getValue5() {
                    return value5;
                }

                public void setValue2(int value2) {
                    this.value2 = value2;
                }

                public void setValue3(int value3) {
                    this.value3 = value3;
                }

                public void setValue5(int value5) {
                    this.value5 = value5;
                }
            }

            /**
             * Same key layout as Discount0Bean, filled from the outer key "3".
             */
            public static class Discount3Bean implements Serializable {

                @SerializedName("2")
                private int value2;
                @SerializedName("3")
                private int value3;
                @SerializedName("5")
                private int value5;

                public int getValue2() {
                    return value2;
                }

                public int getValue3() {
                    return value3;
                }

                public int getValue5() {
                    return value5;
                }

                public void setValue2(int value2) {
                    this.value2 = value2;
                }

                public void setValue3(int value3) {
                    this.value3 = value3;
                }

                public void setValue5(int value5) {
                    this.value5 = value5;
                }
            }

            /**
             * Same key layout as Discount0Bean, filled from the outer key "4".
             */
            public static class Discount4Bean implements Serializable {

                @SerializedName("2")
                private int value2;
                @SerializedName("3")
                private int value3;
                @SerializedName("5")
                private int value5;

                public int getValue2() {
                    return value2;
                }

                public int getValue3() {
                    return value3;
                }

                public int getValue5() {
                    return value5;
                }

                public void setValue2(int value2) {
                    this.value2 = value2;
                }

                public void setValue3(int value3) {
                    this.value3 = value3;
                }

                public void setValue5(int value5) {
                    this.value5 = value5;
                }
            }

            /**
             * Same key layout as Discount0Bean, filled from the outer key "8".
             */
            public static class Discount8Bean implements Serializable {

                @SerializedName("2")
                private int value2;
                @SerializedName("3")
                private int value3;
                @SerializedName("5")
                private int value5;

                public int getValue2() {
                    return value2;
                }

                public int getValue3() {
                    return value3;
                }

                public int getValue5() {
                    return value5;
                }

                public void setValue2(int value2) {
                    this.value2 = value2;
                }

                public void setValue3(int value3) {
                    this.value3 = value3;
                }

                public void setValue5(int value5) {
                    this.value5 = value5;
                }
            }
        }
    }
}
