/*
 * Applies the delete reply. On success it removes the answer at the long-press position from the
 * fragment's list and notifies the adapter. On status errors or network failure it hides loading
 * and shows a message.
 */
package com.dralera.android.fragment;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAnswerHandler extends ApiResponseHandler {

    final DeleteAnswerDialogListener outer;

    DeleteAnswerHandler(DeleteAnswerDialogListener outer, String name) {
        super(name);
        this.outer = outer;
    }

    @Override
    public void onDataReceived(JSONObject response) {
        Logger2.debug(response.toString());
        outer.outer.fragment.showLoading(false);
        // Removal is by index, so the list must still hold the deleted answer at that position.
        outer.outer.fragment.answers.remove(outer.outer.position);
        // The adapter row is position + 1 because row 0 shows the question, which
        // FetchProblemHandler refreshes as item 0. Answer 0 is therefore row 1.
        outer.outer.fragment.adapter.notifyItemRemoved(outer.outer.position + 1);
        outer.outer.fragment.showMessage("删除成功", R.drawable.supertoast_blue);
    }

    @Override
    public void handleStatusError(int code, JSONObject response) throws JSONException {
        super.handleStatusError(code, response);
        outer.outer.fragment.showLoading(false);
        int error_code = response.optInt("error_code");
        // A 400 with error_code 1005 gets the deleted-answer message; every other error gets the
        // generic invalid-data message.
        if (code == 400 && error_code == 1005) { // NOT exists
            outer.outer.fragment.showMessage("此回答不存在,可能已经被删除", R.drawable.supertoast_red);
        } else {
            super.handleStatusError(code, response);
            outer.outer.fragment.showMessage("非法数据", R.drawable.supertoast_red);
        }
    }

    @Override
    public void onRequestFailed(int code) {
        super.onRequestFailed(code);
        outer.outer.fragment.showLoading(false);
        outer.outer.fragment.showMessage("网络中断", R.drawable.supertoast_red);
    }
}
