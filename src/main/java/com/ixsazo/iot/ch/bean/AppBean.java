/*
 * Serializable carrier for an int, two strings and a force-upgrade flag, built in one constructor
 * call and changeable afterwards through setters.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

public class AppBean implements Serializable {
    private int andriod;
    private String andrioddlurl;
    private String andriodupdatedes;
    private boolean forceUpgrade;

    /**
     * The only constructor requires all four values, so there is no no-argument constructor;
     * arguments are stored unchanged, including null strings.
     */
    public AppBean(int andriod, String andrioddlurl, String andriodupdatedes, boolean forceUpgrade) {
        this.andriod = andriod;
        this.andrioddlurl = andrioddlurl;
        this.andriodupdatedes = andriodupdatedes;
        this.forceUpgrade = forceUpgrade;
    }

    public int getAndriod() {
        return andriod;
    }

    public String getAndrioddlurl() {
        return andrioddlurl;
    }

    public String getAndriodupdatedes() {
        return andriodupdatedes;
    }

    /**
     * The boolean uses an is-prefixed getter, following the JavaBeans convention.
     */
    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setAndriod(int andriod) {
        this.andriod = andriod;
    }

    public void setAndrioddlurl(String andrioddlurl) {
        this.andrioddlurl = andrioddlurl;
    }

    public void setAndriodupdatedes(String andriodupdatedes) {
        this.andriodupdatedes = andriodupdatedes;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
