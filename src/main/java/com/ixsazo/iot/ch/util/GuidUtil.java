/*
 * Converts device IDs between a display form and a search form that adds ten leading zeros to
 * ten-character IDs.
 */
package com.ixsazo.iot.ch.util;

/** 设备唯一ID */
public class GuidUtil {

	public static final String GUID_LENGTH_10 = "0000000000";

	public static String getGuidToShow(String guid) {
		// replace removes every run of ten zeros, not only the prefix.
		if (guid.startsWith(GUID_LENGTH_10))
			return guid.replace(GUID_LENGTH_10, "");
		return guid;
	}

	public static String getGuidToSearch(String guid) {
		if (guid.length() == 10)
			return GUID_LENGTH_10+guid;
		return guid;
	}

	
}
