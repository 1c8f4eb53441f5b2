/*
 * Click handler that starts ZhangHaoBindActivity from the history activity it holds, with a bare
 * intent that carries no extras; the clicked view is ignored.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

class BindAccountClickListener implements android.view.View.OnClickListener {
	final ExerciseHistoryActivity activity;

	BindAccountClickListener(ExerciseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		final Intent intent = new Intent(this.activity,
				ZhangHaoBindActivity.class);
		this.activity.startActivity(intent);
	}
}
