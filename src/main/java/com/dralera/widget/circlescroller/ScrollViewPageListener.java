/*
 * Keeps the indicator in step with the scroll view: count changes update the dot count and
 * re-measure it, and page selections move the highlighted dot and redraw it.
 */
package com.dralera.widget.circlescroller;

import android.util.Log;

class ScrollViewPageListener implements PageChangeCallback{
    final CircleScrollIndicator indicator;
    final CircleScrollView view;

    ScrollViewPageListener(CircleScrollIndicator circleScrollIndicator,CircleScrollView circleScrollView) {
        indicator = circleScrollIndicator;
        view = circleScrollView;
    }

    @Override
    public void onPageCountChanged(int count) {
        if (count != indicator.pageCount) {
            indicator.pageCount = count;
            Log.d("onPageCountChanged","count:" +count);
            indicator.requestLayout();
        }
    }

    @Override
    public void onPageSelected(int pos) {
        // The position is stored as given, with no modulo, unlike IndicatorPageListener.
        indicator.currentPage = pos;
        // The count is rechecked against the adapter on every selection, so a count change that
        // never reached onPageCountChanged still resizes the dots.
        if(indicator.pageCount != view.getAdapter().getCount()) {
            indicator.pageCount = view.getAdapter().getCount();
            indicator.requestLayout();
        }
        // Offset is one dot pitch per page; page 2 with 12px dots and 16px gaps gives 56px.
        indicator.scrollOffset = (indicator.circleSize+indicator.circleGap)*pos;
        indicator.invalidate();
    }
}
