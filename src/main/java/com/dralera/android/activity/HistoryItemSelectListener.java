/*
 * Subject listener that shows the chosen subject's name in the title view and switches the history
 * fragment to that subject's index.
 */
package com.dralera.android.activity;

import com.dralera.android.entity.Subject;
import com.dralera.android.view.OnSubjectSelectedListener;

class HistoryItemSelectListener implements OnSubjectSelectedListener {
	final ExerciseHistoryActivity activity;

	HistoryItemSelectListener(ExerciseHistoryActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onSubjectSelected(Subject arg0) {
		this.activity.titleView.setText(arg0.getName());
		this.activity.showHistoryFragment(arg0.getIndex());
	}
}
