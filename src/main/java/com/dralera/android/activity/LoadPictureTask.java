package com.dralera.android.activity;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.dralera.android.util.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads the small picture first and the big one after it into the viewer. Once the big one shows,
 * it keeps the zoom at which the picture, turned a quarter, fits the view again (its inverse) and
 * lets the rotate buttons work.
 */
class LoadPictureTask extends SimpleImageLoadingListener implements Runnable {
	final PictureViewActivity activity;
	final String bigUrl;
	final String smallUrl;

	LoadPictureTask(PictureViewActivity activity, String bigUrl, String smallUrl) {
		this.activity = activity;
		this.bigUrl = bigUrl;
		this.smallUrl = smallUrl;
	}

	@Override
	public void run() {
		load(smallUrl != null ? smallUrl : bigUrl);
	}

	private void load(String url) {
		ImageLoader.displayImage(activity.iv_photo, url, activity.buildDisplayOptions(), this);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (smallUrl != null && smallUrl.equals(imageUri) && !smallUrl.equals(bigUrl)) {
			load(bigUrl);
			return;
		}
		RectF shown = activity.iv_photo.getDisplayRect();
		if (shown != null && view.getWidth() > 0 && view.getHeight() > 0) {
			activity.scale = Math.max(shown.height() / view.getWidth(), shown.width() / view.getHeight());
		}
		activity.controlsEnabled = true;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A missing small picture still lets the big one load.
		if (smallUrl != null && smallUrl.equals(imageUri) && bigUrl != null && !smallUrl.equals(bigUrl)) {
			load(bigUrl);
		}
	}
}
