/*
 * Overrides measuring so the height follows the drawable's aspect ratio, and uses FIT_XY so the
 * picture stretches to exactly that box.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that fills the given width and takes the height that keeps the picture's proportions.
 */
public class FitWidthImageView extends ImageView {

	public FitWidthImageView(Context context) {
		this(context, null);
	}

	public FitWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		// Without a drawable or its intrinsic width, such as a plain colour, normal measuring is
		// used, which also avoids dividing by zero.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// A width of 1080 with a 400 by 300 image gives 1080 * 300 / 400 = 810; the height spec is
		// ignored.
		setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
	}
}
