/*
 * Runnable that closes the given CashActivity by calling finish when run.
 */
package com.dralera.android.activity;

class CashExitRunnable implements Runnable {

	final CashActivity activity;

	CashExitRunnable(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
