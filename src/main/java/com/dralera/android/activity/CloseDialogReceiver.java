package com.dralera.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * System dialogs close when Home or Recents is pressed; the ask screen then hides the keyboard so
 * it is not left open over the page when the user comes back.
 */
class CloseDialogReceiver extends BroadcastReceiver {
	final AskProblemActivity activity;

	CloseDialogReceiver(AskProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.hideKeyboard();
	}
}
