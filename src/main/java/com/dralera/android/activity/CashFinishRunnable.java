/*
 * Runnable that closes the given CashActivity by calling finish when run.
 */
package com.dralera.android.activity;

class CashFinishRunnable implements Runnable {

	final CashActivity activity;

	CashFinishRunnable(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
