/*
 * Turns one download's callbacks into updates of a single notification, picked by id, and passes
 * each call on to the client listener when the context is a DLService. Progress repaints only when
 * the whole percent changes. Completion and failure both clear the bar and set a status text.
 * Completion also hands the file to DLService.installApk before the client hears of it.
 */
package com.dralera.android.downloader.services;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import java.io.File;

/**
 * Shows a download's progress in its notification and hands the finished APK to the system
 * installer. For DLService, the listener its client set hears the same calls.
 */
class NotificationProgressListener implements DownloadListener {
	final Context context;
	final NotificationCompat.Builder builder;
	final NotificationManager nm;
	final int id;
	final String url;
	/**
	 * Starts at -1, which no computed percent equals, so the first progress call always posts the
	 * notification.
	 */
	private int percent = -1;

	NotificationProgressListener(Context context, NotificationCompat.Builder builder, NotificationManager nm, int id,
			String url) {
		this.context = context;
		this.builder = builder;
		this.nm = nm;
		this.id = id;
		this.url = url;
	}

	/**
	 * The client listener is read again on every call, so a listener set or cleared mid-download
	 * takes effect on the next callback.
	 */
	private DownloadListener client() {
		return context instanceof DLService ? ((DLService) context).listener : null;
	}

	@Override
	public void onProgress(long done, long total) {
		// The product is taken in long before the cast, e.g. done 512 of total 2048 gives 51200 /
		// 2048 = 25. An unknown total (-1) gives 0 and an indeterminate bar.
		int now = total > 0 ? (int) (done * 100 / total) : 0;
		// The notification changes once a percent, not once a read.
		if (now != percent) {
			percent = now;
			builder.setProgress(100, now, total <= 0).setContentText(now + "%");
			nm.notify(id, builder.build());
		}
		if (client() != null) {
			client().onProgress(done, total);
		}
	}

	@Override
	public void onComplete(File file) {
		// A zero max with a zero value removes the progress bar and leaves only the text.
		builder.setProgress(0, 0, false).setContentText("下载完成");
		nm.notify(id, builder.build());
		DLService.installApk(context, file);
		if (client() != null) {
			client().onComplete(file);
		}
	}

	@Override
	public void onFailure(Exception e) {
		builder.setProgress(0, 0, false).setContentText("下载失败");
		nm.notify(id, builder.build());
		if (client() != null) {
			client().onFailure(e);
		}
	}
}
