/*
 * A debounced click that starts the activity's capture action through setTakeCaptureClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskProblemCaptureClickListener extends DebouncingOnClickListener {
  final AskProblemActivity$$ViewInjector injector;
  final AskProblemActivity activity;

  AskProblemCaptureClickListener(AskProblemActivity$$ViewInjector injector, AskProblemActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * setTakeCaptureClick takes no arguments, so the clicked view is not passed on.
   */
  @Override public void doClick(View view) {
    activity.setTakeCaptureClick();
  }
};
