/*
 * Long-press handler for an answer row. It offers deletion only when the session user code equals
 * the answer's user code, and the dialog's choice goes to DeleteAnswerDialogListener.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.widget.dialog.ConfirmDialog;

class AnswerLongClickListener implements View.OnLongClickListener {
    int position;
    final ExperienceAnswerFragment fragment;


    public AnswerLongClickListener(ExperienceAnswerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Comment solution = fragment.answers.get(position);
        String usercode = UserSession.getUserCode();
        Logger2.verbose(" position is " + position + "  userCode is " + usercode + " answerUser.getUserId() is " + solution.getUserCode());
        // A null session user code shows nothing. equals is called on usercode, so a null answer
        // user code simply fails to match.
        if (usercode != null && usercode.equals(solution.getUserCode())) {
            ConfirmDialog dialog = ConfirmDialog.create(fragment.getActivity());
            // Here the left button confirms and the right cancels, the reverse of the accept
            // dialog's layout.
            dialog.message("确定删除回答").leftButton("确定").rightButton("取消").withButtons().setListener(new DeleteAnswerDialogListener(this, dialog, solution)).show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
