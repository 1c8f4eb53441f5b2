package com.dralera.android.activity;

import android.view.View;

/**
 * A click anywhere on the row does what its reply count does.
 */
class AnswerItemClickListener implements View.OnClickListener {
    final MyAnswerActivity.AnswerAdapter adapter;
    final MyAnswerActivity.AnswerAdapter.ViewHolder holder;

    AnswerItemClickListener(MyAnswerActivity.AnswerAdapter adapter, MyAnswerActivity.AnswerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.replyView.performClick();
    }
}
