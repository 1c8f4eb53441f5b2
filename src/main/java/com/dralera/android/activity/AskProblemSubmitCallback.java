/*
 * Closes the ask screen once the server accepts a new question. It shows a toast, dismisses the
 * loading dialog, clears the text box, parses the returned "problem" into a Comment with Gson and
 * returns it as the "AskAndAnswer" extra with result code 4097. A 400 with error code 1005 shows a
 * not-found toast; other status errors use the base handler and fail the dialog; a network failure
 * shows a toast and dismisses the dialog.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class AskProblemSubmitCallback extends ApiResponseHandler {
  final LoadingDialog dialog;
  final AskProblemActivity activity;

  AskProblemSubmitCallback(AskProblemActivity activity, String tag, LoadingDialog dialog) {
    super(tag);
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onDataReceived(JSONObject json) {
    activity.showInfoToast("你的提问已发送成功");
    Logger2.info(json.toString());
    dialog.dismiss();
    activity.contentEdit.setText("");
    // return the created problem to the caller
    JSONObject problem = json.optJSONObject("problem");
    Gson gson = new Gson();
    Comment comment = gson.fromJson(problem.toString(), Comment.class);
    // Reuses the activity's starting intent as the result data, so its original extras go back
    // too.
    Intent intent = activity.getIntent();
    Bundle mBundle = new Bundle();
    mBundle.putSerializable("AskAndAnswer", comment);
    intent.putExtras(mBundle);
    // 4096 + 1 gives result code 4097.
    activity.setResult(4096 + 1, intent);
    activity.finish();
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject json) throws JSONException {
    if (statusCode == HttpStatus.SC_BAD_REQUEST
        && json.optInt("error_code") == 1005) {
      activity.showErrorToast("此问题不存在,可能已经被删除");
      dialog.dismiss();
    } else {
      super.handleStatusError(statusCode, json);
      dialog.fail("非法数据");
    }
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    activity.showErrorToast("提问失败，请查看网络连接");
    dialog.dismiss();
  }
};
