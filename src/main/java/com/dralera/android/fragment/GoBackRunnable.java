/*
 * Runnable that calls the exercise activity's goBack; ExerciseFragment posts it to its message
 * handler so the call leaves the JavaScript thread.
 */
package com.dralera.android.fragment;

import com.dralera.android.activity.ExerciseActivity;

class GoBackRunnable implements Runnable {
	final ExerciseFragment exerciseFragment;
	final ExerciseActivity activity;

	GoBackRunnable(ExerciseFragment exerciseFragment, ExerciseActivity activity) {
		this.exerciseFragment = exerciseFragment;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goBack();
	}
}
