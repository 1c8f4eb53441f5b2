/*
 * Draws a bitmap at the top-left corner with finger-drawn red paths over it. A touch-down starts a
 * new path in strokes and moves extend it; undo and redo move the newest path between strokes and
 * undone, which work as two stacks. A new stroke, a new bitmap or clear empties the redo stack.
 */
package com.dralera.android.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a cut-out screenshot and lets the finger mark it with red strokes; strokes can be undone,
 * redone and cleared.
 */
public class CutImageView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Drawn in list order, oldest stroke first.
	 */
	private final List<Path> strokes = new ArrayList<Path>();
	/**
	 * Undone strokes, most recent last, so redo takes the newest back first.
	 */
	private final List<Path> undone = new ArrayList<Path>();
	private Bitmap bitmap;
	private Path current;

	public CutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFF3B30);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// 3 dp, so 9 px at density 3.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A new picture starts with no marks and no redo history.
		clear();
	}

	public void clear() {
		strokes.clear();
		undone.clear();
		invalidate();
	}

	public void undo() {
		move(strokes, undone);
	}

	public void redo() {
		move(undone, strokes);
	}

	private void move(List<Path> from, List<Path> to) {
		if (!from.isEmpty()) {
			// Taking from the end moves the newest stroke; an empty source list does nothing.
			to.add(from.remove(from.size() - 1));
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			// Drawn unscaled at the origin, so a bitmap larger than the view is cut off at the
			// right and bottom.
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		for (Path stroke : strokes) {
			canvas.drawPath(stroke, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result of super is ignored; returning true keeps the move events of the gesture
		// coming to this view.
		super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			current = new Path();
			current.moveTo(event.getX(), event.getY());
			strokes.add(current);
			// Starting a new stroke drops what could be redone.
			undone.clear();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			current.lineTo(event.getX(), event.getY());
			invalidate();
		}
		return true;
	}
}
