// Stand-in for the Xiaomi push client (not served by Maven Central): registers nothing remotely;
// registerPush makes this install's register id and sends it, as the push service does, to the
// app's receiver declared for PushMessageReceiver.ACTION_RECEIVE_MESSAGE. Keeps the alias, topics
// and accept time in memory.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {
	public static final Set<String> aliases = new LinkedHashSet<String>();
	public static final Set<String> topics = new LinkedHashSet<String>();
	public static final String COMMAND_REGISTER = "register";
	/** "HH:mm-HH:mm", once set. */
	public static String acceptTime;
	private static String regId;

	public static synchronized void registerPush(Context context, String appId, String appKey) {
		// Made once per process, so a restart yields a new id, unlike a real register id.
		if (regId == null) {
			regId = UUID.randomUUID().toString().replace("-", "");
		}
		Intent result = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
		result.putExtra(PushMessageReceiver.EXTRA_MESSAGE,
				new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
		context.sendBroadcast(result);
	}

	public static synchronized void setAcceptTime(Context context, int startHour, int startMinute, int endHour, int endMinute, String category) {
		acceptTime = String.format("%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute);
	}

	/**
	 * No result is broadcast here; the real service reports alias and topic commands too.
	 */
	public static synchronized void setAlias(Context context, String alias, String category) {
		aliases.add(alias);
	}

	public static synchronized void unsetAlias(Context context, String alias, String category) {
		aliases.remove(alias);
	}

	public static synchronized void subscribe(Context context, String topic, String category) {
		topics.add(topic);
	}

	public static synchronized void unsubscribe(Context context, String topic, String category) {
		topics.remove(topic);
	}
}
