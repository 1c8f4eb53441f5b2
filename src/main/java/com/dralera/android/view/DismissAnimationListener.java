/*
 * Posts the subject popup's dismissal to the popup's handler once its closing animation ends,
 * outside the animation callback.
 */
package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses the subject popup once its closing animation has ended.
 */
class DismissAnimationListener extends AnimationEndListener {
	final SubjectPopupWindow popup;

	DismissAnimationListener(SubjectPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.handler.post(new DismissRunnable2(this));
	}
}
