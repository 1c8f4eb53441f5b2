/*
 * Routes MiPush SDK log output into Logger2 under the PushProxy tag, with errors and their
 * throwables logged apart from plain messages.
 */
package com.dralera.android.proxy;

import com.dralera.android.util.Logger2;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

final class PushLogger implements LoggerInterface {

	@Override
	public void log(String message, Throwable e) {
		Logger2.logError("PushProxy", message, e);
	}

	@Override
	public void log(String message) {
		Logger2.log("PushProxy", message);
	}

}
