/*
 * Fans app events and errors out to Umeng and Google Analytics. startTracking configures Umeng,
 * sends a "pulse" event, then starts AnalyticsTracker. After that, the log methods pick a
 * destination by the logLocation bit mask: 1 for Umeng, 2 for Analytics, 3 for both. The public
 * shortcuts all pass 3. Errors are also always written to logcat. The catch in reportError keeps a
 * failing SDK from throwing back into the caller.
 */
package com.dralera.android.log;

import android.util.Log;

import com.dralera.android.LibSettings;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public class AppLogger {

	public static void startTracking(String channelIdentifier, boolean mobclickAgentDebugLogging) {
		startTrackingWithListener(channelIdentifier, null, mobclickAgentDebugLogging);
	}

	private static synchronized void startTrackingWithListener(String channelId, UmengOnlineConfigureListener listener, boolean mobclickAgentDebugLogging) {
		// Turns off Umeng's automatic activity duration tracking and fetches its online
		// configuration before sending the "pulse" event. The Analytics tracker starts last.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(LibSettings.getContext());
		if (listener != null) {
			MobclickAgent.setOnlineConfigureListener(listener);
		}
		MobclickAgent.onEvent(LibSettings.getContext(), "pulse");
		AnalyticsTracker.startTracker(channelId, mobclickAgentDebugLogging);
	}

	// logLocation bits: 1 sends to Umeng, 2 sends to Google Analytics
	public static final void logEvent(final String category, final String action,
	                                  final String label, final int count, final int logLocation) {
		// A null category, action or label makes the whole call a no-op for both destinations.
		if (category == null || action == null || label == null) {
			return;
		}
		if ((logLocation & 1) > 0) {
			HashMap<String, String> attributes = new HashMap<String, String>();
			attributes.put("action", action);

			if (label != null) {
				attributes.put("label", label);
			}

			// Umeng receives the count as the "__ct__" attribute string, for example 5 becomes
			// "5", while Analytics receives it as the event value.
			attributes.put("__ct__", String.valueOf(count));
			MobclickAgent.onEvent(LibSettings.getContext(), category, attributes);
		}

		if ((logLocation & 2) > 0) {
			AnalyticsTracker.sendTimedEvent(category, action, label, count);
		}
	}

	public static final void logActionEvent(final String category, final String action,
	                                        final String label, final int logLocation) {
		if (category == null || action == null || label == null) {
			return;
		}

		if ((logLocation & 1) > 0) {
			HashMap<String, String> attributes = new HashMap<String, String>();
			attributes.put("action", action);
			if (label != null) {
				attributes.put("label", label);
			}
			MobclickAgent.onEvent(LibSettings.getContext(), category, attributes);
		}

		if ((logLocation & 2) > 0) {
			AnalyticsTracker.sendEvent(category, action, label);
		}
	}

	private static final void reportError(final String errorDescription, final int logLocation) {
		try {
			// Logged to logcat before either SDK is called, so the message is visible even when
			// both reports fail.
			Log.e("[Dralera Error]", errorDescription);
			if ((logLocation & 2) > 0) {
				AnalyticsTracker.sendNonFatalException(errorDescription);
			}
			if ((logLocation & 1) > 0) {
				MobclickAgent.reportError(LibSettings.getContext(), errorDescription);
			}
		} catch (final Exception exception) {
			Log.e("[Dralera Error]", exception.toString());
			exception.printStackTrace();
		}
	}

	public static final void logEventToAll(final String category, final String action,
	                                       final String label, final int count) {
		logEvent(category, action, label, count, 3);
	}

	public static final void logAction(final String category, final String action,
	                                   final String label) {
		logActionEvent(category, action, label, 3);
	}

	/** The same event as logAction, under the name the page callers use. */
	public static final void onEvent(final String category, final String action,
	                                 final String label) {
		logAction(category, action, label);
	}

	public static void logError(final String errorDescription) {
		reportError(errorDescription, 3);
	}

	public static void logException(final String foregroundMessage, final Throwable t) {
		// The full stack trace is sent as part of the description. The error is reported to both
		// destinations and also printed to standard error.
		reportError(foregroundMessage + ": " + formatStackTrace(t), 3);
		t.printStackTrace();
	}

	private static String formatStackTrace(final Throwable t) {
		// Autoflush makes sure the printed trace reaches the StringWriter before the buffer is
		// read.
		final StringWriter writer = new StringWriter();
		final PrintWriter printwriter = new PrintWriter(writer, true /* autoflush */);
		t.printStackTrace(printwriter);
		return writer.getBuffer().toString();
	}
}
