/*
 * Click handler that finishes the exercise history activity, whatever view was clicked.
 */
package com.dralera.android.activity;

import android.view.View;

class HistoryBackClickListener implements android.view.View.OnClickListener {
	final ExerciseHistoryActivity activity;

	HistoryBackClickListener(ExerciseHistoryActivity exerciseHistoryActivity) {
		this.activity = exerciseHistoryActivity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.finish();
	}
}
