/*
 * Holds one user row for a list sorted by initial letter, keeping the phone, name, sort letter, id
 * and permission together with two view flags, check and show. It is Serializable, and its
 * accessors only read or assign.
 */
package com.ixsazo.iot.ch.unit.model;

import java.io.Serializable;

/**
 * @description 用户列表排序model
 */
public class UserSortModel implements Serializable {

    private String phone;
    private String userName;
    private String sortLetters;  //显示数据拼音的首字母
    /**
     * Both flags start false, so a new row is neither checked nor shown until a setter changes it.
     */
    private boolean check = false;
    private boolean show = false;
    /**
     * Primitive fields, so an unset id or permission reads as 0.
     */
    private long userId;
    private int permission;


    public int getPermission() {
        return permission;
    }

    public String getPhone() {
        return phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isShow() {
        return show;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
