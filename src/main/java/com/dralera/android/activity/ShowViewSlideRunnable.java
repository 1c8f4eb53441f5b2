/*
 * Runnable that reveals its view with a slide_in_left animation: the view is made visible, then
 * the animation, loaded through LibSettings' context, starts. Run it on the UI thread, since it
 * touches the view.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralera.android.LibSettings;
import com.telvivia.tifenapp.R;

class ShowViewSlideRunnable implements Runnable {
	final ExerciseHistoryActivity activity;
	final View view;

	ShowViewSlideRunnable(ExerciseHistoryActivity activity,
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
