/*
 * Callbacks for QQ login: start, completion with profile JSON, and a single error signal.
 */
package com.dralera.android.social;

import org.json.JSONObject;

public interface ShareListener {
	public void onStart();

	public void onComplete(JSONObject object);

	public void onError();

}
