/*
 * serialize writes a Timestamp as text in the pattern, using the default time zone and dropping
 * the milliseconds. deserialize accepts that text or a JSON number, which it reads as milliseconds
 * since the epoch. Anything else, such as an object or an array, is rejected with
 * JsonParseException.
 */
package com.ixsazo.iot.ch.util.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gson 的 java.sql.Timestamp 转换："yyyy-MM-dd HH:mm:ss" 文本，或毫秒数。
 */
public class TimestampTypeAdapter implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	@Override
	public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
		// A new SimpleDateFormat is made for each call because that class is not thread-safe.
		return new JsonPrimitive(new SimpleDateFormat(PATTERN, Locale.getDefault()).format(src));
	}

	@Override
	public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		if (!json.isJsonPrimitive()) {
			throw new JsonParseException("The date should be a string or a number");
		}
		JsonPrimitive primitive = json.getAsJsonPrimitive();
		// For example, 0 becomes 1970-01-01 00:00:00 UTC.
		if (primitive.isNumber()) {
			return new Timestamp(primitive.getAsLong());
		}
		try {
			// parse reads from the start of the string and ignores characters after a match, so
			// "2020-01-02 03:04:05.0" still parses.
			return new Timestamp(new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(primitive.getAsString()).getTime());
		} catch (ParseException e) {
			// Text that does not match is wrapped as JsonParseException, so Gson reports it as a
			// parse error.
			throw new JsonParseException(e);
		}
	}
}
