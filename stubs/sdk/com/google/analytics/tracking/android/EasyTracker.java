// Stand-in for the Google Analytics v3 EasyTracker (not served by Maven Central): one in-memory tracker, never null.
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker extends Tracker {
	private static final EasyTracker instance = new EasyTracker();

	/**
	 * Ignores the context and reads no analytics.xml settings.
	 */
	public static EasyTracker getInstance(Context context) {
		return instance;
	}
}
