/*
 * Callbacks for an authentication flow: a start signal, then success carrying JSON, or failure
 * with a code and message.
 */
package com.dralera.android.social;

import org.json.JSONException;
import org.json.JSONObject;

public interface AuthListener {
	public void onStart();

	public void onSuccess(JSONObject v) throws JSONException;

	public void onFailure(int code, String message);

}
