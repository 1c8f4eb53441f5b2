package com.dralera.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * The dialog is always dismissed. Only the right button opens the store page for the package in
 * the market URI. As the dialog's positive-button listener (the login code panel) a click is the
 * download choice.
 */
public class WeChatDownloadDialogListener implements DialogButtonListener, View.OnClickListener {
	final LoginActivity activity;
	final ConfirmDialog dialog;

	public WeChatDownloadDialogListener(LoginActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		onButtonClick(DialogButton.RIGHTBUTTON, null);
	}

	@Override
	public void onButtonClick(DialogButton arg0, String arg1) {
		this.dialog.dismiss();
		if (arg0 == DialogButton.RIGHTBUTTON) {
			Uri uri = Uri.parse("market://details?id=com.tencent.mm");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets the store open in its own task. The chooser lets the user pick which
			// app handles the market link.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.activity.startActivity(Intent.createChooser(intent, "下载微信"));

		}
	}
}
