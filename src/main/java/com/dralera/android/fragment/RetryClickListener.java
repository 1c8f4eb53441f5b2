/*
 * Retries a failed load by calling loadContent on the LoadingFragment, reached through the failure
 * runnable and its listener.
 */
package com.dralera.android.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final LoadingFailureRunnable outer;

	RetryClickListener(LoadingFailureRunnable loadingFailureRunnable) {
		this.outer = loadingFailureRunnable;
	}

	@Override
	public void onClick(View v) {
		outer.outer.fragment.loadContent();
	}
}
