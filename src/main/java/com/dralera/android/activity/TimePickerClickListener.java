/*
 * Shows a new TimePickerFragment over StudyPlanActivity, tagged "timepicker", each time the view
 * is clicked.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.fragment.dialog.TimePickerFragment;

class TimePickerClickListener implements View.OnClickListener {
	final StudyPlanActivity activity;

	TimePickerClickListener(StudyPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TimePickerFragment.newInstance().show(this.activity.getSupportFragmentManager(), "timepicker");
	}
}
