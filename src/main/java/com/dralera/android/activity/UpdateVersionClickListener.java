/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * SettingActivity.updateVersion.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateVersionClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;

  UpdateVersionClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    activity.updateVersion(view);
  }
}
