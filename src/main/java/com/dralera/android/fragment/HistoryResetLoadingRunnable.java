/*
 * Runnable that sets the fragment's hintShown flag back to false.
 */
package com.dralera.android.fragment;

class HistoryResetLoadingRunnable implements Runnable {

  final HistoryQuestionFragment fragment;

  HistoryResetLoadingRunnable(HistoryQuestionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.hintShown = false;
  }
}
