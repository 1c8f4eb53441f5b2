/*
 * Resolves each app folder from a base and a fixed child name. The base is the external files,
 * internal files, cache or image loader cache folder, and the folder is created on request through
 * dir. External bases fall back to internal ones when external storage is missing. Methods without
 * a Context parameter use LibSettings' context.
 */
package com.dralera.android.util;

import android.content.Context;
import android.os.Environment;

import com.dralera.android.LibSettings;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * The app's storage folders. Each is created when asked for, except the old cache folder, which
 * is only read (and removed) by the settings migration, and the system album.
 */
public class StorageDirs {

	private static File dir(File parent, String name) {
		File dir = new File(parent, name);
		if (!dir.exists()) {
			// Creates any missing parent folders as well; an existing folder is left as it is.
			dir.mkdirs();
		}
		return dir;
	}

	/** External files folder of the app, or the internal one when there is no external storage. */
	private static File filesDir(Context context) {
		// getExternalFilesDir returns null when shared storage is unavailable, and files then go
		// to internal storage.
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir : context.getFilesDir();
	}

	public static File getCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		// Only the internal fallback gets a "dralera" child; the external cache folder is used
		// directly.
		return dir != null ? dir : dir(context.getCacheDir(), "dralera");
	}

	/** The folder on shared storage that older versions used as cache. */
	public static File getOldCacheDir(Context context) {
		// Not created here; it lies on shared storage outside the app's own folders.
		return new File(Environment.getExternalStorageDirectory(), context.getPackageName());
	}

	public static File getAppCacheDir(Context context) {
		return dir(context.getCacheDir(), "webview");
	}

	public static File getDataDir(Context context) {
		return dir(context.getFilesDir(), "data");
	}

	public static File getDownloadDir(Context context) {
		return dir(filesDir(context), "download");
	}

	/** Lottery card images: the image loader's cache folder, where the scratch card reads them. */
	public static File getLotteryDir(Context context) {
		// Based on the image loader library's cache directory for this context, not on getCacheDir
		// above.
		return dir(StorageUtils.getCacheDirectory(context), "lottery");
	}

	public static File getShareDir(Context context) {
		return dir(filesDir(context), "share");
	}

	/** Photos taken or picked for a question, answer or comment. */
	public static File getImageDir() {
		return dir(filesDir(LibSettings.getContext()), "images");
	}

	public static File getPictureDir() {
		return getImageDir();
	}

	public static File getUploadDir() {
		// Placed under getCacheDir, so uploads follow the same external-or-internal cache choice.
		return dir(getCacheDir(LibSettings.getContext()), "upload");
	}

	/** The system photo album. */
	public static File getAlbumDir() {
		// The public DCIM folder, returned without being created.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	}
}
