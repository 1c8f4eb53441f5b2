/*
 * Handles the reply to the top stream request for StudyFragment. A non-empty messages array is
 * cached to a JSON file under the request path, parsed into Stream objects and put into the
 * fragment's streams list. The fragment's adapter is then told to redraw.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.entity.Stream;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.JsonFileCache;

class StreamTopCallback extends
		ApiResponseHandler {
	final StudyFragment fragment;

	public StreamTopCallback(StudyFragment fragment2) {
		super("[fetchStreamTop](/stream/top?sender=a_wenda)");
		fragment = fragment2;
	}

	@Override
	public void onDataReceived(JSONObject response) throws JSONException {

		Logger2.debug("fetchStreamTop" + response.toString());
		JSONArray messages = response.getJSONArray("messages");
		// An empty array leaves the list, the adapter and the cache as they were.
		if (messages != null && messages.length() > 0) {
			JsonFileCache.saveJson("/stream/top?sender=a_wenda", response);
			Gson gson = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation().create();
			Type listType = new StreamListTypeToken2(this).getType();
			ArrayList<Stream> targets = gson.fromJson(
					messages.toString(), listType);
			// The list is refilled in place rather than replaced, so anything holding the same
			// list sees the new items.
			fragment.streams.clear();
			fragment.streams.addAll(targets);
			
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
