/*
 * Opens an answer's picture by passing the clicked view, the drawable shown in the row's image
 * view and the answer's image URL to the activity.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralera.android.entity.Comment;

class AnswerImageClickListener implements OnClickListener {
  final AnswerQuestionActivity$AnswerAdapter$ViewHolder holder;
  final Comment answer;
  final AnswerQuestionActivity$AnswerAdapter adapter;

  AnswerImageClickListener(AnswerQuestionActivity$AnswerAdapter adapter,
      AnswerQuestionActivity$AnswerAdapter$ViewHolder holder, Comment answer) {
    this.adapter = adapter;
    this.holder = holder;
    this.answer = answer;
  }

  @Override
  public void onClick(View v) {
    // The drawable is read at click time, not when the listener was made.
    adapter.activity.openPhoto(v, holder.answerimage.getDrawable(), answer.getImgUrl());
  }
};
