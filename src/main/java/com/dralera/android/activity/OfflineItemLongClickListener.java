/*
 * Per-row long-click listener created at bind time. It forwards the row's itemView and its bound
 * position to the adapter's current itemLongClickListener.
 */
package com.dralera.android.activity;

import android.view.View;

 class OfflineItemLongClickListener implements View.OnLongClickListener {

    final OfflineListAdapter adapter;
    final OffLineManagerActivity.ViewHolder holder;
    final int position;


    public OfflineItemLongClickListener(OfflineListAdapter adapter, OffLineManagerActivity.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemLongClickListener.onItemLongClick(holder.itemView, position);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click.
        return true;
    }
}
