/*
 * Logs a successful location report, keeping the reported string so the debug line shows exactly
 * what was uploaded.
 */
package com.dralera.android.location;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class LbsReportCallback extends ApiResponseHandler {

    final String reportedInfo;

    LbsReportCallback(String apiEndpoint, String reportedInfo) {
        super(apiEndpoint);
        this.reportedInfo = reportedInfo;
    }

    @Override
    public void onDataReceived(JSONObject result) {
        Log.d("[LBS]", "report lbs succeeded: " + reportedInfo);
    }
}
