/*
 * Handles the server reply to one page of a question-list request. The JSON array is read under
 * the key equal to the fragment's listType. It is then appended at the page index this callback
 * was built with.
 */
package com.dralera.android.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

class QuestionListCallback extends ApiResponseHandler {
	final MyAskAndAnswerFragment fragment;
	final int pageIndex;

	QuestionListCallback(MyAskAndAnswerFragment myAskAndAnswerFragment,
			String taskId, int pageIndex) {
		super(taskId);
		this.fragment = myAskAndAnswerFragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onDataReceived(JSONObject json) throws JSONException {
		Logger2.debug(json.toString());
		JSONArray jsonArr = json.getJSONArray(fragment.listType);
		fragment.showLoading(false);
		fragment.appendItems(jsonArr, pageIndex);
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject json)
			throws JSONException {
		super.handleStatusError(statusCode, json);
		fragment.showLoading(false);
		// mListView may be null here; the check skips ending the load in that case.
		if (fragment.mListView != null) {
			fragment.mListView.onLoadComplete();
		}
	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		fragment.showLoading(false);
		if (fragment.mListView != null) {
			fragment.mListView.onLoadComplete();
		}
	}
}
