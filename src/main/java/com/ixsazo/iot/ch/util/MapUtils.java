/*
 * Copies an object's fields into a map by serializing it to JSON with Gson and parsing that back
 * as HashMap<String, Object>, so nested objects become maps and numbers come back as Double.
 */
package com.ixsazo.iot.ch.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /**
     * 将Object对象里面的属性和值转化成Map对象
     */
    public static Map object2Map(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        Map<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map;
    }

}
