/*
 * Hides the subject popup with its exit animation when the popup's content view is tapped.
 */
package com.dralera.android.view;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final ExerciseTitlePopup popup;

	ContentClickListener(ExerciseTitlePopup exerciseTitlePopup) {
		this.popup = exerciseTitlePopup;
	}

	@Override
	public void onClick(View v) {
		this.popup.hideWithAnimation();
	}
}
