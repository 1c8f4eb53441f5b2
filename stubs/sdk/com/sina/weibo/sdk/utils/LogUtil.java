// Stand-in for the Weibo SDK's log helper (not served by Maven Central).
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
