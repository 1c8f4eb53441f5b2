/*
 * Click handler that sends the feedback activity back through its goBack, whatever view was
 * clicked.
 */
package com.dralera.android.activity;

import android.view.View;

class FeedBackBackClickListener implements android.view.View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackBackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.goBack();
	}
}
