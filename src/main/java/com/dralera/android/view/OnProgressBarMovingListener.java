/*
 * onProgressChanged is the one method to implement; onProgressMoving forwards the same values to
 * it, so callers may use either name.
 */
package com.dralera.android.view;

/**
 * Frames of CircularProgressView's animation: ratio is the arc's fraction of the circle, percent
 * how far the animation has run (1, 1 when it is done).
 */
public interface OnProgressBarMovingListener {

	void onProgressChanged(float ratio, float percent);

	default void onProgressMoving(float ratio, float percent) {
		onProgressChanged(ratio, percent);
	}
}
