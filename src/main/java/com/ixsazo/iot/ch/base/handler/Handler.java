/*
 * Parsing contract that turns a response body, given as text, a JSON object or a JSON array, into
 * a T.
 */
package com.ixsazo.iot.ch.base.handler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 接口，用来解析返回的数据, 转换成对应的实体
 * 
 */
public interface Handler<T> {
	public T handle(String result);

	public T handle(JSONObject json);

	public T handle(JSONArray json);
}
