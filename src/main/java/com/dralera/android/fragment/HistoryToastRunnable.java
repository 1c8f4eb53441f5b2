/*
 * Shows a blue toast whose text depends on the fragment's retried flag: successText when it is
 * true, failText otherwise. The flag is read when run executes, not when the runnable is built.
 */
package com.dralera.android.fragment;

import com.telvivia.tifenapp.R;

class HistoryToastRunnable implements Runnable {

  final HistoryQuestionFragment fragment;
  final String successText;
  final String failText;

  HistoryToastRunnable(HistoryQuestionFragment fragment, String successText, String failText) {
    this.fragment = fragment;
    this.successText = successText;
    this.failText = failText;
  }

  @Override
  public void run() {
    fragment.showMessage(fragment.retried ? successText : failText,
        R.drawable.supertoast_blue);
  }
}
