/*
 * Runnable that clears the back and forward history of the fragment's web view.
 */
package com.dralera.android.fragment;

class ClearHistoryRunnable implements Runnable {
	final DraleraClassFragment fragment;

	ClearHistoryRunnable(DraleraClassFragment draleraClassFragment) {
		fragment = draleraClassFragment;
	}

	@Override
	public void run() {
		fragment.mWebView.clearHistory();
	}
}
