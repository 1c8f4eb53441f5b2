/*
 * Removes itself first, so the setup runs only once. The title is disabled, fully transparent and
 * shifted down by 40 passed through scaleHeight. This is the same state the page-change listener
 * sets on any page but the last.
 */
package com.dralera.android.navigation;

import android.widget.TextView;
import android.view.ViewTreeObserver;

/**
 * On its first layout the title is hidden a little below its place until the last page shows.
 */
class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NavigationPageActivity activity;

	TitleLayoutListener(NavigationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		TextView title = NavigationPageActivity.getTitleView(activity);
		title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		title.setEnabled(false);
		title.setAlpha(0f);
		title.setTranslationY(NavigationPageActivity.scaleHeight(activity, 40f));
	}
}
