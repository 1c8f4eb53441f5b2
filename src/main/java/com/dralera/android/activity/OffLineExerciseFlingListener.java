/*
 * Decides whether a fling at either end of the exercise pager is consumed. On the first page, a
 * mostly horizontal rightward fling counts. On the last page, a leftward fling counts. In both
 * cases the distance must reach the activity's swipeThreshold. Other flings return false after a
 * debug log.
 */
package com.dralera.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dralera.android.util.Logger2;

class OffLineExerciseFlingListener extends GestureDetector.SimpleOnGestureListener {

	OffLineExerciseFlingListener(OffLineExerciseActivity activity) {
		this.activity = activity;
	}

	// 只消费第一页向右滑和最后一页向左滑的手势
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean doneFlip = false;

		if ((activity.viewPager != null && activity.viewPager.isShown() && activity.viewPager
				.getCurrentItem() == 0)) {
			// Horizontal travel must exceed vertical travel, so steep diagonal flings are not
			// counted.
			if ((Math.abs(e1.getX() - e2.getX())) > Math.abs(e1.getY()
					- e2.getY())) {
				// e1 minus e2 is negative for a rightward drag: with threshold 100, moving from x
				// 50 to 200 gives -150, which is at most -100 and counts.
				if (e1.getX() - e2.getX() <= -activity.swipeThreshold) {
					doneFlip = true;
				}
			}
		} else if (activity.viewPager != null
				&& activity.viewPager.isShown()
				&& (activity.viewPager.getCurrentItem() == (activity.pagerAdapter
						.getCount() - 1))) {
			if ((Math.abs(e1.getX() - e2.getX())) > (Math.abs(e1.getY()
					- e2.getY()))) {
				// A leftward drag gives a positive difference: from x 300 to 120 is 180, which
				// counts with threshold 100.
				if ((e1.getX() - e2.getX()) >= activity.swipeThreshold) {
					doneFlip = true;
				}
			}
		}

		// Unconsumed flings are only logged, and only when both the pager and its adapter exist.
		if (!doneFlip) {
			if (activity.viewPager != null && activity.pagerAdapter != null) {
				Logger2.debug("mViewPager.getCurrentItem():"
						+ activity.viewPager.getCurrentItem()
						+ " ; mWebPagerAdapter.getCount():"
						+ activity.pagerAdapter.getCount());
			}
		}

		return doneFlip;
	}

	final OffLineExerciseActivity activity;

}
