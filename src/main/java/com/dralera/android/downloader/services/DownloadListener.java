/*
 * Callback contract for one download: progress as bytes done against a total, then either the
 * saved file or the exception that ended it.
 */
package com.dralera.android.downloader.services;

import java.io.File;

/**
 * What a Downloader tells about one download; the calls come on the download's thread.
 */
public interface DownloadListener {
	/** total is -1 when the server does not give the length. */
	void onProgress(long done, long total);

	void onComplete(File file);

	void onFailure(Exception e);
}
