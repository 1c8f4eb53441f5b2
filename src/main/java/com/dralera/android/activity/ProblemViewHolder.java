/*
 * Holds a problem row's subviews, found once when the row is inflated and stored in its tag, so
 * recycled rows skip the lookups.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProblemViewHolder {

    final AskQuestionActivity activity;

    View topGap;
    ImageView avatar;
    TextView username;
    TextView time;
    TextView content;
    TextView reply;
    ImageView image;

    ProblemViewHolder(AskQuestionActivity activity) {
        this.activity = activity;
    }
}
