package com.dralera.android.activity;

import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * The right button finishes the login screen. Any other button only dismisses the dialog.
 */
class LoginExitDialogListener implements DialogButtonListener {
	final LoginActivity activity;
	final ConfirmDialog dialog;

	LoginExitDialogListener(LoginActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(DialogButton arg0, String arg1) {
		this.dialog.dismiss();
		if (arg0 == DialogButton.RIGHTBUTTON) {
			this.activity.finish();
		}
	}
}
