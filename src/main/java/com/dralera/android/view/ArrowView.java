/*
 * Draws a filled triangle that spans the view's bounds and points up, right, left or down, with an
 * outline along its two slanted edges. Size changes, stroke-width changes and new directions all
 * rebuild both paths through updatePath, which stores the direction and requests a redraw. The
 * colour setters only redraw. onDraw paints the fill first and then the outline over it, using one
 * shared Paint. Until a path-building call has run, both paths are null and nothing is drawn.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带箭头的方向View
 */
public class ArrowView extends View {

	/**
	 * Shared by the fill and stroke passes in onDraw; each pass sets its own color and style
	 * before drawing.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int viewWidth;
	private int viewHeight;
	/**
	 * Cached in onSizeChanged so each triangle's apex lands mid-edge; e.g. width 40 gives centerX
	 * 20.
	 */
	private int centerX;
	private int centerY;

	private int strokeColor;
	private float strokeWidth;
	private int fillColor;

	/**
	 * Created lazily on the first rebuild and reused afterwards through reset; onDraw skips a pass
	 * while its path is still null.
	 */
	private Path fillPath;
	private Path strokePath;

	/**
	 * Defaults to TOP, so calling setDirection(TOP) before any rebuild does nothing.
	 */
	private ArrowDirection direction = ArrowDirection.TOP;

	public ArrowView(Context context) {
		this(context, null);
	}

	public ArrowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		invalidate();
	}

	public void setFillColor(int color) {
		fillColor = color;
		invalidate();
	}

	/**
	 * Forces a rebuild even when the direction is unchanged, because the outline's inset depends
	 * on the width.
	 */
	public void setStrokeWidth(float width) {
		strokeWidth = width;
		updatePath(direction, true);
		invalidate();
	}

	/**
	 * Does nothing when the direction equals the current one; a new direction rebuilds both paths
	 * and invalidates.
	 */
	public void setDirection(ArrowDirection d) {
		updatePath(d, false);
	}

	/**
	 * isForce bypasses the same-direction check; callers use it when size or stroke width change
	 * but the direction does not.
	 */
	private void updatePath(ArrowDirection d, boolean isForce) {

		if (direction == d && !isForce) {
			return;
		}

		this.direction = d;

		if (fillPath == null) {
			fillPath = new Path();
		}

		if (strokePath == null) {
			strokePath = new Path();
		}

		// A stroke is centred on its path, so insetting the outline by half the width keeps it
		// inside the edges it touches; e.g. width 4 insets by 2.
		float offsetStrokeWidth = strokeWidth / 2;

		fillPath.reset();
		strokePath.reset();

		switch (this.direction) {
        case TOP: {
            fillPath.moveTo(0, viewHeight);
            fillPath.lineTo(centerX, 0);
            fillPath.lineTo(viewWidth, viewHeight);
            // The fill triangle is closed, but the stroke path below stays open, so only the two
            // slanted edges get an outline and the base does not.
            fillPath.close();

            strokePath.moveTo(offsetStrokeWidth, viewHeight);
            strokePath.lineTo(centerX, offsetStrokeWidth);
            strokePath.lineTo(viewWidth - offsetStrokeWidth, viewHeight);
            break;
        }
        case RIGHT: {
            fillPath.moveTo(0, 0);
            fillPath.lineTo(viewWidth, centerY);
            fillPath.lineTo(0, viewHeight);
            fillPath.close();

            strokePath.moveTo(0, offsetStrokeWidth);
            strokePath.lineTo(viewWidth - offsetStrokeWidth, centerY);
            strokePath.lineTo(0, viewHeight - offsetStrokeWidth);
            break;

        }
        case LEFT: {

            fillPath.moveTo(viewWidth, 0);
            fillPath.lineTo(0, centerY);
            fillPath.lineTo(viewWidth, viewHeight);
            fillPath.close();

            strokePath.moveTo(viewWidth, offsetStrokeWidth);
            strokePath.lineTo(offsetStrokeWidth, centerY);
            strokePath.lineTo(viewWidth, viewHeight - offsetStrokeWidth);
            break;
        }
        case BOTTOM: {
            fillPath.moveTo(0, 0);
            fillPath.lineTo(centerX, viewHeight);
            fillPath.lineTo(viewWidth, 0);
            fillPath.close();

            strokePath.moveTo(offsetStrokeWidth, 0);
            strokePath.lineTo(centerX, viewHeight - offsetStrokeWidth);
            strokePath.lineTo(viewWidth - offsetStrokeWidth, 0);
            break;
        }
		}

		invalidate();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		centerX = w / 2;
		centerY = h / 2;
		// Rebuilds for the new size with the current direction; forcing is required because the
		// direction itself has not changed.
		updatePath(direction, true);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Fill is drawn before the stroke so the outline overlaps the fill's edge.
		if (fillPath != null) {
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(fillPath, paint);
		}
		if (strokePath != null) {
			paint.setColor(strokeColor);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawPath(strokePath, paint);
		}
	}
}
