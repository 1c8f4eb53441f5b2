/*
 * Runnable that calls finish on the given WebContainerActivity when it runs.
 */
package com.dralera.android.activity;

class FinishActivityRunnable implements Runnable {
	final WebContainerActivity activity;

	FinishActivityRunnable(WebContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finish();
	}
}
