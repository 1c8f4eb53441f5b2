/*
 * Handles the /wenda/index response for a CommunityFragment. On success, the whole response is
 * cached, its "problems" array is passed to updateQuestions and the swipe-refresh spinner is
 * stopped. A status error or a failed request also stops the spinner and shows a message through
 * showMessage, with the red drawable for errors and the blue one for failures.
 */
package com.dralera.android.fragment;

import com.telvivia.tifenapp.R;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.JsonFileCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WendaIndexCallback extends ApiResponseHandler {
	final CommunityFragment fragment;

	public WendaIndexCallback(CommunityFragment fragment) {
		super("[fetchWendaIndex](/wenda/index)");
		this.fragment = fragment;
	}

	@Override
	public void onDataReceived(JSONObject object) throws JSONException {
		// Cached before parsing, so the file holds the response even if the "problems" lookup then
		// throws.
		JsonFileCache.saveJson("/wenda/index", object);
		JSONArray questions = object.getJSONArray("problems");
		Logger2.log("fetchWendaIndex:results->problems size :"
				+ (questions == null ? "null" : ("" + questions.length()))
				+ "\n" + object.toString());
		fragment.updateQuestions(questions, 0);
		if (fragment.mSwipeRefreshLayout != null) {
			fragment.mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void handleStatusError(int status, JSONObject dataObj)
			throws JSONException {
		// The base handling runs first; the fragment's spinner and message are added on top of it.
		super.handleStatusError(status, dataObj);
		if (fragment.mSwipeRefreshLayout != null) {
			fragment.mSwipeRefreshLayout.setRefreshing(false);
		}
		fragment.showMessage("数据错误", R.drawable.supertoast_red);
	}

	@Override
	public void onRequestFailed(int errorCode) {
		super.onRequestFailed(errorCode);
		if (fragment.mSwipeRefreshLayout != null) {
			fragment.mSwipeRefreshLayout.setRefreshing(false);
		}
		fragment.showMessage("网络请求失败", R.drawable.supertoast_blue);
	}
}
