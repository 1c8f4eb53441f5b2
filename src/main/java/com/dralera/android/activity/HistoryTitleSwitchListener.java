package com.dralera.android.activity;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.PageIndexListener;

/**
 * Moves the pager when the title indicator changes. If the index differs, ViewPager then fires
 * onPageSelected.
 */
class HistoryTitleSwitchListener implements PageIndexListener {
	final LunTanHistoryActivity activity;

	HistoryTitleSwitchListener(LunTanHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageIndexChanged(int index) {
		Logger2.debug("index:" + index);
		this.activity.mViewPager.setCurrentItem(index);
	}
}
