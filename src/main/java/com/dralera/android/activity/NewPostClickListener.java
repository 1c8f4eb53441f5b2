/*
 * Click handler that starts EditActivity for a result with request code 260, so the hosting
 * activity's result handling must expect that code, then logs the click.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralera.android.log.AppLogger;

class NewPostClickListener implements android.view.View.OnClickListener {
	final Activity activity;

	NewPostClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.activity, EditActivity.class);
		this.activity.startActivityForResult(intent, 260);
		AppLogger.logAction("community-behavior", "Click", "蓝色发帖");

	}
}
