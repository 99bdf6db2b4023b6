/*
 * Parses a list response into a ListResult. A top-level JSON array becomes the row list on its
 * own, while a JSON object supplies the result code, the description and the array stored under
 * arrayKey.
 */
package com.ixsazo.iot.ch.base.handler;

import com.ixsazo.iot.ch.base.model.ListResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析含列表格式的数据
 */

public class ListHandler extends JsonHandler<ListResult> {
	private String arrayKey;

	public ListHandler(String arrayKey) {
		this.arrayKey = arrayKey;
	}
	/**
	 * Leaves arrayKey null. The array form ignores it, but the object form reads the array by that
	 * key.
	 */
	public ListHandler(){}

	/**
	 * 获取“list”列表时用
	 */
	@Override
	public ListResult extractFromJson(JSONArray jsonArray) {
		ListResult result = new ListResult();
		try {
			result.setListMap(jsonArrayToListMap(jsonArray));
		}catch(JSONException e){
			e.printStackTrace();
		}

		return result;
	}

    @Override
    public ListResult extractFromJson(JSONObject jsonObject) throws JSONException {
        // "result", "desc" and the array key must all be present, or getString or getJSONArray
        // throws a JSONException to the caller. For example, with arrayKey "items",
        // {"result":…,"desc":…,"items":[…]} fills all three fields.
        ListResult result = new ListResult();
        //response
        String code = jsonObject.getString("result");
        //response msg
        String msg = jsonObject.getString("desc");
        JSONArray jsonArray = jsonObject.getJSONArray(this.arrayKey);
        result.setResult(code);
        result.setDesc(msg);
        result.setListMap(jsonArrayToListMap(jsonArray));
        return result;
    }
	
	@Override
	public ListResult handle (String json){
		return null;
	}


}
