/*
 * Debounced Butter Knife click listener that forwards a click to
 * WorkOutPlanActivity.continueExerciseClick, ignoring which view was clicked.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContinueExerciseClickListener extends DebouncingOnClickListener {
	final WorkOutPlanActivity$$ViewInjector injector;
	final WorkOutPlanActivity target;

	ContinueExerciseClickListener(WorkOutPlanActivity$$ViewInjector injector,
			WorkOutPlanActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.continueExerciseClick();
	}
}
