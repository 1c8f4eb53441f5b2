/*
 * A task that only calls activity.closePhoto, so closing the photo can be run as a Runnable.
 */
package com.dralera.android.activity;

class ReloadRunnable implements Runnable {

	final AnswerQuestionActivity activity;

	ReloadRunnable(AnswerQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.closePhoto();
	}
}
