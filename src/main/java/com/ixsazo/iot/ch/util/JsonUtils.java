/*
 * One shared Gson with default settings serves both overloads; the Type form handles generic
 * targets such as a list of beans, which a Class cannot express.
 */
package com.ixsazo.iot.ch.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing of server answers.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }
}
