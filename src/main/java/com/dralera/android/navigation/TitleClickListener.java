/*
 * The dismissed flag turns repeated taps into no-ops, so only one SplashActivity is started. The
 * overlay is made visible before it fades to alpha 1 over 400 ms. runAfterDelay then starts
 * SplashActivity with wait_time 0 and finishes this activity, so back does not lead to the guide.
 */
package com.dralera.android.navigation;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.SplashActivity;

/**
 * Leaves the guide once: the overlay fades in, then SplashActivity starts again without waiting.
 * The guide is already marked as seen, so it routes on to login, profile or the main screen.
 */
class TitleClickListener implements View.OnClickListener {
	final NavigationPageActivity activity;

	TitleClickListener(NavigationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NavigationPageActivity.isDismissed(activity)) {
			return;
		}
		NavigationPageActivity.markDismissed(activity);
		View overlay = NavigationPageActivity.getOverlayView(activity);
		overlay.setVisibility(View.VISIBLE);
		overlay.animate().alpha(1f).setDuration(400L).start();
		NavigationPageActivity.runAfterDelay(activity, new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("wait_time", 0));
				activity.finish();
			}
		});
	}
}
