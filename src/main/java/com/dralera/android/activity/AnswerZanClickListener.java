/*
 * Handles a tap on an answer's like control. Own answers are ignored; otherwise the adapter
 * toggles this row's like, with a plus-one effect over the control before an add.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;

class AnswerZanClickListener implements OnClickListener {
  final AnswerQuestionActivity$AnswerAdapter$ViewHolder holder;
  final Comment answer;
  final int position;
  final AnswerQuestionActivity$AnswerAdapter adapter;

  AnswerZanClickListener(AnswerQuestionActivity$AnswerAdapter adapter, Comment answer,
      AnswerQuestionActivity$AnswerAdapter$ViewHolder holder, int position) {
    this.adapter = adapter;
    this.answer = answer;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Logger2.debug("zan clicked");
    if (!answer.isOwn()) {
      int[] showLocation = new int[2];
      // Fills x then y of the control in window pixels, which together with its size place the
      // plus-one.
      holder.zan.getLocationInWindow(showLocation);
      // isZan still holds the pre-toggle state here, so the effect shows only for adds.
      if (!answer.isZan()) {
        adapter.activity.showPlusOne(holder.zan.getWidth(), holder.zan.getHeight(), showLocation[0],
            showLocation[1]);
      }
      adapter.toggleZan(position, holder.zan);
    }
  }
};
