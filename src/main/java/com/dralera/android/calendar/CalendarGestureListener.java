/*
 * Gesture callback for the calendar grid that turns horizontal flings into month changes on the
 * activity.
 */
package com.dralera.android.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A mostly horizontal fling over the grid turns the month: to the left shows the next month, to
 * the right the previous one.
 */
class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CalendarActivity activity;

	CalendarGestureListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float dx = e2.getX() - e1.getX();
		// A fling whose vertical travel is at least its horizontal travel is declined, e.g. dx=-80
		// with dy=120, so the gesture passes on.
		if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		// dx=-200 with dy=30 is a left fling and shows the next month.
		if (dx < 0) {
			activity.enterNextMonth(null);
		} else {
			activity.enterPrevMonth(null);
		}
		return true;
	}
}
