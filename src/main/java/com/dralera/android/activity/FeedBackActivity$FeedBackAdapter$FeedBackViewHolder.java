/*
 * Holds the three views of one feedback row, along with the adapter that created it.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.tifenapp.R;

class FeedBackActivity$FeedBackAdapter$FeedBackViewHolder extends RecyclerView.ViewHolder {
    final FeedBackActivity$FeedBackAdapter adapter;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.uHead)
    ImageView uHead;

    public FeedBackActivity$FeedBackAdapter$FeedBackViewHolder(FeedBackActivity$FeedBackAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        // Injection runs in the constructor right after super, so time, content and uHead are
        // filled before the adapter binds the holder.
        ButterKnife.inject(this, itemView);
    }
}
