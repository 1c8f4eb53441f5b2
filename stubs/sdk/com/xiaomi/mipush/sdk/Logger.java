// Stand-in for the Xiaomi push SDK's log settings (not served by Maven Central): the stand-in client logs nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
	public static void setLogger(Context context, LoggerInterface logger) {
	}

	public static void disablePushFileLog(Context context) {
	}
}
