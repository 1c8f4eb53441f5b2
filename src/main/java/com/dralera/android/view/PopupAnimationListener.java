/*
 * The removal is wrapped in CoursePopupDismissRunnable and posted on the popup's own handler, so
 * it runs after the animation callback returns.
 */
package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Removes the course popup once its closing animation has ended.
 */
class PopupAnimationListener extends AnimationEndListener {
	final CoursePopupWindow popup;

	PopupAnimationListener(CoursePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.handler.post(new CoursePopupDismissRunnable(this));
	}
}
