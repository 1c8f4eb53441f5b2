/*
 * Handles the delete-answer confirmation. It always dismisses the dialog, and only the left button
 * shows loading and sends a delete request for the answer, with DeleteAnswerHandler applying the
 * result.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class DeleteAnswerDialogListener implements DialogButtonListener {

    final ConfirmDialog dialog;
    final AnswerLongClickListener outer;
    /**
     * Answer captured at long-press time; its solution id, not the list entry at the time of the
     * tap, decides what is deleted.
     */
    final Comment answer;

    DeleteAnswerDialogListener(AnswerLongClickListener outer, ConfirmDialog dialog,
        Comment answer) {
        this.outer = outer;
        this.dialog = dialog;
        this.answer = answer;
    }

    @Override
    public void onButtonClick(DialogButton button, String selectedItem) {
        dialog.dismiss();
        if (button == DialogButton.LEFTBUTTON) {
            outer.fragment.showLoading(true);
            // Sent as a POST carrying "_method" DELETE; for example, solution id 42 targets
            // "/wenda/solutions/42".
            String url = "/wenda/solutions/" + answer.getSolutionId();
            RequestParams params = new RequestParams();
            params.put("_method", "DELETE");
            ApiClient.post(url, params, new DeleteAnswerHandler(this, "[DeleteListener](  " + url + ")"));
        }
    }


}
