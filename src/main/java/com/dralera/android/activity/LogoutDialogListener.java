/*
 * Confirm-dialog listener for logout: every button dismisses the dialog first, then the left
 * button posts a LogoutRunnable on the settings activity and any other button only logs the
 * cancel.
 */
package com.dralera.android.activity;

import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;
import com.dralera.android.log.AppLogger;

class LogoutDialogListener implements DialogButtonListener {
  final ConfirmDialog dialog;
  final SettingActivity activity;

  LogoutDialogListener(SettingActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onDialogButtonClick(DialogButton button, String value) {
    this.dialog.dismiss();
    if (button == DialogButton.LEFTBUTTON) {
      this.activity.post(new LogoutRunnable(this));
    } else {
      AppLogger.logAction("setting", "操作", "取消退出");
    }
  }
}
