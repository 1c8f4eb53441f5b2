/*
 * Shape that fills its area white with rounded lower corners.
 */
package com.dralera.android.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * White bottom edge of the calendar card, its lower corners rounded by the given radius.
 */
class EdgeShape extends Shape {
	final CalendarActivity activity;
	final float radius;

	EdgeShape(CalendarActivity activity, float radius) {
		this.activity = activity;
		this.radius = radius;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		// Starting the rectangle one radius above the top puts its upper rounded corners above the
		// shape's top edge, so within the shape the top edge is straight and only the lower
		// corners curve.
		canvas.drawRoundRect(new RectF(0, -radius, getWidth(), getHeight()), radius, radius, paint);
	}
}
