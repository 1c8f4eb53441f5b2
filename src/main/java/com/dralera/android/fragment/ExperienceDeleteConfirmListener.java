/*
 * Acts on the button chosen in the delete confirmation dialog. The dialog is always dismissed. The
 * left button shows the loading views and posts a delete request for the answer's problem; any
 * other button does nothing more.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class ExperienceDeleteConfirmListener implements DialogButtonListener {

  final ExperienceDeleteLongClickListener handler;
  final ConfirmDialog dialog;
  final Comment answer;

  ExperienceDeleteConfirmListener(ExperienceDeleteLongClickListener handler,
      ConfirmDialog dialog,
      Comment answer) {
    this.handler = handler;
    this.dialog = dialog;
    this.answer = answer;
  }

  @Override
  public void onDialogButton(DialogButton button, String clickContent) {
    dialog.dismiss();
    // ExperienceDeleteLongClickListener labels the left button as the confirm button and the right
    // one as cancel.
    if (button == DialogButton.LEFTBUTTON) {
      handler.fragment.crossFadeLoadingViews(true);
      String url = "/wenda/problems/" + answer.getProblemId();

      RequestParams params = new RequestParams();
      // The request is sent as a POST with _method=DELETE, which asks the server to treat it as a
      // DELETE.
      params.put("_method", "DELETE");
      // The handler gets this listener so it can reach the fragment and the row position through
      // handler.handler.
      ApiClient.post(url,
          params,
          new ExperienceDeleteResponseHandler(this, "[DeleteListener](  " + url + ")"));
    }
  }
}
