/*
 * Hands back the parsed response object itself, the same instance it receives, with no conversion;
 * handle(String) returns null.
 */
package com.ixsazo.iot.ch.base.handler;

import org.json.JSONObject;

/**
 * <br>类说明:原始返回数据
 */
public class OriginalJsonHandler extends JsonHandler<JSONObject> {

    @Override
    public JSONObject extractFromJson(JSONObject jsonObject) {
        return  jsonObject;
    }

    @Override
    public JSONObject handle(String json) {
        return null;
    }
}
