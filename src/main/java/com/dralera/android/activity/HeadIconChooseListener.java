package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.util.HeadFileStore;
import com.dralera.android.util.UriUtil;
import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * Head icon source: 相册 picks a photo (request 101), 拍照 takes one into the head file (request
 * 100).
 */
class HeadIconChooseListener implements ChoiceDialog.ChoiceDialogListener {
	final ProfileActivity activity;
	final ChoiceDialog dialog;

	HeadIconChooseListener(ProfileActivity activity, ChoiceDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onLeftButtonClick(View v) {
		dialog.dismiss();
		activity.cameraUri = UriUtil.takePhoto(activity, HeadFileStore.getHeadFile(), 100);
	}

	@Override
	public void onRightButtonClick(View v) {
		dialog.dismiss();
		UriUtil.pickPhoto(activity, 101);
	}
}
