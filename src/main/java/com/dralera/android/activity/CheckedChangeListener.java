/*
 * Calls StudyPlanActivity.saveShowFlag on every check change; the new checked state itself is not
 * passed on.
 */
package com.dralera.android.activity;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final StudyPlanActivity activity;

	CheckedChangeListener(StudyPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		this.activity.saveShowFlag();
	}
}
