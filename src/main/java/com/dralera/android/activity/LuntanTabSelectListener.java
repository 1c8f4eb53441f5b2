/*
 * Reacts to a tab pick by moving the ViewPager to that index. For an AskXueBaFragment, it also
 * refreshes the page at most once, using the activity's shared tabStates flags. The fragment's
 * "type-tag" argument chooses the flag: 0 maps to 最新, 1 to 最热门 and -1 to 待解决, and other values do
 * nothing.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralera.android.fragment.AskXueBaFragment;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.PageIndexListener;

class LuntanTabSelectListener implements PageIndexListener {

	LuntanTabSelectListener(LuntanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		Logger2.debug("index:" + index);
		activity.mViewPager.setCurrentItem(index);
		Fragment f = activity.pagerAdapter.getItem(index);
		if (f instanceof AskXueBaFragment) {
			Bundle ba = f.getArguments();
			if (ba != null) {
				// getInt returns 0 when the key is absent, so a bundle without "type-tag" is
				// treated like the 最新 tab.
				switch (ba.getInt("type-tag")) {
				case 0:
					// The flag turns true after the first refresh. Selecting this tab again skips
					// the refresh until LuntanTitleChangeListener resets all three flags to false.
					if (!activity.tabStates.get("最新")) {
						AskXueBaFragment uf = (AskXueBaFragment) f;
						uf.refresh();
						activity.tabStates.put("最新", true);
					}
					break;
				case 1:
					if (!activity.tabStates.get("最热门")) {
						AskXueBaFragment uf = (AskXueBaFragment) f;
						uf.refresh();
						activity.tabStates.put("最热门", true);
					}
					break;
				case -1:
					if (!activity.tabStates.get("待解决")) {
						AskXueBaFragment uf = (AskXueBaFragment) f;
						uf.refresh();
						activity.tabStates.put("待解决", true);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	final LuntanActivity activity;

}
