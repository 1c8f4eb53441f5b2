/*
 * Caches the three views of an inflated subject cell, so that getView can reuse them through the
 * cell's tag.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

class SubjectViewHolder {
	SizeAdjustingTextView label;
	LinearLayout container;
	ImageView icon;
	final SubjectAdapter adapter;

	SubjectViewHolder(SubjectAdapter subjectAdapter) {
		this.adapter = subjectAdapter;
	}
}
