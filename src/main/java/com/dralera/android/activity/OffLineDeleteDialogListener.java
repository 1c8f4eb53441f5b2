/*
 * Confirms deleting an offline paper at a list position. The left button deletes its stored item
 * by id, removes it from the static offLines list and notifies the adapter. Other buttons only
 * close the dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.entity.OffLine;
import com.dralera.android.offlinetask.OfflineItemStore;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class OffLineDeleteDialogListener implements DialogButtonListener {

	OffLineDeleteDialogListener(OffLineManagerActivity activity,
			ConfirmDialog dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		dialog.dismiss();

		if (button == DialogButton.LEFTBUTTON) {
			// The entry is read before removal because remove shifts later items. Deleting
			// position 0 of three leaves two, with the old index 1 now at 0.
			final OffLine offline = (OffLine) OffLineManagerActivity.offLines.get(position);
			OfflineItemStore.deleteItem(offline.getId());

			OffLineManagerActivity.offLines.remove(position);
			activity.adapter.notifyItemRemoved(position);
			// The full refresh after notifyItemRemoved rebinds every row, so rows after the
			// removed one are bound again with their new positions.
			activity.adapter.notifyDataSetChanged();
		}
	}

	final OffLineManagerActivity activity;
	final ConfirmDialog dialog;
	final int position;

}
