package com.ixsazo.iot.ch.base.handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the JSON handlers: handle(JSONObject/JSONArray) hands the parsed answer to
 * extractFromJson, and a parse error gives null. Subclasses override the shapes they read.
 */
public abstract class JsonHandler<T> implements Handler<T> {

	public T extractFromJson(JSONObject jsonObject) throws JSONException {
		return null;
	}

	public T extractFromJson(JSONArray jsonArray) {
		return null;
	}

	@Override
	public T handle(JSONObject json) {
		try {
			return extractFromJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public T handle(JSONArray json) {
		return extractFromJson(json);
	}

	/**
	 * Every value as its string form, by key.
	 */
	protected Map<String, String> jsonObjToMap(JSONObject jsonObject) throws JSONException {
		Map<String, String> map = new HashMap<>();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, jsonObject.getString(key));
		}
		return map;
	}

	protected List<Map<String, String>> jsonArrayToListMap(JSONArray jsonArray) throws JSONException {
		List<Map<String, String>> list = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(jsonObjToMap(jsonArray.getJSONObject(i)));
		}
		return list;
	}
}
