package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

/**
 * One page of the "problems" list: the loading dialog closes on every outcome, and a received page
 * goes to createAnswerList with the offset it was asked from.
 */
class QuestionFetchCallback extends ApiResponseHandler {
    final MyAskActivity activity;
    final LoadingDialog dialog;
    final int offset;

    QuestionFetchCallback(MyAskActivity activity, String taskId, LoadingDialog dialog, int offset) {
        super(taskId);
        this.activity = activity;
        this.dialog = dialog;
        this.offset = offset;
    }

    @Override
    public void onDataReceived(JSONObject json) throws JSONException {
        dialog.dismiss();
        deliver(json);
    }

    void deliver(JSONObject json) throws JSONException {
        activity.createAnswerList(json.getJSONArray("problems"), offset);
    }

    @Override
    public void handleStatusError(int statusCode, JSONObject json) throws JSONException {
        super.handleStatusError(statusCode, json);
        dialog.dismiss();
    }

    @Override
    public void onRequestFailed(int statusCode) {
        super.onRequestFailed(statusCode);
        dialog.dismiss();
    }
}
