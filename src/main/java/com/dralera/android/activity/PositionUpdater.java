/*
 * Runnable that moves StudyPlanActivity's pointView to the position captured at construction.
 */
package com.dralera.android.activity;

class PositionUpdater implements Runnable {
	final StudyPlanActivity activity;
	final int position;

	PositionUpdater(StudyPlanActivity activity, int i) {
		this.activity = activity;
		this.position = i;
	}

	@Override
	public void run() {
		this.activity.pointView.setPosition(this.position);
	}
}
