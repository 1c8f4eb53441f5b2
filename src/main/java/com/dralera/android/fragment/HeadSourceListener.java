/*
 * The head-icon source dialog's buttons. The left button starts the camera with output to the head
 * file, and the right button opens the image picker. Both close the dialog first, and the
 * fragment's result handler tells them apart by request code.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.dralera.android.util.HeadFileStore;
import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * Head icon source: 相册 picks a photo, 拍照 takes one into the head file; the fragment gets the
 * result.
 */
class HeadSourceListener implements ChoiceDialog.ChoiceDialogListener {
	final PersonInfoFragment fragment;
	final ChoiceDialog dialog;

	HeadSourceListener(PersonInfoFragment fragment, ChoiceDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onLeftButtonClick(View v) {
		dialog.dismiss();
		// The camera URI is stored on the fragment before launch, because the camera result
		// carries no data. The fragment then finds the photo at this URI.
		fragment.cameraUri = Uri.fromFile(HeadFileStore.getHeadFile());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri);
		fragment.startActivityForResult(intent, PersonInfoFragment.CODE_CAMERA_HEAD);
	}

	@Override
	public void onRightButtonClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// The album request code lets onActivityResult tell a picked image from a camera shot.
		fragment.startActivityForResult(intent, PersonInfoFragment.CODE_ALBUM_HEAD);
	}
}
