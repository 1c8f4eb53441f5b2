/*
 * Posted after each page switch to stop any sketch on the layout.
 */
package com.dralera.android.base;

class RefreshViewTask implements Runnable {

	final BaseExerciseActivity activity;

	RefreshViewTask(BaseExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mainView.stopSketch();
	}

}
