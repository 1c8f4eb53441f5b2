/*
 * Handles a tap on a row of CommunityMessageFragment's message list. The message is marked read in
 * memory and through MessageProxy, and the list is redrawn, before its kind is looked at, so
 * unknown kinds are still marked. A Question carrying the message's question id and raw subject is
 * then built, and filled further per kind for the screen that opens.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.CommentQActivity;
import com.dralera.android.activity.ItemClickCallback;
import com.dralera.android.entity.Message;
import com.dralera.android.entity.Question;
import com.dralera.android.proxy.MessageProxy;

/**
 * A message row is marked read, here and in the store; a comment opens the comment screen, an
 * answer, like or acceptance opens the question's answers. Other kinds are only marked read.
 */
class MessageLoader implements ItemClickCallback {
	final CommunityMessageFragment fragment;

	MessageLoader(CommunityMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes fragment.messages directly, so that list must match what the
		// adapter showed when the tap happened.
		Message message = fragment.messages.get(position);
		message.setRead("1");
		MessageProxy.markAsRead(message.getId());
		fragment.refreshView();
		String kind = message.getKind();
		Question question = new Question();
		question.setQuestionId(message.getQuestionId());
		question.setKemu(message.getRawKemu());
		Intent intent;
		if ("comment".equals(kind)) {
			question.setSolutionId(message.getSolutionId());
			intent = new Intent(fragment.getActivity(), CommentQActivity.class);
			intent.putExtra("AskAndAnswer", question);
		} else if ("solution".equals(kind) || "favour".equals(kind) || "accepted".equals(kind)) {
			question.setProblemId(message.getProblemId());
			question.setSolutionsTotal("1");
			intent = new Intent(fragment.getActivity(), AnswerQuestionActivity.class);
			intent.putExtra("qtime", question);
			intent.putExtra("flag-tag", 8195);
			intent.putExtra("index-tag", position);
		} else {
			return;
		}
		fragment.startActivity(intent);
	}
}
