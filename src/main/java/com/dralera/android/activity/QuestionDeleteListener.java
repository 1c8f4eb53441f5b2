package com.dralera.android.activity;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Question;
import com.dralera.android.view.dialog.ChoiceDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

/**
 * The right (positive) button deletes the entry on the server, sent as POST with
 * "_method"=DELETE, and takes it off the list once the server agrees. Either button closes the
 * dialog.
 */
class QuestionDeleteListener implements ChoiceDialog.ChoiceDialogListener {
    final ChoiceDialog dialog;
    final Question question;
    final String url;

    QuestionDeleteListener(MyAskActivity.QuestionLongClickListener outer, ChoiceDialog dialog, Question question) {
        this(dialog, question, "/wenda/problems/" + question.getProblemId());
    }

    QuestionDeleteListener(ChoiceDialog dialog, Question question, String url) {
        this.dialog = dialog;
        this.question = question;
        this.url = url;
    }

    @Override
    public void onLeftButtonClick(View v) {
        dialog.dismiss();
    }

    @Override
    public void onRightButtonClick(View v) {
        dialog.dismiss();
        RequestParams params = new RequestParams();
        params.add("_method", "DELETE");
        ApiClient.post(url, params, new ApiResponseHandler("[Delete](" + url + ")") {
            @Override
            public void onDataReceived(JSONObject json) {
                removeFromList();
            }
        });
    }

    /** The dialog was created on the activity, which Dialog keeps as its owner. */
    void removeFromList() {
        MyAskActivity activity = (MyAskActivity) dialog.getOwnerActivity();
        activity.questions.remove(question);
        activity.adapter.notifyDataSetChanged();
    }
}
