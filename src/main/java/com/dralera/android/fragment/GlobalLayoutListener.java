/*
 * A one-shot layout listener that replays onPageSelected for the opening page once the title bar
 * has a size.
 */
package com.dralera.android.fragment;

import android.view.ViewTreeObserver;

/**
 * Once CourseFragment's title bar is laid out, selects the opening page so the cursor and the
 * bar's scroll follow it; it runs once.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CourseFragment fragment;
	final CourseFragment.PageChangeListener pageListener;
	final int currentItem;

	GlobalLayoutListener(CourseFragment fragment, CourseFragment.PageChangeListener pageListener, int currentItem) {
		this.fragment = fragment;
		this.pageListener = pageListener;
		this.currentItem = currentItem;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first, so it fires only on the first layout pass even if later layouts follow.
		fragment.titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		pageListener.onPageSelected(currentItem);
	}
}
