/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * StudyInfoActivity.setStudtPlanCilck.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudyPlanClickListener extends DebouncingOnClickListener {
  final StudyInfoActivity activity;

  StudyPlanClickListener(StudyInfoActivity$$ViewInjector injector, StudyInfoActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    this.activity.setStudtPlanCilck(view);
  }
}
