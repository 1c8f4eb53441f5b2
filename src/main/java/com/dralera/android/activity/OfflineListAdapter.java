/*
 * Binds rows of the offline list from the static OffLineManagerActivity.offLines, so the item
 * count and every row's content come from that shared list, and callers must notify the adapter
 * after changing it. Each row shows its item count on a circular badge and a date header only
 * where the date changes. It also shows an optional type label, the subject and the topic. Click
 * and long-click forwarders are added when the matching callbacks are set.
 */
package com.dralera.android.activity;

import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.KemuParser;
import com.dralera.android.entity.OffLine;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.Date;

class OfflineListAdapter extends RecyclerView.Adapter<OffLineManagerActivity.ViewHolder> {

    /**
     * A single drawable instance is shared by the count badge of every row.
     */
    private ShapeDrawable circleBackground;

    // dates whose header has already been shown
    private ArrayList<String> shownDates = new ArrayList<>();

    public OfflineListAdapter(){
        shownDates.clear();
        circleBackground = new ShapeDrawable(new CircleShape(this));
    }

    @Override
    public OffLineManagerActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline,parent,false);
        return new OffLineManagerActivity.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OffLineManagerActivity.ViewHolder holder, int position) {

        OffLine offline = OffLineManagerActivity.offLines.get(position);

        holder.count.setBackgroundDrawable(circleBackground);
        holder.count.setText(String.valueOf(offline.getItems().size()));

        Date date = offline.getTimestamp();
        String formatedDate = OffLineManagerActivity.dateFormat.format(date);
        // Header visibility depends on list order. A row shows its formatted date unless the
        // previous row has the same date, in which case it hides it.
        if (position > 0 && formatedDate.equals(OffLineManagerActivity.dateFormat.format(
                OffLineManagerActivity.offLines.get(position - 1).getTimestamp()))){
            // For rows dated A, A, B, row 0 shows A, row 1 hides its header and row 2 shows B,
            // because each row compares only with its immediate predecessor.
            holder.time.setVisibility(View.GONE);
        }else{
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(formatedDate);
            shownDates.add(formatedDate);
        }

        // A null label hides the type view, so a recycled row does not keep showing an earlier
        // row's label.
        String typePrefix = OffLineManagerActivity.getTypeLabel(offline.getType());
        if (typePrefix != null) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(typePrefix);
        }else{
            holder.type.setVisibility(View.GONE);
        }

        holder.kemu.setText(KemuParser.getSubjectLabel(offline.getKemu()));
        holder.zhangJie.setText(offline.getTopic());

        // Listeners are attached only if a callback was set before this row was bound. Each
        // listener reads the callback from the adapter again at click time.
        if(itemClickListener != null){
            holder.root.setOnClickListener(new OfflineItemClickListener(this,holder,position));
        }

        if (itemLongClickListener != null){
            holder.itemView.setOnLongClickListener(new OfflineItemLongClickListener(this,holder,position));
        }
    }

    /**
     * Set through the setters below and read both at bind time and by the per-row listeners.
     */
    ItemClickCallback itemClickListener;
    ItemLongClickCallback itemLongClickListener;

    @Override
    public int getItemCount() {
        return OffLineManagerActivity.offLines.size();
    }

    public void setOnItemClickListener(ItemClickCallback listener){
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickCallback listener){
        this.itemLongClickListener = listener;
    }
}
