/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * StudyInfoActivity.stageSettingClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StageSettingClickListener extends DebouncingOnClickListener {
  final StudyInfoActivity activity;

  StageSettingClickListener(StudyInfoActivity$$ViewInjector injector, StudyInfoActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    this.activity.stageSettingClick(view);
  }
}
