/*
 * A dialog listener that always dismisses, then starts a download through the fragment's
 * requestDownload for the left button only.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.APP;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * DiscoverFragment's "not on Wi-Fi, download anyway?" prompt: "是" (the left button) downloads the
 * app; either way the prompt closes.
 */
class DownloadConfirmListener implements DialogButtonListener {
	final DiscoverFragment fragment;
	final APP app;
	final ConfirmDialog dialog;

	DownloadConfirmListener(DiscoverFragment fragment, APP app, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.app = app;
		this.dialog = dialog;
	}

	@Override
	public void onDialogButtonClick(DialogButton button, String text) {
		dialog.dismiss();
		// Any other button, including the right one, only closes the dialog.
		if (button == DialogButton.LEFTBUTTON) {
			fragment.requestDownload(app);
		}
	}
}
