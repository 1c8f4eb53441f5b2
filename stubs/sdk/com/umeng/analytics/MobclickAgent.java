// Stand-in for the Umeng analytics agent (not served by Maven Central): keeps events in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	/** Every event, page and error reported, in order, as "kind name [attributes]". */
	public static final List<String> events = new ArrayList<String>();

	private static void record(String kind, String name, Object attributes) {
		synchronized (events) {
			events.add(kind + " " + name + (attributes == null ? "" : " " + attributes));
		}
	}

	public static void onPageStart(String page) {
		record("page_start", page, null);
	}

	public static void onPageEnd(String page) {
		record("page_end", page, null);
	}

	/**
	 * Records nothing here, unlike Umeng, which tracks sessions and their durations with this and
	 * onPause.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		record("event", eventId, null);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		record("event", eventId, attributes);
	}

	public static void reportError(Context context, String error) {
		record("error", error, null);
	}

	/**
	 * Ignored here; Umeng's agent would catch and report crashes.
	 */
	public static void setCatchUncaughtExceptions(boolean enabled) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
	}
}
