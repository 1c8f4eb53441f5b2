/*
 * Asks the user to confirm accepting the answer at a fixed row before any request is sent; the
 * button press goes to an AnswerAcceptDialogListener, which holds this listener and the dialog.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralera.widget.dialog.ConfirmDialog;

class AnswerAcceptClickListener implements OnClickListener {
  final AnswerQuestionActivity$AnswerAdapter adapter;
  final int position;

  public AnswerAcceptClickListener(AnswerQuestionActivity$AnswerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    ConfirmDialog dialog = ConfirmDialog.create(adapter.activity);
    dialog.message("确定采纳此条回答么?").leftText("取消").rightText("确定").setup().cancelable(true)
        .canceledOnTouchOutside(true)
        .onButtonClick(new AnswerAcceptDialogListener(this, dialog)).show();
  }
};
