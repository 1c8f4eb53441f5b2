/*
 * Holds the views of one community-history row in a RecyclerView: a flag view, an avatar image and
 * three text fields. Every field is optional, so any of them is null when the row layout lacks
 * that id.
 */
package com.dralera.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.android.R;

class ViewHolder4CommunityHistory extends RecyclerView.ViewHolder {
    @InjectView(R.id.item_point_flag)
    @Optional
    View pointFlag;
    @InjectView(R.id.item_q_head)
    @Optional
    ImageView qHead;
    @InjectView(R.id.item_q_name)
    @Optional
    TextView qName;
    @InjectView(R.id.item_q_time)
    @Optional
    TextView qTime;
    @InjectView(R.id.item_q_content)
    @Optional
    TextView qContent;

    public ViewHolder4CommunityHistory(View itemView) {
        super(itemView);
        // The two-argument inject binds against itemView, because the holder itself is not a view.
        ButterKnife.inject(this, itemView);
    }
}
