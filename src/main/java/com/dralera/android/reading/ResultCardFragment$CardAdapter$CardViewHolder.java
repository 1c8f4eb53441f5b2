/*
 * Holds one result card's icon for ResultCardFragment$CardAdapter; the constructor injects image
 * from the item view at creation, so it is ready before any binding, and keeps the creating
 * adapter.
 */
package com.dralera.android.reading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.R;

class ResultCardFragment$CardAdapter$CardViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.item_icon)
    ImageView image;

    final ResultCardFragment$CardAdapter adapter;

    public ResultCardFragment$CardAdapter$CardViewHolder(ResultCardFragment$CardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
