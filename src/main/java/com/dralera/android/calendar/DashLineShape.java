/*
 * Shape for a ShapeDrawable: it fills white, then strokes one dashed grey line across the middle.
 */
package com.dralera.android.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * Dashed line across the card that divides the month grid from the sign-in part; the width of a
 * dash is the given size.
 */
class DashLineShape extends Shape {
	final CalendarActivity activity;
	final float size;

	DashLineShape(CalendarActivity activity, float size) {
		this.activity = activity;
		this.size = size;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// The whole canvas is filled white first, so the line sits on the card's colour.
		canvas.drawColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#FFDDDDDD"));
		paint.setStrokeWidth(size);
		// Dashes are three sizes long with gaps of two sizes; size 2 gives 6-pixel dashes and
		// 4-pixel gaps.
		paint.setPathEffect(new DashPathEffect(new float[] { size * 3, size * 2 }, 0));
		canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
	}
}
