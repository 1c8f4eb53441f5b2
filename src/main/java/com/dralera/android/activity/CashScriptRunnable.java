package com.dralera.android.activity;

/**
 * Shows the page title from the script as the toolbar title when executed.
 */
class CashScriptRunnable implements Runnable {

	final CashActivity activity;
	final String message;

	CashScriptRunnable(CashActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.getSupportActionBar().setTitle(message);
	}

}
