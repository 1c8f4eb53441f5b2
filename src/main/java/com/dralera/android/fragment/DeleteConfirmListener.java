/*
 * Carries out a deletion once the user answers the confirm dialog opened by a long press. With a
 * listType set, a delete request goes to the path the long press stored in pageTag, and
 * DeleteRequestCallback updates the list on reply. With no listType, the message is removed
 * locally at once.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.AskAnswerMessage;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class DeleteConfirmListener implements DialogButtonListener {
    final QuestionLongClickListener outer;
    final ConfirmDialog dialog;

    DeleteConfirmListener(QuestionLongClickListener questionLongClickListener,
                          ConfirmDialog confirmDialog) {
        this.outer = questionLongClickListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void onButtonClick(DialogButton button, String cid) {
        // The dialog closes on every button; only the left button goes on to delete.
        dialog.dismiss();
        if (button == DialogButton.LEFTBUTTON) {
            if (outer.fragment.listType != null) {
                outer.fragment.showLoading(true);
                RequestParams p = new RequestParams();
                // The request goes out as a POST carrying _method=DELETE, not as an HTTP DELETE.
                p.add("_method", "DELETE");

                String taskId = "[PostQuestionsProblem DELETE]("
                        + outer.fragment.pageTag + ")";
                ApiClient.post(outer.fragment.pageTag, p,
                        new DeleteRequestCallback(this, taskId));
            } else {
                // The message is read before its removal so that its id is still at hand for
                // marking it deleted.
                AskAnswerMessage message = MyAskAndAnswerFragment.messageList.get(outer.position);
                MyAskAndAnswerFragment.messageList.remove(outer.position);
                MessageProxy.markDeleted(message.getId());
                outer.fragment.getActivity().supportInvalidateOptionsMenu();
                outer.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
