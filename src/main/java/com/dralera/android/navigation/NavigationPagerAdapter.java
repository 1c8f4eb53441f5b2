/*
 * The pages are the views themselves: instantiateItem adds the list's view to the container and
 * returns it as the key, isViewFromObject compares identity, and destroyItem removes the view
 * again. getCount reads the list live, so notifyDataSetChanged after the list grows is enough.
 */
package com.dralera.android.navigation;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the guide pages the activity holds; the list is empty until PagerLayoutListener fills it.
 */
class NavigationPagerAdapter extends PagerAdapter {
	final NavigationPageActivity activity;

	NavigationPagerAdapter(NavigationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return NavigationPageActivity.getPageViews(activity).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) NavigationPageActivity.getPageViews(activity).get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
