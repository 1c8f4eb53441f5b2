/*
 * Stand-in for the Bugly crash-report SDK (com.tencent.bugly.crashreport). The served library
 * sends reports to its maker's servers, which this machine must not reach, so this keeps the
 * settings and the user id in memory and sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
	private static UserStrategy strategy;
	private static String appId;
	private static String userId;

	public static class UserStrategy {
		private String appChannel;

		public UserStrategy(Context context) {
		}

		public void setAppChannel(String appChannel) {
			this.appChannel = appChannel;
		}
	}

	/**
	 * Installs no crash handler, unlike Bugly's init; the context and debug flag are ignored.
	 */
	public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
		appId = id;
		strategy = userStrategy;
	}

	public static void setUserId(String id) {
		userId = id;
	}
}
