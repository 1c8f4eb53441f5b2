/*
 * Completes the save of the target year picked through YearItemClickListener. On success it shows
 * a saved message, stores the year in UserSession, clears ItemStore, refreshes the activity's
 * profile fields and logs. Status errors and failed requests run the inherited handling, then show
 * an error in the loading dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.offline.ItemStore;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TargetYearCallback extends ApiResponseHandler {
	final YearItemClickListener listener;
	final LoadingDialog progressDialog;
	final ChoiceItem yearItem;

	TargetYearCallback(YearItemClickListener listener, String uri, LoadingDialog loadingDialog, ChoiceItem item) {
		super(uri);
		this.listener = listener;
		this.progressDialog = loadingDialog;
		this.yearItem = item;
	}

	@Override
	public void onDataReceived(JSONObject jsonObject) throws JSONException {
		progressDialog.showInfo("保存成功");
		// The choice text must parse as a decimal integer, e.g. "12" gives 12; otherwise
		// NumberFormatException stops the method before the session, ItemStore and fields change.
		UserSession.setUserYear(Integer.valueOf(this.yearItem.text).intValue());
		ItemStore.clear();
		listener.activity.populateProfileFields();
		AppLogger.logAction("setting", "target-year", this.yearItem.text);
		// getInt("status") throws JSONException when the response has no status, but only after
		// the year is stored and the fields refreshed.
		Logger2.info("update user target",
			"update user target status:" + String.valueOf(jsonObject.getInt("status")));
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
		super.handleStatusError(statusCode, jsonObject);
		// The inherited handling runs before the dialog shows its error.
		this.progressDialog.showError("数据错误");
	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		this.progressDialog.showError("网络错误");
	}
}
