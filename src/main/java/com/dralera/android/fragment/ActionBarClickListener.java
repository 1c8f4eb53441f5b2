/*
 * Forwards any click, whatever view it comes from, to the fragment's title popup.
 */
package com.dralera.android.fragment;

import android.view.View;

/**
 * A click on CourseFragment's title opens the subject and textbook popup.
 */
class ActionBarClickListener implements View.OnClickListener {
	final CourseFragment fragment;

	ActionBarClickListener(CourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showTitlePoP();
	}
}
