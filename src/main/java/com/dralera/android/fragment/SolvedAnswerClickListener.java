/*
 * Opens the answer screen for a row of MyAnswerAdapter when its reply count is tapped, using
 * request code 4096 so the result comes back to the fragment. "timu" rows go to
 * AnswerQuestionActivity with flag 8192 and the row index in a Bundle; other rows go to
 * ExperienceAnswerActivity with flag 17.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.ExperienceAnswerActivity;
import com.dralera.android.entity.Comment;

class SolvedAnswerClickListener implements View.OnClickListener {

	final MyAnswerAdapter adapter;
	final Comment entity;
	final int position;

	SolvedAnswerClickListener(MyAnswerAdapter myAnswerAdapter, Comment entity,
			int position) {
		this.adapter = myAnswerAdapter;
		this.entity = entity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if ("timu".equals(entity.getProblemType())) {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					AnswerQuestionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("qtime", entity);
			bundle.putInt("flag-tag", 8192);
			bundle.putInt("index-tag", position);
			intent.putExtras(bundle);
			adapter.fragment.startActivityForResult(intent,
					4096);
		} else {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					ExperienceAnswerActivity.class);
			// Only this branch writes the position onto the entity; the other branch passes it as
			// a separate index-tag extra.
			entity.setPosition(position);
			intent.putExtra("q-answer-tag", entity);
			intent.putExtra("q-flag-tag", 17);
			adapter.fragment.startActivityForResult(intent,
					4096);
		}
	}
}
