/*
 * Reads the "data" object of a response and copies each entry into a MultiResult map. Nested
 * arrays and objects are converted with the inherited helpers, and other values are kept as they
 * are.
 */
package com.ixsazo.iot.ch.base.handler;

import com.ixsazo.iot.ch.base.model.MultiResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 针对返回data里面有多个list的类型
 */
public class MultiHandler extends JsonHandler<MultiResult> {

    @Override
    public MultiResult extractFromJson(JSONObject jsonObject) throws JSONException {
        Map<String,Object> resultMap = new HashMap<>();
        MultiResult result = new MultiResult();
        //data
        JSONObject data = jsonObject.getJSONObject("data");
        Iterator<?> iterator = data.keys();
        while(iterator.hasNext()){
            String key = (String) iterator.next();
            // For example, data {"list":[…],"info":{…},"count":3} stores "list" as
            // jsonArrayToListMap output, "info" as jsonObjToMap output and "count" as the number 3
            // unchanged.
            if(data.get(key) instanceof JSONArray){
                resultMap.put(key,jsonArrayToListMap(data.getJSONArray(key)));
            }else if(data.get(key) instanceof JSONObject){
                resultMap.put(key,jsonObjToMap(data.getJSONObject(key)));
            }else{
                resultMap.put(key,data.get(key));
            }
        }
        result.setData(resultMap);
        return result;
    }

    @Override
    public MultiResult handle (String json){
        return null;
    }
}
