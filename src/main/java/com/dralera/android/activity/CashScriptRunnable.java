package com.dralera.android.activity;

/**
 * Runs the given script through the page's JS bridge when executed.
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
		activity.getJsBridge().evaluate(message);
	}

}
