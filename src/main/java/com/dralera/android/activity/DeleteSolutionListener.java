/*
 * Handles the buttons of the confirm dialog for deleting one answer. The dialog is dismissed on
 * every button, and only the left button sends a form POST to the solution's endpoint. The answer
 * and its list position are kept so that DeleteSolutionResponseHandler can remove the matching
 * entry on success.
 */
package com.dralera.android.activity;

import com.dralera.android.entity.Comment;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

class DeleteSolutionListener implements DialogButtonListener {

	final ConfirmDialog	dialog;
	final Comment		solution;
	final int			position;
	final AnswerQuestionActivity activity;

	DeleteSolutionListener(AnswerQuestionActivity activity, ConfirmDialog dialog, Comment solution, int position) {
		this.activity=activity;
		this.dialog = dialog;
		this.solution = solution;
		this.position = position;
	}

	@Override
	public void onDialogButtonClick(DialogButton button, String extra) {
		dialog.dismiss();
		// Any other button just closes the dialog and sends no request.
		if (button == DialogButton.LEFTBUTTON) {
			LoadingDialog loadingView = activity.showLoading();
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			// The request goes out as a POST, and the DELETE verb travels in the _method form
			// field.
			postParams.add(new BasicNameValuePair("_method", "DELETE"));
			String requestName = "/wenda/solutions/" + solution.getSolutionId();
			// The handler receives this listener itself so it can reach the activity and the
			// stored position later, along with a label built from the request path.
			ApiClient.postForm(requestName, postParams, new DeleteSolutionResponseHandler(this, "[PostProblemSolutions](" + requestName + ")", loadingView));
		}
	}
}
