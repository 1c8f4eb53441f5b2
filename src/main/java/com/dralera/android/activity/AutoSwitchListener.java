/*
 * Checked-change listener that passes each toggle of its switch, with the button and its new
 * state, to SettingActivity.autoSwitch.
 */
package com.dralera.android.activity;

import android.widget.CompoundButton;

class AutoSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  AutoSwitchListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.activity = target;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.autoSwitch(button, isChecked);
  }
}
