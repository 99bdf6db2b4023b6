/*
 * Turns a response JSON object into a string map through the inherited jsonObjToMap, with no
 * wrapping; a plain-text body yields null from handle(String).
 */
package com.ixsazo.iot.ch.base.handler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 解析结果为普通的Json，不做任何封装
 * 
 */
public class CommonJsonHandler extends JsonHandler<Map<String, String>> {
	@Override
	public Map<String, String> extractFromJson(JSONObject jsonObject)
			throws JSONException {
		Map<String, String> map = jsonObjToMap(jsonObject);
		return map;
	}

	@Override
	public Map<String, String> handle(String jsonString) {
		return null;
	}
}
