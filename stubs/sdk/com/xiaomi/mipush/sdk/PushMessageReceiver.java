// Stand-in for the Xiaomi push SDK's message receiver base (not served by Maven Central): the app
// extends it and declares the subclass in its manifest; MiPushClient's stand-in sends it the
// register result as a broadcast, and this base hands the result on.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	/** The action of the broadcasts the push service sends to the app's receiver. */
	public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	static final String EXTRA_MESSAGE = "key_message";

	@Override
	public final void onReceive(Context context, Intent intent) {
		MiPushCommandMessage message = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
		// Only register results are passed on; other messages, and hooks such as onCommandResult,
		// do not exist here.
		if (message != null && MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
			onReceiveRegisterResult(context, message);
		}
	}

	/** The result of registerPush: on success its first argument is the device's register id. */
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}
}
