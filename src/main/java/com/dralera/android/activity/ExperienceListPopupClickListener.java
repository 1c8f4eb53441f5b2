/*
 * Click handler that builds the activity's forum title popup on the first click and shows it
 * anchored to the clicked view.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.view.LuntanTitlePopup;

class ExperienceListPopupClickListener implements android.view.View.OnClickListener {
	final ExperienceListActivity activity;
    
	ExperienceListPopupClickListener(ExperienceListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// Built once and cached on the activity, so later clicks reuse the same popup with its
		// select listener and subject names already set.
		if (this.activity.forumTitlePopup == null) {
			this.activity.forumTitlePopup = new LuntanTitlePopup(
					this.activity);
			this.activity.forumTitlePopup
					.setOnSelectListener(this.activity.menuListener);
			this.activity.forumTitlePopup
					.setItems(ExperienceListActivity.subjectNames);
		}
		this.activity.forumTitlePopup
				.show(arg0);
	}
}
