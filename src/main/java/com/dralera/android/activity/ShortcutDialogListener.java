package com.dralera.android.activity;

import com.dralera.android.cache.HashStore;
import com.dralera.android.util.ShortcutHelper;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * Stores the shortcut prompt's outcome under SHORTCUT_INSTALLED. The left button (positive,
 * "必须的") creates the shortcut and, like cancel, stores 5; the right ("不用了") stores 3. Each
 * then continues the splash flow.
 */
class ShortcutDialogListener implements DialogButtonListener {
  final SplashActivity activity;

  ShortcutDialogListener(SplashActivity activity) {
    this.activity = activity;
  }

  public void onDialogButtonClick(DialogButton button, String leftText) {
    this.activity.dialog.dismiss();
    if (button == DialogButton.LEFTBUTTON) {
      ShortcutHelper.createShortcut(this.activity);
      HashStore.putValue("SHORTCUT_INSTALLED", Integer.toString(5));
      this.activity.proceed();
    } else if (button == DialogButton.RIGHTBUTTON) {
      HashStore.putValue("SHORTCUT_INSTALLED", Integer.toString(3));
      this.activity.proceed();
    } else if (button == DialogButton.CANCEL) {
      HashStore.putValue("SHORTCUT_INSTALLED", Integer.toString(5));
      this.activity.proceed();
    }
  }
}
