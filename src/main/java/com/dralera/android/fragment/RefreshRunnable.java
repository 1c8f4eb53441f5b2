/*
 * Task that, when run, collapses the fragment's expanded photo view.
 */
package com.dralera.android.fragment;

class RefreshRunnable implements Runnable {
    final ExperienceAnswerFragment fragment;


    RefreshRunnable(ExperienceAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.collapsePhoto();
    }
}
