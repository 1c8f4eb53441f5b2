package com.dralera.android.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * White ring drawn around the avatar of another user's profile.
 */
class HeadBorderShape extends Shape {

	HeadBorderShape(OthersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		paint.setColor(0xFFFFFFFF);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * activity.getResources().getDisplayMetrics().density);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2 - paint.getStrokeWidth(), paint);
	}

	final OthersActivity activity;
}
