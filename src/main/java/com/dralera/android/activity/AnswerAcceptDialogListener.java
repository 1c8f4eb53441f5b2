/*
 * Reacts to the accept-confirmation dialog. It dismisses the dialog on any button, and only the
 * right button posts the answer's solution id to the accepted-solutions endpoint. It opens the
 * loading dialog first and hands it to AnswerAcceptCallback, which reaches the adapter and
 * position back through this listener's parent.
 */
package com.dralera.android.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class AnswerAcceptDialogListener implements DialogButtonListener {
  final ConfirmDialog dialog;
  final AnswerAcceptClickListener parent;

  AnswerAcceptDialogListener(AnswerAcceptClickListener parent, ConfirmDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onDialogButton(DialogButton buttonType, String msg) {
    dialog.dismiss();
    if (buttonType == DialogButton.RIGHTBUTTON) {
      Logger2.info("确定 was clicked!!!");
      LoadingDialog loadingDialog = parent.adapter.activity.showLoading();
      Comment answer = parent.adapter.activity.answers.get(parent.position);
      List<NameValuePair> posts = new ArrayList<NameValuePair>();
      posts.add(new BasicNameValuePair("_method", "POST"));
      posts.add(new BasicNameValuePair("solution_id", answer.getSolutionId()));
      // The tag wraps the endpoint path; the callback, not this method, closes or fails the
      // loading dialog.
      ApiClient.postForm("/wenda/solutions/accepteds", posts, new AnswerAcceptCallback(this,
          "[Solutions Accepteds](" + "/wenda/solutions/accepteds" + ")", loadingDialog));
    }
  }
};
