/*
 * Response handler for a message-confirm request that keeps the confirmed message id and only logs
 * that id when the server answers with data.
 */
package com.dralera.android.proxy;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class ConfirmMessageCallback extends ApiResponseHandler {

	final String messageId;

	ConfirmMessageCallback(String name, String messageId) {
		super(name);
		this.messageId = messageId;
	}

	@Override
	public void onDataReceived(JSONObject response) {
		Log.d("[ConfirmMessage]", "confirm a message: " + this.messageId);
	}

}
