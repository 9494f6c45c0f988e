package com.squareup.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, kept in insertion order. GET sends them as the query string, POST as a
 * JSON object (see OkHttp).
 */
public class Params {

	final Map<String, Object> map = new LinkedHashMap<String, Object>();

	/** Adding a key again replaces its value. Text (e.g. an Editable) is kept as its String. */
	public void add(String key, Object value) {
		map.put(key, value instanceof CharSequence ? value.toString() : value);
	}

}
