/*
 * Drives a running scroller animation on the scroll view: each tick reads the scroller position,
 * moves the children to match and reposts itself until the scroller finishes. While it runs it
 * reports page changes to the view's callback, and on finishing it clears the flinging flag.
 */
package com.dralera.widget.circlescroller;

import android.util.Log;

class FlingScrollRunnable implements Runnable{
    final CircleScrollView scrollView;

    FlingScrollRunnable(CircleScrollView scrollView2) {
        scrollView = scrollView2;
    }

    @Override
    public void run() {
        scrollView.requestLayout();

        scrollView.scroller.computeScrollOffset();
        // The offset is measured from scrollStartX, the position the animation started from.
        scrollView.scrollOffsetX = (scrollView.scroller.getCurrX() - scrollView.scrollStartX);
        scrollView.offsetChildren(scrollView.scrollOffsetX);
        Log.d("calculateScroll", "scrollOffsetX:" + scrollView.scrollOffsetX);

        if (!scrollView.scroller.isFinished()) {

            // Reposting every 20ms keeps the animation going; the page check below runs on the
            // same tick.
            scrollView.handler.postDelayed(this, 20L);
            // The page whose view covers the horizontal centre counts as current, and the callback
            // fires only when it differs.
            int i = scrollView.getPageIndexAt(scrollView.viewWidth / 2);
            if (scrollView.currentPage != i) {
                scrollView.currentPage = i;
                if (scrollView.pageChangeCallback != null)
                    scrollView.pageChangeCallback.onPageSelected(scrollView.currentPage);
            }
        } else {
            scrollView.flinging = false;
        }

    }
}
