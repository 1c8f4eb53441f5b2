/*
 * Applies the reply to posting an answer. On success it hides loading, clears the text input,
 * resets the camera button image, and parses the returned "solution" into a Comment marked as the
 * user's own. It places that Comment at the top of the answers list. Errors only hide loading,
 * adding a message when the question no longer exists.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitSolutionHandler extends ApiResponseHandler {

    final ExperienceAnswerFragment fragment;


    SubmitSolutionHandler(ExperienceAnswerFragment fragment, String name) {
        super(name);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {
        fragment.showLoading(false);
        fragment.sendedit.setText("");
        fragment.takeapicture.setImageResource(R.drawable.zhaoxiang);
        Gson gson = new Gson();
        Comment solution = gson.fromJson(response.getJSONObject("solution").toString(), Comment.class);
        solution.setOwn(true);
        // Inserting at index 0 shifts every existing answer down one, so positions held by earlier
        // listeners change meaning until notifyDataSetChanged rebinds all rows.
        fragment.answers.add(0, solution);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void handleStatusError(int code, JSONObject response) throws JSONException {
        int error_code = response.optInt("error_code");
        // A 400 with error_code 1005 means the question is gone; any other error goes to the base
        // handler with no extra message.
        if (code == 400 && error_code == 1005) { // NOT exists
            fragment.showMessage("此问题不存在,可能已经被删除", R.drawable.supertoast_red);
            fragment.showLoading(false);
        } else {
            super.handleStatusError(code, response);
            fragment.showLoading(false);
        }
    }

    @Override
    public void onRequestFailed(int code) {
        super.onRequestFailed(code);
        fragment.showLoading(false);
    }
}
