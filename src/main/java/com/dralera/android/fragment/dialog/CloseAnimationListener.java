/*
 * Only the end callback is overridden, and the dismiss waits for it, so the card stays on screen
 * for the whole closing animation.
 */
package com.dralera.android.fragment.dialog;

import android.view.animation.Animation;

import com.dralera.android.view.AnimationEndListener;

/**
 * Dismisses the scratch card once its closing animation has ended.
 */
class CloseAnimationListener extends AnimationEndListener {
	final DialogScratchFragment fragment;

	CloseAnimationListener(DialogScratchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.dismiss();
	}
}
