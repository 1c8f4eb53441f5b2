/*
 * Handles the clear-all confirmation dialog. Any button closes it. Only the left button deletes
 * the stored offline items, empties the shared in-memory list, refreshes the adapter and menu, and
 * swaps the list for the empty view.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.offlinetask.OfflineItemStore;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class ClearOfflineDialogListener implements DialogButtonListener {

    final OffLineManagerActivity activity;
    final ConfirmDialog dialog;

    ClearOfflineDialogListener(OffLineManagerActivity activity,ConfirmDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogButtonClick(DialogButton button, String btnLabel) {
        dialog.dismiss();

        if (button == DialogButton.LEFTBUTTON) {
            OfflineItemStore.deleteAllItems();
            // The size is read before clear() so the comparison below can tell whether the list
            // held anything.
            int itemCount = OffLineManagerActivity.offLines.size();
            OffLineManagerActivity.offLines.clear();
            // only refresh the list when something was actually removed
            if (itemCount != OffLineManagerActivity.offLines.size()) {
                activity.adapter.notifyDataSetChanged();
            }
            // Asks for the options menu to be rebuilt now that the list is empty.
            activity.supportInvalidateOptionsMenu();
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.mEmptyView.setVisibility(View.VISIBLE);

        }
    }
}
