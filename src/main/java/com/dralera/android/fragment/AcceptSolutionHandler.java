/*
 * Applies the server's reply to an accept request, reaching the fragment through the dialog
 * listener and click listener chain. On success it shows a toast, hides loading, copies the
 * accepted flag onto the answer, moves that answer to the top and updates the question's status
 * before redrawing. On errors it hides loading and shows a message.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

class AcceptSolutionHandler extends ApiResponseHandler {

    final AcceptDialogListener outer;

    AcceptSolutionHandler(AcceptDialogListener outer, String name) {
        super(name);
        this.outer = outer;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {
        outer.outer.adapter.fragment.showMessage("采纳成功", R.drawable.supertoast_blue);
        outer.outer.adapter.fragment.showLoading(false);
        Logger2.debug(response.toString());
        // The reply must hold a "solution" object that contains both "problem" and "solution"
        // objects; getJSONObject throws JSONException if either is absent.
        JSONObject soul = response.getJSONObject("solution");
        JSONObject problem_obj = soul.getJSONObject("problem");
        JSONObject solut_obj = soul.getJSONObject("solution");
        Comment solution = outer.outer.adapter.fragment.answers.get(outer.outer.position);
        // optInt gives 0 when "accepted" is missing or not numeric.
        solution.setAccepted(solut_obj.optInt("accepted", 0));
        // swap exchanges two entries rather than shifting: accepting index 3 of [A,B,C,D] gives
        // [D,B,C,A], so the old first answer takes the accepted one's place.
        Collections.swap(outer.outer.adapter.fragment.answers, outer.outer.position, 0);
        outer.outer.adapter.fragment.question.setStatus(problem_obj.optInt("status", 0));
        outer.outer.adapter.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void handleStatusError(int code, JSONObject response) throws JSONException {
        outer.outer.adapter.fragment.showLoading(false);
        int error_code = response.optInt("error_code");
        // Only status 400 with error_code 1005 gets its own message. optInt returns 0 when
        // error_code is absent, so that case takes the else branch.
        if (code == 400 && error_code == 1005) { // NOT exists
            outer.outer.adapter.fragment.showMessage("此回答不存在,可能已经被删除", R.drawable.supertoast_red);
        } else {
            super.handleStatusError(code, response);
            outer.outer.adapter.fragment.showMessage("非法数据", R.drawable.supertoast_red);
        }
    }

    @Override
    public void onRequestFailed(int code) {
        super.onRequestFailed(code);
        outer.outer.adapter.fragment.showLoading(false);
        outer.outer.adapter.fragment.showMessage("网络中断", R.drawable.supertoast_red);
    }
}
