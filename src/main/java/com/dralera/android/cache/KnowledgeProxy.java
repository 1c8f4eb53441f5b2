/*
 * Fetches knowledge data for a set of rids when a daemon event fires and caches each result in
 * CacheManager under "know_" plus the rid. deliver ignores its arguments and sends the request
 * with the rids given at construction. KnowledgeCallback stores the response, and getKnowledge
 * later reads it back. getKnowledge returns null when the rid was never fetched or the cache is
 * not initialized.
 */
package com.dralera.android.cache;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.web.ApiClient;

import org.json.JSONArray;

public class KnowledgeProxy implements DaemonCallback {
	private String rids;
	private JSONArray jsonRids;

	public KnowledgeProxy(String rids, JSONArray jsonRids) {
		this.rids = rids;
		this.jsonRids = jsonRids;
	}

	public static final String getKnowledge(String rid) {
		return CacheManager.get("know_" + rid);
	}

	public static final void saveKnowledge(String rid, String value) {
		CacheManager.put("know_" + rid, value);
		Log.d("[KnowProxy]", "Save a know data : " + rid);
	}

	private static final void requestRelevances(String rids, JSONArray jsonRids) {
		// Null rids means no request is sent at all, even when jsonRids is set.
		if (rids != null) {
			RequestParams params = new RequestParams();
			params.put("_method", "GET");
			// json_rids is added only when the array has at least one element.
			if (jsonRids != null && jsonRids.length() > 0) {
				params.put("json_rids", jsonRids.toString());
			}
			if (rids != null) {
				params.put("rids", rids);
			}
			Log.d("params", params.toString());
			ApiClient.get("/tiku/relevances", params, new KnowledgeCallback("[KnowProxy]()"));
		}
	}

	@Override
	public void deliver(int eventcode, int statusCode, Bundle bundle) {
		requestRelevances(rids, jsonRids);
	}
}
