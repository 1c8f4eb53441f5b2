package com.dralera.android.log;

public class LaunchStats {
	/**
	 * Calls logAction with category manual-launch, action start and no label. logAction applies
	 * location mask 3.
	 */
	public static final void trackManualLaunch() {
		launched = true;
		AppLogger.logAction("manual-launch", "start", null);
	}

	private static boolean launched;

	/** Whether the app was started by hand (through the splash screen) in this process. */
	public static boolean isLaunched() {
		return launched;
	}
}
