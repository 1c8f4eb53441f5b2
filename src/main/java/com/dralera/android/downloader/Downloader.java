/*
 * Process-wide singleton wrapping one OkHttpClient. download builds a Call, records it by url and
 * runs it on a new thread that streams the body to the file; cancel looks the Call up and cancels
 * it. Listener callbacks run on that download thread, so a listener that touches views has to post
 * to the main thread.
 */
package com.dralera.android.downloader;

import android.content.Context;

import com.dralera.android.downloader.services.DownloadListener;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads a file over HTTP into a folder, each on its own thread, telling the listener the
 * progress, the finished file or the failure. A download in progress is cancelled by its url.
 */
public class Downloader {
	private static Downloader instance;

	private final OkHttpClient client = new OkHttpClient();
	/**
	 * A concurrent map, because downloads remove their entries from their own threads while cancel
	 * may run on another.
	 */
	private final Map<String, Call> calls = new ConcurrentHashMap<String, Call>();

	public static synchronized Downloader getInstance(Context context) {
		if (instance == null) {
			instance = new Downloader();
		}
		return instance;
	}

	public void download(final String url, String dirPath, String name, final DownloadListener listener) {
		final File file = new File(dirPath, name);
		final Call call = client.newCall(new Request.Builder().url(url).build());
		// Registered before the thread starts, so cancel can reach a download that has not begun.
		calls.put(url, call);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// onComplete runs only if save returned, i.e. the status was a success and the
					// whole body was written.
					save(call.execute(), file, listener);
					listener.onComplete(file);
				} catch (IOException e) {
					// Any IOException, a cancel included, deletes the partial file before
					// onFailure.
					file.delete();
					listener.onFailure(e);
				} finally {
					calls.remove(url);
				}
			}
		}, "Downloader").start();
	}

	private static void save(Response response, File file, DownloadListener listener) throws IOException {
		if (!response.isSuccessful()) {
			throw new IOException("HTTP " + response.code());
		}
		// contentLength is -1 when the server sends no length, so the progress total may be -1.
		long total = response.body().contentLength();
		long done = 0;
		byte[] buffer = new byte[8192];
		try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				// Called once per read; with 8192-byte reads a 1 MB file gives at least 128 calls.
				listener.onProgress(done, total);
			}
		}
	}

	public void cancel(String url) {
		// Removing first means a url is cancelled only once; an unknown url does nothing.
		Call call = calls.remove(url);
		if (call != null) {
			call.cancel();
		}
	}
}
