/*
 * Keeps the title indicator in step with swipes: when the ViewPager selects a page, its index goes
 * to titleIndicatorView.setCurrentIndex, while the scroll callbacks do nothing.
 */
package com.dralera.android.activity;

import android.support.v4.view.ViewPager;

class LuntanPageChangeListener implements ViewPager.OnPageChangeListener {

	LuntanPageChangeListener(LuntanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		activity.titleIndicatorView.setCurrentIndex(arg0);
	}

	final LuntanActivity activity;

}
