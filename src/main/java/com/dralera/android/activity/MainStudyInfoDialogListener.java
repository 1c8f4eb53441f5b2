/*
 * Handles the study-info dialog, which closes for any button. The left button sets the
 * junior-upgraded setting to false and increments the upgrade flag. The right button opens
 * StudyInfoActivity and sets the setting to true. Other buttons change nothing else.
 */
package com.dralera.android.activity;

import android.content.Intent;

import com.dralera.android.LibSettings;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class MainStudyInfoDialogListener implements DialogButtonListener {

	MainStudyInfoDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		activity.dialog.dismiss();
		if (button == DialogButton.LEFTBUTTON) {
			LibSettings.setJuniorUpgraded(false);
			LibSettings.incrementUpgradeFlag();
		}

		if (button == DialogButton.RIGHTBUTTON) {
			Intent intent = new Intent(activity, StudyInfoActivity.class);
			activity.startActivity(intent);
			LibSettings.setJuniorUpgraded(true);
		}
	}

	final MainActivity activity;

}
