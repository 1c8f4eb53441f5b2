/*
 * Reacts to the delete confirmation dialog for one problem. Any button dismisses the dialog. Only
 * the left button sends the delete, as a form POST to that problem's path carrying a "_method"
 * field of DELETE, with a loading dialog that DeleteProblemCallback later updates.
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

class DeleteProblemDialogListener implements DialogButtonListener {

    final AskQuestionActivity activity;
    final ConfirmDialog dialog;
    final Comment problem;
    /**
     * Index of the problem in the activity's question list; the callback uses it to remove the
     * row.
     */
    final int position;

    DeleteProblemDialogListener(AskQuestionActivity activity, ConfirmDialog dialog, Comment problem, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.problem = problem;
        this.position = position;
    }

    @Override
    public void onDialogButton(DialogButton button, String msg) {
        dialog.dismiss();
        if (button == DialogButton.LEFTBUTTON) {
            LoadingDialog loading = activity.showLoadingDialog();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("_method", "DELETE"));
            // For example, a problem id of 42 gives "/wenda/problems/42".
            String url = "/wenda/problems/" + problem.getProblemId();
            ApiClient.postForm(url, params, new DeleteProblemCallback(DeleteProblemDialogListener.this, "[PostQuestionsproblem DELETE](" + url + ")", loading));
        }
    }
}
