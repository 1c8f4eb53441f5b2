/*
 * Maps pager-style scroll events onto the indicator, wrapping positions with a modulo of pageCount
 * and then requesting a redraw.
 */
package com.dralera.widget.circlescroller;

import com.dralera.widget.support.OnPageChangeListener;

class IndicatorPageListener implements OnPageChangeListener{
    final CircleScrollIndicator indicator;

    IndicatorPageListener(CircleScrollIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
        // Wraps positions beyond the page count, e.g. position 7 with 3 pages gives 1; a pageCount
        // of zero makes % throw ArithmeticException.
        int realPosition = position % indicator.pageCount;

        // Offset is one dot pitch per page plus the fraction of the current swipe.
        indicator.scrollOffset = (int) ((indicator.circleSize+indicator.circleGap)*realPosition + (indicator.circleSize+indicator.circleGap) * positionOffset);
        indicator.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        indicator.currentPage = position % indicator.pageCount;


        indicator.invalidate();
    }

}
