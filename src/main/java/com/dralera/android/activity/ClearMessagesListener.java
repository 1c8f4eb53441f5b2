package com.dralera.android.activity;

import com.dralera.android.fragment.CommunityMessageFragment;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * Confirm handler for clearing the Q&A messages of CommunityHistoryActivity. The dialog closes on
 * every button; only the confirm (left) button deletes all stored messages and empties page 2.
 */
class ClearMessagesListener implements DialogButtonListener {
	final CommunityHistoryActivity activity;
	final ConfirmDialog dialog;

	ClearMessagesListener(CommunityHistoryActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(DialogButton button, String msg) {
		dialog.dismiss();
		if (button == DialogButton.LEFTBUTTON) {
			MessageProxy.deleteAllOfType(2, null);
			((CommunityMessageFragment) activity.pagerAdapter.getItem(2)).refreshView();
			activity.supportInvalidateOptionsMenu();
			activity.mTitleIndicatorView.refreshTab(2);
		}
	}
}
