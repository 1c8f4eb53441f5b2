/*
 * Loads the question for the answer screen. It parses the reply's "problem" object into a Comment
 * with Gson and marks it as the user's own when the session user code matches the problem's
 * "usercode". It then refreshes adapter row 0, where the question is shown.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

class FetchProblemHandler extends ApiResponseHandler {
    final ExperienceAnswerFragment fragment;


    FetchProblemHandler(ExperienceAnswerFragment fragment, String name) {
        super(name);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(JSONObject response) {
        Logger2.debug("fetchProblem:" + response.toString());
        JSONObject problem_obj = response.optJSONObject("problem");
        Gson gson = new Gson();
        fragment.question = gson.fromJson(problem_obj.toString(), Comment.class);
        // equalsSafe is used for this comparison, since either code may be missing from the
        // session or the reply.
        fragment.question.setOwn(UserSession.equalsSafe(UserSession.getUserCode(), problem_obj.optString("usercode")));
        fragment.adapter.notifyItemChanged(0);
    }
}
