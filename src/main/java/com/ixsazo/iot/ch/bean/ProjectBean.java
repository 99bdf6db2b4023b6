/*
 * Serializable project record; setters exist only for name and type, so creator name and creation
 * time stay null unless filled another way.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

/**
 * A project of the old backend, shown by ProjectListAdapterOld.
 */
public class ProjectBean implements Serializable {

    private String name;
    private String type;
    private String creatorName;
    private Date createTime;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Null until set; its time field holds epoch milliseconds, and getDate() converts it.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

}
