/*
 * Holds a user account record inside a result wrapper. The outer class keeps an integer code, a
 * message, a time string, an untyped error value and one nested DataBean that carries the account
 * fields. Every member is a private field with a plain getter and setter, so nothing is validated,
 * converted or derived, and a value read back is the value last stored. Until set, int and long
 * fields read 0, booleans read false and every reference field reads null, so readers should check
 * getData() and each Object field for null before use.
 */
package com.ixsazo.iot.ch.network.newModel;

public class QueryUserResponse {
    /**
     * Primitive int, so an unset code reads 0 and cannot be told apart from a code of 0 that was
     * stored on purpose.
     */
    private int code;
    /**
     * Null until setData is called; every account field is reached through this reference, so code
     * that chains getData().getX() needs a null check first.
     */
    private DataBean data;
    /**
     * Declared as Object, so any value can be stored here and a reader has to test its type before
     * casting.
     */
    private Object error;
    private String message;
    /**
     * Kept as text; no date parsing or format check happens in this class.
     */
    private String time;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public Object getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested class, so it can be created and passed around without an outer
     * QueryUserResponse instance.
     */
    public static class DataBean {
        private String accountPassword;
        /**
         * This and the other Object-typed fields carry no declared type, so whatever was stored
         * comes back unchanged and callers must check for null and cast themselves.
         */
        private Object accountPhoto;
        private int accountState;
        private int accountType;
        private String companyName;
        private boolean deletedFlag;
        private String email;
        private Object facebook;
        /**
         * Creation time is a String while gmtModified is an Object, so the two timestamps need
         * different handling when read.
         */
        private String gmtCreate;
        private Object gmtModified;
        private int id;
        /**
         * Stored as a long number; this class performs no conversion to a dotted or other text
         * form.
         */
        private long lastLoginIp;
        private String lastLoginTime;
        private int lastLoginType;
        private Object linkedin;
        private int organizationId;
        private String organizationPath;
        private String phone;
        private Object phoneCountyCode;
        private Object qq;
        private Object twitter;
        private String userName;
        private Object wechat;

        public String getAccountPassword() {
            return accountPassword;
        }

        public Object getAccountPhoto() {
            return accountPhoto;
        }

        public int getAccountState() {
            return accountState;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEmail() {
            return email;
        }

        public Object getFacebook() {
            return facebook;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public Object getGmtModified() {
            return gmtModified;
        }

        public int getId() {
            return id;
        }

        public long getLastLoginIp() {
            return lastLoginIp;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public int getLastLoginType() {
            return lastLoginType;
        }

        public Object getLinkedin() {
            return linkedin;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public String getOrganizationPath() {
            return organizationPath;
        }

        public String getPhone() {
            return phone;
        }

        public Object getPhoneCountyCode() {
            return phoneCountyCode;
        }

        public Object getQq() {
            return qq;
        }

        public Object getTwitter() {
            return twitter;
        }

        public String getUserName() {
            return userName;
        }

        public Object getWechat() {
            return wechat;
        }

        /**
         * This boolean getter follows the is-prefix convention rather than get, so JavaBeans-style
         * tools see a property named deletedFlag.
         */
        public boolean isDeletedFlag() {
            return deletedFlag;
        }

        public void setAccountPassword(String accountPassword) {
            this.accountPassword = accountPassword;
        }

        public void setAccountPhoto(Object accountPhoto) {
            this.accountPhoto = accountPhoto;
        }

        public void setAccountState(int accountState) {
            this.accountState = accountState;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDeletedFlag(boolean deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFacebook(Object facebook) {
            this.facebook = facebook;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastLoginIp(long lastLoginIp) {
            this.lastLoginIp = lastLoginIp;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setLastLoginType(int lastLoginType) {
            this.lastLoginType = lastLoginType;
        }

        public void setLinkedin(Object linkedin) {
            this.linkedin = linkedin;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public void setOrganizationPath(String organizationPath) {
            this.organizationPath = organizationPath;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneCountyCode(Object phoneCountyCode) {
            this.phoneCountyCode = phoneCountyCode;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public void setTwitter(Object twitter) {
            this.twitter = twitter;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWechat(Object wechat) {
            this.wechat = wechat;
        }
    }
}
