/*
 * Walks a batch of questions and queues each image reference it finds for
 * WebResourceCache.preload. Each entry is either a question object or a string looked up through
 * QuestionCache.getQuestion; processItem then checks the question's own content and imgs, each
 * solution's imgs and content, and each choice's content, passing the text fields through
 * extractImages.
 */
package com.dralera.android.offline;

import com.dralera.android.cache.QuestionCache;
import com.dralera.android.cache.WebResourceCache;
import com.dralera.android.log.AppLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegacyOfflineProxy {
	private static final void processItem(JSONObject question) {
		try {
			// submit preload task to WebResourceCache
			if (question.has("content")) {
				String content = question.getString("content");
				extractImages(content);
			}
			if (question.has("imgs")) {
				JSONArray array = question.getJSONArray("imgs");
				for (int i = 0; i < array.length(); i++) {
					String imgUri = array.getString(i);
					// Null or blank URIs are skipped rather than preloaded.
					if (imgUri == null || imgUri.trim().isEmpty()) {
						continue;
					}
					WebResourceCache.preload(imgUri);
				}
			}

			if (question.has("solutions")) {
				JSONArray data = question.getJSONArray("solutions");
				for (int i = 0; i < data.length(); i++) {
					JSONObject solution = data.getJSONObject(i);
					if (solution.has("imgs")) {
						JSONArray imgs = solution.getJSONArray("imgs");
						for (int j = 0; j < imgs.length(); j++) {
							String img = imgs.getString(j);
							if (img == null || img.trim().isEmpty()) {
								continue;
							}
							WebResourceCache.preload(img);
						}
					}
					if (solution.has("content")) {
						String content = solution.getString("content");
						extractImages(content);
					}
				}
			}
			
			// process choices
			if (question.has("choices")) {
				JSONArray c = question.getJSONArray("choices");
				for (int i = 0; i < c.length(); i++) {
					JSONObject choice = c.getJSONObject(i);
					if (choice.has("content")) {
						String content = choice.getString("content");
						extractImages(content);
					}
				}
			}
			
		} catch (JSONException e) {
			// A parse error ends the scan of this question at that point; the error is logged.
			AppLogger.logException("[LegacyOfflineProxy] processItemData() ", e);
		}
	}
	
	private static final void extractImages(String content) {
		// Two forms are matched in turn: a URL wrapped as <img>url</img>, and an img tag with a
		// quoted src attribute, so <img class="q" src="a.png" /> yields a.png.
		Pattern p = Pattern.compile("<img>(.+?)</img>", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(content);

		// get first matches
		while (m.find()) {
			WebResourceCache.preload(m.group(1).trim());
		}

		// get second matches
		p = Pattern.compile("<img.+?src=\"(.+?)\".+?/>", Pattern.CASE_INSENSITIVE);
		m = p.matcher(content);
		while (m.find()) {
			WebResourceCache.preload(m.group(1).trim());
		}
	}
	
	public static final void processItems(JSONArray questions) {
		for (int i = 0, len = questions.length(); i < len; i++) {
			try {
				// Entries that are not objects are treated as cache keys; a null from the cache is
				// skipped, and a failure on one entry is logged without stopping the loop.
				JSONObject question = questions.optJSONObject(i);
				if (question == null) {
					question = QuestionCache.getQuestion(questions.getString(i));
				}
				if (question != null) {
					processItem(question);
				}
			} catch (JSONException e) {
				AppLogger.logException("[LegacyOfflineProxy] processItemArray() ", e);
			}
		}
	}
}
