/*
 * Handles the prompt's two buttons; both close the dialog first.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.JiaoCaiSetting;
import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * "马上设置" of CourseFragment's textbook prompt: closes the prompt and opens the textbook setting.
 */
class CustomSettingDlgYListener implements ChoiceDialog.ChoiceDialogListener {
	final CourseFragment fragment;
	final ChoiceDialog dialog;

	CustomSettingDlgYListener(CourseFragment fragment, ChoiceDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onLeftButtonClick(View v) {
		// The left button only closes the prompt.
		dialog.dismiss();
	}

	@Override
	public void onRightButtonClick(View v) {
		// The dialog is dismissed before the activity starts, so it does not stay attached behind
		// the new screen.
		dialog.dismiss();
		fragment.startActivity(new Intent(fragment.getActivity(), JiaoCaiSetting.class));
	}
}
