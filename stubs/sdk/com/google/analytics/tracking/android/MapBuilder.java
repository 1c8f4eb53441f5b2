// Stand-in for the Google Analytics v3 hit builder (not served by Maven Central).
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	/**
	 * Keys here are plain names such as hit_type, unlike the v3 library's Measurement Protocol
	 * keys such as &t.
	 */
	public static MapBuilder createAppView() {
		return new MapBuilder().set("hit_type", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("hit_type", "event").set("category", category).set("action", action)
				.set("label", label).set("value", value == null ? null : value.toString());
	}

	public static MapBuilder createException(String description, boolean fatal) {
		return new MapBuilder().set("hit_type", "exception").set("description", description)
				.set("fatal", String.valueOf(fatal));
	}

	/** A null value leaves the field out. */
	public MapBuilder set(String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
