/*
 * Reduces a response to its "result" code and "desc" message in a CommResult and ignores any other
 * fields.
 */
package com.ixsazo.iot.ch.base.handler;

import com.ixsazo.iot.ch.base.model.CommResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>类说明:返回result的数据处理
 */
public class ResultHandler extends JsonHandler<CommResult> {

    @Override
    public CommResult extractFromJson(JSONObject jsonObject) throws JSONException {
            // Both keys are required. If either is missing, getString throws and the JSONException
            // goes to the caller, so no partly filled result is returned.
            CommResult result = new CommResult();
            //response
            String code = jsonObject.getString("result");
            //response msg
            String msg = jsonObject.getString("desc");
            result.setResult(code);
            result.setDesc(msg);
            return result;
    }

    @Override
    public CommResult handle (String json){
        return null;
    }
}
