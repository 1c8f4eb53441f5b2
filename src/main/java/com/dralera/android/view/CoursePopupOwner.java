/*
 * Posts the course popup's dismissal to the popup's handler once an animation ends, instead of
 * dismissing inside the animation callback.
 */
package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses the course popup once an animation of it has ended.
 */
class CoursePopupOwner extends AnimationEndListener {
	final CoursePopupWindow popup;

	CoursePopupOwner(CoursePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.handler.post(new DismissRunnable3(this));
	}
}
