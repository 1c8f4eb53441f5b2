/*
 * Paints the drawable's bounds with a two-stop linear gradient between a colour and the same
 * colour at half its alpha. The shader is built from absolute bound coordinates, so it is rebuilt
 * whenever the bounds change, and draw only fills the rectangle.
 */
package com.dralera.android.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with a gradient from the colour to the colour at half opacity along the
 * orientation; reverse swaps the two ends.
 */
public class GradientBackgroundDrawable extends Drawable {

	private final boolean reverse;
	private final int color;
	private final GradientOrientation orientation;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GradientBackgroundDrawable(boolean reverse, int color, GradientOrientation orientation) {
		this.reverse = reverse;
		this.color = color;
		this.orientation = orientation;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// Shifting right by 25 keeps the top 7 bits of the alpha, which halves it. For example,
		// 0xFF3366CC becomes 0x7F3366CC, with the RGB unchanged.
		int half = (color & 0x00FFFFFF) | ((color >>> 25) << 24);
		boolean horizontal = orientation == GradientOrientation.Horizon;
		// A horizontal gradient runs along the top edge from left to right, and a vertical one
		// runs down the left edge. CLAMP holds the end colours beyond either end.
		paint.setShader(new LinearGradient(bounds.left, bounds.top, horizontal ? bounds.right : bounds.left, horizontal ? bounds.top : bounds.bottom,
				reverse ? half : color, reverse ? color : half, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(getBounds(), paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent because one end of the gradient is always at half alpha.
		return PixelFormat.TRANSLUCENT;
	}
}
