package com.dralera.android.activity;

import android.text.TextUtils;

import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.ItemStore;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a study-target save of StudySettingActivity. The value is an exam year (digits) or a
 * subject name; it is stored only once the server accepts it.
 */
class TargetUpdateCallback extends ApiResponseHandler {
	final StudySettingActivity activity;
	final String value;
	final LoadingDialog dialog;

	TargetUpdateCallback(StudySettingActivity activity, String requestName, String value, LoadingDialog dialog) {
		super(requestName);
		this.activity = activity;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public void onDataReceived(JSONObject json) throws JSONException {
		if (TextUtils.isDigitsOnly(value)) {
			UserSession.setUserYear(Integer.parseInt(value));
		} else {
			SubjectHelper.saveSubjectFromName(value);
		}
		dialog.showSuccess("保存成功");
		ItemStore.clear();
		activity.refreshLabels();
		AppLogger.logAction("setting", "target", value);
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject json) throws JSONException {
		dialog.showError("数据错误");
		super.handleStatusError(statusCode, json);
	}

	@Override
	public void onRequestFailed(int statusCode) {
		dialog.showError("网络错误");
		super.onRequestFailed(statusCode);
	}
}
