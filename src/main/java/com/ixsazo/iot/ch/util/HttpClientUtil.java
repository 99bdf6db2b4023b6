/*
 * Sends GET and POST requests through one shared AsyncHttpClient; getAbsoluteUrl returns its input
 * unchanged, so callers must pass complete URLs.
 */
package com.ixsazo.iot.ch.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

@SuppressWarnings("deprecation")
public class HttpClientUtil {

	/**
	 * Read from SysCfg once, when the class is first initialized, so that configuration must be
	 * available before any request method is used.
	 */
	private static final String BASE_URL = SysCfg.get().getServerUrl();
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		return relativeUrl;
	}
}
