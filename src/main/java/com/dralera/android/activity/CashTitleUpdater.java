/*
 * Runnable that logs the web view's current title and URL, then passes the same title to the
 * activity's setPageTitle.
 */
package com.dralera.android.activity;

import com.dralera.android.util.Logger2;

class CashTitleUpdater implements Runnable {

	final CashActivity activity;

	CashTitleUpdater(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger2.info("Title:" + activity.mWebView.getTitle() + " --- URL:" + activity.mWebView.getUrl());
		activity.setPageTitle(activity.mWebView.getTitle());
	}

}
