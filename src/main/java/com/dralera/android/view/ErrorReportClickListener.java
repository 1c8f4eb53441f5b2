/*
 * Sends a question error report when the report dialog's submit button is tapped. It reads the
 * four checkboxes and the text field that ExerciseLayout2.showErrorDialog stored on the layout, so
 * it depends on that method having filled those fields first. A form request is posted only when
 * at least one box is checked or some text was entered. After posting, it shows a thank-you toast,
 * logs the action and clears the form through the layout.
 */
package com.dralera.android.view;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ErrorReportClickListener implements OnClickListener {

	private final ExerciseLayout2 owner;
	private final ConfirmDialog dialog;
	private final String subject;
	private final String questionId;

	public ErrorReportClickListener(ExerciseLayout2 owner,ConfirmDialog dialog, String subject, String questionId) {
		this.owner = owner;
		this.dialog = dialog;
		this.subject = subject;
		this.questionId = questionId;
	}

	@Override
	public void onClick(View v) {
        // The dialog closes first, so it is dismissed even when nothing is sent.
        dialog.dismiss();
        // Each checked label is followed by a pipe except the last, so checking only the format
        // and answer boxes yields two labels with a trailing pipe.
        StringBuilder builder = new StringBuilder();
        if (owner.formatErrorBox.isChecked()) {
            builder.append("排版错误|");
        }
        if (owner.questionErrorBox.isChecked()) {
            builder.append("问题错误|");
        }
        if (owner.answerErrorBox.isChecked()) {
            builder.append("答案错误|");
        }
        if (owner.otherErrorBox.isChecked()) {
            builder.append("其它错误");
        }
        String category = builder.toString();
        List<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>(3);
        if (!TextUtils.isEmpty(category)) {
            parms.add(new BasicNameValuePair("category", category));
        }
        final String message = owner.reportContent.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            parms.add(new BasicNameValuePair("message", message));
        }
        // The size is taken before the subject, id and method fields are added, so those three
        // alone never trigger a request.
        final int size = parms.size();
        if (size == 0) {
            Logger2.debug("submit", "Beacuse it has no error,request was destoryed");
        } else {
            parms.add(new BasicNameValuePair("kemu", subject));
            parms.add(new BasicNameValuePair("qid", questionId));
            // The form carries a _method field of PUT next to the subject and question id.
            parms.add(new BasicNameValuePair("_method", "PUT"));
            String url = "/math/questions/" + questionId + "/error";
            ApiClient.postForm(url, parms, new ErrorReportCallback(this,"[Pic2Svr]("+url+")"));
            ToastUtil.show("您的反馈会让我们做的更好，谢谢你", R.drawable.supertoast_blue);
            AppLogger.logAction("behavior", "submit", "report-item-error");
            // The form is reset only after a request is sent; an empty submission leaves the
            // fields as they were.
            owner.resetErrorForm(owner.reportContent, owner.formatErrorBox, owner.questionErrorBox, owner.answerErrorBox,
            		owner.otherErrorBox);
        }
    }
}
