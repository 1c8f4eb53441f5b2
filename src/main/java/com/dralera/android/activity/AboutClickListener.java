/*
 * Debounced click handler that forwards each tap on its bound view, along with that view, to
 * SettingActivity.showAbout.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;

  AboutClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    activity.showAbout(view);
  }
}
