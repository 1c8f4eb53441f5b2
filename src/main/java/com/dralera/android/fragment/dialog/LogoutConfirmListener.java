/*
 * Acts on the logout confirmation. The dialog is dismissed in every case, and only the left button
 * with a successfully applied server goes on. It then clears all data, starts an activity by an
 * action intent named after the package with wait_time 0, and finishes the current activity.
 */
package com.dralera.android.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dralera.android.AppInfo;
import com.dralera.android.proxy.SystemProxy;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class LogoutConfirmListener implements DialogButtonListener {
	final LogoutClickListener parent;
	final ConfirmDialog confirmDialog;

	LogoutConfirmListener(LogoutClickListener logoutClickListener,
			ConfirmDialog confirmDialog) {
		this.parent = logoutClickListener;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onButtonClick(DialogButton button, String inputString) {
		confirmDialog.dismiss();
		// && short-circuits, so applyServerSettings runs only for the left button; if it fails, it
		// shows its own message and no data is cleared.
		if ((button == DialogButton.LEFTBUTTON)
				&& (parent.fragment.applyServerSettings())) {
			SystemProxy.clearAllData();
			Intent intent = new Intent(AppInfo.getPackageName());
			Bundle b = new Bundle();
			b.putInt("wait_time", 0);
			intent.putExtras(b);

			// FLAG_ACTIVITY_CLEAR_TASK exists only from API 11. Older versions use NEW_TASK with
			// CLEAR_TOP, and also mark the current activity's intent with finish=true and set it
			// as the result.
			if (Build.VERSION.SDK_INT < 11) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				parent.fragment.getActivity()
						.getIntent().putExtra("finish", true);
				parent.fragment.getActivity().setResult(Activity.RESULT_OK,
						parent.fragment.getActivity().getIntent());
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}

			// The new activity is started before the host activity finishes.
			parent.fragment.startActivity(intent);
			parent.fragment.getActivity().finish();
		}
	}
}
