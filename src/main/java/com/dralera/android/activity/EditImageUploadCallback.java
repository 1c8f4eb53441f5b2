/*
 * Continues an answer submission once its image has been uploaded. The image URL is added to the
 * pending request parameters and the answer is then submitted. On failure the submission stops
 * with an error toast.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;
import com.dralera.android.proxy.ImageUploadCallback;
import com.dralera.android.util.Logger2;

class EditImageUploadCallback implements ImageUploadCallback {
	final EditActivity activity;
	final RequestParams params;
	final String urls[];

	EditImageUploadCallback(EditActivity editactivity,
			RequestParams requestparams, String values[]) {
		activity = editactivity;
		params = requestparams;
		urls = values;
	}

	@Override
	public void onSuccess(String key, String url) {
		Logger2.debug((new StringBuilder()).append("url is ").append(url)
				.toString());
		params.add("img_url", url);
		// imagePath is cleared before submitAnswer runs. urls must hold at least one element,
		// because urls[0] is passed on.
		activity.imagePath = null;
		activity.submitAnswer(params, urls[0]);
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
		activity.showErrorToast("图片发送失败");
		// Resetting the submitting flag lets the user try again after a failed upload.
		activity.setSubmitting(false);
	}
}
