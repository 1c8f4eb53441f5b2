/*
 * Confirms clearing all notifications. The dialog closes for any button. Only the left button logs
 * a clear action, asks the activity to delete all notifications and invalidates the options menu
 * so it is rebuilt.
 */
package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class NotifyClearDialogListener implements DialogButtonListener {

	NotifyClearDialogListener(NotifyActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		dialog.dismiss();

		if (button == DialogButton.LEFTBUTTON) {
			AppLogger.logAction("note", "clear", null);
			activity.deleteAllNotifications();
			activity.supportInvalidateOptionsMenu();
		}
	}

	final NotifyActivity activity;
	final ConfirmDialog dialog;

}
