/*
 * Forwards a debounced click, with its view, to setActionOnClick on the ask-problem activity.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskProblemActionClickListener extends DebouncingOnClickListener {
  final AskProblemActivity$$ViewInjector injector;
  final AskProblemActivity activity;

  AskProblemActionClickListener(AskProblemActivity$$ViewInjector injector, AskProblemActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * Repeat taps that come before the base class re-enables clicks never reach doClick.
   */
  @Override public void doClick(View view) {
    activity.setActionOnClick(view);
  }
};
