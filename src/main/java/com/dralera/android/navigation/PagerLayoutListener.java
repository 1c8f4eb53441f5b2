/*
 * Global layout can fire many times and this listener does not remove itself, so the ready flag,
 * set before the loop, makes the build run once. Icon width and height come from the activity's
 * thumbnail sizes, truncated to int. After the loop the adapter is told the list changed, so the
 * pager picks up the new pages.
 */
package com.dralera.android.navigation;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Builds the guide pages on the pager's first layout: one page per icon, the icon centred at the
 * thumbnail size on the accent colour.
 */
class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NavigationPageActivity activity;

	PagerLayoutListener(NavigationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (NavigationPageActivity.isReady(activity)) {
			return;
		}
		NavigationPageActivity.markReady(activity);
		for (int iconId : NavigationPageActivity.getIconIds(activity)) {
			FrameLayout page = new FrameLayout(activity);
			page.setBackgroundColor(NavigationPageActivity.getAccentColor(activity));
			ImageView icon = new ImageView(activity);
			icon.setImageResource(iconId);
			icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			page.addView(icon, new FrameLayout.LayoutParams((int) NavigationPageActivity.getThumbWidth(activity),
					(int) NavigationPageActivity.getThumbHeight(activity), Gravity.CENTER));
			NavigationPageActivity.getPageViews(activity).add(page);
		}
		NavigationPageActivity.getViewPager(activity).getAdapter().notifyDataSetChanged();
	}
}
