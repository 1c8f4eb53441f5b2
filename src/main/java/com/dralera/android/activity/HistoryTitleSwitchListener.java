/*
 * Page index listener that moves the history activity's pager to the index chosen in the title
 * indicator.
 */
package com.dralera.android.activity;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.PageIndexListener;

class HistoryTitleSwitchListener implements PageIndexListener {
	final BaseActivity activity;

	HistoryTitleSwitchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageIndexChanged(int index) {
		// Any activity other than CommunityHistoryActivity is cast to LunTanHistoryActivity, so
		// the listener must be given one of these two types.
		Logger2.debug("index:" + index);
		// CommunityHistoryActivity keeps its pager under the same name.
		if (activity instanceof CommunityHistoryActivity) {
			((CommunityHistoryActivity) activity).mViewPager.setCurrentItem(index);
		} else {
			((LunTanHistoryActivity) activity).mViewPager.setCurrentItem(index);
		}
	}
}
