/*
 * Confirms deleting the message shown in NotifyDetailActivity. The left button logs a clear
 * action, marks the message deleted by id, sets the content of activity.message to null and goes
 * back. Other buttons only close the dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class NotifyDetailClearDialogListener implements DialogButtonListener {

	NotifyDetailClearDialogListener(NotifyDetailActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		dialog.dismiss();

		if (button == DialogButton.LEFTBUTTON) {
			AppLogger.logAction("note", "clear", null);
			MessageProxy.markDeleted(activity.message.getId());
			activity.message.setContent(null);
			activity.goBack();
		}
	}

	final NotifyDetailActivity activity;
	final ConfirmDialog dialog;

}
