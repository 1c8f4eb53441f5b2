/*
 * Wraps one item view; CircleAdapter.createViewHolder fills in viewType.
 */
package com.dralera.widget.circlescrollerv2;

import android.view.View;

public class ViewHolder {

    View itemView;
    int viewType;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

}
