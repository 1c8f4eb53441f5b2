/*
 * Long-pressing a comment row asks the activity to confirm deletion of the comment at the stored
 * position.
 */
package com.dralera.android.activity;

import android.view.View;

class CommentLongClickListener implements View.OnLongClickListener {
	final CommentQActivity activity;
	private final int position;

	public CommentLongClickListener(CommentQActivity cqa, int position) {
		activity = cqa;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.confirmDelete(position);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
