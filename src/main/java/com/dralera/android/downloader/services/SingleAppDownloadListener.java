/*
 * Notification progress listener for SingleAppService that also keeps the APP it downloads. The
 * app's URL is the url passed to the parent.
 */
package com.dralera.android.downloader.services;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.dralera.android.entity.APP;

/**
 * SingleAppService's download of one recommended app: its notification and then the installer.
 */
class SingleAppDownloadListener extends NotificationProgressListener {
	final APP app;

	SingleAppDownloadListener(SingleAppService service, NotificationCompat.Builder builder, NotificationManager nm,
			int id, APP app) {
		super(service, builder, nm, id, app.getUrl());
		this.app = app;
	}
}
