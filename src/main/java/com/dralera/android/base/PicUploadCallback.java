/*
 * Response handler for the error report posted by submitError; it passes its label to the base
 * handler and on success only logs.
 */
package com.dralera.android.base;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

class PicUploadCallback extends ApiResponseHandler {

	final BaseExerciseActivity activity;

	PicUploadCallback(BaseExerciseActivity activity, String className) {
		super(className);
		this.activity = activity;
	}

	@Override
	public void onDataReceived(JSONObject jData) {
		Logger2.infoWithTag("sendPic2Server", "upload has success");
	}
}
