/*
 * Renders the activity's items list as a RecyclerView, one row per subject. createHolder inflates
 * the row layout, and bindHolder shows the subject label from KemuParser and the teaching
 * material, then attaches a click listener for that item. The list is read from the activity on
 * each call and never copied, so the count and rows reflect the activity's list as it is when the
 * call happens.
 */
package com.dralera.android.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dralera.android.KemuParser;
import com.dralera.android.entity.SubjectMaterial;
import com.telvivia.tifenapp.R;

class TeachingMaterialSetting$TeachingMaterialAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {
    final TeachingMaterialSetting activity;

    TeachingMaterialSetting$TeachingMaterialAdapter(TeachingMaterialSetting activity) {
        this.activity = activity;
    }

    /**
     * RecyclerView passes the view type here, not a position; createHolder ignores it, so every
     * row uses the same layout.
     */
    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createHolder(viewGroup, position);
    }

    /**
     * The cast holds because createHolder is the only place this adapter creates holders.
     */
    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        bindHolder((TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder) holder, position);
    }

    public TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder createHolder(ViewGroup viewGroup, int position) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        return new TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jiaocai, viewGroup, false));
    }

    public void bindHolder(TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder holder, int position) {
        SubjectMaterial item = activity.items.get(position);
        holder.tag.setText(KemuParser.getSubjectLabel(item.getKemu()));
        holder.desc.setText(item.getTeachingMaterial());
        // Holders are reused, so each bind sets a new listener tied to the item now at this
        // position.
        holder.itemView.setOnClickListener(new SubjectClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return activity.items.size();
    }

}
