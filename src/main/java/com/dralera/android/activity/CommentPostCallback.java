/*
 * API response handler for posting a comment. On success it hides the keyboard, clears the input,
 * parses the returned "comment" object with Gson and inserts it at the head of the shared list,
 * then redraws.
 */
package com.dralera.android.activity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.entity.Comment;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.util.Logger2;

class CommentPostCallback extends ApiResponseHandler {

	final CommentQActivity activity;
	final LoadingDialog dialog;

	CommentPostCallback(CommentQActivity activity, String tag,
			LoadingDialog dialog) {
		super(tag);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {
		dialog.showSuccess("评论成功");
		Logger2.info(data.toString());

		activity.hideKeyBoard(null);
		activity.sendedit.setText("");

		// Only index 0 is checked for the empty placeholder; without removing it, the list would
		// hold the placeholder together with the new comment.
		if (CommentQActivity.comments.size() > 0
				&& ((Comment) CommentQActivity.comments.get(0)).isEmpty()) {
			CommentQActivity.comments.remove(0);
		}

		Gson gson = new Gson();

		CommentQActivity.comments
				.add(0,
						gson.fromJson(
								data.getJSONObject("comment").toString(),
								Comment.class));

		activity.refreshList();
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject response)
			throws JSONException {

		if (statusCode == 400 && response.optInt("error_code") == 1005) {

			// On status 400 with error_code 1005, the toast names the question when
			// getAskAndAnswer has no problem id, and the answer otherwise.
			String text = activity.getAskAndAnswer().getProblemId() == null ? "提问"
					: "回答";

			activity.showErrorToast("此" + text + "不存在,可能已经被删除");
			dialog.dismiss();
		} else {
			super.handleStatusError(statusCode, response);
			dialog.showError("错误数据");
		}
	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		dialog.showError("网络错误");
	}

}
