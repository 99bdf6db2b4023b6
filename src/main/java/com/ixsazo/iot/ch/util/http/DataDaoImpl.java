/*
 * Sends a device's installation record to the server as a POST with its image files attached. It
 * then turns the map-shaped reply into a ResultCallBack call. The constructor opens the shared
 * preferences holding the session value and the recvMsg flag, and each request reads the session
 * from them. A reply with success false and result login opens the login screen instead of calling
 * back.
 */
package com.ixsazo.iot.ch.util.http;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixsazo.iot.ch.base.handler.HttpCallback;
import com.ixsazo.iot.ch.base.handler.HttpJsonHandler;
import com.ixsazo.iot.ch.base.handler.MapHandler;
import com.ixsazo.iot.ch.bean.DeviceBean;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class DataDaoImpl implements DataDao{

	private static final String TAG = "DataDaoImpl";
	private SharedPreferences sp;
    private SharedPreferences.Editor edit;

	private String restURL;
	private Context context;
	private final String DEFAULT_SHOWN_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Timestamp fields use TimestampTypeAdapter, and other dates are formatted with the pattern
	 * above.
	 */
	private Gson gson = new GsonBuilder().
			registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).
			setDateFormat(DEFAULT_SHOWN_DATETIME_PATTERN).create();
	
	private String sessName = "JSESSIONID";
	private Map<String, String> commitParams;



	public DataDaoImpl(Context context){
		this.context = context;
		sp = context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        edit = sp.edit();
	}
	
	/**
	 * Returns false only when success is the string false and result is login. Any other map,
	 * including one missing both keys, counts as passing.
	 */
	private boolean checkSuccess(Map<String,String> map){
		// 会话过期或未登录
		if("false".equals(map.get("success")) && "login".equals(map.get("result"))){
			Intent intent = new Intent(context, IxsaZoLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			return false;
		}
		
		return true;
	}



	@Override
	public void setDeviceInstallInfo(DeviceBean device, final boolean removeAll, final ResultCallBack<String> resultCallBack) {
		// restURL and commitParams are fields that are overwritten on each call, so they always
		// hold the most recent request's values.
		restURL = "/apiDeviceAction.do?method=saveInstall";
		commitParams = new HashMap<String, String>();
		
		commitParams.put("removeAll", String.valueOf(removeAll));
		
		commitParams.put("device.guid", device.getGuid());
		commitParams.put("device.name", device.getName());
		commitParams.put("device.subuid", "0");
		commitParams.put("device.installAddress", device.getInstallAddress());
		commitParams.put("device.customerName", device.getCustomerName());
		commitParams.put("device.customerTel", device.getCustomerTel());
		commitParams.put("device.custUrgenTel", device.getCustUrgenTel());
		commitParams.put("device.serviceTel", device.getServiceTel());

		// Yields an empty string when no session is stored, and RestClient then sends no cookie.
		String session = sp.getString(sessName, "");
		RestClient.post(device.getInstallImages(), restURL, commitParams, session, new HttpJsonHandler(
				context, new HttpCallback<Map<String,String>>() {
	
			@Override
			public void onSuccess(Map<String,String> result) {
				if(checkSuccess(result)){
					// A missing or non-true success parses to false, so that reply reaches the
					// callback as a failure carrying its result text.
					boolean flag = Boolean.parseBoolean(result.get("success"));
					String msg = result.get("result");
					// For an outsize reply the index is appended, so outsizeindex 2 gives the
					// message outsize2.
					if(msg.equals("outsize")){
						msg += result.get("outsizeindex");
					}
					if(flag){
						// The server's result text goes in the callback's single-value slot, with
						// a null list and preSize -1.
						resultCallBack.result(true, null, msg, -1);
					}else{
						resultCallBack.result(false, null, msg, -1);
					}
				}
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFailure() {
				// A transport failure reports false with a null message, unlike server-side
				// failures, which carry the result text.
				resultCallBack.result(false, null, null, -1);
			}
			
		}, new MapHandler()));
	}

	/**
	 * Defaults to true. Only a stored recvMsg of exactly false turns it off, and a missing key
	 * reads as empty.
	 */
	public boolean needChannelId() {
		String recvMsg = sp.getString("recvMsg", "");
		if("false".equals(recvMsg)){
			return false;
		}
		return true;
	}
}
