/*
 * Draws a row of touching triangles, apex up, along the top edge of its bounds, in one color.
 * PageShareImage uses it as the dashed background of the header strip on shared screenshots.
 */
package com.dralera.android.social;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.shapes.Shape;

class TriangleDashShape extends Shape {
	final int color;
	final float strokeWidth;

	final PageShareImage owner;

	TriangleDashShape(PageShareImage owner, int paintColor, float strokeWidth) {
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
		// The advance equals one triangle's base width, so the bases meet into a sawtooth; for
		// example, strokeWidth 24 px stamps triangles 24 px wide and 24 px tall every 24 px.
		paint.setPathEffect(new PathDashPathEffect(createTrianglePath(), strokeWidth, 0,
				PathDashPathEffect.Style.TRANSLATE));
		canvas.drawPath(path, paint);
	}

	/**
	 * The triangle's base lies at y = strokeWidth and its apex at the centre top, so it fills a
	 * square of side strokeWidth.
	 */
	private Path createTrianglePath() {
		Path p = new Path();
		p.moveTo(0, strokeWidth);
		p.lineTo(strokeWidth / 2, 0);
		p.lineTo(strokeWidth, strokeWidth);
		p.close();
		return p;
	}
}
