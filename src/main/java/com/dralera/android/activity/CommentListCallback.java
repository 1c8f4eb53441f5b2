/*
 * API response handler for loading the comment list. Data goes to the activity's bindGroupData
 * after the dialog shows success. A 400 with error_code 1001 shows a not-found toast, clears the
 * shared static list, redraws it empty and closes the dialog. Other status errors and network
 * failures show an error in the dialog.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.util.Logger2;

class CommentListCallback extends ApiResponseHandler {

	final CommentQActivity activity;
	final LoadingDialog dialog;

	CommentListCallback(CommentQActivity activity, String tag, LoadingDialog dialog) {
		super(tag);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {

		dialog.showSuccess("获取成功");
		Logger2.info(data.toString());
		activity.bindGroupData(data);
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject response) throws JSONException {
		super.handleStatusError(statusCode, response);

		if (statusCode == 400 && response.optInt("error_code") == 1001) {
			activity.showErrorToast("此评论不存在,可能已经被删除");
			CommentQActivity.comments.clear();
			activity.refreshList();
			dialog.dismiss();
		} else {
			super.handleStatusError(statusCode, response);
			dialog.showError("非法数据");
		}

	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		dialog.showError("网络中断");
	}

}
