package com.dralera.android.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the title indicator and currentTab in step with swipes.
 */
class CommunityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final CommunityActivity activity;

	CommunityPageChangeListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.titleIndicatorView.setCurrentIndex(position);
		activity.currentTab = position;
	}
}
