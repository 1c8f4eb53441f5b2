package com.dralera.android.activity;

import com.dralera.android.cache.HashStore;
import com.dralera.android.util.ShortcutHelper;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * Stores the shortcut prompt's outcome under SHORTCUT_INSTALLED. The right button and cancel store
 * 5, and the left stores 3. Each then continues the splash flow.
 */
class ShortcutDialogListener implements DialogButtonListener {
  final SplashActivity activity;

  ShortcutDialogListener(SplashActivity activity) {
    this.activity = activity;
  }

  public void onDialogButtonClick(DialogButton button, String leftText) {
    this.activity.dialog.dismiss();
    if (button == DialogButton.RIGHTBUTTON) {
      ShortcutHelper.createShortcut(this.activity);
      HashStore.putValue("SHORTCUT_INSTALLED", Integer.toString(5));
      this.activity.proceed();
    } else if (button == DialogButton.LEFTBUTTON) {
      HashStore.putValue("SHORTCUT_INSTALLED", Integer.toString(3));
      this.activity.proceed();
    } else if (button == DialogButton.CANCEL) {
      HashStore.putValue("SHORTCUT_INSTALLED", Integer.toString(5));
      this.activity.proceed();
    }
  }
}
