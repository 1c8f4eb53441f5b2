/*
 * Only the register result is handled. A failed or empty result changes nothing, so PushProxy
 * keeps whatever device id it had.
 */
package com.dralera.android.push;

import android.content.Context;

import com.dralera.android.proxy.PushProxy;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * The Xiaomi push results: the register id that registerPush earns is handed to PushProxy, which
 * then applies the topics, the alias and the accept time.
 */
public class MiPushReceiver extends PushMessageReceiver {

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		List<String> arguments = message.getCommandArguments();
		// Result code 0 and at least one argument are both required; the first argument is taken
		// as the register id.
		if (message.getResultCode() == 0 && arguments != null && !arguments.isEmpty()) {
			PushProxy.setDeviceId(arguments.get(0));
		}
	}
}
