/*
 * Receives the question-detail response and parses its problem object with Gson into a Comment
 * stored as activity.question. It then sets the ownership flag from the raw usercode and asks the
 * activity to bind the header. Status errors and network failures run the base handling first,
 * then show an error message on the loading dialog.
 */
package com.dralera.android.activity;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class FetchProblemResponseHandler extends ApiResponseHandler {
    final AnswerQuestionActivity activity;
    final LoadingDialog loadingView;

    FetchProblemResponseHandler(AnswerQuestionActivity activity, String requestName, LoadingDialog loadingView) {
        super(requestName);
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onDataReceived(JSONObject response) {
        loadingView.showSuccess("获取成功");
        Logger2.info("fetchProblem:" + response.toString());
        JSONObject csq = response.optJSONObject("problem");
        Gson gson = new Gson();
        activity.question = gson.fromJson(csq.toString(), Comment.class);
        // Ownership is read from the JSON's usercode field directly, not from the parsed Comment.
        activity.question.setOwn(activity.isSelf(csq.optString("usercode")));
        // The header is bound last, so it sees both the new question and its ownership flag.
        activity.bindQuestionHeader();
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
