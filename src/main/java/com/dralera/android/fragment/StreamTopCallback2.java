/*
 * Handles the /stream/top response for a CommunityFragment. A non-empty "messages" array is cached
 * through JsonFileCache and parsed with Gson into Stream objects using StreamTypeToken. The result
 * replaces the fragment's streams list, and stageHandler is then notified of the change.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.dralera.android.entity.Stream;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.JsonFileCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StreamTopCallback2 extends ApiResponseHandler {
	final CommunityFragment fragment;

	public StreamTopCallback2(CommunityFragment fragment) {
		super("[fetchStreamTop](/stream/top)");
		this.fragment = fragment;
	}

	@Override
	public void onDataReceived(JSONObject object) throws JSONException {
		Logger2.log("fetchStreamTop" + object.toString());
		JSONArray messages = object.getJSONArray("messages");
		// getJSONArray throws JSONException when the key is missing; an empty array returns early,
		// so the cache and the shown list keep their previous contents.
		if (messages == null || messages.length() <= 0) return;
		JsonFileCache.saveJson("/stream/top", object);
		Gson gson = new GsonBuilder()
				.excludeFieldsWithoutExposeAnnotation().create();
		Type listStream = new StreamTypeToken(this).getType();

		ArrayList<Stream> streams = gson.fromJson(
				messages.toString(), listStream);
		fragment.streams.clear();
		fragment.streams.addAll(streams);
		fragment.stageHandler.notifyDataSetChanged();
	}

}
