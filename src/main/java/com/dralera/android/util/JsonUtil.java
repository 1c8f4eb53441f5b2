/*
 * Parses text into an org.json JSONObject and turns the checked JSONException into an unchecked
 * IllegalArgumentException.
 */
package com.dralera.android.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text to objects.
 */
public class JsonUtil {

	/** The JSON object the text holds; IllegalArgumentException if it holds none. */
	public static JSONObject toObject(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			// The original JSONException is kept as the cause, so the parse error message is not
			// lost.
			throw new IllegalArgumentException(e);
		}
	}
}
