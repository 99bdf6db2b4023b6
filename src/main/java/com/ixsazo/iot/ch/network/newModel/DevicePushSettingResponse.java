/*
 * Represents one device's push configuration as a single data object. Scalar fields hold the push
 * switches and timings, and four lists hold the contacts, assigned rules, unassigned rules and
 * warn thresholds. ruleList and unRuleList share RuleListBean, so an entry can be moved from one
 * list to the other without conversion. Setters exist only for a few values (setting id,
 * hourPushEnable, contact fields, ruleStatus, warn id and value). Every list getter hands out the
 * stored list itself, so edits to it change this object.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /device/app/DevicePush/selectDeviceSetting {deviceId}: the device's alarm push setting
 * (channels, frequency, time window, hourly and graded push), its contacts (items), its alarm rules
 * (ruleList assigned, unRuleList not assigned) and warn thresholds (warnRuleList).
 */
public class DevicePushSettingResponse implements Serializable {

    private int code;
    private String message;
    private DataBean data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DataBean implements Serializable {

        private long id;
        private String pushMode;
        /**
         * Booleans and ints here are primitives, so any missing key reads as false or 0 and cannot
         * be told apart from a value that was sent.
         */
        private boolean pushEnable;
        private int pushCount;
        private int pushIntervalMinute;
        private int pushDelayMinute;
        /**
         * These are plain ints with no check in this class, so any range or ordering rule for the
         * window must be applied where they are set.
         */
        private int pushTimeStart;
        private int pushTimeEnd;
        private boolean hourPushEnable;
        /**
         * There are three separate hour slots rather than a list, so exactly three hours can be
         * held; a slot whose key is absent reads 0.
         */
        private int hourPush1;
        private int hourPush2;
        private int hourPush3;
        private boolean gradePushEnable;
        /**
         * There is one delay per level, named 1 to 3, and no field for a fourth level.
         */
        private int pushLevel1DelayMinute;
        private int pushLevel2DelayMinute;
        private int pushLevel3DelayMinute;
        private boolean alarmActive;
        private boolean warnActive;
        /**
         * Nothing in the class initializes these lists, so they stay null if the answer omits
         * them; check before iterating.
         */
        private List<ItemsBean> items;
        private List<RuleListBean> ruleList;
        /**
         * It has the same element type as ruleList, so a rule moves between assigned and
         * unassigned by moving the same object.
         */
        private List<RuleListBean> unRuleList;
        private List<WarnRuleListBean> warnRuleList;

        public long getId() {
            return id;
        }

        public String getPushMode() {
            return pushMode;
        }

        public boolean isPushEnable() {
            return pushEnable;
        }

        public int getPushCount() {
            return pushCount;
        }

        public int getPushIntervalMinute() {
            return pushIntervalMinute;
        }

        public int getPushDelayMinute() {
            return pushDelayMinute;
        }

        public int getPushTimeStart() {
            return pushTimeStart;
        }

        public int getPushTimeEnd() {
            return pushTimeEnd;
        }

        public boolean isHourPushEnable() {
            return hourPushEnable;
        }

        public int getHourPush1() {
            return hourPush1;
        }

        public int getHourPush2() {
            return hourPush2;
        }

        public int getHourPush3() {
            return hourPush3;
        }

        public boolean isGradePushEnable() {
            return gradePushEnable;
        }

        public int getPushLevel1DelayMinute() {
            return pushLevel1DelayMinute;
        }

        public int getPushLevel2DelayMinute() {
            return pushLevel2DelayMinute;
        }

        public int getPushLevel3DelayMinute() {
            return pushLevel3DelayMinute;
        }

        public boolean isAlarmActive() {
            return alarmActive;
        }

        public boolean isWarnActive() {
            return warnActive;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public List<RuleListBean> getUnRuleList() {
            return unRuleList;
        }

        public List<WarnRuleListBean> getWarnRuleList() {
            return warnRuleList;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * This is the only enable switch with a setter; pushEnable, gradePushEnable, alarmActive
         * and warnActive keep their received values.
         */
        public void setHourPushEnable(boolean hourPushEnable) {
            this.hourPushEnable = hourPushEnable;
        }

        public static class ItemsBean implements Serializable {

            private long pushSettingId;
            private String name;
            /**
             * An int, so a missing code reads 0; the phone number is kept as separate text.
             */
            private int countryCode;
            private String phone;
            private String email;
            private boolean pushStatus;
            /**
             * Unlike the other numeric fields this is an Integer, so it can be null. An absent
             * level stays null instead of becoming 0, and unboxing it into an int without a null
             * check throws a NullPointerException.
             */
            private Integer pushLevel;

            public String getName() {
                return name;
            }

            public int getCountryCode() {
                return countryCode;
            }

            public String getPhone() {
                return phone;
            }

            public String getEmail() {
                return email;
            }

            public boolean isPushStatus() {
                return pushStatus;
            }

            public Integer getPushLevel() {
                return pushLevel;
            }

            public void setPushSettingId(long pushSettingId) {
                this.pushSettingId = pushSettingId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCountryCode(int countryCode) {
                this.countryCode = countryCode;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setPushStatus(boolean pushStatus) {
                this.pushStatus = pushStatus;
            }

            public void setPushLevel(Integer pushLevel) {
                this.pushLevel = pushLevel;
            }
        }

        public static class RuleListBean implements Serializable {

            private int ruleId;
            private String ruleName;
            private boolean ruleStatus;

            public int getRuleId() {
                return ruleId;
            }

            public String getRuleName() {
                return ruleName;
            }

            public boolean isRuleStatus() {
                return ruleStatus;
            }

            /**
             * This is the only setter on a rule entry; ruleId and ruleName stay as received.
             */
            public void setRuleStatus(boolean ruleStatus) {
                this.ruleStatus = ruleStatus;
            }
        }

        public static class WarnRuleListBean implements Serializable {

            private int id;
            private int ruleId;
            private int triggerId;
            private String ruleName;
            private int comparator;
            /**
             * The threshold is kept as text, like its bounds paramMin and paramMax. Compare them
             * numerically after parsing, since "5" sorts after "40" as text.
             */
            private String value;
            private String paramUnitName;
            private String paramMin;
            private String paramMax;

            public int getId() {
                return id;
            }

            public int getRuleId() {
                return ruleId;
            }

            public int getTriggerId() {
                return triggerId;
            }

            public String getRuleName() {
                return ruleName;
            }

            public int getComparator() {
                return comparator;
            }

            public String getValue() {
                return value;
            }

            public String getParamUnitName() {
                return paramUnitName;
            }

            public String getParamMin() {
                return paramMin;
            }

            public String getParamMax() {
                return paramMax;
            }

            /**
             * id and value are the only writable fields; the rule, trigger, comparator, unit and
             * bounds keep their received values.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }
    }
}
