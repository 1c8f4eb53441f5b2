/*
 * Stores the talks array as JSON text, resets the talk offset to 0, stores articles only when the
 * response has them, then clears TalkProxy's request guard so later fetches are not held back.
 */
package com.dralera.android.proxy;

import android.util.Log;

import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchTalkCallback extends ApiResponseHandler {

	FetchTalkCallback(String path) {
		super(path);
	}

	@Override
	public void onDataReceived(JSONObject response) throws JSONException {
		// A missing talks key throws here, so nothing is stored and the guard entry stays in
		// place.
		JSONArray data = response.getJSONArray("talks");
		Log.d("[TalkProxy]", "get talks:  " + data.length());

		HashStore.putValue("mobile_talk_content", data.toString());
		HashStore.putValue("mobile_talk_offset", Integer.toString(0));

		if (response.has("articles")) {
			JSONArray articles = response.getJSONArray("articles");
			Log.d("[TalkProxy]",
					"get articles:  " + articles.length());
			HashStore.putValue("mobile_article_content", articles.toString());
		}
		TalkProxy.requestGuard.remove("[TalkProxy]");

	}

}
