/*
 * The page transformer cancels the horizontal slide and moves each page vertically by its height
 * instead, and overscroll glow is turned off.
 */
package com.dralera.android.navigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down: touches are mirrored across the diagonal before the pager
 * reads them, and each page is moved from the horizontal strip into a vertical one.
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// For a page one step to the right, position is 1, so it is pulled back by its
				// width and pushed down by one height.
				page.setTranslationX(page.getWidth() * -position);
				page.setTranslationY(page.getHeight() * position);
			}
		});
	}

	/**
	 * Rewrites the event in place, mapping (x, y) to (y scaled to width, x scaled to height). For
	 * example, on a 400x800 pager a point at (100, 600) becomes (300, 200), and applying the map
	 * again gives back (100, 600).
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth(), height = getHeight();
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// The event goes on to the children, so it is swapped back.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
