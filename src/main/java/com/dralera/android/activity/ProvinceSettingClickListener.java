/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * StudyInfoActivity.provinceSettingClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProvinceSettingClickListener extends DebouncingOnClickListener {
  final StudyInfoActivity activity;

  ProvinceSettingClickListener(StudyInfoActivity$$ViewInjector injector, StudyInfoActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    this.activity.provinceSettingClick(view);
  }
}
