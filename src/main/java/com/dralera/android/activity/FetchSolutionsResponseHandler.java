/*
 * Handles the answer-list response. After marking the loading dialog successful, it hands the
 * solutions array to activity.loadAnswers, which does the parsing. Status errors and network
 * failures run the base handling first, then show an error on the loading dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchSolutionsResponseHandler extends ApiResponseHandler {

    final AnswerQuestionActivity activity;
    final LoadingDialog loadingView;

    FetchSolutionsResponseHandler(AnswerQuestionActivity activity, String requestName, LoadingDialog loadingView) {
        super(requestName);
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {
        loadingView.showSuccess("获取成功");
        Logger2.info("FetchProblemSolutions", response.toString());
        // getJSONArray throws JSONException when solutions is absent, and this method declares
        // that exception rather than catching it.
        JSONArray solArray = response.getJSONArray("solutions");
        activity.loadAnswers(solArray);
    }

    @Override
    public void handleStatusError(int status, JSONObject error) throws JSONException {
        super.handleStatusError(status, error);
        loadingView.showError("非法数据");
    }

    @Override
    public void onRequestFailed(int status) {
        super.onRequestFailed(status);
        loadingView.showError("网络中断");
    }

}
