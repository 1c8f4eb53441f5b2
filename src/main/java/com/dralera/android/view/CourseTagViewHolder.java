/*
 * RecyclerView holder for one course tag frame built by CourseTagAdapter; it also keeps the owning
 * popup.
 */
package com.dralera.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CourseTagViewHolder extends RecyclerView.ViewHolder {
    final CoursePopupWindow popup;

    public CourseTagViewHolder(CoursePopupWindow popup, View itemView) {
        super(itemView);
        this.popup = popup;
    }
}
