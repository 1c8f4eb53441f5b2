/*
 * Click handler whose only effect is asking the owning answer activity to hide the keyboard; the
 * clicked view is ignored.
 */
package com.dralera.android.activity;

import android.view.View;

class AnswerSubmitClickListener implements android.view.View.OnClickListener {
	final AnswerQuestionActivity activity;

	AnswerSubmitClickListener(AnswerQuestionActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.hideKeyboard();

	}
}
