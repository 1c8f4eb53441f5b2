/*
 * Handles the server reply to a similarity request for one question. It reads the "brother_ids"
 * array, sets it on the first entry of the cached record's "questions" array and saves the whole
 * record back under the same id.
 */
package com.dralera.android.cache;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BrotherFetchHandler extends ApiResponseHandler {
    
    final String tid;
    final JSONObject qinfo;

    BrotherFetchHandler(String name, String tid, JSONObject qinfo) {
        super(name);
        this.tid = tid;
        this.qinfo = qinfo;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {
        JSONArray brother_ids = response.getJSONArray("brother_ids");
        Log.d("[FETCH_ITEM_BROTHERS]", "fetched " + brother_ids.length() +
                " brother items for item " + tid);
        // qinfo is the full parsed cache record passed in by QuestionCache, so this put changes
        // that object in place before it is written back.
        qinfo.getJSONArray("questions").getJSONObject(0).put("brother_ids", brother_ids);
        QuestionCache.saveItem(tid, qinfo.toString());
    }
}
