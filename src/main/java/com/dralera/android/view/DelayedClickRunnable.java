/*
 * Forwards a title-bar click to ExerciseLayout's listener when run. The listener is read at that
 * moment and skipped if null.
 */
package com.dralera.android.view;

import android.view.View;

class DelayedClickRunnable implements Runnable {
	final ExerciseLayout owner;
	final View view;

	DelayedClickRunnable(ExerciseLayout exerciseLayout, View view) {
		this.owner = exerciseLayout;
		this.view = view;
	}

	public void run() {
		if (owner.clickListener != null) {
			owner.clickListener.onClick(view);
		}
	}
}
