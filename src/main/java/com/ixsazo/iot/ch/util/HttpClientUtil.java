package com.ixsazo.iot.ch.util;

import unnamed.HttpRequestClient;
import unnamed.RequestParams;
import unnamed.ResponseHandler;

@SuppressWarnings("deprecation")
public class HttpClientUtil {

	/**
	 * Read once, when the class loads.
	 */
	private static final String BASE_URL = SysCfg.get().getServerUrl();
	/**
	 * One client is shared by all requests.
	 */
	private static HttpRequestClient client = new HttpRequestClient();

	public static void get(String url, RequestParams params, ResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, RequestParams params, ResponseHandler responseHandler) {
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Returns the URL unchanged, so callers of get and post must pass full URLs.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		return relativeUrl;
	}
}
