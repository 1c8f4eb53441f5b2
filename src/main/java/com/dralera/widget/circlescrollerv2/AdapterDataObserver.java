/*
 * Relays adapter notifications to the scroll view: onChanged resets the position to −1 and
 * rebuilds from an empty, unscrolled layout, while onInvalidated and refresh pass straight to the
 * view.
 */
package com.dralera.widget.circlescrollerv2;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final CircleScrollView scrollView;

    AdapterDataObserver(CircleScrollView view) {
        this.scrollView = view;
    }

    @Override
    public void onChanged() {
        scrollView.mCurrentPosition = -1;
        scrollView.stopScroll();
        // Children are recycled before they are detached from the layout.
        scrollView.recycleAllViews();
        scrollView.removeAllViewsInLayout();
        scrollView.scrollTo(0, 0);
        scrollView.requestLayout();
        scrollView.invalidate();
    }

    @Override
    public void onInvalidated() {
        scrollView.onDataInvalidated();
        scrollView.invalidate();
    }

    public void refresh() {
        scrollView.refreshViews();
    }
}
