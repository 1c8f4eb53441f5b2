/*
 * Holds the views of one answer-history row in a RecyclerView. Every field is optional, so any of
 * them is null when the row layout lacks that id.
 */
package com.dralera.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.android.R;

class ViewHolder4AnswerHistory extends RecyclerView.ViewHolder {
    @InjectView(R.id.item_q_tag)
    @Optional
    TextView qTag;
    @InjectView(R.id.item_q_time)
    @Optional
    TextView qTime;
    @InjectView(R.id.item_q_content)
    @Optional
    TextView qContent;
    @InjectView(R.id.item_reply_tv)
    @Optional
    TextView qReply;
    @InjectView(R.id.tv_title)
    @Optional
    TextView tv_title;

    public ViewHolder4AnswerHistory(View itemView) {
        super(itemView);
        // The two-argument inject binds against itemView, because the holder itself is not a view.
        ButterKnife.inject(this,itemView);
    }
}
