/*
 * Fetches the daily question set for the current exercise subject, caches the whole response per
 * stage, and reads today's entry back from the cached "results" object, keyed by the yyyyMMdd
 * string todayDate builds. DailyQuestionsHandler stores the response through saveDaily;
 * getTodayDaily and markDailyRead read it through loadDailyJson.
 */
package com.dralera.android.proxy;

import android.text.format.Time;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;

import org.json.JSONObject;

public class DailyQuestions {

	public static String todayDate() {
		Time now = new Time();
		now.setToNow();
		StringBuilder today = new StringBuilder();

		today.append(now.year); // Year
		// Time.month counts from 0, so index 2 becomes 3 and is padded to "03"; days below 10 are
		// padded the same way.
		int month = now.month + 1;
		if (month > 9) { // Month
			today.append(month);
		} else {
			today.append("0").append(month);
		}
		if (now.monthDay > 9) { // Day
			today.append(now.monthDay);
		} else {
			today.append("0").append(now.monthDay);
		}
		return today.toString();
	}

	private static JSONObject loadDailyResults() {
		String json = loadDailyJson();
		JSONObject results = null;
		try {
			// Any failure, including nothing cached yet, is swallowed and gives null.
			JSONObject obj = new JSONObject(json);
			results = obj.getJSONObject("results");
		} catch (Exception e) {
		}
		return results;
	}

	public static JSONObject getTodayDaily() {
        JSONObject room = null;
		try {
			JSONObject results = loadDailyResults();
			if (results != null) {
			    room = results.getJSONObject(todayDate());
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return room;
	}

	/**
	 * Sets hasread on today's entry and writes the whole object back; if nothing is cached or
	 * today has no entry, the exception is only logged and nothing is saved.
	 */
	public static void markDailyRead() {
		String json = loadDailyJson();
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject results = obj.getJSONObject("results");
			String date = todayDate();
			JSONObject daily = results.getJSONObject(date);
			daily.put("hasread", true);
			results.put(date, daily);
			obj.put("results", results);
			saveDaily(obj.toString());
		} catch (Exception e) {
			Logger2.debug(e);
		}
	}

	public static void fetchDaily(BundleTransformer listener) {
		Logger2.info("start fetch /exer/daily");
		RequestParams params = new RequestParams();
		params.put("kemu", LibSettings.getExerciseKemu().getCode());
		Logger2.debug(params.toString());
		ApiClient.get("/exer/daily", params, new DailyQuestionsHandler(
				"(/exer/daily)", listener));
	}

	protected static void saveDaily(String data) {
		HashStore.putValue(dailyCacheKey("dailyquestions-key"),
				data);
	}

	protected static String loadDailyJson() {
		return HashStore
				.getValue(dailyCacheKey("dailyquestions-key"));
	}

	/**
	 * Suffixing the stage gives each stage its own cached set, so switching stage never shows
	 * another stage's questions.
	 */
	private static String dailyCacheKey(String key) {
		return key + "-" + LibSettings.getStage();
	}
}
