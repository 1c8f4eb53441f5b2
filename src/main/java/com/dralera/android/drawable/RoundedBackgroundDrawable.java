/*
 * Draws a filled rounded rectangle, optionally outlined, inside the drawable's bounds. The path is
 * rebuilt on every draw from the current bounds and the stroke width, so the stroke setters only
 * need to invalidate. Fill and stroke share the same path, so the border traces the fill's edge
 * exactly.
 */
package com.dralera.android.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded rectangle filled with one colour, with an optional border (stroke) of strokeColor and
 * strokeWidth (default: the fill colour, 1 px). Corners either share one radius or are given as
 * top-left, top-right, bottom-left, bottom-right.
 */
public class RoundedBackgroundDrawable extends Drawable {

	private final float[] radii;
	private final boolean stroke;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final RectF rect = new RectF();

	/**
	 * A single radius is spread over all four corners through the four-radius constructor.
	 */
	public RoundedBackgroundDrawable(int radius, boolean stroke, int color) {
		this(radius, radius, radius, radius, stroke, color);
	}

	public RoundedBackgroundDrawable(int topLeft, int topRight, int bottomLeft, int bottomRight, boolean stroke, int color) {
		// Path.addRoundRect takes x/y pairs clockwise from the top-left: top-left, top-right,
		// bottom-right, bottom-left. So bottomRight goes before bottomLeft here, unlike the
		// constructor's argument order.
		radii = new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft };
		this.stroke = stroke;
		fillPaint.setColor(color);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(color);
		// The stroke defaults to the fill colour and 1 px, so enabling stroke without setters
		// leaves no visible border colour change.
		strokePaint.setStrokeWidth(1);
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidateSelf();
	}

	public void setStrokeWidth(int width) {
		strokePaint.setStrokeWidth(width);
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		// A stroke is centred on the path, so insetting by half its width keeps the outer edge
		// inside the bounds. For example, a width of 4 gives an inset of 2 on each side. The fill
		// shrinks by the same inset.
		float inset = stroke ? strokePaint.getStrokeWidth() / 2 : 0;
		rect.set(getBounds());
		rect.inset(inset, inset);
		// The reused Path must be reset, or each draw would add another round rect to it.
		path.reset();
		path.addRoundRect(rect, radii, Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
		if (stroke) {
			canvas.drawPath(path, strokePaint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		fillPaint.setAlpha(alpha);
		// Paint.setAlpha replaces the alpha of each paint's colour. A later setStrokeColor brings
		// its own alpha back.
		strokePaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		fillPaint.setColorFilter(cf);
		strokePaint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
