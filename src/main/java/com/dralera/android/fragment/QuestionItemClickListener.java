/*
 * Opens the item behind a tapped entry in the message list. The message at the captured position
 * is first marked read, both in memory and through MessageProxy, and the list is redrawn. Its kind
 * then picks the screen: answer-related kinds open an answer screen and "comment" opens the
 * comment screen, each given a fresh Comment built from the message's fields.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.CommentQActivity;
import com.dralera.android.activity.ExperienceAnswerActivity;
import com.dralera.android.entity.AskAnswerMessage;
import com.dralera.android.entity.Comment;
import com.dralera.android.proxy.MessageProxy;

class QuestionItemClickListener implements View.OnClickListener {
	final MyAskAndAnswerFragment fragment;
	private final int position;

	public QuestionItemClickListener(MyAskAndAnswerFragment fragment,
			int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AskAnswerMessage entity = MyAskAndAnswerFragment.messageList.get(position);
		entity.setRead("1");
		MessageProxy.markAsRead(entity.getId());
		fragment.adapter.notifyDataSetChanged();
		String kind = entity.getKind();
		// A null kind, or any kind not handled below, still leaves the message marked read,
		// because marking happens before this check.
		if (kind == null) {
			return;
		}
		if ("solution".equals(kind) || "favour".equals(kind)
				|| "accepted".equals(kind)) {
			// A new Comment is filled with the message's ids, problem type, a solution total of
			// "1" and the list position; the message object itself is not passed on.
			Comment removeEntity = new Comment();
			removeEntity.setProblemId(entity.getProblemId());
			removeEntity.setQuestionId(entity.getQuestionId());
			removeEntity.setProblemType(entity.getProblemType());
			removeEntity.setSolutionsTotal("1");
			removeEntity.setPosition(position);

			// 科目提问回复
			if ("timu".equals(entity.getProblemType())) {
				removeEntity.setKemu(entity.getRawKemu());
				Intent intent = new Intent(fragment.getActivity(),
						AnswerQuestionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("qtime", removeEntity);
				// Flag 8195 here differs from the 8193 and 8192 that the adapters' reply taps send
				// to the same screen.
				bundle.putInt("flag-tag", 8195);
				bundle.putInt("index-tag", position);
				intent.putExtras(bundle);
				fragment.startActivityForResult(intent,
						4096);
			} else {
				// 经验提问的回复
				Intent intent = new Intent(fragment.getActivity(),
						ExperienceAnswerActivity.class);
				intent.putExtra("q-answer-tag", removeEntity);
				intent.putExtra("q-flag-tag", 17);
				fragment.startActivityForResult(intent,
						4096);
			}
		} else if ("comment".equals(kind)) {
			Comment removeEntity = new Comment();
			removeEntity.setSolutionId(entity.getSolutionId());
			removeEntity.setQuestionId(entity.getQuestionId());
			removeEntity.setKemu(entity.getRawKemu());
			String problemType = entity.getProblemType();
			removeEntity.setProblemType(problemType);
			removeEntity.setTag(entity.getTag());
			Bundle bundle = new Bundle();
			bundle.putSerializable("AskAndAnswer", removeEntity);
			// hideLook is false only for "timu" problems; it is true for every other type,
			// including a null type.
			if ("timu".equals(problemType)) {
				bundle.putBoolean("hideLook", false);
			} else {
				bundle.putBoolean("hideLook", true);
			}
			Intent intent = new Intent(fragment.getActivity(),
					CommentQActivity.class);
			intent.putExtras(bundle);
			fragment.startActivityForResult(intent,
					4097);
		}
	}
}
