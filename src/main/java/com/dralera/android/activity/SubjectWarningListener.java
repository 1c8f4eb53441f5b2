package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * The unified-exam warning before the subject list: 确定 opens the list, 取消 only closes.
 */
class SubjectWarningListener implements ChoiceDialog.ChoiceDialogListener {
	final ProfileActivity activity;
	final ChoiceDialog dialog;

	SubjectWarningListener(ProfileActivity activity, ChoiceDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onLeftButtonClick(View v) {
		dialog.dismiss();
	}

	@Override
	public void onRightButtonClick(View v) {
		dialog.dismiss();
		activity.showSubjectSetting();
	}
}
