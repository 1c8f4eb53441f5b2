/*
 * Turns fling gestures on a DraleraWebView into left or right swipe callbacks on its
 * gestureListener, and never consumes the event.
 */
package com.dralera.android.web;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dralera.android.util.Logger2;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final DraleraWebView webView;
	
	SwipeGestureListener(DraleraWebView tfwb) {
		super();
		this.webView = tfwb;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		boolean result = false;
		float SWIPE_MIN_DISTANCE = 120; 
		float SWIPE_MAX_OFF_PATH = 250;   
		float SWIPE_THRESHOLD_VELOCITY = 200;  
		try {

			// A fling that drifts more than 250 pixels vertically is ignored.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
			{
				return result;
			}
			// Example: a move from x 400 to x 250 covers 150, which is over 120, and with
			// velocityX -800 (magnitude over 200) it reports a left swipe. The mirrored motion
			// reports a right swipe.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX)> SWIPE_THRESHOLD_VELOCITY) {
				Logger2.logInfo("ViewSwitcherGestureDetector", "Left Swipe");  
				if (webView.gestureListener != null) {
					webView.gestureListener.onSwipeLeft();
				}
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX)> SWIPE_THRESHOLD_VELOCITY) {
				Logger2.logInfo("ViewSwitcherGestureDetector", "Right Swipe");  
				if (webView.gestureListener != null) {
					webView.gestureListener.onSwipeRight();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  
		return result;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	
}
