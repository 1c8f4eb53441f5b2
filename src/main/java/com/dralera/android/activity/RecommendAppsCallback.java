/*
 * Handles the recommended-apps request. A successful reply is cached as raw JSON under
 * "recommend_apps_key" and then handed to the activity to display.
 */
package com.dralera.android.activity;

import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendAppsCallback extends ApiResponseHandler {
	final boolean retryOnError;
	final DownloadActivity activity;

	RecommendAppsCallback(DownloadActivity downloadactivity, String url,
			boolean retry) {
		super(url);
		activity = downloadactivity;
		retryOnError = retry;
	}

	@Override
	public void onDataReceived(JSONObject jsonobject) {
		HashStore.putValue("recommend_apps_key", jsonobject.toString());
		activity.showApps(jsonobject);
	}

	@Override
	public void handleStatusError(int i, JSONObject jsonobject)
			throws JSONException {
		super.handleStatusError(i, jsonobject);
		// With retryOnError set, a status error calls access$2300 on the activity with false.
		// Without it, the user gets an error toast instead.
		if (retryOnError) {
			DownloadActivity.access$2300(activity, false);
		} else {
			activity.showErrorToast("数据跑的太慢了,同学你还是过会再来吧~");
		}
	}
}
