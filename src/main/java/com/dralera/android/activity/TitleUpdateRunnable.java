/*
 * Logs the WebView's current title and URL, then passes the title to
 * WebContainerActivity.setPageTitle; both are read when the runnable runs, not when it is built.
 */
package com.dralera.android.activity;

import com.dralera.android.util.Logger2;

class TitleUpdateRunnable implements Runnable {
	final WebContainerActivity activity;

	TitleUpdateRunnable(WebContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger2.debug("Title:" + this.activity.mWebView.getTitle() + " --- URL:" + this.activity.mWebView.getUrl());
		this.activity.setPageTitle(this.activity.mWebView.getTitle());
	}
}
