package com.dralera.android.activity;

import android.support.v4.view.ViewPager;

import com.dralera.android.base.BaseActivity;

class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
	final BaseActivity activity;

	HistoryPageChangeListener(BaseActivity activity) {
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
	 * selected page index (CommunityHistoryActivity calls it selectedIndex).
	 */
	@Override
	public void onPageSelected(int arg0) {
		if (activity instanceof CommunityHistoryActivity) {
			((CommunityHistoryActivity) activity).mTitleIndicatorView.setCurrentIndex(arg0);
			((CommunityHistoryActivity) activity).selectedIndex = arg0;
		} else {
			((LunTanHistoryActivity) activity).mTitleIndicatorView.setCurrentIndex(arg0);
			((LunTanHistoryActivity) activity).unreadCount = arg0;
		}
		this.activity.supportInvalidateOptionsMenu();
	}
}
