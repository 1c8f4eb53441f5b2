/*
 * Deferred task that limits the exercise ViewPager to keeping one page on each side of the current
 * one.
 */
package com.dralera.android.activity;

class ExerciseOffscreenRunnable implements Runnable {

		final ExerciseActivity activity;

		ExerciseOffscreenRunnable(ExerciseActivity exerciseactivity) {
			activity = exerciseactivity;
		}

		public void run() {
			activity.viewPager.setOffscreenPageLimit(1);
		}
	}
