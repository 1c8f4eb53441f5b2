/*
 * Retry tap handler that restarts the list from index 0, fetching questions when listType is set
 * and the message list otherwise.
 */
package com.dralera.android.fragment;

import android.view.View;

class MyAskAndAnswerReloadListener implements View.OnClickListener {
	final MyAskAndAnswerFragment fragment;

	MyAskAndAnswerReloadListener(MyAskAndAnswerFragment myAskAndAnswerFragment) {
		this.fragment = myAskAndAnswerFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startIndex = 0;
		if (fragment.listType != null) {
			fragment.fetchQuestions(0);
		} else {
			fragment.fetchMessageList();
		}
	}
}
