/*
 * A debounced listener that hands the clicked view on to the activity's setActionOnClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskProblemActionTextListener extends DebouncingOnClickListener {
  final AskProblemActivity$$ViewInjector injector;
  final AskProblemActivity activity;

  AskProblemActionTextListener(AskProblemActivity$$ViewInjector injector, AskProblemActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * Only clicks that pass the base class's debounce arrive here; quick repeats are dropped.
   */
  @Override public void doClick(View view) {
    activity.setActionOnClick(view);
  }
};
