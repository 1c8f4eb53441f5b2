/*
 * Caches the whole recommended-apps response as JSON text under recommend_apps_key; status errors
 * and failures go to the inherited handlers.
 */
package com.dralera.android.proxy;

import org.json.JSONObject;

import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiResponseHandler;

final class RecommendAppsCallback extends ApiResponseHandler {

	RecommendAppsCallback(String url) {
		super(url);
	}

	@Override
	public void onDataReceived(JSONObject response) {

		HashStore.putValue("recommend_apps_key", response.toString());

	}
}
