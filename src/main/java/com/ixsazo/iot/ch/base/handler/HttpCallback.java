package com.ixsazo.iot.ch.base.handler;

/**
 * @Description: 请求的回调接口
 * 
 */
public interface HttpCallback<T> {
	/**
	 * 执行成功的回调
	 * @param result
	 */
	public void onSuccess(T result);

	/**
	 * 访问网络失败，包括业务的失败 
	 */
	public void onFailure();
	/**
	 * 执行完成(无论成功还是失败都会执行该回调), 用来关闭加载框
	 */
	public void onFinish();

}
