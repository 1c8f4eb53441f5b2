/*
 * A debounced click that calls the activity's setAction_cutOkClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskProblemCutOkClickListener extends DebouncingOnClickListener {
  final AskProblemActivity$$ViewInjector injector;
  final AskProblemActivity activity;

  AskProblemCutOkClickListener(AskProblemActivity$$ViewInjector injector, AskProblemActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * The view is ignored, and quick repeat taps are filtered out by the base class.
   */
  @Override public void doClick(View view) {
    activity.setAction_cutOkClick();
  }
};
