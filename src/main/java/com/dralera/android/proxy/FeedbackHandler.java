/*
 * Ignores the body of a successful feedback reply; error callbacks are left to ApiResponseHandler.
 */
package com.dralera.android.proxy;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class FeedbackHandler extends ApiResponseHandler {
    FeedbackHandler(String tag) {
        super(tag);
    }

    @Override
    public void onDataReceived(JSONObject response) {
    }
}
