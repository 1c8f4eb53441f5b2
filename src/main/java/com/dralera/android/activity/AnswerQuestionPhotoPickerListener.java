/*
 * Handles list-item picks in the photo source dialog. The "拍照" item closes the dialog and launches
 * the camera with a new image file from the activity, and the "相册" item closes it and opens the
 * gallery.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.os.Build;

import com.dralera.android.util.UriUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class AnswerQuestionPhotoPickerListener implements DialogButtonListener {

	AnswerQuestionPhotoPickerListener(AnswerQuestionActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onButtonClick(DialogButton button, String text) {
		// Only list-item taps are handled; any other button leaves the dialog open and does
		// nothing.
		if (button == DialogButton.LISTITEM) {
			if ("拍照".equals(text)) {
				dialog.dismiss();
				// The Uri returned for the camera launch is kept in activity.cameraUri; 100 and
				// 101 are the request codes passed for camera and gallery.
				activity.cameraUri = UriUtil.openCamera(activity, activity.createImageFile(), 100);
			} else if ("相册".equals(text)) {
				dialog.dismiss();
				UriUtil.openGallery(activity, 101);
			}
		}
	}

	final AnswerQuestionActivity activity;
	final ConfirmDialog dialog;
}
