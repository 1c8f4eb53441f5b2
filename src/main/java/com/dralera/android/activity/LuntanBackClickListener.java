/*
 * Click handler that forwards any click to LuntanActivity.goBack, ignoring the clicked view.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class LuntanBackClickListener implements OnClickListener {

	LuntanBackClickListener(LuntanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}

	final LuntanActivity activity;

}
