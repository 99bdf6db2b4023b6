/*
 * Adapts the async HTTP library's JSON response callbacks to the app's own parsing and callback
 * interfaces. On success, the body goes to the Handler overload that matches its type (object,
 * array or string), and the parsed value is passed to HttpCallback.onSuccess. On failure, a
 * network-failed toast is shown and onFailure is called. In every path onFinish is called last,
 * after onSuccess or onFailure.
 */
package com.ixsazo.iot.ch.base.handler;

import android.content.Context;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;

import org.json.JSONArray;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

/**
 * @Description: 数据解析，将返回的Json转换成对象
 * 
 */
public class HttpJsonHandler<T> extends JsonHttpResponseHandler {
	private static final String TAG = "HttpJsonHandler";
	/**
	 * Used only to show the failure toast, so it must still be valid when a request fails.
	 */
	private Context mContext;
	private HttpCallback<T> mCallback;
	private Handler<T> mHandler;

	public HttpJsonHandler(Context context, HttpCallback<T> callback,
			Handler<T> handler) {
		this.mContext = context;
		this.mCallback = callback;
		this.mHandler = handler;
	}

	/**
	 * Calls super first, so the library's own success handling runs before parsing and the
	 * callbacks.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		T object = mHandler.handle(response);
		mCallback.onSuccess(object);

		mCallback.onFinish();	
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		super.onSuccess(statusCode, headers, response);
		T object = mHandler.handle(response);
		mCallback.onSuccess(object);

		mCallback.onFinish();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		super.onSuccess(statusCode, headers, response);
		// Each handler in this package overrides handle(String) to return null, so with them the
		// callback receives null for a plain-text body.
		T object = mHandler.handle(response);
		mCallback.onSuccess(object);

		mCallback.onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		super.onFailure(statusCode, headers, throwable, response);
		String err = throwable.getLocalizedMessage();
		Toast toast = Toast.makeText(mContext, R.string.toast_network_failed,
				Toast.LENGTH_LONG);
		toast.show();

		mCallback.onFailure();
		mCallback.onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray response) {
		super.onFailure(statusCode, headers, throwable, response);
		String err = throwable.getLocalizedMessage();

		Toast toast = Toast.makeText(mContext, R.string.toast_network_failed,
				Toast.LENGTH_LONG);
		toast.show();

		mCallback.onFailure();
		mCallback.onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		super.onFailure(statusCode, headers, response, throwable);
		String err = throwable.getLocalizedMessage();
		Toast toast = Toast.makeText(mContext, R.string.toast_network_failed,
				Toast.LENGTH_LONG);
		toast.show();

		mCallback.onFailure();
		mCallback.onFinish();
	}
}
