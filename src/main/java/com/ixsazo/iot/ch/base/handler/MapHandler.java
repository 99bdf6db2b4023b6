/*
 * Flattens the top-level entries of one JSON object into a map of strings.
 */
package com.ixsazo.iot.ch.base.handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>类说明:解析数据为map类型
 */
public class MapHandler extends JsonHandler<Map<String,String>>{
    @Override
    public Map<String, String> extractFromJson(JSONObject jsonObject) throws JSONException{
        Map<String, String> resultMap = new HashMap<>();
        Iterator<?> keys = jsonObject.keys();
        while (keys.hasNext()){
            String key = keys.next().toString();
            // getString turns non-string values into text, so {"n":1,"o":{"k":2}} gives "n"→"1"
            // and "o"→ the nested object's JSON text. No key order is kept, because a HashMap is
            // used.
            String val = jsonObject.getString(key);
            resultMap.put(key,val);
        }
        return resultMap;
    }
    @Override
    public Map<String, String> handle (String json){
        return null;
    }
}
