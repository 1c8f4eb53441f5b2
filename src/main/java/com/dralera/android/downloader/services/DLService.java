/*
 * Runs downloads as a bound Android service: a client binds, gets a DownloadBinder wrapping this
 * instance, and calls startDownload or cancel on it. Both calls go to the shared Downloader
 * instance obtained with the library context, so cancelling works by url regardless of which call
 * started the download.
 */
package com.dralera.android.downloader.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import com.dralera.android.LibSettings;
import com.dralera.android.downloader.Downloader;

public class DLService extends Service{
	DownloadListener listener;
	public HashMap<String, Integer> downloadIds;
	Set<String> activeUrls;
	
	@Override
	public void onCreate() {
		super.onCreate();
		activeUrls = new HashSet<String>();
		downloadIds = new HashMap<String, Integer>();
	}
	
	public void cancel(final String url) {
		final Downloader downloadManager = Downloader.getInstance(LibSettings.getContext());
		downloadManager.cancel(url);
	}
	
	public void startDownload(final String url, String dirPath, final String name, final int id, int iconResId) {
		final NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(name).setSmallIcon(iconResId);
		final Downloader downloadManager = Downloader.getInstance(LibSettings.getContext());
		// The builder, manager, id and url are handed to NotificationProgressListener, which
		// receives the download's callbacks; the notification's title and small icon are fixed
		// here from the caller's arguments.
		downloadManager.download(url, dirPath, name, new NotificationProgressListener(this, builder, nm, id, url));
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder(this);
	}
	
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	
	/**
	 * 提示用户安装APK文件
	 */
	public static void installApk(final Context context, final File file) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK is required because the context may be an application or service
		// context, which cannot start an activity without it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
}
