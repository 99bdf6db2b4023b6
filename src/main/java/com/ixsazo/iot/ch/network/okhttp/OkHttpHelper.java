/*
 * Wraps one shared OkHttp client in a lazily created singleton that sends GET, POST, PUT and
 * DELETE requests with JSON, form, query-string or multipart file bodies. The public methods build
 * header maps (time zone, locale and often a stored bearer token) and pass them to the
 * buildRequest overloads, which produce a tagged Request. request() and requestResource() then
 * enqueue the call asynchronously. Every outcome is posted through a main-looper Handler to a
 * BaseCallback, so callbacks and toasts run on the UI thread. cancel() stops calls by the tag set
 * at build time.
 */
package com.ixsazo.iot.ch.network.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.okhttp.cookie.PersistentCookieStore;
import com.ixsazo.iot.ch.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Request.Builder;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

public class OkHttpHelper {

	/**
	 * Marked volatile so the double-checked locking in getInstance never hands out a half-built
	 * instance to another thread.
	 */
	private static volatile OkHttpHelper mOkHttpHelperInstance;
	/**
	 * Bound to the main looper, so every callbackXxx method runs its callback or toast on the UI
	 * thread, not on OkHttp's worker thread.
	 */
	private Handler mHandler;

	/**
	 * Static, yet it is only assigned in the constructor, so it is set when getInstance first
	 * builds the singleton.
	 */
	private static OkHttpClient mClientInstance;
	private Gson mGson;

	/**
	 * Only the Context from the first call is used, to build the persistent cookie store; later
	 * calls ignore their context.
	 */
	public static OkHttpHelper getInstance(final Context context) {
		if (mOkHttpHelperInstance == null)
			synchronized (OkHttpHelper.class) {
				if (mOkHttpHelperInstance == null) {
					mOkHttpHelperInstance = new OkHttpHelper(context);
				}
			}
		return mOkHttpHelperInstance;
	}

	public enum HttpMethodType {
		GET,
		POST,
		PUT,
		DELETE
	}

