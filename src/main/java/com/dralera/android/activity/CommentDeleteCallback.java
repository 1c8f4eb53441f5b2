/*
 * API response handler for deleting one comment. On success it removes the entry at the listener's
 * position from the shared static comment list and redraws the list; on any failure it reports
 * through the loading dialog.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class CommentDeleteCallback extends ApiResponseHandler {

	final LoadingDialog dialog;
	final CommentDeleteDialogListener parent;

	CommentDeleteCallback(CommentDeleteDialogListener parent, String tag, LoadingDialog dialog) {
		super(tag);
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onDataReceived(JSONObject data) {
		dialog.showSuccess("删除成功");
		CommentQActivity.comments.remove(parent.position);
		parent.activity.refreshList();
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject response) throws JSONException {

		// Only status 400 with error_code 1005 gets the not-found toast and a plain dismiss; every
		// other status goes to the base handler and shows an error in the dialog.
		if (statusCode == 400 && response.optInt("error_code") == 1005) {
			parent.activity.showErrorToast("此评论不存在,可能已经被删除");
			dialog.dismiss();
		} else {
			super.handleStatusError(statusCode, response);
			dialog.showError("数据错误");
		}

	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		dialog.showError("网络错误");
	}

}
