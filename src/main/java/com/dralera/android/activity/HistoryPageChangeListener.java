package com.dralera.android.activity;

import android.support.v4.view.ViewPager;

class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
	final LunTanHistoryActivity activity;

	HistoryPageChangeListener(LunTanHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Keeps the title indicator and options menu in step with the page. unreadCount receives the
	 * selected page index.
	 */
	@Override
	public void onPageSelected(int arg0) {
		this.activity.mTitleIndicatorView.setCurrentIndex(arg0);
		this.activity.supportInvalidateOptionsMenu();
		this.activity.unreadCount = arg0;
	}
}
