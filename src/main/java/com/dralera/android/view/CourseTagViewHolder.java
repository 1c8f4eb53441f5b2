package com.dralera.android.view;

import android.support.v7.widget.da;
import android.view.View;

/**
 * Keeps a popup reference with each tag's item view.
 */
class CourseTagViewHolder extends da {
    final CoursePopupWindow popup;

    public CourseTagViewHolder(CoursePopupWindow popup, View itemView) {
        super(itemView);
        this.popup = popup;
    }
}
