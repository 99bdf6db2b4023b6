/*
 * Holds a status envelope of code, message, time string and untyped error, plus a DataBean payload
 * with two typed lists of package entries and one untyped member. Every class here is a plain
 * mutable holder: each private field has a setter and a getter, and there is no constructor logic,
 * validation or copying. Fields that are never set read as 0, false or null. Reading goes from
 * getData() to getSmsList() or getVoiceList() and then to each entry's getters, and any of those
 * levels can be null, so each step needs a null check.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

public class DeviceSMSDepositResponse {

    /**
     * code is a primitive int, so a response that never had it set reads as 0, which can't be told
     * apart from a real 0.
     */
    private int code;
    private String message;
    private String time;
    /**
     * Typed as Object, so a caller must test the runtime type with instanceof before casting;
     * nothing here limits what it holds.
     */
    private Object error;
    /**
     * Stays null until setData runs; getData returns this same instance, so changes made through
     * it are visible to everyone holding the response.
     */
    private DataBean data;
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public Object getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so it keeps no reference to an enclosing response and can be created on its
     * own. Of its three members only the two lists are typed.
     */
    public static class DataBean {
        /**
         * Untyped here, while DeviceServiceDepositResponse types a member of the same name as a
         * list of LevelYearListBean; a value read from this one has to be checked and cast before
         * it can go to that setter.
         */
        private Object levelYearList;
        private List<SmsListBean> smsList;
        private List<VoiceListBean> voiceList;

        public void setLevelYearList(Object levelYearList) {
            this.levelYearList = levelYearList;
        }

        /**
         * Stores the given list reference as is, so later additions or removals on the caller's
         * list show up here; passing null clears it.
         */
        public void setSmsList(List<SmsListBean> smsList) {
            this.smsList = smsList;
        }

        public void setVoiceList(List<VoiceListBean> voiceList) {
            this.voiceList = voiceList;
        }

        public Object getLevelYearList() {
            return levelYearList;
        }

        /**
         * Returns the stored list itself, not a copy, or null when it was never set, so iterate
         * only after a null check.
         */
        public List<SmsListBean> getSmsList() {
            return smsList;
        }

        public List<VoiceListBean> getVoiceList() {
            return voiceList;
        }

        /**
         * One package entry. It keeps Object's identity-based equals and hashCode, so two entries
         * with equal fields still count as different in contains, indexOf or a HashSet.
         */
        public static class SmsListBean {
            private int currency;
            private Object detailId;
            private int packageType;
            /**
             * Fee and discount are whole ints with no unit fixed by this class, and no arithmetic
             * is done on them here, so any price shown has to be computed by the caller.
             */
            private int packageFee;
            private int smsCount;
            private int discount;
            private Object activityId;
            private String packageCode;
            private Object activityDiscount;
            /**
             * Both timestamps stay as raw Strings that nothing here parses, so ordering or
             * comparing them needs the caller to parse them in whatever format arrives.
             */
            private String gmtCreate;
            private String gmtModified;
            /**
             * Primitive boolean, so a missing value reads as false; the accessor uses the isX
             * form, so bean introspection sees a property named deletedFlag.
             */
            private boolean deletedFlag;
            private int packageId;
            private String packageName;
            private String localeCode;
            /**
             * Only stored; this class never sorts any list by it, so ordering by sortNo is the
             * caller's job.
             */
            private int sortNo;
            /**
             * Starts false and, like every field, can be changed at any time through its setter,
             * with no notice to other holders of the same object.
             */
            private boolean selected;
            public void setCurrency(int currency) {
                this.currency = currency;
            }

            public void setDetailId(Object detailId) {
                this.detailId = detailId;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
            }

            public void setPackageFee(int packageFee) {
                this.packageFee = packageFee;
            }

            public void setSmsCount(int smsCount) {
                this.smsCount = smsCount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public void setPackageCode(String packageCode) {
                this.packageCode = packageCode;
            }

            public void setActivityDiscount(Object activityDiscount) {
                this.activityDiscount = activityDiscount;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setDeletedFlag(boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setLocaleCode(String localeCode) {
                this.localeCode = localeCode;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getCurrency() {
                return currency;
            }

            public Object getDetailId() {
                return detailId;
            }

            public int getPackageType() {
                return packageType;
            }

            public int getPackageFee() {
                return packageFee;
            }

            public int getSmsCount() {
                return smsCount;
            }

            public int getDiscount() {
                return discount;
            }

            public Object getActivityId() {
                return activityId;
            }

            public String getPackageCode() {
                return packageCode;
            }

            public Object getActivityDiscount() {
                return activityDiscount;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public boolean isDeletedFlag() {
                return deletedFlag;
            }

            public int getPackageId() {
                return packageId;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getLocaleCode() {
                return localeCode;
            }

            public int getSortNo() {
                return sortNo;
            }

            public boolean isSelected() {
                return selected;
            }
        }

        /**
         * Declares the same seventeen fields, with the same names and types, as SmsListBean, but
         * the two are unrelated classes. An entry of one type can't be placed in a list of the
         * other, so shared handling needs separate code or a field-by-field copy.
         */
        public static class VoiceListBean {
            private int currency;
            private Object detailId;
            private int packageType;
            private int packageFee;
            /**
             * smsCount is present here under that name too; it is an independent int that defaults
             * to 0 and is not tied to any SmsListBean value.
             */
            private int smsCount;
            private int discount;
            private Object activityId;
            private String packageCode;
            private Object activityDiscount;
            private String gmtCreate;
            private String gmtModified;
            private boolean deletedFlag;
            private int packageId;
            private String packageName;
            private String localeCode;
            private int sortNo;
            private boolean selected;
            public void setCurrency(int currency) {
                this.currency = currency;
            }

            public void setDetailId(Object detailId) {
                this.detailId = detailId;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
            }

            public void setPackageFee(int packageFee) {
                this.packageFee = packageFee;
            }

            public void setSmsCount(int smsCount) {
                this.smsCount = smsCount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public void setPackageCode(String packageCode) {
                this.packageCode = packageCode;
            }

            public void setActivityDiscount(Object activityDiscount) {
                this.activityDiscount = activityDiscount;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setDeletedFlag(boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setLocaleCode(String localeCode) {
                this.localeCode = localeCode;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getCurrency() {
                return currency;
            }

            public Object getDetailId() {
                return detailId;
            }

            public int getPackageType() {
                return packageType;
            }

            public int getPackageFee() {
                return packageFee;
            }

            /**
             * Returns the stored count untouched; no total across entries is computed anywhere in
             * this class.
             */
            public int getSmsCount() {
                return smsCount;
            }

            public int getDiscount() {
                return discount;
            }

            public Object getActivityId() {
                return activityId;
            }

            public String getPackageCode() {
                return packageCode;
            }

            public Object getActivityDiscount() {
                return activityDiscount;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public boolean isDeletedFlag() {
                return deletedFlag;
            }

            public int getPackageId() {
                return packageId;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getLocaleCode() {
                return localeCode;
            }

            /**
             * Returns the value as stored, so entries that never received a sortNo all report 0
             * and tie with each other.
             */
            public int getSortNo() {
                return sortNo;
            }

            /**
             * Reflects the last setSelected call on this object, or false if it was never called.
             */
            public boolean isSelected() {
                return selected;
            }
        }
    }
}
