/*
 * Turns a long press on a problem's image into a delete request for that row through the activity.
 */
package com.dralera.android.activity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {

    final ProblemListAdapter adapter;
    final int position;

    ImageLongClickListener(ProblemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.deleteQuestion(position);
        // Returning true consumes the long press.
        return true;
    }
}
