/*
 * Debounced click handler for the answer screen: each click that passes the base class's debounce
 * check is forwarded to the activity's sendAnswer, along with the clicked view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerSendClickListener extends DebouncingOnClickListener {

	final AnswerQuestionActivity activity;
	final AnswerQuestionActivity$$ViewInjector injector;

	AnswerSendClickListener(AnswerQuestionActivity$$ViewInjector injector, AnswerQuestionActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {

		activity.sendAnswer(view);
	}

}
