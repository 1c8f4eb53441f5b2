/*
 * Lets the swipe-to-refresh gesture work only while the web view is scrolled to the top. Anywhere
 * lower, a downward drag scrolls the page instead.
 */
package com.dralera.android.fragment;

import android.view.ViewTreeObserver;

class ScrollChangedListener implements
		ViewTreeObserver.OnScrollChangedListener {
	final DraleraClassFragment fragment;

	ScrollChangedListener(DraleraClassFragment draleraClassFragment) {
		fragment = draleraClassFragment;
	}

	@Override
	public void onScrollChanged() {
		if (fragment.mWebView.getScrollY() == 0) {
			fragment.mSwipeRefreshLayout.setEnabled(true);
		} else {
			fragment.mSwipeRefreshLayout.setEnabled(false);
		}
	}
}
