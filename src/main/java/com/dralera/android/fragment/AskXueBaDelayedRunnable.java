/*
 * Runnable that, when run, asks the fragment to cross-fade between two views, and does nothing if
 * either view is null.
 */
package com.dralera.android.fragment;

import android.view.View;

class AskXueBaDelayedRunnable implements Runnable {
	final AskXueBaFragment fragment;
	final View firstView;
	final View secondView;

    AskXueBaDelayedRunnable(
			AskXueBaFragment askXueBaFragment,
			View v,
			View v2) {
		fragment = askXueBaFragment;
		firstView = v;
		secondView = v2;
	}

	@Override
    public void run() {
		if (firstView != null && secondView != null) {
            fragment.crossFadeViews(firstView,
					secondView);
        }
    }
}
