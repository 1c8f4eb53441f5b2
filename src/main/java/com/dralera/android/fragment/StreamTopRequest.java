/*
 * Response handler for the stream top request. It caches a non-empty messages array as JSON,
 * parses it into Stream objects with Gson using only @Expose fields, and replaces the fragment's
 * streams with them. It then puts an empty Stream first and refreshes the banner.
 */
package com.dralera.android.fragment;

import com.google.gson.GsonBuilder;
import com.dralera.android.LibSettings;
import com.dralera.android.entity.Stream;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.JsonFileCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StreamTopRequest extends ApiResponseHandler {
    final StudyFragment fragment;

    public StreamTopRequest(StudyFragment studyFragment) {
        super(new StringBuilder().append("[fetchStreamTop](/stream/top?sender=a_").append(LibSettings.getStage()).append(")").toString());
        fragment = studyFragment;
    }

    @Override
    public void onDataReceived(JSONObject jSONObject) throws JSONException {
        Logger2.info(new StringBuilder().append("fetchStreamTop").append(jSONObject.toString()).toString());
        ArrayList arrayList = null;
        // getJSONArray throws JSONException when messages is absent, so in that case the streams
        // list is left unchanged.
        JSONArray jSONArray = jSONObject.getJSONArray("messages");
        if (jSONArray != null && jSONArray.length() > 0) {
            // An empty array skips caching and parsing, leaving streams with only the empty first
            // entry.
            JsonFileCache.saveJson(new StringBuilder().append("/stream/top?sender=a_").append(LibSettings.getStage()).toString(), jSONObject);
            arrayList = (ArrayList) new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(jSONArray.toString(), new StreamListTypeToken(this).getType());
        }
        fragment.streams.clear();
        if (arrayList != null && arrayList.size() > 0) {
            fragment.streams.addAll(arrayList);
        }
        // The empty first Stream holds position 0 for the daily question card, so banners start at
        // index 1.
        fragment.streams.addFirst(new Stream());
        fragment.adapter.refreshBanner();
    }
}
