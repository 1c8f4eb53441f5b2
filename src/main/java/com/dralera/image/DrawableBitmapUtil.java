/*
 * toBitmap renders a drawable into a new ARGB_8888 bitmap, toDrawable wraps a bitmap, and
 * getGrayBitmap decodes a resource and redraws it through a zero-saturation colour filter into a
 * new bitmap.
 */
package com.dralera.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Conversions between drawables and bitmaps.
 */
public class DrawableBitmapUtil {

	/** The drawable drawn on a bitmap of its own size (1 x 1 when it has none, as a colour has). */
	public static Bitmap toBitmap(Drawable drawable) {
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// setBounds changes the drawable's own bounds, which stay at w x h after the call.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	@SuppressWarnings("deprecation")
	public static Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/** The image resource in shades of grey. */
	public static Bitmap getGrayBitmap(Context context, int res) {
		Bitmap source = BitmapFactory.decodeResource(context.getResources(), res);
		Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 gives each pixel the same value in all three colour channels, while alpha
		// is kept.
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(gray).drawBitmap(source, 0, 0, paint);
		return gray;
	}
}
