/*
 * Click handler that opens the wrong-item course page in WebContainerActivity with a fixed title
 * and refresh off, then logs the click.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.log.AppLogger;

class WrongItemClickListener implements android.view.View.OnClickListener {
	final ExerciseHistoryActivity activity;

	WrongItemClickListener(ExerciseHistoryActivity exerciseHistoryActivity) {
		this.activity = exerciseHistoryActivity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		// Built on each click, so it follows the current stage's base URL; the utm source and
		// medium are fixed.
		String url = LibSettings.stageHandler.getBaseUrl()
				+ "/course/wrongitem?"
				+ "utm_source=tifenapp"
				+ "&"
				+ "utm_medium=link";
		intent.setClass(arg0.getContext(), WebContainerActivity.class);
		intent.putExtra("tag_url", url);
		intent.putExtra("tag_title", "预约提分君");
		intent.putExtra("tag_refresh", false);
		this.activity.startActivity(intent);
		AppLogger.logAction("prompt-wrong-item", "click", null);

	}
}
