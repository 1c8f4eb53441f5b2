package com.dralera.android.activity;

import android.view.View;

/**
 * Click handler that calls the activity's postComment with a null URL and a null dialog on each
 * tap.
 */
class CommentRetryClickListener implements View.OnClickListener {

	final CommentQActivity activity;

	CommentRetryClickListener(CommentQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.postComment(null, null);
	}

}
