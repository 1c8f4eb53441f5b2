/*
 * Captures the generic type ArrayList<RecommendApp> in a Gson TypeToken subclass, so a JSON array
 * can be read into that list type.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.RecommendApp;

import java.util.ArrayList;

class RecommendAppListTypeToken extends TypeToken<ArrayList<RecommendApp>> {
	final DownloadActivity activity;

	RecommendAppListTypeToken(DownloadActivity downloadactivity) {
		super();
		activity = downloadactivity;
	}
}
