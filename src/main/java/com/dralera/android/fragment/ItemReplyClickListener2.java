/*
 * Forwards a tap on a row of the answer list to the row's qReply view, so the
 * SolvedAnswerClickListener bound there runs with that row's entity.
 */
package com.dralera.android.fragment;

import android.view.View;


class ItemReplyClickListener2 implements View.OnClickListener {
    final MyAnswerAdapter adapter;
    final MyAskAndAnswerFragment$ViewHolder holder;

    ItemReplyClickListener2(MyAnswerAdapter myAnswerAdapter, MyAskAndAnswerFragment$ViewHolder viewHolder) {
        this.adapter = myAnswerAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.qReply.performClick();
    }
}
