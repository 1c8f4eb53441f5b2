/*
 * Runnable that carries two views to CalendarActivity.crossFade, so the fade can be posted and run
 * later.
 */
package com.dralera.android.calendar;

import android.view.View;

/**
 * Cross-fades from the first view to the second on the main thread.
 */
class ContentSwitchTask implements Runnable {
	final CalendarActivity activity;
	final View from;
	final View to;

	ContentSwitchTask(CalendarActivity activity, View from, View to) {
		this.activity = activity;
		this.from = from;
		this.to = to;
	}

	@Override
	public void run() {
		activity.crossFade(from, to);
	}
}
