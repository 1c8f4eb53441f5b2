/*
 * Handles the accept-confirmation dialog. It always dismisses the dialog. Only the right-hand
 * button then shows loading, looks up the answer at the click listener's position and posts its
 * solution id to the accept endpoint, with AcceptSolutionHandler handling the reply.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class AcceptDialogListener implements DialogButtonListener {

    final ConfirmDialog dialog;
    final AcceptClickListener outer;


    AcceptDialogListener(AcceptClickListener outer, ConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(DialogButton button, String s) {
        dialog.dismiss();
        if (button == DialogButton.RIGHTBUTTON) {
            Logger2.debug("确定 was clicked!!!");
            outer.adapter.fragment.showLoading(true);
            // The answer is looked up by index when the user confirms, not when the dialog opened,
            // so the list must still hold it at that position.
            Comment solution = outer.adapter.fragment.answers.get(outer.position);
            String url = "/wenda/solutions/accepteds";
            RequestParams params = new RequestParams();
            // The request is sent through ApiClient.post with "_method" set to POST. The handler
            // label embeds the URL, giving "[Solutions Accepteds](/wenda/solutions/accepteds)".
            params.put("_method", "POST");
            params.put("solution_id", solution.getSolutionId());
            ApiClient.post(url, params, new AcceptSolutionHandler(this, "[Solutions Accepteds]("+ url +")"));
        }
    }
}
