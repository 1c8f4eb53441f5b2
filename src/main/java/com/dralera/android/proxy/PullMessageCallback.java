/*
 * Handles the /message/get response. Each received message is stored through
 * MessageProxy.insertMessage. A success-flag then goes into the shared bundle, and the bundle is
 * handed once to MessageProxy's pending listener. Success, status error and request failure set
 * the flag to 0, -200 and 45, and each path clears the listener after calling it.
 */
package com.dralera.android.proxy;

import android.os.Bundle;

import com.dralera.android.util.Logger2;
import com.dralera.android.log.AppLogger;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PullMessageCallback extends ApiResponseHandler {

	final Bundle bundle;

	PullMessageCallback(String name, Bundle bundle) {
		super(name);
		this.bundle = bundle;
	}

	@Override
	public void onDataReceived(JSONObject response) throws JSONException {
		Logger2.debug(response.toString());
		JSONArray messages = response.getJSONArray("messages");
		// A malformed entry is logged and skipped so the others are still stored; a missing
		// messages array throws out before any flag is set.
		for (int i = 0; i < messages.length(); ++i) {
			try {
				JSONObject message = messages.getJSONObject(i);
				JSONObject content = message.getJSONObject("content");
				// The content's own timestamp, when present, wins over the message-level one.
				long timestamp = content.has("timestamp") ? content.getLong("timestamp") : message.getLong("timestamp");
				MessageProxy.insertMessage(message.getString("id"), message.getString("type"), timestamp, content.toString());
			} catch (Exception e) {
				AppLogger.logException("[MessageProxy]", e);
			}
		}
		bundle.putInt("success-flag", 0);
		if (MessageProxy.pullListener != null) {
			MessageProxy.pullListener.transform(bundle);
			MessageProxy.pullListener = null;
		}
	}

	@Override
	public void handleStatusError(int status, JSONObject data) throws JSONException {
		super.handleStatusError(status, data);
		bundle.putInt("success-flag", -200);
		if (MessageProxy.pullListener != null) {
			MessageProxy.pullListener.transform(bundle);
			MessageProxy.pullListener = null;
		}
	}

	@Override
	public void onRequestFailed(int code) {
		super.onRequestFailed(code);
		bundle.putInt("success-flag", 45);
		if (MessageProxy.pullListener != null) {
			MessageProxy.pullListener.transform(bundle);
			MessageProxy.pullListener = null;
		}
	}

}
