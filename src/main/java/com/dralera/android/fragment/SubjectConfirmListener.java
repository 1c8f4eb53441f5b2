/*
 * Both buttons dismiss the warning first. Only the right one goes on to showSubjectSetting, so the
 * warning is closed before the subject list is asked for.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * The unified-exam warning before the subject list: 确定 opens the list, 取消 only closes.
 */
class SubjectConfirmListener implements ChoiceDialog.ChoiceDialogListener {
	final PersonInfoFragment fragment;
	final ChoiceDialog dialog;

	SubjectConfirmListener(PersonInfoFragment fragment, ChoiceDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onLeftButtonClick(View v) {
		dialog.dismiss();
	}

	@Override
	public void onRightButtonClick(View v) {
		dialog.dismiss();
		fragment.showSubjectSetting();
	}
}
