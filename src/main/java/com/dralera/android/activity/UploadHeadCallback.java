package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a head icon upload of the old profile screens (ProfileActivity, PersonInfoFragment's
 * HeadUploadHandler); the icon is already shown from the head file.
 */
public class UploadHeadCallback extends ApiResponseHandler {
	final LoadingDialog dialog;

	UploadHeadCallback(ProfileActivity activity, String requestName, LoadingDialog dialog) {
		this(requestName, dialog);
	}

	protected UploadHeadCallback(String requestName, LoadingDialog dialog) {
		super(requestName);
		this.dialog = dialog;
	}

	@Override
	public void onDataReceived(JSONObject json) throws JSONException {
		dialog.showSuccess("保存成功");
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject json) throws JSONException {
		super.handleStatusError(statusCode, json);
		dialog.showError("数据错误");
	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		dialog.showError("网络错误");
	}
}
