/*
 * Keeps a covering card button over the course list in step with scrolling. The button is shown
 * once the header starts to scroll off or a later item is first, and it is sized from the header
 * and footer heights.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class CourseListScrollListener extends RecyclerView.OnScrollListener {
	final CourseListActivity activity;

	CourseListScrollListener(CourseListActivity courselistactivity) {
		activity = courselistactivity;
	}

	// Shows the covering card button and adjusts its height to the first visible item
	@Override
	public void onScrolled(RecyclerView recyclerview, int i, int j) {
		super.onScrolled(recyclerview, i, j);
		int firstPosition = activity.layoutManager.findFirstVisibleItemPosition();
		// top stays 0 when the first visible item is not position 0 or its view is missing. A
		// header still at or below the top edge (top >= 0) leaves the visibility as it was.
		int top = 0;
		if (firstPosition == 0) {
			View view = activity.layoutManager.findViewByPosition(firstPosition);
			if (view != null) {
				top = view.getTop();
				if (top < 0 && activity.coveredCardButton != null) {
					// 0 is View.VISIBLE and 8 is View.GONE. The heights set to headerHeight here
					// are recomputed in the visible-button block below.
					activity.coveredCardButton.setVisibility(0);
					ViewGroup.LayoutParams layoutparams = activity.coveredCardButton
							.getLayoutParams();
					if (layoutparams.height != activity.headerHeight) {
						layoutparams.height = activity.headerHeight;
						activity.coveredCardButton.setLayoutParams(layoutparams);
					}
				}
			}
		} else if (firstPosition < 0) {
			// A negative position means the layout reports no visible item, so the button is
			// hidden.
			activity.coveredCardButton.setVisibility(8);
		} else {
			activity.coveredCardButton.setVisibility(0);
			ViewGroup.LayoutParams buttonParams = activity.coveredCardButton
					.getLayoutParams();
			if (buttonParams.height != activity.headerHeight) {
				buttonParams.height = activity.headerHeight;
				activity.coveredCardButton.setLayoutParams(buttonParams);
			}
		}
		if (activity.coveredCardButton.getVisibility() == 0) {
			ViewGroup.LayoutParams visibleParams = activity.coveredCardButton
					.getLayoutParams();
			int height;
			// Example with headerHeight 300 and footerHeight 120: top -100 gives 200 >= 120, so
			// the height is 200. top -250 gives 50, so the height falls back to 120, as it does
			// whenever position 0 is not first.
			if (top + activity.headerHeight >= activity.footerHeight && firstPosition == 0)
				height = top + activity.headerHeight;
			else
				height = activity.footerHeight;
			if (height != visibleParams.height) {
				visibleParams.height = height;
				activity.coveredCardButton.setLayoutParams(visibleParams);
			}
		}
	}
}
