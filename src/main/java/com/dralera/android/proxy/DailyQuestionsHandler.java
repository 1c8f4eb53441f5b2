/*
 * Handles the /exer/daily reply: gathers the question id of each day under results, asks
 * QuestionCache to fetch those items for the current subject, saves the raw response through
 * DailyQuestions.saveDaily, then notifies the listener. Success passes an empty Bundle, while
 * status errors and failed requests pass null, so a listener can tell the cases apart.
 */
package com.dralera.android.proxy;

import android.os.Bundle;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DailyQuestionsHandler extends ApiResponseHandler {
    final BundleTransformer listener;

    DailyQuestionsHandler(String tag, BundleTransformer listener) {
        super(tag);
        this.listener = listener;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {

        // A missing results object or a day without an id throws JSONException out of this method
        // before anything is cached.
        JSONObject results = response.getJSONObject("results");
        Iterator iter = results.keys();
        JSONArray ids = new JSONArray();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            JSONObject oneday = results.getJSONObject(key);
            ids.put(oneday.get("id"));
        }

        QuestionCache.fetchItems(ids, LibSettings.getExerciseKemu().getCode());

        String data = response.toString();
        Logger2.debug(data);
        DailyQuestions.saveDaily(data);
        if (listener != null)
            listener.transform(new Bundle());
    }

    @Override
    public void handleStatusError(int id, JSONObject data) throws JSONException {
        super.handleStatusError(id, data);
        if (listener != null)
            listener.transform(null);
    }

    @Override
    public void onRequestFailed(int statusCode) {
        super.onRequestFailed(statusCode);
        if (listener != null)
            listener.transform(null);
    }
}
