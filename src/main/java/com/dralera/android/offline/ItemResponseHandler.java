/*
 * Handles the /exer/gaopin reply for one ItemProxy request: it clears the in-flight key, stores
 * results.questions in ItemStore, queues questions for offline caching and fires the one-shot
 * ItemProxy callback. Empty results and status errors send the callback a code-200 bundle, and
 * request failures send code 400.
 */
package com.dralera.android.offline;

import android.os.Bundle;

import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ItemResponseHandler extends ApiResponseHandler {
	final String cacheKey;
	final int flags;
	final int subject;
	final String kemu;
	final String topic;
	
	ItemResponseHandler(String name, String topic, int subject, int flags,
						String kemu, String cacheKey) {
		super(name);
		this.topic = topic;
		this.subject = subject;
		this.flags = flags;
		this.kemu = kemu;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onDataReceived(JSONObject jObj) throws JSONException {
		// Removed first so a JSONException from the parsing below cannot leave the key blocking
		// later requests.
		ItemProxy.inFlight.remove(cacheKey);
		Logger2.debug("successfully received " + topic + " data from server: " + jObj.toString());
		JSONArray questions = jObj.getJSONObject("results").getJSONArray("questions");
		ItemStore.storeItems(subject, topic, flags, questions);

		// 离线缓存
		if (questions.length() > 0) {
			// On Wi-Fi every question is cached offline; otherwise only the first one is.
			if (NetworkUtil.isWifiConnected()) {
				QuestionCache.fetchItems(questions, kemu);
			} else {
				JSONArray ques = new JSONArray();
				ques.put(questions.get(0));
				QuestionCache.fetchItems(ques, kemu);
			}
		}

		if (ItemProxy.callback != null) {
			// A null bundle means questions arrived; code 200 means the server answered with none.
			if (questions.length() > 0) {
				ItemProxy.callback.transform(null);
			} else {
				Bundle b = new Bundle();
				b.putInt("code", 200);
				ItemProxy.callback.transform(b);
			}
			ItemProxy.callback = null;
		}
	}

	@Override
	public void handleStatusError(int code, JSONObject jObj) throws JSONException {
		ItemProxy.inFlight.remove(cacheKey);

		super.handleStatusError(code, jObj);
		if (ItemProxy.callback != null) {
			Bundle b = new Bundle();
			b.putInt("code", 200);
			ItemProxy.callback.transform(b);
			ItemProxy.callback = null;
		}
	}

	@Override
	public void onRequestFailed(int statusCode) {
		ItemProxy.inFlight.remove(cacheKey);

		super.onRequestFailed(statusCode);
		if (ItemProxy.callback != null) {
			Bundle b = new Bundle();
			b.putInt("code", 400);
			ItemProxy.callback.transform(b);
			ItemProxy.callback = null;
		}
	}
}
