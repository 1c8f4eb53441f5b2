/*
 * Keeps talks and articles in memory, parsed from JSON stored in HashStore, and hands out random
 * entries. When a list is missing or empty, or picks have advanced the talk offset to three times
 * the talk count, it posts a new instance to DaemonManager, whose deliver call fetches up to 100
 * talks for the current stage; FetchTalkCallback stores them and resets the offset. requestGuard
 * marks each request time so fetchTalks skips sending while the last request is fresh.
 */
package com.dralera.android.proxy;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.TimedCache;
import com.dralera.android.web.ApiClient;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkProxy implements DaemonCallback {

	private static final String TAG = "[TalkProxy]";

	/**
	 * Null means not loaded; loadContent only reads HashStore while a list is null.
	 */
	private static JSONArray talkArray = null;

	private static JSONArray articleArray = null;

	static TimedCache requestGuard = new TimedCache();

	@Override
	public void deliver(int msg, int group, Bundle bundle) {

		fetchTalks();

	}

	private static void registerListener() {

		DaemonManager.post(new TalkProxy());
	}

	public static synchronized void loadContent() {
		if (talkArray == null) {
			try {

				String localTalks = HashStore.getValue("mobile_talk_content");
				if (localTalks == null) {
					registerListener();
				} else {
					talkArray = new JSONArray(localTalks);
				}
			} catch (JSONException e) {

				AppLogger.logException(TAG, e);
				talkArray = null;
			}
		}
		if (articleArray == null) {
			try {

				String localTalks = HashStore.getValue("mobile_article_content");
				// If both lists are missing, two callbacks are posted; fetchTalks checks
				// requestGuard before sending.
				if (localTalks == null) {
					registerListener();
				} else {
					articleArray = new JSONArray(localTalks);
				}
			} catch (JSONException e) {
				AppLogger.logException(TAG, e);
				articleArray = null;
			}
		}
	}

	private static final void advanceOffset() {

		if (talkArray == null)
			return;
		// Example: with 100 talks, once the offset read here reaches 300 a fetch is requested, and
		// again on each later pick until the callback resets it to 0.
		int offset = HashStore.getIntValue("mobile_talk_offset");
		HashStore.putValue("mobile_talk_offset",
				Integer.toString(offset + 1));
		if (offset >= talkArray.length() * 3) {
			registerListener();
		}
	}

	/**
	 * Picks a random talk or article; bit 1 of the mask allows talks,
	 * bit 2 allows articles.
	 */
	public static JSONObject randomTalk(int dest_mask) {

		loadContent();

		boolean useArticle = false;

		Random random = new Random();

		try {
			// choose article or talk
			if ((dest_mask & 1) > 0
					&& (dest_mask & 2) > 0) {
				// nextInt(10) yields 0 to 9: 0 to 4 choose a talk and 5 to 9 an article, an even
				// split; a mask with neither bit set also uses talks.
				useArticle = (4 >= random.nextInt(10)) ? false : true;
			} else if ((dest_mask & 1) > 0) {
				useArticle = false;
			} else if ((dest_mask & 2) > 0) {
				useArticle = true;
			}

			// increase the offset
			advanceOffset();

			if (useArticle) {

				if (articleArray == null || articleArray.length() == 0) {
					registerListener();
					return null;
				}
				int index = random.nextInt(articleArray.length());
				JSONObject json = articleArray.getJSONObject(index);
				return json;
			} else {
				if (talkArray == null || talkArray.length() == 0) {
					registerListener();
					return null;
				}
				int in = random.nextInt(talkArray.length());
				JSONObject json = talkArray.getJSONObject(in);
				return json;
			}
		} catch (Exception e) {
			AppLogger.logException(TAG, e);
		}

		return null;
	}

	public static final String randomContent() {
		// Talks only; null when none is available or the chosen talk lacks a content string.
		JSONObject object = randomTalk(1);
		String content = null;
		if (object != null) {
			try {
				content = object.getString("content");
			} catch (JSONException ignored) {
			}
		}
		return content;
	}

	private static void fetchTalks() {

		if (requestGuard.isFresh(TAG)) {
			Log.d(TAG,
					"a request is already sent, cancel this operation");
			return;
		}
		Log.d(TAG, "send request to server");
		RequestParams params = new RequestParams();
		params.add("_method", "GET");
		params.add("stage", LibSettings.getStage());

		params.add("count", "100");

		requestGuard.markTime(TAG);

		String action = "/users/talk";

		ApiClient.getRequest(action, params, true,
				new FetchTalkCallback("[FetchTalk](" + action + ")"));

	}

}
