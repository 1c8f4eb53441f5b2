package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.view.LuntanTitlePopup;

/**
 * The title opens the subject popup, built on the first click and reused after; a pick goes to the
 * activity's popupItemListener.
 */
class CommunityTitleClickListener implements View.OnClickListener {
	final CommunityActivity activity;

	CommunityTitleClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.titlePopup == null) {
			activity.titlePopup = new LuntanTitlePopup(activity);
			activity.titlePopup.setOnSubjectSelectListener((CommunityPopupItemListener) activity.popupItemListener);
		}
		activity.titlePopup.show(v);
	}
}
