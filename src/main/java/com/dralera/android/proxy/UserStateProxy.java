/*
 * Logs the data object of the user target reply, then passes it to UserTargetProxy.applyState,
 * which copies its values into local settings.
 */
package com.dralera.android.proxy;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class UserStateProxy extends ApiResponseHandler {

    UserStateProxy(String logName) {
        super(logName);
    }

    @Override
    public void onDataReceived(JSONObject data) {
        Log.i("[UserStateProxy]", data.toString());
        UserTargetProxy.applyState(data);
    }
}
