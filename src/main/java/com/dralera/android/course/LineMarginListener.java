/*
 * Measures, after layout, where the horizontal center of a level-0 icon lies on screen and records
 * it once in the adapter as its line margin.
 */
package com.dralera.android.course;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class LineMarginListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BaseTreeAdapter adapter;
	final ImageView view;
	
	LineMarginListener(BaseTreeAdapter adapter, ImageView view) {
		this.adapter = adapter;
		this.view = view;
	}
	
	@Override
	public void onGlobalLayout() {
		if (adapter.lineMarginReady == false) {
			int location[] = new int[2];
			view.getLocationOnScreen(location);
			// The margin is the icon's left screen coordinate plus half its width.
			adapter.lineMargin = location[0] + view.getWidth() / 2;
			if (adapter.treeView != null) {
				adapter.treeView.setLineMargin(adapter.lineMargin);
			}
			adapter.lineMarginReady = true;
		}
	}

}
