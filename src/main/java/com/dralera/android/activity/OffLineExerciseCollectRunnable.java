/*
 * Sets the exercise layout's collect flag to the opposite of the passed state, so collected true
 * clears the flag.
 */
package com.dralera.android.activity;

class OffLineExerciseCollectRunnable implements Runnable {

	OffLineExerciseCollectRunnable(OffLineExerciseActivity activity, boolean collected) {
		this.activity = activity;
		this.collected = collected;
	}

	@Override
	public void run() {
		activity.exerciseLayout.setCollectFlag(!collected);
	}

	final OffLineExerciseActivity activity;
	final boolean collected;

}
