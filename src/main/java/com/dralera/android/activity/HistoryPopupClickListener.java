/*
 * Click handler that creates the history subject popup on the first click, wiring its selections
 * to a HistoryItemSelectListener, then shows it at the title view.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.view.ExerciseTitlePopup;

class HistoryPopupClickListener implements android.view.View.OnClickListener {
	final ExerciseHistoryActivity activity;

	HistoryPopupClickListener(ExerciseHistoryActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		// Cached on the activity and given the mode only here, so a later change to mode does not
		// reach an existing popup.
		if (this.activity.historyPopup == null) {
			this.activity.historyPopup = new ExerciseTitlePopup(
					this.activity, this.activity.mode);
			this.activity.historyPopup
					.setOnSubjectSelectedListener(new HistoryItemSelectListener(
							this.activity));
		}
		this.activity.historyPopup.showAtAnchor(this.activity.titleView);
	}
}
