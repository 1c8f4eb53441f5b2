/*
 * Per-row cache of a subject row's container, icon and title views, kept as the row view's tag for
 * reuse.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

class SubjectViewHolder2 {
    final SubjectMenuAdapter owner;

    SubjectViewHolder2(SubjectMenuAdapter subjectMenuAdapter) {
        this.owner = subjectMenuAdapter;
    }

    LinearLayout layout;
	ImageView icon;
	SizeAdjustingTextView title;
}
