/*
 * Handles the report dialog's submit button. It closes the dialog and gathers the ticked
 * categories and typed text from the form views stored on ExerciseLayout into a Bundle. It then
 * passes the Bundle to the callback and clears the form.
 */
package com.dralera.android.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dralera.android.base.BundleTransformer;
import com.dralera.android.util.Logger2;
import com.dralera.widget.dialog.ConfirmDialog;

class ReportSubmitListener implements View.OnClickListener {
	final ExerciseLayout owner;
	final ConfirmDialog dialog;
	final BundleTransformer callback;

	ReportSubmitListener(ExerciseLayout exerciseLayout, ConfirmDialog confirmDialog, BundleTransformer bundleTransformer) {
		owner = exerciseLayout;
		dialog = confirmDialog;
		callback = bundleTransformer;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		// Each checked box adds its label, and every label but the last is followed by a "|". For
		// example, ticking only the first and last boxes gives two labels joined by one "|".
		StringBuilder sb = new StringBuilder();
		if (owner.formatErrorBox.isChecked()) {
			sb.append("排版错误|");
		}
		if (owner.questionErrorBox.isChecked()) {
			sb.append("问题错误|");
		}
		if (owner.answerErrorBox.isChecked()) {
			sb.append("答案错误|");
		}
		if (owner.otherErrorBox.isChecked()) {
			sb.append("其它错误");
		}
		String category = sb.toString();
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(category)) {
			bundle.putString("category", category);
		}
		String reportMsg = owner.reportInput.getText().toString();
		if (!TextUtils.isEmpty(reportMsg)) {
			bundle.putString("message", reportMsg);
		}
		// When nothing is ticked or typed, no callback runs and the form keeps its state, though
		// the dialog is already closed.
		if (bundle.size() == 0) {
			Logger2.infoWithTag("submit", "Beacuse it has no error,request was destoryed");
			return;
		}
		callback.transform(bundle);
		owner.resetReportForm(owner.reportInput, owner.formatErrorBox, owner.questionErrorBox, owner.answerErrorBox, owner.otherErrorBox);
	}
}
