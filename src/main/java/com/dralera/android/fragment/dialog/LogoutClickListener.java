/*
 * Logout button handler: checks the typed server, then asks for confirmation in a ConfirmDialog
 * titled with the app name, with confirm on the left; LogoutConfirmListener acts on the choice.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.util.UrlBuilder;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

class LogoutClickListener implements View.OnClickListener {
	final DebugDialogFragment fragment;

	LogoutClickListener(DebugDialogFragment debugDialogFragment) {
		fragment = debugDialogFragment;
	}

	@Override
	public void onClick(View v) {
		String serverName = fragment.serverInput.getText().toString().trim();
		// Validated up front so a bad address is reported before the confirmation appears;
		// applyServerSettings checks it again after confirming.
		if (!UrlBuilder.isValidUrl(serverName)) {
			ToastUtil.show("服务器不是有效的地址",
					R.drawable.supertoast_red);
		} else {
			ConfirmDialog confirmDialog = ConfirmDialog.create(fragment
					.getActivity());
			confirmDialog
					.setTitle(LibSettings.stageHandler.getAppName())
					.setMessage("一旦退出您在本机上的所有数据将会被清空, 请谨慎哟~~")
					.setLeftButton(R.string.confirm).setRightButton(R.string.cancel)
					.setButtonListener(new LogoutConfirmListener(this, confirmDialog)).show();
		}
	}
}
