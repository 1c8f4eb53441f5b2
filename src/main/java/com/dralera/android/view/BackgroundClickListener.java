/*
 * Hides the subject popup with its exit animation when the view it is attached to is tapped.
 */
package com.dralera.android.view;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
	final ExerciseTitlePopup popup;
	BackgroundClickListener(ExerciseTitlePopup exerciseTitlePopup) {
		this.popup = exerciseTitlePopup;
	}

	@Override
	public void onClick(View v) {
		popup.hideWithAnimation();
	}
}
