/*
 * Builds a main-looper Handler for each activity, and that handler owns one LoadingDialog. Posting
 * SHOW_LOADING or HIDE_LOADING from any thread shows or dismisses the dialog on the UI thread;
 * other message codes are ignored.
 */
package com.dralera.android.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralera.android.view.LoadingDialog;

/**
 * Handlers on the main thread that show the activity's loading dialog on message 1 and close it
 * on message 2.
 */
public class HandlerFactory {
	public static final int SHOW_LOADING = 1;
	public static final int HIDE_LOADING = 2;

	public static Handler create(Activity activity) {
		// Created once and captured by the handler, so every show and hide message acts on this
		// same dialog.
		final LoadingDialog dialog = new LoadingDialog(activity);
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == SHOW_LOADING) {
					dialog.show();
				} else if (msg.what == HIDE_LOADING) {
					dialog.dismiss();
				}
			}
		};
	}
}
