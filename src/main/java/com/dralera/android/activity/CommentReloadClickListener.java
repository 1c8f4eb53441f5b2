package com.dralera.android.activity;

import android.view.View;

/**
 * Click handler that calls the activity's showImagePicker on every tap.
 */
class CommentReloadClickListener implements View.OnClickListener {

	final CommentQActivity activity;

	CommentReloadClickListener(CommentQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showImagePicker();
	}

}
