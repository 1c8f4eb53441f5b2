/*
 * Handles the relevances API response by treating each top-level key as an rid and caching its
 * object as a JSON string through KnowledgeProxy.saveKnowledge. For example, {"r1":{...}} is
 * stored under "know_r1".
 */
package com.dralera.android.cache;

import java.util.Iterator;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class KnowledgeCallback extends ApiResponseHandler {
	KnowledgeCallback(String tag) {
		super(tag);
	}

	@Override
	public void onDataReceived(JSONObject json) throws JSONException {
		Iterator<String> it = json.keys();
		String rid;
		while (it.hasNext()) {
			rid = it.next();
			// A value that is not a JSON object makes getJSONObject throw, which stops the loop.
			// Keys handled before it stay cached.
			KnowledgeProxy.saveKnowledge(rid, json.getJSONObject(rid).toString());
		}
	}
}
