/*
 * Handles the logout request's reply by doing nothing on success, status error or failure, so the
 * outcome is not acted on here.
 */
package com.dralera.android.proxy;

import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

final class LogoutCallback extends ApiResponseHandler {

	LogoutCallback(String url) {
		super(url);
	}

	@Override
	public void onDataReceived(JSONObject response) {

	}

	@Override
	public void handleStatusError(int statusCode, JSONObject response) {

	}

	@Override
	public void onRequestFailed(int statusCode) {

	}

}
