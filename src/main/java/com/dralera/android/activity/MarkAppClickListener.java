/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * SettingActivity.markApp.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarkAppClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;

  MarkAppClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    activity.markApp(view);
  }
}
