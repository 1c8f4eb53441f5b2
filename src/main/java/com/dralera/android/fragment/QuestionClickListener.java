/*
 * Opens AnswerQuestionActivity for a question tapped in the AskXueBa list and starts it for a
 * result with request code 4096. Before that it logs a page jump whose key depends on the
 * fragment's typeTag.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.log.AppLogger;

class QuestionClickListener implements
		View.OnClickListener {
	final AskXueBaFragment$AskXueBaAdapter adapter;
	final Comment question;
	final int position;

	QuestionClickListener(AskXueBaFragment$AskXueBaAdapter askXueBaAdapter,
			Comment question2, int position2) {
		adapter = askXueBaAdapter;
		question = question2;
		position = position2;
	}

	@Override
	public void onClick(View v) {
		String key = null;

		// typeTag values 0, 1 and -1 each map to a log key. Any other value leaves key null, so
		// nothing is logged but the screen still opens.
		switch (adapter.fragment.typeTag) {
		case 0:
			key = "wenda_to_question_detail";
			break;
		case 1:
			key = "recommand_to_question_detail";
			break;
		case -1:
			key = "noanswer_to_question_detail";
			break;
		}

		if (key != null) {
			AppLogger.logAction(
					"page-jump",
					"click_question",
					key);
		}

		Intent intent = new Intent(
				adapter.fragment.getActivity(),
				AnswerQuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("qtime", question);
		bundle.putInt("flag-tag",
				8195);
		bundle.putInt(
				"index-tag",
				position);
		intent.putExtras(bundle);
		adapter.fragment.startActivityForResult(
				intent,
				4096);
	}
}
