/*
 * When run, defers to the fragment's showChoiceTipIfNeeded, so whether a tip shows is decided
 * inside the fragment.
 */
package com.dralera.android.fragment;

class StudyReloadRunnable implements Runnable {
    final StudyFragment fragment;

    StudyReloadRunnable(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void run() {
        fragment.showChoiceTipIfNeeded();
    }
}
