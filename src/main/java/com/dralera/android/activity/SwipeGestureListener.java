/*
 * Fling listener for the exercise pager's edges: a mostly horizontal fling of at least
 * swipeThreshold on the first page calls goToWorkoutPlan(true), and one in the other direction on
 * the last page calls goToWorkoutPlan(false). Every other fling returns false and is left to other
 * handlers.
 */
package com.dralera.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dralera.android.util.Logger2;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ExerciseActivity activity;

	SwipeGestureListener(ExerciseActivity exerciseActivity) {
		this.activity = exerciseActivity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// First page: the finger must travel right by at least the threshold, e.g. threshold 100
		// and x from 50 to 200 gives -150, which passes.
		if (this.activity.viewPager != null && this.activity.viewPager.isShown()
				&& this.activity.viewPager.getCurrentItem() == 0) {
			if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())
					&& e1.getX() - e2.getX() <= -this.activity.swipeThreshold) {
				this.activity.goToWorkoutPlan(true);
				return true;
			}
		} else if (this.activity.viewPager != null
				&& this.activity.viewPager.isShown()
				&& this.activity.viewPager.getCurrentItem() == this.activity.pagerAdapter
						.getCount() - 1
				&& Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
						- e2.getY()) && e1.getX() - e2.getX() >= this.activity.swipeThreshold
				) {
			// Reached only off the first page, so a one-page pager only takes the rightward fling;
			// here x must drop by the threshold, e.g. 300 to 150 with threshold 100.
			this.activity.goToWorkoutPlan(false);
			return true;
		}

		if ((this.activity.viewPager != null)
				&& (this.activity.pagerAdapter != null)){
			Logger2.debug("mViewPager.getCurrentItem():"
					+ this.activity.viewPager.getCurrentItem()
					+ " ; mWebPagerAdapter.getCount():"
					+ this.activity.pagerAdapter.getCount());
		}
		
		return false;
	}
}
