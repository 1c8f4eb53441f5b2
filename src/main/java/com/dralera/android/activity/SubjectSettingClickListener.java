/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * StudyInfoActivity.subjectSettingClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubjectSettingClickListener extends DebouncingOnClickListener {
  final StudyInfoActivity activity;

  SubjectSettingClickListener(StudyInfoActivity$$ViewInjector injector, StudyInfoActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    this.activity.subjectSettingClick(view);
  }
}
