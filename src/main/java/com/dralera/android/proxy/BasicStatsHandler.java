/*
 * Caches the raw stats report from the server under report_detail and records when it arrived, in
 * local time as yyyy-MM-dd HH:mm:ss, under ts_report_detail.
 */
package com.dralera.android.proxy;

import android.util.Log;

import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class BasicStatsHandler extends ApiResponseHandler {
    BasicStatsHandler(String tag) {
        super(tag);
    }

    @Override
    public void onDataReceived(JSONObject response) {
        Log.i("[ExerciseStats]", response.toString());
        HashStore.putValue("report_detail",
                response.toString());
        Date fileCreatedTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // ExerciseStats.getBasicStats reads this string back and hands it to ItemHistoryProxy as
        // the start of the local history it adds to the report.
        String time = sdf.format(fileCreatedTime);
        HashStore.putValue("ts_report_detail", time);
    }
}
