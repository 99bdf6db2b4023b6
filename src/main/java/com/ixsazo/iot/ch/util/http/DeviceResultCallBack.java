/*
 * Generic result callback that passes an untyped map alongside the list and item.
 */
package com.ixsazo.iot.ch.util.http;

import java.util.List;
import java.util.Map;

public interface DeviceResultCallBack<T> {
	public void result(boolean success, List<T> mList, T t, int preSize, Map map);
}
