/*
 * Handles the reply to a question-list request. It reports status 200 to the optional listener,
 * then stores each returned question as its own cache record, and in CACHE_ALL mode passes the
 * whole array on to offline processing. Request failures and status errors report status 500 to
 * the listener instead, and nothing is cached.
 */
package com.dralera.android.cache;

import android.os.Bundle;
import android.util.Log;

import com.dralera.android.base.BundleTransformer;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.LegacyOfflineProxy;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class QuestionFetchHandler extends ApiResponseHandler{
    
    final BundleTransformer callback;
    final CacheMode cacheMode;
    
    QuestionFetchHandler(String name, BundleTransformer listener, CacheMode cacheMode) {
        super(name);
        this.callback = listener;
        this.cacheMode = cacheMode;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {
        
        final JSONArray questions = response.getJSONArray("questions");
        
        final int qlength = questions.length();
        Log.d("onRESTSuccess", "questions's size is "+ qlength);

        // The listener runs before the loop below, so the fetched questions are not yet in
        // QuestionCache when it is called. Its exceptions are logged and do not stop the caching.
        try {
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 200);
                callback.transform(bundle);
            }
        } catch (Exception e) {
            AppLogger.logException("[QuestionCache]", e);
        }
        
        // Each question is wrapped as {"questions":[q]}, the shape QuestionCache.getQuestion and
        // BrotherFetchHandler read at index 0. A reply with 3 questions gives 3 records, each
        // saved under "item_" plus its id.
        for (int i = 0; i < qlength; ++i) {
            final JSONObject q = questions.getJSONObject(i);
            final JSONObject obj = new JSONObject();
            final JSONArray qs = new JSONArray();
            qs.put(q);
            obj.put("questions", qs);
            QuestionCache.saveItem(q.getString("id"), obj.toString());
        }

        if (cacheMode == CacheMode.CACHE_ALL) {
            LegacyOfflineProxy.processItems(questions);
        }
        
    }

    @Override
    public void onRequestFailed(int statusCode) {
        super.onRequestFailed(statusCode);
        try {
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 500);
                callback.transform(bundle);
            }
        } catch (Exception e) {
            AppLogger.logException("[QuestionCache]", e);
        }
    }
    
    @Override
    public void handleStatusError(int statusCode, JSONObject response) throws JSONException {
        super.handleStatusError(statusCode, response);
        try {
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 500);
                callback.transform(bundle);
            }
        } catch (Exception e) {
            AppLogger.logException("[QuestionCache]", e);
        }
    }
}
