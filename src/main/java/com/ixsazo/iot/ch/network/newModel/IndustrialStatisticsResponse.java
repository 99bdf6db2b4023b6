/*
 * Holds the decoded body of a statistics reply: a status code, a message, untyped time and error
 * values, and a list of entries that each name a probe. Each entry carries increase and match
 * counts, their time strings and a calc pair of an int key and a String value. All three classes
 * only store and return values through setters and getters, with no checks or derived values, and
 * each one implements Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class IndustrialStatisticsResponse implements Serializable {
    private int code;
    private String message;
    private Object time;
    private Object error;
    /**
     * data is null until setData runs, and getData returns the stored list itself, so changes made
     * through it alter this response.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        private String increaseTime;
        /**
         * increase and match are primitive ints that default to 0. Nothing here ties them to
         * increaseTime or matchTime, which stay raw strings.
         */
        private int increase;
        private int match;
        private CalcDTO calc;
        private String matchTime;
        private String probeName;

        public String getIncreaseTime() {
            return increaseTime;
        }

        public void setIncreaseTime(String increaseTime) {
            this.increaseTime = increaseTime;
        }

        public int getIncrease() {
            return increase;
        }

        public void setIncrease(int increase) {
            this.increase = increase;
        }

        public int getMatch() {
            return match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public CalcDTO getCalc() {
            return calc;
        }

        public void setCalc(CalcDTO calc) {
            this.calc = calc;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public String getProbeName() {
            return probeName;
        }

        public void setProbeName(String probeName) {
            this.probeName = probeName;
        }

        /**
         * Keeps an int key beside a String value, with no parsing between them. The key reads 0
         * when never set.
         */
        public static class CalcDTO implements Serializable {
            private int key;
            private String value;

            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
