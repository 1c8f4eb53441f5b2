/*
 * Runnable that calls the fragment's hidePhoto when it runs, so the photo can be closed from a
 * posted task.
 */
package com.dralera.android.fragment;

class ExperienceListRefreshRunnable implements Runnable {

  final ExperienceListFragment fragment;

  ExperienceListRefreshRunnable(ExperienceListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.hidePhoto();
  }
}
