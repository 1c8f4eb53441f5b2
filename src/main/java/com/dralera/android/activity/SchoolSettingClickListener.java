/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * StudyInfoActivity.schoolSettingClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SchoolSettingClickListener extends DebouncingOnClickListener {
  final StudyInfoActivity activity;

  SchoolSettingClickListener(StudyInfoActivity$$ViewInjector injector, StudyInfoActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    this.activity.schoolSettingClick(view);
  }
}
