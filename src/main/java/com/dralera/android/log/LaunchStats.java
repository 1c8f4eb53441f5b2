package com.dralera.android.log;

public class LaunchStats {
	/**
	 * Calls logAction with category manual-launch, action start and no label. logAction applies
	 * location mask 3.
	 */
	public static final void trackManualLaunch() {
		AppLogger.logAction("manual-launch", "start", null);
	}
}
