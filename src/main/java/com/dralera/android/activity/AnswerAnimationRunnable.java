/*
 * Moves and fades the floating "+1" view of AnswerQuestionActivity one step per run: while the
 * activity's scrollOffset is below 30 it raises the offset, pushes new layout params through the
 * WindowManager and reposts itself after 10 ms.
 */
package com.dralera.android.activity;

class AnswerAnimationRunnable implements Runnable {
	final AnswerQuestionActivity activity;

	AnswerAnimationRunnable(AnswerQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.scrollOffset < 30) {
			++this.activity.scrollOffset;
			this.activity.plusOneParams.y = this.activity.plusOneY;
			// Alpha falls by 0.005 per step, so at offset 30 it is 1 - 30 * 0.005 = 0.85.
			this.activity.plusOneParams.alpha = 1.0F - this.activity.scrollOffset * 0.005F;
			this.activity.windowManager.updateViewLayout(this.activity.plusOneView, this.activity.plusOneParams);
			--this.activity.plusOneY;
			this.activity.postDelayed(this, 10L);
			return;
		}

		// After the last step the "+1" view is removed instead of reposting.
		this.activity.removePlusOneView();
	}
}
