/*
 * Handles a subject pick from the title popup. It shows the subject as the title and marks all
 * three tabs stale in tabStates. It then refreshes only the page now on screen and marks that tab
 * fresh. The other tabs refresh later, when LuntanTabSelectListener next selects them.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralera.android.fragment.AskXueBaFragment;
import com.dralera.android.view.SubjectSelectListener;

class LuntanTitleChangeListener implements SubjectSelectListener {

	LuntanTitleChangeListener(LuntanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubjectSelected(String sub) {
		activity.titleView.setText(sub);
		activity.tabStates.put("最新", false);
		activity.tabStates.put("最热门", false);
		activity.tabStates.put("待解决", false);
		// Unlike the tab listener, this casts without an instanceof check, so the current page
		// must be an AskXueBaFragment whenever its type-tag is 0, 1 or -1.
		Fragment f = activity.pagerAdapter.getItem(activity.mViewPager
				.getCurrentItem());
		Bundle ba = f.getArguments();
		if (ba != null) {
			switch (ba.getInt("type-tag")) {
			case 0:
				// All three flags were just set false, so this test always passes and the current
				// page is always refreshed for these tags.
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

	final LuntanActivity activity;

}
