package com.dralera.android.activity;

import com.dralera.android.proxy.ImageUploadCallback;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;

/**
 * Upload callback for a comment image. On success it passes the returned URL and the loading
 * dialog to the activity's postComment. Progress is only logged, and an error logs the code and
 * closes the dialog without posting.
 */
class CommentDownloadListener implements ImageUploadCallback {

	final CommentQActivity activity;
	final LoadingDialog dialog;

	CommentDownloadListener(CommentQActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String filePath, String url) {
		Logger2.debug("url is " + url);
		activity.postComment(url, dialog);
	}

	@Override
	public void onProgress(int percent) {
		Logger2.info("percent is " + percent);
	}

	@Override
	public void onError(int errorCode, String error) {
		Logger2.debug("errorCode is " + errorCode + " ; error is " + error);
		dialog.dismiss();
	}

}
