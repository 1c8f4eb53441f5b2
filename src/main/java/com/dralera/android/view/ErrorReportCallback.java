/*
 * Handles the reply to a question error report by writing a debug log entry once the server
 * returns data; nothing else happens on success.
 */
package com.dralera.android.view;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

class ErrorReportCallback extends ApiResponseHandler {

    private final ErrorReportClickListener owner;

    public ErrorReportCallback(ErrorReportClickListener owner, String tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void onDataReceived(JSONObject data) {
        Logger2.debug("sendPic2Server", "upload has success");
    }

}
