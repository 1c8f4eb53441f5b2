/*
 * Cross-fades between two views of the fragment when run, passing them to crossFadeViews in the
 * order given to the constructor.
 */
package com.dralera.android.fragment;

import android.view.View;

class ViewPairRunnable implements Runnable {

    final MyAskAndAnswerFragment fragment;
    final View firstView;
    final View secondView;

    ViewPairRunnable(MyAskAndAnswerFragment myAskAndAnswerFragment,
                     View errorContainer, View contentContainer) {
        this.fragment = myAskAndAnswerFragment;
        this.firstView = errorContainer;
        this.secondView = contentContainer;
    }

    @Override
    public void run() {
        // A null view on either side skips the fade entirely.
        if (firstView == null || secondView == null) {
            return;
        }
        fragment.crossFadeViews(firstView, secondView);
    }
}
