/*
 * Handles the server reply to an answer update request. On success it marks the loading dialog as
 * succeeded and hands the returned solutions array to the activity at the stored list position. On
 * a status error or a network failure it reports the problem and ends any pull-to-refresh still
 * running.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class AnswerUpdateCallback extends ApiResponseHandler {
    final AnswerQuestionActivity activity;
    final LoadingDialog dialog;
    /**
     * Passed unchanged to appendSolutions, so it must be the list slot the update was started
     * from.
     */
    final int position;

    AnswerUpdateCallback(AnswerQuestionActivity activity, String url, LoadingDialog dialog, int position) {
        super(url);
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onDataReceived(JSONObject data) throws JSONException {
        dialog.showSuccess("更新成功");
        Logger2.debug(data.toString());
        this.activity.appendSolutions(data.getJSONArray("solutions"), this.position);
    }

    @Override
    public void handleStatusError(int errorStatus, JSONObject errorObject) throws JSONException {
        super.handleStatusError(errorStatus, errorObject);
        // optInt yields 0 when error_code is absent, so a 400 without a code takes the generic
        // failure branch. Only a 400 with code 1001 counts as a deleted answer, and it aborts the
        // dialog instead of showing failure.
        if (errorStatus == 400 && errorObject.optInt("error_code") == 1001) {
            this.activity.showErrorToast("此回答不存在,可能已经被删除");
            this.dialog.abort();
        } else {
            super.handleStatusError(errorStatus, errorObject);
            this.dialog.showFailure("数据错误");
        }
        // Null-checked because the activity may have no refresh list view; the success path does
        // not touch it here.
        if (this.activity.refreshListView != null) {
            this.activity.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestFailed(int statusCode) {
        super.onRequestFailed(statusCode);
        this.dialog.showFailure("网络中断");
        if (this.activity.refreshListView != null) {
            this.activity.refreshListView.onRefreshComplete();
        }
    }
}
