package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a target-subject save of the old profile screens: on success the subject is stored and
 * refresh() shows it (PersonInfoFragment's SubjectUpdateHandler refreshes the fragment).
 */
public class UpdateTargetCallback extends ApiResponseHandler {
	ProfileActivity activity;
	final String subject;
	final LoadingDialog dialog;

	UpdateTargetCallback(ProfileActivity activity, String requestName, String subject, LoadingDialog dialog) {
		this(requestName, subject, dialog);
		this.activity = activity;
	}

	protected UpdateTargetCallback(String requestName, String subject, LoadingDialog dialog) {
		super(requestName);
		this.subject = subject;
		this.dialog = dialog;
	}

	protected void refresh() {
		activity.initDate();
	}

	@Override
	public void onDataReceived(JSONObject json) throws JSONException {
		SubjectHelper.saveSubjectFromName(subject);
		dialog.showSuccess("保存成功");
		refresh();
		AppLogger.logAction("setting", "target-subject", subject);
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
