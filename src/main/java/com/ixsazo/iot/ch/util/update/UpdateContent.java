/*
 * Plain holder with getters and setters; verCode stays 0 and verName null until they are set.
 */
package com.ixsazo.iot.ch.util.update;

/**
 * 服务器版本信息 (ver.json 的 message 内容)：最新版本号与版本名称。
 */
public class UpdateContent {
	private int verCode;
	private String verName;

	public int getVerCode() {
		return verCode;
	}

	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}

	public String getVerName() {
		return verName;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}
}
