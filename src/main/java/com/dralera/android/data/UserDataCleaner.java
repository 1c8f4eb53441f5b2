/*
 * Runs the device report once and records that it ran, so later runs can check the key.
 */
package com.dralera.android.data;

import com.dralera.android.AppChecker;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.ReportConfig;

/**
 * The one-time device report that login and launch run while ReportConfig.reportDeviceKey is not
 * 1: the installed apps are reported on the daemon thread (AppChecker), and the key is set so the
 * report is not sent again.
 */
public class UserDataCleaner {
	public static void clean() {
		AppChecker.register();
		// The key is written as soon as register returns; the report itself runs on AppChecker's
		// thread.
		HashStore.putValue(ReportConfig.reportDeviceKey, "1");
	}
}
