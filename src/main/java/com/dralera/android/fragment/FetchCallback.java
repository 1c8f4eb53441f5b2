/*
 * Ends one page request. On success, the spinner and the refresh stop and the array goes to
 * handleResponse with the request's offset. On either kind of failure they stop and isLoading is
 * cleared so scrolling can ask again.
 */
package com.dralera.android.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

/**
 * One page of the user's questions or answers, read from the key named by the fragment's category
 * ("problems" or "solutions"). Loading and refreshing end on every outcome; after a failure the
 * page may be asked for again.
 */
class FetchCallback extends ApiResponseHandler {
	final CommunityAskAnswerFragment fragment;
	final int offset;

	FetchCallback(CommunityAskAnswerFragment fragment, String taskId, int offset) {
		super(taskId);
		this.fragment = fragment;
		this.offset = offset;
	}

	@Override
	public void onDataReceived(JSONObject json) throws JSONException {
		// Runs before parsing, so the spinners stop even if getJSONArray throws because the
		// category key is missing.
		finish();
		fragment.handleResponse(json.getJSONArray(fragment.category), offset);
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject json) throws JSONException {
		super.handleStatusError(statusCode, json);
		finish();
		// Cleared only on failure; on success, handleResponse decides the flag.
		fragment.isLoading = false;
	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		finish();
		fragment.isLoading = false;
	}

	private void finish() {
		fragment.setLoadingVisible(false);
		fragment.setRefreshing(false);
	}
}
