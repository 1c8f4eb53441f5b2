/*
 * Completes posting an answer. On success it clears the input box, parses the returned solution
 * into a Comment, sets its ownership flag, and puts it at the head of activity.answers before
 * resetting the question status to 0 and redrawing. A 400 with error_code 1005 shows a toast that
 * the question may be deleted, and other failures show an error on the loading dialog.
 */
package com.dralera.android.activity;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PostSolutionResponseHandler extends ApiResponseHandler {

    final AnswerQuestionActivity activity;
    final LoadingDialog loadingView;

    PostSolutionResponseHandler(AnswerQuestionActivity activity, String requestName, LoadingDialog loadingView) {
        super(requestName);
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {
        loadingView.showSuccess("成功回答");
        Logger2.info(response.toString());
        // An empty first entry is removed before the insert, so the new answer takes its place:
        // [empty] becomes [new], while [a, b] becomes [new, a, b].
        if (activity.answers.size() > 0 && activity.answers.get(0).isEmpty()) {
            activity.answers.remove(0);
        }
        activity.sendEdit.setText("");
        Gson gson = new Gson();
        Comment comment = gson.fromJson(response.getJSONObject("solution").toString(), Comment.class);
        // Ownership is decided from the parsed user code, the same way as for fetched questions.
        comment.setOwn(activity.isSelf(comment.getUserCode()));
        activity.answers.add(0, comment);
        activity.question.setStatus(0);
        activity.refreshView();
    }

    @Override
    public void handleStatusError(int status, JSONObject response) throws JSONException {
        if (status == 400 && response.optInt("error_code") == 1005) {
            activity.showErrorToast("问题可能已经被删除");
            loadingView.dismiss();
        } else {
            super.handleStatusError(status, response);
            loadingView.showError("数据错误");
        }
    }

    @Override
    public void onRequestFailed(int status) {
        super.onRequestFailed(status);
        loadingView.showError("网络错误");
    }
}
