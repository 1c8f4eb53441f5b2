package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Shows how many questions and answers the other user has ("problems", "solutions").
 */
class UserCountHandler extends ApiResponseHandler {

	UserCountHandler(OthersActivity activity, String url) {
		super("[UserCount](" + url + ")");
		this.activity = activity;
	}

	@Override
	public void onDataReceived(JSONObject json) {
		activity.loading.setVisibility(View.GONE);
		activity.ask_count.setText(String.valueOf(json.optInt("problems")));
		activity.answer_count.setText(String.valueOf(json.optInt("solutions")));
	}

	@Override
	public void onRequestFailed(int status) {
		super.onRequestFailed(status);
		activity.loading.setVisibility(View.GONE);
	}

	final OthersActivity activity;
}
