/*
 * Static wrapper over one shared AsyncHttpClient, created lazily and reused by every request. Each
 * call wraps its parameters in RequestParams and hands the response to the supplied handler. When
 * the session is non-empty, it is sent as a JSESSIONID cookie header. Only get and the
 * image-upload post prefix the path with the server base; the other two posts use the URL exactly
 * as given.
 */
package com.ixsazo.iot.ch.util.http;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class RestClient {

	private static final String TAG = "RestClient";
	/**
	 * Ends with fileId=, so an id appended to it forms a request for one stored image.
	 */
	public static final String HTTP_IMG_URL = "http://www.iot-vendor.example/apiResourceAction.do?method=get&fileId=";
	/**
	 * Shared by every method here and created on first use by getInstance.
	 */
	private static AsyncHttpClient client;

	public static void get(String url, Map<String,String> params, String session,
                           ResponseHandlerInterface handler) {
		client = getInstance();
		RequestParams params1 = new RequestParams(params);
		url = buildUrl(url);
		
		if(session != null && !"".equals(session)){
			client.addHeader("Cookie", "JSESSIONID=" + session);
		}
		client.get(url, params1, handler);

	}

    private static AsyncHttpClient getInstance() {
		if(client == null) {
			client = new AsyncHttpClient();
			// setTimeout takes milliseconds, so 1000 * 60 is a 60-second timeout.
			client.setTimeout(1000 * 60);
		}
		return client;
    }

    // 请求默认url
	public static void post(String url, Map<String,String> params,String session,
                            ResponseHandlerInterface handler) {
		client = getInstance();
		RequestParams params1 = new RequestParams(params);
		if(session != null && !"".equals(session)){
			client.addHeader("Cookie", "JSESSIONID=" + session);
		}
		client.post(url, params1, handler);

	}


	// 请求设备安装url
	public static void post( List<ImageItem> imageItemList, String url, Map<String,String> params,String session,
							ResponseHandlerInterface handler) {
		client = getInstance();
		RequestParams params1 = new RequestParams(params);
		url = buildUrl(url);
		try {
			// One File per picked image, built from the path of its uri. An empty list yields a
			// zero-length array.
			File[] files = new File[imageItemList.size()];

			for (int i = 0; i < imageItemList.size(); i++){
                files[i] = new File(imageItemList.get(i).uri.getPath());
            }
            // All files go under the single installImages field. If put throws
            // FileNotFoundException, the handler gets a failure with status 0 and the request is
            // never sent.
            params1.put("installImages", files);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.sendFailureMessage(0, null, null, e);
			return;
		}

		if(session != null && !"".equals(session)){
			client.addHeader("Cookie", "JSESSIONID=" + session);
		}

		client.post(url, params1, handler);
	}

	// 请求外网
	public static void post(String url, RequestParams params, String session, ResponseHandlerInterface handler) {
		client = getInstance();

		if(session != null && !"".equals(session)){
			client.addHeader("Cookie", "JSESSIONID=" + session);
		}
		client.post(url, params, handler);
	}


	// 返回绝对路径
	public static String buildUrl(String url) {
		// Plain concatenation, so url must begin with a slash, as the saveInstall path in
		// DataDaoImpl does.
		return  "http://www.iot-vendor.example" + url;
	}
}
