/*
 * Forwards a tap on an answer row to that row's reply view, so tapping anywhere on the row acts
 * like tapping reply.
 */
package com.dralera.android.activity;

import android.view.View;

class AnswerViewHolderClickListener implements View.OnClickListener {
    final AnswerQuestionActivity$AnswerAdapter            adapter;
    final AnswerQuestionActivity$AnswerAdapter$ViewHolder holder;

    AnswerViewHolderClickListener(AnswerQuestionActivity$AnswerAdapter adapter,
            AnswerQuestionActivity$AnswerAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // performClick runs whatever click listener and click feedback the reply view already has,
        // so the reply logic stays in one place.
        holder.reply.performClick();
    }
}
