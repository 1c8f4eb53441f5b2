/*
 * Handles the server reply to accepting an answer, reaching the activity through the dialog
 * listener, its click listener and the adapter. On success it marks the answer accepted, swaps it
 * with the first list entry, copies the returned problem status onto the question and redraws.
 * Every outcome also settles the loading dialog.
 */
package com.dralera.android.activity;

import java.util.Collections;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class AnswerAcceptCallback extends ApiResponseHandler {
  final AnswerAcceptDialogListener parent;
  final LoadingDialog progressDialog;

  AnswerAcceptCallback(AnswerAcceptDialogListener parent, String tag, LoadingDialog progressDialog) {
    super(tag);
    this.parent = parent;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onDataReceived(JSONObject json) throws JSONException {
    progressDialog.success("采纳成功");
    Logger2.info(json.toString());
    // The reply nests "problem" and a second "solution" inside an outer "solution" object; if
    // either is missing, getJSONObject throws JSONException.
    JSONObject jobj = json.getJSONObject("solution");
    JSONObject probjb = jobj.getJSONObject("problem");
    JSONObject ansjb = jobj.getJSONObject("solution");
    // Uses the row position fixed when the row's click listener was made; a missing "accepted"
    // counts as 0.
    parent.parent.adapter.activity.answers.get(parent.parent.position).setAccepted(
        ansjb.optInt("accepted", 0));
    // move the accepted answer to the top of the list
    Collections.swap(parent.parent.adapter.activity.answers, parent.parent.position, 0);
    parent.parent.adapter.activity.question.setStatus(probjb.optInt("status", 0));

    // refresh the view with the new problem status
    parent.parent.adapter.activity.refreshView();
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject json) throws JSONException {
    // A 400 with error code 1005 means the answer is gone, so the dialog is closed without a
    // failure message.
    if (statusCode == HttpStatus.SC_BAD_REQUEST
        && json.optInt("error_code") == 1005) {
      parent.parent.adapter.activity.showErrorToast("此回答不存在,可能已经被删除");
      progressDialog.close();
    } else {
      super.handleStatusError(statusCode, json);
      progressDialog.fail("非法数据");
    }
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    progressDialog.fail("网络中断");
  }
};
