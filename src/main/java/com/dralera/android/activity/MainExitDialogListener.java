/*
 * Exit confirmation handler: the activity's dialog closes for any button, and only the left button
 * finishes MainActivity.
 */
package com.dralera.android.activity;

import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class MainExitDialogListener implements DialogButtonListener {

	MainExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		activity.dialog.dismiss();
		if (button == DialogButton.LEFTBUTTON) {
			activity.finish();
		}
	}

	final MainActivity activity;

}
