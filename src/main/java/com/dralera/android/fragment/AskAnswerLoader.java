/*
 * Opens AnswerQuestionActivity for a tapped row. The fragment's category decides the flag, and the
 * row's Question travels as the "qtime" extra. The request code 4096 and the "index-tag" position
 * go with it.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.ItemClickCallback;
import com.dralera.android.entity.Question;

/**
 * A row of the user's questions opens the question's answers (flag 8193); a row of the user's
 * answers opens that answer with its comments (flag 8194).
 */
class AskAnswerLoader implements ItemClickCallback {
	final CommunityAskAnswerFragment fragment;

	AskAnswerLoader(CommunityAskAnswerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The click position indexes fragment.items directly, so the adapter rows must match that
		// list one to one.
		Question item = fragment.items.get(position);
		Intent intent = new Intent(fragment.getActivity(), AnswerQuestionActivity.class);
		if ("problems".equals(fragment.category)) {
			intent.putExtra("flag-tag", 8193);
		} else {
			// Copies the S comments total into the P comments total on the shared item before it
			// is sent.
			item.setPCommentsTotal(item.getSCommentsTotal());
			intent.putExtra("flag-tag", 8194);
		}
		intent.putExtra("qtime", item);
		intent.putExtra("index-tag", position);
		fragment.startActivityForResult(intent, 4096);
	}
}
