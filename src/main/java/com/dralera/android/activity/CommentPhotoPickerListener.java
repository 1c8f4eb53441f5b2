package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.os.Build;

import com.dralera.android.util.UriUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

/**
 * Listener for the image-source dialog that handles only list-item taps and chooses the source by
 * the item's label. The camera item closes the dialog and stores the camera URI for the activity's
 * image file under request code 100. The gallery item closes it and opens the gallery under
 * request code 101. Any other label leaves the dialog open.
 */
class CommentPhotoPickerListener implements DialogButtonListener {

	final CommentQActivity activity;
	final ConfirmDialog dialog;

	CommentPhotoPickerListener(CommentQActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onButtonClick(DialogButton type, String data) {

		if (type == DialogButton.LISTITEM) {
			if ("拍照".equals(data)) {
				dialog.dismiss();
				activity.cameraUri = UriUtil.getCameraUri(activity, activity.getImageFile(), 100);
			} else if ("相册".equals(data)) {
				dialog.dismiss();
				UriUtil.pickImageFromGallery(activity, 101);
			}
		}
	}

}
