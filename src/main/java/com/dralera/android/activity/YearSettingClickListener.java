/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * StudyInfoActivity.yearSettingClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class YearSettingClickListener extends DebouncingOnClickListener {
  final StudyInfoActivity activity;

  YearSettingClickListener(StudyInfoActivity$$ViewInjector injector, StudyInfoActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    this.activity.yearSettingClick(view);
  }
}
