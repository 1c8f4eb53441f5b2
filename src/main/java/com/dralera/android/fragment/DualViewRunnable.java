/*
 * Deferred task that cross-fades between two views of the fragment, doing nothing if either view
 * is null when it runs.
 */
package com.dralera.android.fragment;

import android.view.View;

class DualViewRunnable implements Runnable {
    final ExperienceAnswerFragment fragment;
    final View firstView;
    final View secondView;

    DualViewRunnable(final ExperienceAnswerFragment fragment2, final View firstView2, final View secondView2) {
        super();
        fragment = fragment2;
        firstView = firstView2;
        secondView = secondView2;
    }

    @Override
    public void run() {
        // Either view missing ends the task silently; only with both present is crossFadeViews
        // reached.
        if (firstView == null) {
            return;
        }
        if (secondView == null) {
            return;
        }
        fragment.crossFadeViews(firstView, secondView);
    }
}
