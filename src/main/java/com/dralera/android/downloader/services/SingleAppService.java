/*
 * Downloads one app's APK in the background into the public Downloads directory. Each intent must
 * carry an APP parcelable under "app", and IntentService runs onHandleIntent on a worker thread,
 * one intent at a time, passing a SingleAppDownloadListener to the shared Downloader.
 */
package com.dralera.android.downloader.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.dralera.android.entity.APP;

import java.io.File;
import java.util.Random;

import com.dralera.android.LibSettings;
import com.dralera.android.downloader.Downloader;

/**
 * 根据url来下载APP
 */
public class SingleAppService extends IntentService{

	public SingleAppService() {
		super("SingleAppService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		final APP app = intent.getParcelableExtra("app");
		// A random id from 0 to 999999 gives each download its own notification; two downloads can
		// still draw the same id.
		final int id = new Random().nextInt(1000000);
		final NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(app.getName()).setSmallIcon(2130903040);
		final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		
		if(!dir.exists()){
			// Creates the Downloads folder when absent so the downloader has a target path.
			dir.mkdir();
		}
		
		final Downloader downloadManager = Downloader.getInstance(LibSettings.getContext());
		downloadManager.download(app.getUrl(), dir.getPath(), app.getApkName(), new SingleAppDownloadListener(this, builder, nm, id, app));
	}

}
