/*
 * Confirms deleting one notification chosen by long press. On the left button, it removes the
 * entry at the parent's position from the static NotifyActivity.notifyList, marks it deleted by id
 * through MessageProxy and redraws the list.
 */
package com.dralera.android.activity;

import com.dralera.android.entity.AskAnswerMessage;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class NotifyDeleteDialogListener implements DialogButtonListener {

	NotifyDeleteDialogListener(NotifyItemLongClickListener parent, ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		dialog.dismiss();

		if (button == DialogButton.LEFTBUTTON) {
			// The entry is read before removal because remove shifts later entries down. For
			// example, position 2 in a five-item list deletes the third item and leaves four.
			AskAnswerMessage app = (AskAnswerMessage) NotifyActivity.notifyList.get(parent.position);
			NotifyActivity.notifyList.remove(parent.position);
			MessageProxy.markDeleted(app.getId());
			parent.activity.adapter.notifyDataSetChanged();
		}
	}

	final NotifyItemLongClickListener parent;
	final ConfirmDialog dialog;

}
