package com.dralera.android.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;

/**
 * Once the header is laid out, centres the radial shadow on the avatar and shows it behind the
 * header; runs once.
 */
class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	HeadLayoutListener(OthersActivity activity, ViewTreeObserver observer, GradientDrawable shadow) {
		this.activity = activity;
		this.observer = observer;
		this.shadow = shadow;
	}

	@Override
	public void onGlobalLayout() {
		if (observer.isAlive()) {
			observer.removeGlobalOnLayoutListener(this);
		}
		float x = activity.head_icon.getLeft() + activity.head_icon.getWidth() / 2f;
		float y = activity.head_icon.getTop() + activity.head_icon.getHeight() / 2f;
		shadow.setGradientCenter(x / Math.max(1, activity.header.getWidth()), y / Math.max(1, activity.header.getHeight()));
		activity.header.setBackgroundDrawable(shadow);
	}

	final OthersActivity activity;
	final ViewTreeObserver observer;
	final GradientDrawable shadow;
}
