package com.dralera.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * System dialogs closing (home, recent apps): hides the capture region.
 */
class CloseDialogReceiver2 extends BroadcastReceiver {
	final CaptureProblemActivity activity;

	CloseDialogReceiver2(CaptureProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.capture.isShown()) {
			activity.hideCaptureRegion();
		}
	}
}
