/*
 * Applies a confirmed like or unlike to one answer row. The count moves by one without going below
 * zero, the given TextView gets the matching icon and colour, and the answer's like flag flips.
 * cancelZan fixes the direction when the callback is made. A 400 with error code 1005 shows a
 * deleted-answer toast; other failures go to the base handler.
 */
package com.dralera.android.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class AnswerZanCallback extends ApiResponseHandler {
  final AnswerQuestionActivity$AnswerAdapter adapter;
  final Comment answer;
  final TextView zanText;
  final boolean cancelZan;

  AnswerZanCallback(AnswerQuestionActivity$AnswerAdapter adapter, String tag, Comment answer,
      boolean cancelZan, TextView zanText) {
    super(tag);
    this.adapter = adapter;
    this.answer = answer;
    this.cancelZan = cancelZan;
    this.zanText = zanText;
  }

  @Override
  public void onDataReceived(JSONObject json) {
    Logger2.info(json.toString());
    // The count is stored as text; e.g. "0" with cancelZan true gives -1, which is clamped to 0.
    // Non-numeric text makes Integer.valueOf throw.
    int zanCnt = Integer.valueOf(answer.getZan());
    zanCnt = zanCnt + (cancelZan ? -1 : 1);
    if (zanCnt < 0)
      zanCnt = 0;
    answer.setZan(String.valueOf(zanCnt));
    zanText.setText(answer.getZan());
    Drawable drawable =
        adapter.context.getResources().getDrawable(
            !cancelZan ? R.drawable.zan_pr : R.drawable.zan_normal);
    zanText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    zanText.setTextColor(adapter.activity.getResources().getColor(
        !cancelZan ? R.color.text_blur_color : R.color.text_color_lv3));
    // The flag is flipped rather than set, so it stays right only while it matches the direction
    // chosen at click time.
    answer.setZanflag(!answer.isZan());
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject json) throws JSONException {
    if (statusCode == HttpStatus.SC_BAD_REQUEST
        && json.optInt("error_code") == 1005) {
      adapter.activity.showErrorToast("此回答不存在,可能已经被删除");
    } else {
      super.handleStatusError(statusCode, json);
    }
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
  }
};