	/**
	 * Sets 30-second connect, read and write timeouts and allows only HTTP/1.1. Cookies are kept
	 * in a PersistentCookieStore with an accept-all policy, so they survive across calls. A Stetho
	 * interceptor is added for inspecting traffic.
	 */
	private OkHttpHelper(final Context context) {
		mClientInstance = new OkHttpClient();

		mClientInstance.setConnectTimeout(30, TimeUnit.SECONDS);
		mClientInstance.setReadTimeout(30, TimeUnit.SECONDS);
		mClientInstance.setWriteTimeout(30, TimeUnit.SECONDS);
		mClientInstance.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

		CookieManager cm = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);
		mClientInstance.setCookieHandler(cm);
		mClientInstance.interceptors().add(new StethoInterceptor());
		mGson = new Gson();
		mHandler = new Handler(Looper.getMainLooper());
	}

	private static final String TAG = "OkHttpHelper";


	/**
	 * Unlike the other GET overloads, a non-empty tag is appended to the URL rather than used as
	 * the call's tag. The request is tagged with the final URL, so cancel() needs that combined
	 * string.
	 */
	public void get(Context context, String url, String tag, BaseCallback callback) {
		Builder builder = new Builder();
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		if (headers != null && headers.size() > 0) {
			buildRequestHeaders(headers, builder);
		}
		if(!TextUtils.isEmpty(tag))
			url = url + tag;
		builder.url(url);
		builder.get();
		builder.tag(url);
		request(builder.build(), callback);
	}

	/**
	 * Chains to get(url, tag, null, callback), which adds time zone and locale headers but no
	 * token.
	 */
	public void get(String url, BaseCallback callback) {
		get(url, url, callback);
	}

	public void get(String url, String tag, BaseCallback callback) {
		get(url, tag, null,callback);
	}

	/**
	 * Query parameters go through buildRequestUrl, which prefixes every pair with "&". The
	 * caller's url must already hold a "?" or a query for the result to parse as intended.
	 */
	public void get(Context context, String url,  Map<String, String> params, BaseCallback callback) {
		Builder builder = new Builder();
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		if (headers.size() > 0) {
			buildRequestHeaders(headers, builder);
		}
		if (params != null && params.size() > 0) {
			url += buildRequestUrl(params);
		}
		builder.url(url);
		builder.get();
		builder.tag(url);
		request(builder.build(), callback);
	}

	public void get(String url, Map<String, String> params, BaseCallback callback) {
		get(url,url,params,callback);
	}

	/**
	 * Sends only the Time-Zone header, with no token or locale headers.
	 */
	public void getQuick(String url,  Map<String, String> params, BaseCallback callback) {
		Builder builder = new Builder();
		Map<String, String> headers = new HashMap<>();
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		if (headers != null && headers.size() > 0) {
			buildRequestHeaders(headers, builder);
		}
		if (params != null && params.size() > 0) {
			url += buildRequestUrl(params);
		}

		builder.url(url);
		builder.get();
		builder.tag(url);
		request(builder.build(), callback);
	}

	/**
	 * @description 异步请求
	 */
	private void request(final Request call, final BaseCallback callback) {
		// onRequestBefore runs synchronously on the caller's thread, before the call is queued.
		callback.onRequestBefore();
		mClientInstance.newCall(call).enqueue(new Callback() {
			@Override
			public void onFailure(Request call, IOException e) {
				callbackFailure(call, callback, e);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				// isSuccessful covers any 2xx code; 3xx, 4xx and 5xx go to the else branch.
				if (response.isSuccessful()) {//返回200
					String string = response.body().string();
					// When the callback's type is String, the raw body is passed through unparsed;
					// otherwise Gson maps it to mType.
					if (callback.mType == String.class) {
						callbackSuccess(response, string, callback);
					} else {
						try {
							Object object = mGson.fromJson(string, callback.mType);
							callbackSuccess(response, object, callback);
						} catch (JsonParseException e) {
							e.printStackTrace();
							// A body that fails to parse is reported through the Exception
							// overload of callbackError. That overload calls onError only for a
							// 401 status and shows a generic server-error toast for anything else.
							callbackError(response, callback, e);
						}
					}
				} else {
					// The unread body is closed before reporting, so the connection can be
					// released.
					response.body().close();
					callbackError(response, callback, response.message());
				}
			}
		});
	}

	/**
	 * Posts a JSON string with token and locale headers. The raw Response is handed to onSuccess
	 * unread, so the callback must read and close the body itself.
	 */
	public void postResource(Context context, String url, String json, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		postNetResource(url, url, json, headers, callback);
	}

	/**
	 * buildRequest with a String body sends JSON with the utf-8 media type.
	 */
	public void postNetResource(String url, String tag, String json, Map<String, String> headers, final BaseCallback callback) {
		requestResource(buildRequest(url, tag, json, headers, HttpMethodType.POST), callback);
	}

	public void getResource(Context context, String url, Map<String, String> params, final BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		getNetResource(url, url, params, headers, callback);
	}

	/**
	 * Goes through requestResource, which skips the status check. A 404 still reaches onSuccess
	 * with the Response object.
	 */
	public void getNetResource(String url, String tag, Map<String, String> params, Map<String, String> headers, final BaseCallback callback) {
		requestResource(buildRequest(url, tag, params, headers, HttpMethodType.GET), callback);
	}

	/**
	 * @description 异步请求,处理下载资源
	 */
	private void requestResource(final Request call, final BaseCallback callback) {
		// Unlike request(), this passes null as the parsed object and does not consume the body,
		// whatever the status code.
		callback.onRequestBefore();
		mClientInstance.newCall(call).enqueue(new Callback() {
			@Override
			public void onFailure(Request call, IOException e) {
				callbackFailure(call, callback, e);
			}

			@Override
			public void onResponse(Response response) {
				callbackSuccess(response, null, callback);//返回body
			}
		});
	}

	/**
	 * @description postJson（假如header里面需要token码，否则不用此方法）
	 */
	public void post(Context context, String url, String json, BaseCallback callback) {
		// Header names are case-insensitive in HTTP, so "content-Type" matches Content-Type. The
		// body's own media type is also set in buildRequest.
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("content-Type", "application/json");
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url, url, json, headers, HttpMethodType.POST), callback);
	}
	/**
	 * @description putJson（假如header里面需要token码，否则不用此方法）
	 */
	public void put(Context context, String url, String json, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("content-Type", "application/json");
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url, url, json, headers, HttpMethodType.PUT), callback);
	}
	/**
	 * @description postJson （供header里面需要token码的）
	 */
	public void post(Context context, String url,  Map<String, String> params, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("content-Type", "application/json");
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url, url, params, headers, HttpMethodType.POST), callback);
	}

	public void post(String url, String json, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("content-Type", "application/json");
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url, url, json, headers, HttpMethodType.POST), callback);
	}

	public void delete(Context context, String url, String json, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("content-Type", "application/json");
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url, url, json, headers, HttpMethodType.DELETE), callback);
	}


	/**
	 * Only a 401 status reaches the callback; any other status shows a toast and calls no callback
	 * method, so the caller's error handling is skipped.
	 */
	private void callbackError(final Response response, final BaseCallback callback, final Exception e) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (response.code() == 401) {
					callback.onError(response, response.code(), e);
				} else {
					if (e != null) {
						Objects.requireNonNull(e.getMessage());
					}
					Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Used for non-2xx replies, where message is the HTTP reason phrase, such as "Not Found" for a
	 * 404. For codes other than 401, that phrase is shown directly as the toast text.
	 */
	private void callbackError(final Response response, final BaseCallback callback, final String message) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Any exception thrown while reporting is caught here so the Runnable does not
				// crash the main thread.
				try {
					if (response.code() == 401) {
						callback.onError(response, response.code(), new Exception(message));
					} else {
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// errors while reporting are ignored
					e.getLocalizedMessage();
				}
			}
		});
	}

	/**
	 * @description 请求访问失败的回调
	 */
	private void callbackFailure(final Request call, final BaseCallback callback, final Exception e) {
		// Called when the call never got a response, such as a timeout or DNS failure. It shows a
		// generic toast and then forwards the IOException to onFailure.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
				callback.onFailure(call, e);
			}
		});
	}

	/**
	 * @description 请求成功的回调
	 */
	private void callbackSuccess(final Response response, final Object obj, final BaseCallback callback) {
		// obj is the parsed object, the raw string, or null when called from requestResource.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(response, obj);
			}
		});
	}

	/**
	 * Passes null headers through, so the resulting request carries no headers.
	 */
	private Request buildRequest(String url, String tag, Map<String, String> params, HttpMethodType type) {
		return buildRequest(url,tag,params,null,type);
	}

	private Request buildRequest(String url, Map<String, String> params, HttpMethodType type) {
		return buildRequest(url,url,params,type);
	}

	/**
	 * Builds a request with a JSON string body, whatever the method.
	 */
	private Request buildRequest(String url,String tag, String json, Map<String, String> headers, HttpMethodType type){
		Builder builder = new Builder();
		if (headers != null && headers.size() > 0) {
			buildRequestHeaders(headers, builder);
		}
		builder.url(url);

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// The body is set as POST first, then replaced when type is PUT or DELETE. For GET it
		// stays a POST.
		builder.post(body);
		if (type == HttpMethodType.POST)
			builder.post(body);
		else if (type == HttpMethodType.PUT)
			builder.put(body);
		else if (type == HttpMethodType.DELETE)
			builder.delete(body);
		builder.tag(tag);
		return builder.build();
	}

	/**
	 * Public and static, with no URL-encoding of keys or values. For example, {a=1, b=x y} yields
	 * "&a=1&b=x y", in HashMap iteration order. A null or empty map yields "".
	 */
	public static String buildRequestUrl(Map<String, String> params){
		StringBuilder paramstr = new StringBuilder();

		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
					String key = entry.getKey();
					String val = entry.getValue();
					String str = "&" + key + "=" + val;
					paramstr.append(str);
			}
		}

		return paramstr.toString();
	}

	/**
	 * FormEncodingBuilder URL-encodes each pair into an application/x-www-form-urlencoded body. A
	 * null map gives an empty form.
	 */
	private RequestBody buildRequestBody(Map<String, String> params) {
		StringBuilder paramstr = new StringBuilder();
		FormEncodingBuilder builder =  new FormEncodingBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				builder.add(entry.getKey(), entry.getValue());
				{
					String key = entry.getKey();
					String val = entry.getValue();
					String str = "&" + key + "=" + val;
					paramstr.append(str);
				}
			}
		}

		return builder.build();
	}

	/**
	 * addHeader appends rather than replaces, so a name that repeats across maps becomes two
	 * header lines.
	 */
	private void buildRequestHeaders(Map<String, String> headers, Builder builder) {
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				builder.addHeader(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Sends form-encoded params with locale headers and no token.
	 */
	public void post(String url, Map<String, String> params, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url,url, params, headers, HttpMethodType.POST), callback);
	}

	/**
	 * headers must be non-null and mutable: it is changed in place, so the caller's map keeps the
	 * added entries after the call.
	 */
	public void post(String url, Map<String, String> params,  Map<String, String> headers, BaseCallback callback) {
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url,url, params, headers, HttpMethodType.POST), callback);
	}

	/**
	 * For GET, params go into the query string through buildRequestUrl; for the other methods they
	 * become a form body. The url is used as given for those methods.
	 */
	private Request buildRequest(String url,String tag, Map<String, String> params, Map<String, String> headers, HttpMethodType type){
		Builder builder = new Builder();
		if (headers != null && headers.size() > 0) {
			buildRequestHeaders(headers, builder);
		}
		if (type == HttpMethodType.GET) {
			if (params != null && params.size() > 0) {
				url += buildRequestUrl(params);
			}
			builder.url(url);
			builder.get();
		} else if (type == HttpMethodType.DELETE) {
			builder.url(url);
			RequestBody body = buildRequestBody(params);
			builder.delete(body);
		} else if (type == HttpMethodType.POST) {
			builder.url(url);
			RequestBody body = buildRequestBody(params);
			builder.post(body);
		} else if (type == HttpMethodType.PUT) {
			builder.url(url);
			RequestBody body = buildRequestBody(params);
			builder.put(body);
		}
		builder.tag(tag);
		return builder.build();
	}

	public void get(String url, Map<String, String> params, Map<String, String> headers, final BaseCallback callback) {
		get(url, url, params, headers, callback);
	}

	public void get(String url, String tag, Map<String, String> params, Map<String, String> headers, final BaseCallback callback) {
		request(buildRequest(url, tag, params, headers, HttpMethodType.GET), callback);
	}

	/**
	 * Has no Context, so no token is sent, only time zone and locale headers.
	 */
	public void get(String url, String tag, Map<String, String> params, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		get(url, tag, params, headers, callback);
	}

	/**
	 * Sends the token in a header named "token" instead of Authorization. The locale comes from
	 * Locale.getDefault(), such as "en_US", not a fixed zh-CN.
	 */
	public void get(Context context, String url, String tag, Map<String, String> params, BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("token", PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("locale",Locale.getDefault().toString());
		get(url, tag, params, headers, callback);
	}

	/**
	 * Builds a one-part multipart POST. fileName becomes the form field name and the file's own
	 * name is sent as the filename.
	 */
	private Request buildRequest(String url, String tag, String fileName, File file, Map<String, String> headers) {
		Builder builder = new Builder();
		if (headers != null && headers.size() > 0) {
			buildRequestHeaders(headers, builder);
		}

		builder.url(url);
		RequestBody body = new MultipartBuilder()
			.type(MediaType.parse("multipart/form-data"))
			.addFormDataPart(fileName, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
			.build();
		builder.post(body);
		builder.tag(tag);
		return builder.build();
	}

	/**
	 * Uploads the file with the bearer token. The reply goes through request(), so it is parsed
	 * like any JSON response.
	 */
	public void post(Context context, String url, String fileName, File file, final BaseCallback callback) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "bearer " + PreferenceUtils.getPrefString(context, "token", ""));
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url, url, fileName, file, headers), callback);
	}

	/**
	 * As in the params variant, headers must be non-null and mutable, since it is changed in
	 * place.
	 */
	public void post(String url, String fileName, File file,  Map<String, String> headers, final BaseCallback callback) {
		headers.put("Time-Zone", TimeZone.getDefault().getID());
		headers.put("localeCode","zh-CN");
		headers.put("Accept-Language","zh-CN");
		request(buildRequest(url, url, fileName, file, headers), callback);
	}

	/**
	 * Cancels queued or running calls whose tag equals aliasName. For most methods that tag is the
	 * request URL.
	 */
	public void cancel(String aliasName){
		 mClientInstance.cancel(aliasName);
   }
}
