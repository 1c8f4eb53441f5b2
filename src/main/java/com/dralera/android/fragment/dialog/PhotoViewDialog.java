/*
 * The URL travels in the arguments, so the dialog can be rebuilt after recreation. onCreateDialog
 * uses a plain Dialog with a fullscreen, no-title theme and no layout. The PhotoView is its only
 * content, and ImageLoader loads the image into it.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dralera.android.util.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * One picture, by its URL, full screen in a zoomable PhotoView; a tap outside or back closes it.
 */
public class PhotoViewDialog extends DialogFragment {

	public static PhotoViewDialog newInstance(String url) {
		PhotoViewDialog dialog = new PhotoViewDialog();
		Bundle args = new Bundle();
		args.putString("URL", url);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		PhotoView photoView = new PhotoView(getActivity());
		ImageLoader.loadImage(photoView, getArguments().getString("URL"));
		dialog.setContentView(photoView);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
}
