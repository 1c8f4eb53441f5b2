/*
 * The dismissal is wrapped in DismissRunnable and posted on the popup's handler, so it runs
 * outside the animation's end callback.
 */
package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses the subject title popup once its closing animation has ended.
 */
class PopupDismissListener extends AnimationEndListener {
	final ExerciseTitlePopup popup;

	PopupDismissListener(ExerciseTitlePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.handler.post(new DismissRunnable(this));
	}
}
