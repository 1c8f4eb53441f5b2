/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * SettingActivity.shareApp.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareAppClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;

  ShareAppClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    activity.shareApp(view);
  }
}
