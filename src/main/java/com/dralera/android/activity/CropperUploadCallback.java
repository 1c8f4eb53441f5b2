/*
 * Receives the result of uploading a cropped avatar. On success it stores the new head URL in the
 * session, submits a user-info sync and closes the cropper with an OK result. On error it switches
 * the loading dialog to its failed state. Progress is only logged.
 */
package com.dralera.android.activity;

import com.dralera.android.proxy.ImageUploadCallback;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;

class CropperUploadCallback implements ImageUploadCallback {
	final CropperActivity activity;
	final LoadingDialog dialog;

	CropperUploadCallback(CropperActivity cropperactivity,
			LoadingDialog loadingdialog) {
		activity = cropperactivity;
		dialog = loadingdialog;
	}

	@Override
	public void onSuccess(String key, String url) {
		Logger2.debug((new StringBuilder()).append("url is ").append(url)
				.toString());
		// The dialog is touched only when it exists and the activity is not finishing.
		if (dialog != null && activity != null && !activity.isFinishing())
			dialog.dismiss();
		UserSession.setHeadUrl(url);
		Sync sync = new Sync();
		sync.setMethod(2);
		sync.setLogin(1);
		UserInfoSync.submit(sync);
		// -1 is Activity.RESULT_OK. The intent that opened the cropper is returned as the result
		// data.
		activity.setResult(-1, activity.getIntent());
		activity.goBack();
	}

	@Override
	public void onProgress(int percent) {
		Logger2.info((new StringBuilder()).append("percent is ").append(percent)
				.toString());
	}

	@Override
	public void onError(int errorCode, String error) {
		Logger2.debug((new StringBuilder()).append("errorCode is ").append(errorCode)
				.append(" ; error is ").append(error).toString());
		if (dialog != null && activity != null && !activity.isFinishing())
			dialog.showFailed();
	}
}
