/*
 * Rebuilds the carousel when the adapter's data changes or becomes invalid. On a change it marks
 * the data dirty, hands every current child back to the adapter and removes it, reports the new
 * count to the page callback, resets the pages and asks for layout and redraw. An invalidation
 * skips the child teardown and count report.
 */
package com.dralera.widget.circlescroller;

import android.database.DataSetObserver;
import android.view.View;

class ScrollViewDataObserver extends DataSetObserver{
    final CircleScrollView scrollView;

    ScrollViewDataObserver(CircleScrollView circleScrollView) {
        scrollView = circleScrollView;
    }

    @Override
    public void onChanged() {
        boolean bool = true;
        scrollView.dataChanged = bool;
        // The child count is read once before removal, because each pass removes a child and
        // shrinks the live count.
        int k = scrollView.getChildCount();
        // Each pass takes the child now at index 0 while passing i as the position to destroyItem,
        // so three children give destroyItem calls for positions 0, 1 and 2.
        for (int i = 0; ; i++) {
            if (i >= k) {
                // The count is reported only after every child is gone, then the pages are reset
                // and relaid.
                if (scrollView.pageChangeCallback != null) {
                    scrollView.pageChangeCallback.onPageCountChanged(
                            scrollView.adapter.getCount());
                }
                scrollView.resetPages();
                scrollView.requestLayout();
                scrollView.invalidate();

                return;
            }
            View localView = scrollView.getChildAt(0);
            scrollView.adapter.destroyItem(
                    scrollView, i, localView);
            scrollView.removeViewInLayout(localView);
        }
    }

    @Override
    public void onInvalidated() {
        scrollView.resetPages();
        scrollView.requestLayout();
        scrollView.invalidate();
    }
}
