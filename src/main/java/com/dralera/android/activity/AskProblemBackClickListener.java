/*
 * Forwards a debounced click, with its view, to the activity's setGoBackClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskProblemBackClickListener extends DebouncingOnClickListener {
  final AskProblemActivity$$ViewInjector injector;
  final AskProblemActivity activity;

  AskProblemBackClickListener(AskProblemActivity$$ViewInjector injector, AskProblemActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * doClick runs only for clicks that survive the base class's debounce.
   */
  @Override public void doClick(View view) {
    activity.setGoBackClick(view);
  }
};
