package com.dralera.android.view;

import android.view.View;

/**
 * Forwards a title bar click to the layout's click listener, if one is set.
 */
class DelayedClickRunnable2 implements Runnable {
	final ExerciseLayout2 owner;

	final View view;


	DelayedClickRunnable2(ExerciseLayout2 owner, View view) {
		this.owner = owner;
		this.view = view;
	}


	@Override
	public void run() {
		// The listener is looked up when this runs, not when the click was posted.
		if (owner.clickListener != null) {
			owner.clickListener.onClick(view);
		}
	}

}
