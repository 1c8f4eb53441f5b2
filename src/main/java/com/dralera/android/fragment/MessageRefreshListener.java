/*
 * Forwards each swipe-to-refresh gesture to the fragment's loadMessages, keeping no state of its
 * own.
 */
package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A swipe pulls the newest messages from the server.
 */
class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CommunityMessageFragment fragment;

	MessageRefreshListener(CommunityMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadMessages();
	}
}
