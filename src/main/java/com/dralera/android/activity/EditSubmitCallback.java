/*
 * Handles the server reply to a submitted answer. On success the returned problem object is parsed
 * into a Comment and handed back, with the post tag, through the activity result before the screen
 * closes. On status errors or network failure an error toast is shown and the submitting flag is
 * reset so the user can retry.
 */
package com.dralera.android.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.dralera.android.LibSettings;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class EditSubmitCallback extends ApiResponseHandler {
	final EditActivity activity;
	final String tag;

	EditSubmitCallback(EditActivity editactivity, String url, String postTag) {
		super(url);
		activity = editactivity;
		tag = postTag;
	}

	@Override
	public void onDataReceived(JSONObject jsonobject) throws JSONException {
		Logger2.info(jsonobject.toString());
		activity.showInfoToast("成功回答");
		activity.setSubmitting(false);
		// The reply must contain a "problem" object, otherwise getJSONObject throws JSONException
		// before any result is set.
		JSONObject problem = jsonobject.getJSONObject("problem");
		Gson gson = new Gson();
		Comment comment = (Comment) gson.fromJson(problem.toString(),
				Comment.class);
		Intent intent = activity.getIntent();
		intent.putExtra("new-post", comment);
		// The tag is remembered in LibSettings as the last tag and also returned under "post-tag".
		LibSettings.setLastTag(tag);
		intent.putExtra("post-tag", tag);
		activity.setResult(260, intent);
		activity.finish();
	}

	@Override
	public void handleStatusError(int i, JSONObject jsonobject)
			throws JSONException {
		super.handleStatusError(i, jsonobject);
		activity.setSubmitting(false);
		// A 400 status with error_code 1005 gets its own message. optInt yields 0 when the field
		// is missing, so such replies take the general branch.
		if (i == 400 && jsonobject.optInt("error_code") == 1005) {
			activity.showErrorToast("此问题不存在,可能已经被删除");
		} else {
			super.handleStatusError(i, jsonobject);
			activity.showErrorToast("非法数据");
		}
	}

	@Override
	public void onRequestFailed(int i) {
		super.onRequestFailed(i);
		activity.showErrorToast("网络中断");
		activity.setSubmitting(false);
	}
}
