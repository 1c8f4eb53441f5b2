/*
 * Handles the edit screen's photo-source dialog. A list-item click closes the dialog and drops any
 * earlier image path. It then either prepares a camera capture into a new image file (request code
 * 100) or opens the album picker (request code 101). Other buttons are ignored entirely.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;

import com.dralera.android.util.UriUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class EditPhotoChooserListener implements DialogButtonListener {

		final EditActivity activity;
		final ConfirmDialog dialog;

		EditPhotoChooserListener(EditActivity editactivity,
				ConfirmDialog confirmdialog) {
			activity = editactivity;
			dialog = confirmdialog;
		}

		@Override
		@TargetApi(19)
		public void onButtonClick(DialogButton dialogbutton, String s) {
			if (dialogbutton == DialogButton.LISTITEM) {
				dialog.dismiss();
				activity.imagePath = null;
				if ("拍照".equals(s)) {
					activity.cameraUri = UriUtil.getCameraUri(activity,
							activity.createImageFile(), 100);
				} else if ("相册".equals(s))
					UriUtil.pickFromAlbum(activity, 101);
			}
		}
	}
