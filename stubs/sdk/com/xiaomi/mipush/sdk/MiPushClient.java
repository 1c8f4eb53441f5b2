// Stand-in for the Xiaomi push client (not served by Maven Central): registers nothing remotely,
// keeps the alias and topics in memory.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {
	public static final Set<String> aliases = new LinkedHashSet<String>();
	public static final Set<String> topics = new LinkedHashSet<String>();

	public static void registerPush(Context context, String appId, String appKey) {
	}

	public static void setAcceptTime(Context context, int startHour, int startMinute, int endHour, int endMinute, String category) {
	}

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
