/*
 * Offers deletion on a long press, but only for problems posted by the signed-in user. Ownership
 * is checked by comparing the session's user code with the problem's.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.Comment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.widget.dialog.ConfirmDialog;

class ProblemLongClickListener implements View.OnLongClickListener {

	final AskQuestionActivity activity;
	final int position;
	
	public ProblemLongClickListener(AskQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
	
	@Override
	public boolean onLongClick(View v) {
	    Comment item = (Comment) activity.adapter.getItem(position);
	    String userid = UserSession.getUserCode();
	    // A null user code, or another user's problem, returns false so the long press is not
	    // consumed. For the owner it returns true after showing the confirmation dialog.
	    if (userid != null && userid.equals(item.getUserCode())) {
	        ConfirmDialog dialog = ConfirmDialog.create(activity);
	        dialog.setMessage("确定删除提问？")
	            .setPositiveText("确定")
	            .setNegativeText("取消")
	            .build().setListener(new DeleteProblemLongPressDialogListener(ProblemLongClickListener.this, dialog, item))
	            .show();
	        return true;
	    }
		return false;
	}
	
}
