/*
 * Only the end of the animation matters here; the dismissal is wrapped in PopupDismissRunnable2
 * and posted to the main handler, so it runs after this callback has returned.
 */
package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses the module popup once its closing animation has ended.
 */
class ModuleSelectionAnimationListener extends AnimationEndListener {
	final ModuleSelectionPopup popup;

	ModuleSelectionAnimationListener(ModuleSelectionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		com.dralera.android.base.MainHandler.getMainHandler().post(new PopupDismissRunnable2(this));
	}
}
