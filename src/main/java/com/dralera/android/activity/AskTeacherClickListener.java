/*
 * Debounced Butter Knife click listener that forwards a click to
 * WorkOutPlanActivity.askForTeacherClick, ignoring which view was clicked.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskTeacherClickListener extends DebouncingOnClickListener {
	final WorkOutPlanActivity$$ViewInjector injector;
	final WorkOutPlanActivity target;

	AskTeacherClickListener(WorkOutPlanActivity$$ViewInjector injector,
			WorkOutPlanActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.askForTeacherClick();
	}
}
