// Stand-in for the Umeng update agent (not served by Maven Central): every check answers "no update" (status 1)
// unless a test has set an available update in `available` (status 0).
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;
	/** An update to offer, or null for "no update". */
	public static UpdateResponse available;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(available != null ? 0 : 1, available);
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}

	/**
	 * Shows nothing here; Umeng's agent would open its update dialog.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
