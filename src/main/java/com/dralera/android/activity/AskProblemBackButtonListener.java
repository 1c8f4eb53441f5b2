/*
 * A debounced back handler that hands the clicked view to the activity's setGoBackClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskProblemBackButtonListener extends DebouncingOnClickListener {
  final AskProblemActivity$$ViewInjector injector;
  final AskProblemActivity activity;

  AskProblemBackButtonListener(AskProblemActivity$$ViewInjector injector, AskProblemActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * Clicks that the base class drops as rapid repeats never reach this method.
   */
  @Override public void doClick(View view) {
    activity.setGoBackClick(view);
  }
};
