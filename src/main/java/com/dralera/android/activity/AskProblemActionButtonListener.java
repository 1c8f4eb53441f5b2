/*
 * A debounced click handler that the view injector attaches; it passes the clicked view to the
 * activity's setActionOnClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskProblemActionButtonListener extends DebouncingOnClickListener {
  final AskProblemActivity$$ViewInjector injector;
  final AskProblemActivity activity;

  AskProblemActionButtonListener(AskProblemActivity$$ViewInjector injector, AskProblemActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * The base class calls doClick only for clicks it lets through, which drops rapid repeats.
   */
  @Override public void doClick(View view) {
    activity.setActionOnClick(view);
  }
};
