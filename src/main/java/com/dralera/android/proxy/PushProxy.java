/*
 * Wraps MiPush registration and settings, keeping the device id and user alias in static fields.
 * init registers with the push service. setDeviceId stores the id, persists it in HashStore and
 * applies all settings. setAlias applies only the alias, and refreshSettings applies only the
 * topics. Until a device id is set, applying settings just registers again, and subscribe and
 * unsubscribe only log.
 */
package com.dralera.android.proxy;

import android.content.Context;
import android.util.Log;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sys.catalog.UserSession;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushProxy {

	/**
	 * Null until setDeviceId runs; every settings, subscribe and unsubscribe call checks it, but
	 * clearAlias does not.
	 */
	private static String deviceId = null;

	private static String alias = null;

	public static final void init() {
		alias = UserSession.getUserCode();
		PushLogger newLogger = new PushLogger();
		Logger.setLogger(LibSettings.getContext(), newLogger);
		Logger.disablePushFileLog(LibSettings.getContext());

		MiPushClient.registerPush(LibSettings.getContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
	}

	public static final void refreshSettings() {
		applySettings(1);
	}

	public static final void setDeviceId(String id) {
		deviceId = id;
		HashStore.putValue("push_device_id", deviceId);
		// Flag 7 combines topics, alias and accept time, so everything is applied once an id is
		// known.
		applySettings(7);
	}

	public static final void setAlias(String aliasName) {
		alias = aliasName;
		applySettings(2);
	}

	// flags: 1 = topic subscriptions, 2 = alias, 4 = accept time
	private static void applySettings(int flags) {
		Context context = LibSettings.getContext();
		if (deviceId == null) {
			Log.i("[PUSH]", "null device id");
			MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		} else {
			if ((flags & 4) != 0) {
				// Accepts pushes between 8:00 and 23:59 each day.
				MiPushClient.setAcceptTime(context, 8, 0, 23, 59, null);
			}
			if (alias == null || (flags & 2) == 0) {
				Log.i("[PUSH]", "null alias");
			} else {
				MiPushClient.setAlias(context, alias, null);
			}
			if ((flags & 1) != 0) {
				// Drops topic all, then subscribes to one of the two stage topics and drops the
				// other, so only the current stage stays, plus the city topic when AppInfo returns
				// one.
				MiPushClient.unsubscribe(context, "all", null);
				if (LibSettings.stageHandler.isJuniorHigh()) {
					MiPushClient.subscribe(context, "chuzhong", null);
					MiPushClient.unsubscribe(context, "gaozhong", null);
				} else {
					MiPushClient.subscribe(context, "gaozhong", null);
					MiPushClient.unsubscribe(context, "chuzhong", null);
				}
				String city = AppInfo.getCity();
				if (city != null) {
					MiPushClient.subscribe(context, city, null);
				}
			}
		}
	}

	public static void subscribe(String topic) {
		if (deviceId == null) {
			Log.i("[PUSH]", "null device id");
		} else {
			MiPushClient.subscribe(LibSettings.getContext(), topic, null);
		}
	}

	public static void clearAlias(String oldAlias) {
		MiPushClient.unsetAlias(LibSettings.getContext(), oldAlias, null);
	}

	public static void unsubscribe(String topic) {
		if (deviceId == null) {
			Log.i("[PUSH]", "null device id");
		} else {
			MiPushClient.unsubscribe(LibSettings.getContext(), topic, null);
		}
	}
}
