/*
 * Routes a long press on an answer row to the activity's delete confirmation for the position
 * fixed at creation.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

class AnswerItemLongClickListener implements OnLongClickListener {
  final int position;
  final AnswerQuestionActivity$AnswerAdapter adapter;

  AnswerItemLongClickListener(AnswerQuestionActivity$AnswerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View v) {
    adapter.activity.confirmDelete(position);
    // Returning true consumes the press, so no click follows it.
    return true;
  }
};
