/*
 * Image view that lays a translucent black filter over its image while it is pressed and removes
 * it when the press ends.
 */
package com.dralera.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that darkens while it is pressed.
 */
public class TouchHighlightImage extends ImageView {

	public TouchHighlightImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (isPressed()) {
			// SRC_ATOP darkens only the image's opaque pixels, with black at alpha 80 of 255.
			setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
