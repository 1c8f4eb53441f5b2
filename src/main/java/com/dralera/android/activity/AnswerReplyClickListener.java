/*
 * Starts a reply to an answer by stamping the row position onto the answer and handing it to the
 * activity's comment flow.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;

class AnswerReplyClickListener implements OnClickListener {
  final Comment answer;
  final int position;
  final AnswerQuestionActivity$AnswerAdapter adapter;

  AnswerReplyClickListener(AnswerQuestionActivity$AnswerAdapter adapter, Comment answer, int position) {
    this.adapter = adapter;
    this.answer = answer;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Logger2.debug("reply clicked");
    // startComment receives only the answer, so the position has to travel on it.
    answer.setPosition(position);
    adapter.activity.startComment(answer);
  }
};
