package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.view.LoadingDialog;

/**
 * One page of the "solutions" list, handled as QuestionFetchCallback handles questions.
 */
class AnswerFetchCallback extends QuestionFetchCallback {
    final MyAnswerActivity answerActivity;

    AnswerFetchCallback(MyAnswerActivity activity, String taskId, LoadingDialog dialog, int offset) {
        super(null, taskId, dialog, offset);
        this.answerActivity = activity;
    }

    @Override
    void deliver(JSONObject json) throws JSONException {
        answerActivity.createAnswerList(json.getJSONArray("solutions"), offset);
    }
}
