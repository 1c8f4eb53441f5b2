/*
 * Deferred task that asks ExperienceListFragment to cross-fade between two views. If either view
 * was null when the task was built, running it does nothing.
 */
package com.dralera.android.fragment;

import android.view.View;

class AnimateViewsRunnable implements Runnable {
    final ExperienceListFragment fragment;
    final View view;
    final View view1;


    AnimateViewsRunnable(ExperienceListFragment fragment, View view, View view1) {
        this.fragment = fragment;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    public void run() {
        if (view != null && view1 != null)
            fragment.crossFadeViews(view, view1);
    }
}
