/*
 * Holds a user's account profile: contact details, login history, role and permission codes,
 * service type, support phone, temperature unit and time zone settings. It is serializable with a
 * fixed version id. Every field has a plain getter and setter, and no checks or conversions are
 * made. UserBeanResponseOld nests one of these as its user field.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * Kept fixed so that serialization does not compute a version id from the class shape;
     * changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String address;
    private String email;
    private long id;
    /**
     * Two separate timestamps; nothing here copies loginTime into lastLoginTime or increments
     * loginTimes.
     */
    private Date lastLoginTime;
    private Date loginTime;
    private int loginTimes;
    private String password;
    private int permission;
    private String phone;
    /**
     * role, permission, servicetype and temperatureUnit are bare int codes with no constants or
     * range checks here, and an unset field reads as 0.
     */
    private int role;
    private int servicetype;
    private String supportPhone;
    private int temperatureUnit;
    /**
     * timezone and timezonecity are independent strings; setting one does not update the other.
     */
    private String timezone;
    private String timezonecity;
    private String username;

    /**
     * Static accessor for the serialization constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public String getPassword() {
        return password;
    }

    public int getPermission() {
        return permission;
    }

    public String getPhone() {
        return phone;
    }

    public int getRole() {
        return role;
    }

    public int getServicetype() {
        return servicetype;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTimezonecity() {
        return timezonecity;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setServicetype(int servicetype) {
        this.servicetype = servicetype;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezonecity(String timezonecity) {
        this.timezonecity = timezonecity;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
