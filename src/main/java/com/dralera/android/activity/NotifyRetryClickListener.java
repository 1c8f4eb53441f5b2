/*
 * Retry button handler that reloads the notifications through the activity, whatever view was
 * clicked.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NotifyRetryClickListener implements OnClickListener {

	NotifyRetryClickListener(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadNotifications();
	}

	final NotifyActivity activity;

}
