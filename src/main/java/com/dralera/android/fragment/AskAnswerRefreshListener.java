package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A swipe reloads the first page.
 */
class AskAnswerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CommunityAskAnswerFragment fragment;

	AskAnswerRefreshListener(CommunityAskAnswerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadPage(0);
	}
}
