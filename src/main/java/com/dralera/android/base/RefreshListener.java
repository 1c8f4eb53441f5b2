/*
 * Pull handler shared by question list fragments. The pull direction is not read, so both pulls
 * act alike.
 */
package com.dralera.android.base;

import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;

/**
 * Pull on a question list page: the page loads its next items and the pull closes. Marks the
 * fragment as pulled, so an empty result then shows the "no more" text.
 */
class RefreshListener implements OnRefreshListener {
	final BaseQuestionFragment fragment;

	RefreshListener(BaseQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullDirection direction) {
		// Set before the load, so an empty result from this pull picks the "no more" text in
		// NullMessageRunnable.
		fragment.initialized = true;
		fragment.webView.loadUrl("javascript:config.loadItem()");
		// loadUrl returns without waiting for the page script, so the pull indicator closes at
		// once, not when the items arrive.
		fragment.pullRefreshView.onRefreshComplete();
	}
}
