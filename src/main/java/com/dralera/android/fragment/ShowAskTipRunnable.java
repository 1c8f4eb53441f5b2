/*
 * Runnable that calls ExerciseFragment.showAskTip, so the tip dialog is shown outside the
 * JavaScript callback.
 */
package com.dralera.android.fragment;

class ShowAskTipRunnable implements Runnable {
	final ExerciseFragment exerciseFragment;

	ShowAskTipRunnable(ExerciseFragment exerciseFragment) {
		this.exerciseFragment = exerciseFragment;
	}

	@Override
	public void run() {
		exerciseFragment.showAskTip();
	}
}
