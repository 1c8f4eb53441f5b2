/*
 * Turns touch gestures into scrolling of the carousel's children. A down stops auto-scroll, any
 * running animation and the scroller, and resets the snap target. Scroll events move the children
 * by the finger's movement since the last event and report the page under the centre. A fling
 * picks a snap target one page width left or at the left padding and starts the scroll animation
 * there. Single taps are left unconsumed.
 */
package com.dralera.widget.circlescroller;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{

    final CircleScrollView scrollView;

    ScrollGestureListener(CircleScrollView circleScrollView) {
        scrollView = circleScrollView;
    }
    @Override
    public boolean onDown(MotionEvent e) {
        // Raw screen coordinates are recorded so later scroll deltas stay correct even while the
        // children move under the finger.
        scrollView.lastX = (int) e.getRawX();
        scrollView.lastY = (int) e.getRawY();
        scrollView.handler.removeCallbacks(scrollView.scrollRunnable);
        scrollView.handler.removeCallbacks(scrollView.autoScrollRunnable);
        scrollView.scroller.abortAnimation();
        scrollView.scroller.forceFinished(true);
        scrollView.flinging = false;
        scrollView.targetLeft = scrollView.getPaddingLeft();
        // Returning true marks the down as handled by the detector.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        boolean bool = false;
        if (scrollView.adapter.getCount() > 1) {
            scrollView.dragging = true;

            // The offset is the movement since the previous event, not since the down, so each
            // call shifts the children by only the newest step.
            scrollView.scrollOffsetX = ((int) e2.getRawX() - scrollView.lastX);
            scrollView.requestLayout();
            scrollView.offsetChildren(scrollView.scrollOffsetX);

            scrollView.lastX = ((int) e2.getRawX());
            scrollView.lastY = ((int) e2.getRawY());

            int i = scrollView.getPageIndexAt(scrollView.viewWidth / 2);
            if (i != scrollView.currentPage) {
                scrollView.currentPage = i;
                if (scrollView.pageChangeCallback != null) {
                    scrollView.pageChangeCallback.onPageSelected(scrollView.currentPage);
                }
            }
            // distanceX is the previous x minus the current x, so this returns true only when the
            // finger moved left by more than the touch slop in one step.
            if (distanceX > scrollView.touchSlop) {
                bool = true;
            }
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // With one page or none the fling is ignored but still reported as handled.
        if (scrollView.adapter.getCount() > 1) {
            scrollView.dragging = false;
            boolean mScrolling = true;
            scrollView.flinging = mScrolling;

            View localView = scrollView.findChildAt(scrollView.viewWidth / 2);
            if (localView != null) {
                // A fast fling snaps by direction: rightward returns to the left padding, leftward
                // targets one child width further left. A slow fling decides instead from whether
                // the centre child's left edge lies right of the padding.
                if (Math.abs(velocityX) > scrollView.minFlingVelocity) {
                    if (velocityX > 0.0F) {
                        scrollView.targetLeft = scrollView.getPaddingLeft();
                    } else {
                        scrollView.targetLeft = scrollView.getPaddingLeft()
                                - localView.getMeasuredWidth();
                    }
                } else if (localView.getLeft() > scrollView.getPaddingLeft()) {
                    scrollView.targetLeft = scrollView.getPaddingLeft()
                            - localView.getMeasuredWidth();
                } else {
                    scrollView.targetLeft = scrollView.getPaddingLeft();
                }
                scrollView.startScrollTo(scrollView.targetLeft);
            }
        }
        // Always returns true, so the fling counts as handled even when no animation starts.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent) {
        return false;
    }

}
