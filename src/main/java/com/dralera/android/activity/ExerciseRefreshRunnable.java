/*
 * Deferred task that asks the exercise screen to show its swipe tip when run.
 */
package com.dralera.android.activity;

class ExerciseRefreshRunnable implements Runnable {

		final ExerciseActivity activity;

		ExerciseRefreshRunnable(ExerciseActivity exerciseactivity) {
			activity = exerciseactivity;
		}

		public void run() {
			activity.showSwipeTip();
		}
	}
