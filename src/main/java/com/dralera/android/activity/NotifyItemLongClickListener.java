/*
 * On long press, builds a confirm dialog for deleting the notification at the stored position. It
 * hands the dialog and this listener to NotifyDeleteDialogListener, which reads activity and
 * position from here.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.dralera.widget.dialog.ConfirmDialog;

class NotifyItemLongClickListener implements OnLongClickListener {

	public NotifyItemLongClickListener(NotifyActivity activity,
			int pos) {
		this.activity = activity;
		position = pos;
	}

	@Override
	public boolean onLongClick(View v) {
		ConfirmDialog dialog = ConfirmDialog.create(activity);
		dialog.setMessage("确定删除通知？").setLeftText("确定").setRightText("取消")
				.build()
				.setOnButtonClickListener(new NotifyDeleteDialogListener(this, dialog))
				.show();
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}

	final NotifyActivity activity;
	final int position;

}
