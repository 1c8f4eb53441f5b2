/*
 * Nothing is stored locally here. The dialog closes first and the picked text goes only to
 * subjectToService.
 */
package com.dralera.android.fragment;

import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * Sends the picked subject as the target.
 */
class SubjectChoiceListener implements ChoiceDialog.ChoiceDialogListener {
	final PersonInfoFragment fragment;
	final ChoiceDialog dialog;

	SubjectChoiceListener(PersonInfoFragment fragment, ChoiceDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onItemSelect(int index, String item) {
		dialog.dismiss();
		fragment.subjectToService(item);
	}
}
