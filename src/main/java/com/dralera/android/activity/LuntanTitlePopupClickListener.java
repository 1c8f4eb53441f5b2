/*
 * Shows the subject popup anchored to the clicked view. The popup is created on the first click
 * and then cached in activity.titlePopup for reuse.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralera.android.view.LuntanTitlePopup;

class LuntanTitlePopupClickListener implements OnClickListener {

	LuntanTitlePopupClickListener(LuntanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.titlePopup == null) {
			activity.titlePopup = new LuntanTitlePopup(
					activity);
			// The listener is attached only when the popup is created, so activity.titleUpdater
			// must already be set before the first click.
			activity.titlePopup.setOnSubjectSelectListener(activity.titleUpdater);
		}
		activity.titlePopup.show(v);
	}

	final LuntanActivity activity;

}
