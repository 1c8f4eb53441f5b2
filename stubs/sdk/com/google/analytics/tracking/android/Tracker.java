// Stand-in for the Google Analytics v3 tracker (not served by Maven Central): keeps the fields set and the hits sent in memory.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final Map<String, String> fields = new HashMap<String, String>();
	/** Each hit sent, with the fields set at the time merged under it. */
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public synchronized void set(String key, String value) {
		fields.put(key, value);
	}

	/**
	 * Only stores the hit, unlike the v3 library, which sends it to Google Analytics.
	 */
	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		hits.add(hit);
	}
}
