/*
 * Runnable that makes its view visible and then plays slide_in_left on it; visibility is set first
 * so the animation can be seen. The animation is loaded with LibSettings' context rather than the
 * held activity.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralera.android.LibSettings;
import com.telvivia.tifenapp.R;

class ShowViewDelayedRunnable implements Runnable {
	final ExerciseHistoryActivity activity;
	final View view;

	ShowViewDelayedRunnable(ExerciseHistoryActivity activity,
			View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		this.view.setVisibility(View.VISIBLE);
		final Animation operation = AnimationUtils.loadAnimation(
				LibSettings.getContext(), R.anim.slide_in_left);
		this.view.startAnimation(operation);
	}
}
