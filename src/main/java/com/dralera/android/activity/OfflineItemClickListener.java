/*
 * Per-row click listener created at bind time. It forwards the row's itemView and the position
 * captured at bind time to whatever itemClickListener the adapter holds when the click happens.
 */
package com.dralera.android.activity;

import android.view.View;

class OfflineItemClickListener implements View.OnClickListener {

    final OfflineListAdapter adapter;
    final OffLineManagerActivity.ViewHolder holder;
    final int position;


    public OfflineItemClickListener(OfflineListAdapter adapter, OffLineManagerActivity.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }

}
