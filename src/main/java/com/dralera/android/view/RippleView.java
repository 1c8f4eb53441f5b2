/*
 * An ACTION_UP records the touch point and the uptime, redraws, and posts run() DURATION ms later.
 * While start is set, dispatchDraw draws a circle that grows with elapsed time and schedules
 * another redraw every 16 ms. run() clears start, redraws without the circle, and only then calls
 * the listener.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Tappable frame: a tap spreads a ripple from the touch point, and when the ripple has run the
 * listener gets the action.
 */
public class RippleView extends FrameLayout implements Runnable {

	private static final int DURATION = 300;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewActionListener listener;
	private float x;
	private float y;
	/**
	 * -1 means no ripple is running; a tap that comes while one runs is ignored.
	 */
	private long start = -1;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint.setColor(0x33000000);
	}

	public void setOnRippleClickLisenter(ViewActionListener listener) {
		this.listener = listener;
	}

	public void setOnRippleClickListener(ViewActionListener listener) {
		setOnRippleClickLisenter(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && start < 0) {
			x = event.getX();
			y = event.getY();
			start = SystemClock.uptimeMillis();
			invalidate();
			postDelayed(this, DURATION);
		}
		// Every touch is consumed, so this view keeps the gesture and receives its ACTION_UP.
		return true;
	}

	@Override
	public void run() {
		start = -1;
		invalidate();
		if (listener != null) {
			listener.onViewAction(this);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (start >= 0) {
			// Example: a 200 x 100 frame, 150 ms in, gives fraction 0.5 and a radius of 100; the
			// clamp stops the radius at the larger side.
			float fraction = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION);
			canvas.drawCircle(x, y, fraction * Math.max(getWidth(), getHeight()), paint);
			postDelayed(new RippleInvalidateRunnable(this), 16);
		}
	}
}
