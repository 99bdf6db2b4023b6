/*
 * Generic callback that hands back a success flag, a list, one item and an int.
 */
package com.ixsazo.iot.ch.util.http;

import java.util.List;

public interface ResultCallBack<T> {
	void result(boolean success, List<T> mList, T t, int preSize);
}
