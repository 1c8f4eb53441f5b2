/*
 * Makes a tap anywhere on an ask-and-answer row act like a tap on its reply count: it performs a
 * click on the holder's qReply view, so the AnswerClickListener bound there runs.
 */
package com.dralera.android.fragment;

import android.view.View;


class ItemReplyClickListener implements View.OnClickListener {
    final MyAskAndAnswerAdapter adapter;
    final MyAskAndAnswerFragment$ViewHolder holder;

    ItemReplyClickListener(MyAskAndAnswerAdapter myAskAndAnswerAdapter,
                           MyAskAndAnswerFragment$ViewHolder viewHolder) {
        this.adapter = myAskAndAnswerAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.qReply.performClick();
    }
}
