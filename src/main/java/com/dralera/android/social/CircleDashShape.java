/*
 * Draws a row of touching circles along the top edge of its bounds, in one color. PageShareImage
 * uses it as the dashed background of the footer strip it adds to shared screenshots.
 */
package com.dralera.android.social;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.shapes.Shape;

class CircleDashShape extends Shape {
	final int color;
	final float strokeWidth;

	final PageShareImage owner;

	CircleDashShape(PageShareImage owner, int paintColor, float strokeWidth) {
		this.owner = owner;
		this.color = paintColor;
		this.strokeWidth = strokeWidth;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		Path path = new Path();
		path.moveTo(0, 0);
		path.lineTo(this.getWidth(), 0);
		// The advance of 2 * strokeWidth equals one circle's diameter, so neighbouring circles
		// just touch; for example, strokeWidth 24 px stamps 48 px circles every 48 px along the
		// line.
		paint.setPathEffect(new PathDashPathEffect(createCirclePath(), 2 * strokeWidth, 0,
				PathDashPathEffect.Style.TRANSLATE));
		canvas.drawPath(path, paint);
	}

	private Path createCirclePath() {
		Path p = new Path();

		p.moveTo(0, 0);

		// The centre is one radius to the right of the origin, so each stamp's left edge sits
		// exactly at its dash position.
		p.addCircle(strokeWidth, 0, strokeWidth, Path.Direction.CCW);
		p.close();
		return p;
	}
}
