/*
 * Deferred task that cross-fades between two views of the edit screen. It does nothing if either
 * view is null when it runs.
 */
package com.dralera.android.activity;

import android.view.View;

class EditViewsRunnable implements Runnable {

	final EditActivity activity;
	final View firstView;
	final View secondView;

	EditViewsRunnable(EditActivity editactivity, View view, View otherView) {
		activity = editactivity;
		firstView = view;
		secondView = otherView;
	}

	public void run() {
		if (firstView != null && secondView != null)
			activity.crossFade(firstView, secondView);
	}
}
