/*
 * Click handler that ignores which view was clicked and only asks the owning
 * AnswerQuestionActivity to hide its soft keyboard.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AnswerQuestionClickListener implements OnClickListener {

	AnswerQuestionClickListener(AnswerQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
	}

	final AnswerQuestionActivity activity;

}
