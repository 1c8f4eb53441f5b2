package com.dralera.android.activity;

import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * Confirmation before changing the subject where subjects are merged: the left (positive) button
 * clears the flag and opens the subject picker.
 */
class StudyConfirmListener implements DialogButtonListener {
	final StudySettingActivity activity;
	final ConfirmDialog dialog;

	StudyConfirmListener(StudySettingActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(DialogButton button, String text) {
		dialog.dismiss();
		if (button == DialogButton.LEFTBUTTON) {
			SubjectHelper.saveSubjectFlag(false);
			activity.showSubjectPicker();
		}
	}
}
