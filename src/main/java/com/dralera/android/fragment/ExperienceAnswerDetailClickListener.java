/*
 * Opens ExperienceAnswerActivity for a clicked answer in the list. The Comment, stamped with its
 * row position, is passed as a serializable extra, and a result is expected back.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.ExperienceAnswerActivity;
import com.dralera.android.entity.Comment;

class ExperienceAnswerDetailClickListener implements View.OnClickListener {

  final Comment answer;
  final int position;
  final ExperienceListFragment$ExperienceListAdapter adapter;

  ExperienceAnswerDetailClickListener(ExperienceListFragment$ExperienceListAdapter adapter,
      Comment answer,
      int position) {
    this.adapter = adapter;
    this.answer = answer;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // The position is written onto the answer before it is serialized, so the opened activity
    // receives it; the top-post listener uses -1 instead.
    answer.setPosition(position);

    Intent intent = new Intent(adapter.fragment.getActivity(), ExperienceAnswerActivity.class);
    Bundle data = new Bundle();
    data.putSerializable("q-answer-tag", answer);
    intent.putExtras(data);
    // The request goes through the fragment rather than the activity, so the result is delivered
    // to the fragment's onActivityResult with request code 259.
    adapter.fragment.startActivityForResult(intent, 259);
  }
}
