/*
 * Confirm-dialog listener for deleting a comment. Any button closes the confirm dialog, but only
 * the left button starts the delete. The delete opens a loading dialog and posts to the comment's
 * URL, handled by CommentDeleteCallback, which reads this listener's activity and position.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;
import com.dralera.android.view.LoadingDialog;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class CommentDeleteDialogListener implements DialogButtonListener {

	final CommentQActivity activity;
	final int position;
	final Comment comment;
	final ConfirmDialog dialog;

	CommentDeleteDialogListener(CommentQActivity activity, ConfirmDialog dialog, Comment comment, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onButtonClick(DialogButton type, String data) {
		dialog.dismiss();

		// leftButton click
		if (type == DialogButton.LEFTBUTTON) {
			LoadingDialog loadingDialog = activity.showLoadingDialog();
			RequestParams params = new RequestParams();
			// The delete is sent as a POST that carries a _method field set to DELETE, not as an
			// HTTP DELETE request.
			params.add("_method", "DELETE");
			String url = "/wenda/comments/" + comment.getCommentId();
			ApiClient.post(url, params, new CommentDeleteCallback(this, "[postComment](" + url + ")", loadingDialog));
		}
	}

}
