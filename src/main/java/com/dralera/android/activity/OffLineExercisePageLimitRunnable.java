/*
 * Makes the activity's exercise ViewPager keep one page on each side of the current page alive
 * offscreen.
 */
package com.dralera.android.activity;

class OffLineExercisePageLimitRunnable implements Runnable {

	OffLineExercisePageLimitRunnable(OffLineExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewPager.setOffscreenPageLimit(1);
	}

	final OffLineExerciseActivity activity;

}
