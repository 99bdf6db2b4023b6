/*
 * Reads a text resource into one string, either from the APK's assets folder through the class
 * loader or from a raw resource ID.
 */
package com.ixsazo.iot.ch.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileReadUtil {
	private static String getFileStremFromAsserts(Context context,
			String fileneme) {
		try {
			// A missing asset gives a null stream, which makes the reader constructor throw; the
			// catch turns that into "".
			InputStreamReader inputStreamReader = new InputStreamReader(
					context.getClass().getClassLoader()
							.getResourceAsStream("assets/" + fileneme));
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = "";
			StringBuilder sBuilder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators and none are added back, so "a\nb" becomes
				// "ab"; the raw-resource reader below does the same.
				sBuilder.append(line);
			}
			return sBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	public static String readFileFromRaw(Context context, int rawId) {
		// try-with-resources closes both readers on success and on failure.
		try (InputStreamReader inputStreamReader = new InputStreamReader(
					context.getResources().openRawResource(rawId));
				BufferedReader reader = new BufferedReader(inputStreamReader)) {
			String line = "";
			String Result = "";
			while ((line = reader.readLine()) != null) {
				Result += line;
			}
			return Result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}
}
