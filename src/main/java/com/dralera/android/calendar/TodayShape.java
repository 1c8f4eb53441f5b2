/*
 * Shape that draws one filled, antialiased circle centred in its area, in a colour fixed at
 * construction.
 */
package com.dralera.android.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * Filled circle of radius r behind a signed day of the shown month.
 */
class TodayShape extends Shape {
	final CalendarAdapter adapter;
	final float radius;
	final int color;

	TodayShape(CalendarAdapter adapter, float radius) {
		// Default colour for the shown month; SignedShape passes its own.
		this(adapter, radius, Color.parseColor("#FF00BFFF"));
	}

	TodayShape(CalendarAdapter adapter, float radius, int color) {
		this.adapter = adapter;
		this.radius = radius;
		this.color = color;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(color);
		// The radius is capped at half the smaller side, so radius 30 in a 40 by 50 area draws
		// radius 20.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(radius, Math.min(getWidth(), getHeight()) / 2), paint);
	}
}
