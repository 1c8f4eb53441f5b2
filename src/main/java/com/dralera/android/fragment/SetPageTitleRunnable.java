/*
 * Runnable that logs the web view's current title and URL, then sets the fragment's page title to
 * the web view's title.
 */
package com.dralera.android.fragment;

import com.dralera.android.util.Logger2;

class SetPageTitleRunnable implements Runnable {
	final DraleraClassFragment fragment;

	SetPageTitleRunnable(DraleraClassFragment draleraClassFragment) {
		fragment = draleraClassFragment;
	}

	@Override
	public void run() {
		Logger2.info("Title:"
				+ fragment.mWebView.getTitle() + " --- URL:"
				+ fragment.mWebView.getUrl());
		fragment.setPageTitle(fragment.mWebView.getTitle());
	}
}
