/*
 * Confirms clearing history in LunTanHistoryActivity. The dialog closes for any button. Only the
 * left button logs a clear action, clears the fragment's messages, and refreshes the options menu
 * and one title tab.
 */
package com.dralera.android.activity;

import com.dralera.android.fragment.MyAskAndAnswerFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class ClearHistoryDialogListener implements DialogButtonListener {

	ClearHistoryDialogListener(LunTanHistoryActivity activity,
			ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		dialog.dismiss();

		if (button == DialogButton.LEFTBUTTON) {
			AppLogger.logAction("note", "clear", null);
			// The pager position is taken from activity.unreadCount, so that field must be a valid
			// index into the adapter's list, and the fragment there must be a
			// MyAskAndAnswerFragment or the cast throws.
			MyAskAndAnswerFragment mailBoxFragment = (MyAskAndAnswerFragment) activity.pagerAdapter
					.getItem(activity.unreadCount);
			mailBoxFragment.clearMessages();
			activity.supportInvalidateOptionsMenu();
			activity.mTitleIndicatorView.refreshTab(2);
		}
	}

	final LunTanHistoryActivity activity;
	final ConfirmDialog dialog;

}
