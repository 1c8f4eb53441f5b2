package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.util.Logger2;

/**
 * API response handler for a page of comments. On success it passes the response's "comments"
 * array and the page index given at construction to appendComments. A 400 with error_code 1001
 * shows a not-found toast and closes the dialog; other errors and network failures show an error
 * in it.
 */
class CommentRepliesCallback extends ApiResponseHandler {

	final CommentQActivity activity;
	final int pageIndex;
	final LoadingDialog dialog;

	CommentRepliesCallback(CommentQActivity activity, String tag,
			LoadingDialog dialog, int pageIndex) {
		super(tag);
		this.activity = activity;
		this.dialog = dialog;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {

		dialog.showSuccess("获取成功");
		Logger2.info(data.toString());
		activity.appendComments(data.getJSONArray("comments"),
				this.pageIndex);
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject response)
			throws JSONException {

		if (statusCode == 400 && response.optInt("error_code") == 1001) {
			activity.showErrorToast("此回答不存在,可能已经被删除");
			dialog.dismiss();
		} else {
			super.handleStatusError(statusCode, response);
			dialog.showError("数据错误");
		}

	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		dialog.showError("网络中断");
	}

}
