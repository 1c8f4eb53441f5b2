/*
 * Runs on the daemon thread's looper: a message with what 1 carries a DaemonCallback to deliver,
 * other codes are ignored, and any exception is logged so the loop keeps running.
 */
package com.dralera.android.daemon;

import android.os.Handler;
import android.os.Message;

import com.dralera.android.log.AppLogger;

public class DaemonHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 1:
					((DaemonCallback) msg.obj).deliver(msg.arg1, msg.arg2, msg.getData());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			AppLogger.logException("[DraleraHandler]", e);
		}
	}

}
