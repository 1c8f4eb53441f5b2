/*
 * Runnable that restarts the app through the activity held by its LogoutDialogListener, then logs
 * a confirmed-exit setting action.
 */
package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;

class LogoutRunnable implements Runnable {
  final LogoutDialogListener parent;

  LogoutRunnable(LogoutDialogListener target) {
    this.parent = target;
  }

  public void run() {
    this.parent.activity.restartApp();
    AppLogger.logAction("setting", "操作", "确定退出");
  }
}
