/*
 * Keeps an off-screen ARGB bitmap of the view's size filled with grey and draws it over what the
 * view's background shows. Move events erase along a line from the last touch point with a CLEAR
 * stroke. When the finger lifts, a ScratchAreaCalcTask for this view runs on a new thread; once
 * isCleared is set, the coating is no longer drawn and touches are ignored.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch card: a grey coating over the view's background that the finger wipes away. After each
 * stroke ScratchAreaCalcTask counts the wiped pixels; past half it clears the rest and tells the
 * listener.
 */
public class GuaGuaKa extends View {

	Bitmap scratchBitmap;
	boolean isCleared;
	OnScratchPercentListener onScratchPercentListener;
	private Canvas scratchCanvas;
	private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX;
	private float lastY;

	public GuaGuaKa(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CLEAR makes the stroked pixels fully transparent, so the background shows through.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		// 40 dp wide, so 120 px at density 3; round caps keep the joins between short line
		// segments free of gaps.
		erasePaint.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
	}

	public void setOnScratchListener(OnScratchPercentListener listener) {
		onScratchPercentListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recreated on every size change, so any scratching so far is lost and the coating is
		// whole again.
		scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		scratchCanvas = new Canvas(scratchBitmap);
		// Opaque light grey.
		scratchCanvas.drawColor(0xFFC0C0C0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isCleared && scratchBitmap != null) {
			canvas.drawBitmap(scratchBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false once cleared lets touches go to the views beneath.
		if (isCleared || scratchCanvas == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// A down event draws nothing but still sets lastX and lastY below, so the first move
			// starts where the finger landed.
			scratchCanvas.drawLine(lastX, lastY, x, y, erasePaint);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Counting runs off the UI thread, with a new thread started for every lift.
			new Thread(new ScratchAreaCalcTask(this)).start();
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
