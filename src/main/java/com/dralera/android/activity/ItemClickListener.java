/*
 * Makes a tap anywhere on a problem row act like a tap on its reply label, which opens the answer
 * screen.
 */
package com.dralera.android.activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ProblemListAdapter adapter;
    final ProblemViewHolder holder;

    ItemClickListener(ProblemListAdapter adapter, ProblemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.reply.performClick();
    }
}
