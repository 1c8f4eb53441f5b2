/*
 * Checked-change listener that passes each toggle of its switch, with the button and its new
 * state, to SettingActivity.recivedSwitch.
 */
package com.dralera.android.activity;

import android.widget.CompoundButton;

class ReceivedSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  ReceivedSwitchListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.activity = target;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.recivedSwitch(button, isChecked);
  }
}
