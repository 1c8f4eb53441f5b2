/*
 * Handles the /exer/gaopin response for one offline task row. On data it saves the question ids
 * and their count, sets status 1 and starts fetching those questions. On a transport failure or an
 * error status it marks the row 10. A missing results or questions key throws JSONException before
 * the row is touched.
 */
package com.dralera.android.offlinetask;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OfflineQuestionCallback extends ApiResponseHandler {

    final long itemId;
    final int kemu;

    OfflineQuestionCallback(String apiEndpoint, long itemId, int kemu) {
        super(apiEndpoint);
        this.itemId = itemId;
        this.kemu = kemu;
    }

    @Override
    public void onDataReceived(JSONObject responseObject) throws JSONException {
        JSONObject results = responseObject.getJSONObject("results");
        JSONArray qidArray = results.getJSONArray("questions");
        SQLiteDatabase db = HashStore.getDatabase();
        String where = "id=?";
        String args[] = new String[]{
                Long.toString(itemId)
        };
        ContentValues values = new ContentValues();
        values.put("status", 1);
        values.put("expnum", qidArray.length());
        // Saved as JSON text, which getCompletedItems later parses back into an array.
        values.put("items", qidArray.toString());
        db.update("offline_items", values, where, args);
        // Runs only after the update, so the row already holds status 1 when transform later sets
        // 2 or 10.
        OfflineItemStore.requestQuestions(itemId, kemu, qidArray);
    }

    @Override
    public void onRequestFailed(int statusCode) {
        super.onRequestFailed(statusCode);
        // 标记未从服务器获取到数据的情况
        OfflineItemStore.updateStatus(itemId, 10);
    }

    @Override
    public void handleStatusError(int statusCode, JSONObject responseObject) throws JSONException {
        super.handleStatusError(statusCode, responseObject);
        // 标记获取数据出错，服务端返回错误码
        OfflineItemStore.updateStatus(itemId, 10);
    }

}
