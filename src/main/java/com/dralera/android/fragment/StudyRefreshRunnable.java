/*
 * Runnable that calls showChoiceTipIfNeeded on the fragment, leaving it to the fragment to decide
 * whether the tip appears.
 */
package com.dralera.android.fragment;

class StudyRefreshRunnable implements Runnable {
    final StudyFragment fragment;

    StudyRefreshRunnable(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void run() {
        fragment.showChoiceTipIfNeeded();
    }
}
