package com.dralera.android.activity;

import android.view.View;

/**
 * A click anywhere on the row does what its reply count does.
 */
class QuestionItemClickListener implements View.OnClickListener {
    final MyAskActivity.QuestionAdapter adapter;
    final MyAskActivity.QuestionAdapter.ViewHolder holder;

    QuestionItemClickListener(MyAskActivity.QuestionAdapter adapter, MyAskActivity.QuestionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.replyView.performClick();
    }
}
