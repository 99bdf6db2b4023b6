/*
 * Callback reporting success together with the server's string-keyed response map.
 */
package com.ixsazo.iot.ch.util.http;

import java.util.Map;

public interface PushResultCallBack {
	public void result(boolean success, Map<String,String> restFul);
}
