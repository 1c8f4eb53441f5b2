/*
 * Sets up Bugly crash reporting tagged with the app channel, switches off Umeng's own
 * uncaught-exception capture, and attaches the signed-in user code to later reports.
 */
package com.dralera.android.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.dralera.android.AppInfo;
import com.dralera.android.sys.catalog.UserSession;
import com.umeng.analytics.MobclickAgent;

public class CrashReporter {

	public static void initCrashReport(Context context, String bugId) {
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(
				context);
		String channel = AppInfo.getChannel();
		// A null channel leaves the strategy's channel unset.
		if (channel != null) {
			strategy.setAppChannel(channel);
		}

		CrashReport.initCrashReport(context, bugId, false, strategy);

		MobclickAgent.setCatchUncaughtExceptions(false);
	}

	public static void setCrashUser() {

		String uid = UserSession.getUserCode();
		// An empty or null user code sets no user id.
		if (!TextUtils.isEmpty(uid)) {
			CrashReport.setUserId(uid);
		}
	}
}
