/*
 * Starts ProcessGuard with the receiving context on any broadcast it gets, whatever the action.
 */
package com.dralera.android.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralera.android.guard.ProcessGuard;
import com.dralera.android.util.DebugLog;

public class GuardReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.info();
		ProcessGuard.startGuard(context);
	}

}
