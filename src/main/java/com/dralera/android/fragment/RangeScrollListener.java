/*
 * Redraws only when scrolling comes to rest, not on every scroll frame; onScroll is left empty.
 * provinceAdapter is read from the fragment at each stop, so it must exist before the list can
 * scroll.
 */
package com.dralera.android.fragment;

import android.widget.AbsListView;

/**
 * Rebinds the province rows when the list comes to rest, so every check box shows its province's
 * stored state.
 */
class RangeScrollListener implements AbsListView.OnScrollListener {
	final RangeFragment fragment;

	RangeScrollListener(RangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			fragment.provinceAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
