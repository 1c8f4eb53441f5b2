/*
 * A Runnable form of invalidate, so a redraw of the view can be posted or scheduled.
 */
package com.dralera.android.view;

/**
 * Redraws a CircularProgressView.
 */
class ProgressUpdater implements Runnable {
	final CircularProgressView view;

	ProgressUpdater(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
