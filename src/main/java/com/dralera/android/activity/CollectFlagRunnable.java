/*
 * Runnable that sets the exercise view's collect flag to the opposite of the boolean given at
 * construction.
 */
package com.dralera.android.activity;

class CollectFlagRunnable implements Runnable {
	final ExerciseActivity activity;
	final boolean collect;

	CollectFlagRunnable(ExerciseActivity exerciseActivity, boolean bool) {
		this.activity = exerciseActivity;
		this.collect = bool;
	}

	@Override
	public void run() {
		boolean bool;
		// Inverted on purpose: collect true puts false on the view, and collect false puts true.
		if (!this.collect) {
			bool = true;
		} else {
			bool = false;
		}
		this.activity.exerciseView.setCollectFlag(bool);
	}
}
