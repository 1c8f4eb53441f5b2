/*
 * Debounced click handler that forwards each tap on its bound view, with that view, to
 * SettingActivity.logoutClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoutClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;

  LogoutClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    activity.logoutClick(view);
  }
}
