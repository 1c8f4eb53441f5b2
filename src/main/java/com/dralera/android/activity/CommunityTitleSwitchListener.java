package com.dralera.android.activity;

import com.dralera.android.view.PageIndexListener;

/**
 * A picked tab moves the pager to its page.
 */
class CommunityTitleSwitchListener implements PageIndexListener {
	final CommunityActivity activity;

	CommunityTitleSwitchListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageIndexChanged(int index) {
		activity.mViewPager.setCurrentItem(index);
	}
}
