/*
 * The last page is the one at index pageViews.size() - 1. Disabling the title off the last page
 * stops it from taking clicks while it is invisible. The offset is 40 passed through scaleHeight,
 * matching TitleLayoutListener's start, and the move takes 300 ms.
 */
package com.dralera.android.navigation;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * The title (the way into the app) rises into view on the last page and sinks away on the others.
 */
class NavigationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final NavigationPageActivity activity;

	NavigationPageChangeListener(NavigationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		boolean last = position == NavigationPageActivity.getPageViews(activity).size() - 1;
		TextView title = NavigationPageActivity.getTitleView(activity);
		title.setEnabled(last);
		title.animate().alpha(last ? 1f : 0f).translationY(last ? 0f : NavigationPageActivity.scaleHeight(activity, 40f))
				.setDuration(300L).start();
	}
}
