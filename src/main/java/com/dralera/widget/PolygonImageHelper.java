/*
 * Sets a given drawable as the background of an image view, so it is drawn behind the image.
 */
package com.dralera.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Helpers for polygon (avatar) image views.
 */
public class PolygonImageHelper {

	/** Puts the shape drawable (e.g. a border) behind the image. */
	public static void applyShape(ImageView view, Drawable shape) {
		view.setBackgroundDrawable(shape);
	}
}
