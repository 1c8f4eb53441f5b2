/*
 * Reacts to the confirmation dialog opened by a long press on one's own problem row. Any button
 * dismisses the dialog. The left button alone shows a loading dialog and posts a form to the
 * problem's path with "_method" set to DELETE, handing the result to
 * DeleteProblemLongPressCallback.
 */
package com.dralera.android.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralera.android.entity.Comment;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class DeleteProblemLongPressDialogListener implements DialogButtonListener {

	/**
	 * Kept so the callback can reach both the activity and the row position through it.
	 */
	final ProblemLongClickListener parent;
	final ConfirmDialog dialog;
	final Comment problem;
	
	DeleteProblemLongPressDialogListener(ProblemLongClickListener parent, ConfirmDialog dialog, Comment problem) {
        this.parent = parent;
        this.dialog = dialog;
        this.problem = problem;
    }
	
	@Override
	public void onDialogButton(DialogButton button, String msg) {
		dialog.dismiss();
		if (button == DialogButton.LEFTBUTTON) {
            LoadingDialog loading = parent.activity.showLoadingDialog();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("_method", "DELETE"));
            String url = "/wenda/problems/" + problem.getProblemId();
            ApiClient.postForm(url, params, new DeleteProblemLongPressCallback(DeleteProblemLongPressDialogListener.this, "[PostQuestionsproblem DELETE](" + url + ")", loading));
        }
	}
}
