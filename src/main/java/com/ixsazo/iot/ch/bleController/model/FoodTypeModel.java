package com.ixsazo.iot.ch.bleController.model;

import com.google.gson.annotations.Expose;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "food_type")
public class FoodTypeModel {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME_CN = "name_cn";
    public static final String COLUMN_NAME_EN = "name_en";

    /**
     * ORMLite fills this key on insert because of generatedId, so callers leave it unset when
     * creating a row.
     */
    @Expose
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public int _id;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_CN)
    public String name_cn;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_EN)
    public String name_en;


    public String getName_cn() {
        return this.name_cn;
    }

    public String getName_en() {
        return this.name_en;
    }


    public int get_id() {
        return _id;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void set_id(int id) {
        _id = id;
    }
}
