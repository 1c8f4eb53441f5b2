/*
 * Answers for one /exer/daily request sent by AlarmService. A reply is stored and then checked; a
 * failure is handled by the base class and then ends the service.
 */
package com.dralera.android.sys;

import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Keeps the /exer/daily reply under "dailyquestions_key" and lets AlarmService check it again,
 * without another fetch; a failed request stops the service.
 */
class DailyQuestionCallback extends ApiResponseHandler {

	final AlarmService service;

	DailyQuestionCallback(AlarmService service, String requestName) {
		super(requestName);
		this.service = service;
	}

	@Override
	public void onDataReceived(JSONObject json) {
		// Stored first, so the check that follows reads the new reply.
		HashStore.putValue("dailyquestions_key", json.toString());
		service.checkDailyquestions(false);
	}

	@Override
	public void onRequestFailed(int status) {
		// The base handling runs before the service frees itself.
		super.onRequestFailed(status);
		service.freeSelf();
	}
}
