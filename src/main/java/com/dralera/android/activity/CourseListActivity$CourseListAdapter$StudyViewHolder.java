/*
 * Holds the views of one list row, bound by ButterKnife in the constructor, plus a link back to
 * the adapter that built it. All five view fields are optional because the same class wraps both
 * the card-button row and the module rows.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.android.view.FadeContentButton;
import com.telvivia.tifenapp.R;

class CourseListActivity$CourseListAdapter$StudyViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv) @Optional TextView tv;
    @InjectView(R.id.course_flag) @Optional ImageView course_flag;
    @InjectView(R.id.button_left) @Optional FadeContentButton buttonLeft;
    @InjectView(R.id.button_right) @Optional FadeContentButton buttonRight;
    @InjectView(R.id.card_button_layout) @Optional View cardButtonLayout;

    /**
     * Set once in the constructor. The adapter passes itself in here from onCreateViewHolder.
     */
    final CourseListActivity$CourseListAdapter adapter;


    public CourseListActivity$CourseListAdapter$StudyViewHolder(
            CourseListActivity$CourseListAdapter adapter, View view) {

        super(view);
        this.adapter = adapter;
        // Binding follows super(view) on the same view. Fields whose ids are absent from the
        // inflated layout are left unbound, so callers should touch only the views of the matching
        // row type.
        ButterKnife.inject(this, view);
    }
}
