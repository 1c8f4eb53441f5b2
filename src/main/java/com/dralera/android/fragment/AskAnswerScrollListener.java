/*
 * Triggers paging as the list is scrolled down.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling down to the last row loads the page after it, unless a load is running or the last
 * page came back short (isLoading stays true then).
 */
class AskAnswerScrollListener extends RecyclerView.OnScrollListener {
	final CommunityAskAnswerFragment fragment;

	AskAnswerScrollListener(CommunityAskAnswerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// The next offset is the current row count. For example, with 20 rows and the last visible
		// at 19, it calls loadPage(20).
		int size = fragment.items.size();
		if (dy > 0 && !fragment.isLoading
				&& fragment.layoutManager.findLastVisibleItemPosition() >= size - 1) {
			fragment.loadPage(size);
		}
	}
}
