/*
 * ORMLite entity for the food table, one row per food with Chinese and English names, low and up
 * values and an integer type. The same public fields carry Gson @Expose, so they are included when
 * Gson is set to serialize only exposed fields.
 */
package com.ixsazo.iot.ch.bleController.model;

import com.google.gson.annotations.Expose;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "food")
public class FoodModel {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME_CN = "name_cn";
    public static final String COLUMN_NAME_EN = "name_en";
    public static final String COLUMN_LOW = "low";
    public static final String COLUMN_UP = "up";
    public static final String COLUMN_TYPE = "type";

    /**
     * generatedId lets ORMLite assign the key on insert, so a new object can be created with _id
     * left at 0.
     */
    @Expose
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public int _id;

    @Expose
    @DatabaseField(columnName = COLUMN_LOW)
    public String low;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_CN)
    public String name_cn;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_EN)
    public String name_en;

    @Expose
    @DatabaseField(columnName = COLUMN_TYPE)
    public int type;

    @Expose
    @DatabaseField(columnName = COLUMN_UP)
    public String up;

    public String getLow() {
        return this.low;
    }

    public String getName_cn() {
        return this.name_cn;
    }

    public String getName_en() {
        return this.name_en;
    }

    public int getType() {
        return this.type;
    }

    public String getUp() {
        return this.up;
    }

    public int get_id() {
        return _id;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void set_id(int id) {
        _id = id;
    }
}
