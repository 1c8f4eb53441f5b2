/*
 * Handles the like request's reply. On success it rewrites the answer's like count and flips its
 * like flag. A 400 with error_code 1005 makes the adapter reset the like view using wasZan and
 * shows a deleted-answer message; other errors go to the base handler.
 */
package com.dralera.android.fragment;

import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class ZanHandler extends ApiResponseHandler {

    final ExperienceAnswerFragment.ExperienceAnswerAdapter adapter;
    final Comment solution;
    /**
     * Like state before the click; it is read only when resetting the view for a deleted answer.
     */
    final boolean wasZan;
    final TextView zanView;


    ZanHandler(ExperienceAnswerFragment.ExperienceAnswerAdapter adapter, String text,
               Comment solution, boolean wasZan, TextView zanView) {
        super(text);
        this.adapter = adapter;
        this.solution = solution;
        this.wasZan = wasZan;
        this.zanView = zanView;
    }

    @Override
    public void onDataReceived(JSONObject response) {
        Logger2.debug(response.toString());
        String s_count = solution.getZan();
        int count = 0;
        try {
            // A count that is null or not numeric throws here, the exception is swallowed, and "0"
            // is stored.
            count = Integer.valueOf(s_count);
        } catch (Exception ex) {
        }
        solution.setZan(String.valueOf(count));
        // The flag is flipped from its value at reply time, not derived from wasZan.
        solution.setZanflag(!solution.isZan());
    }

    @Override
    public void handleStatusError(int code, JSONObject response) throws JSONException {
        int error_code = response.optInt("error_code");
        if (code == 400 && error_code == 1005) {
            adapter.updateZanView(wasZan, true, zanView);
            adapter.fragment.showMessage("此回答不存在,可能已经被删除", R.drawable.supertoast_red);
        } else
            super.handleStatusError(code, response);
    }
}
