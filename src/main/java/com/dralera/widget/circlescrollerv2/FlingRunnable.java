/*
 * Drives animated scrolling of a CircleScrollView from a ScrollerCompat. fling, snapToView and
 * startScroll set the scroller running from origin 0,0 and post this runnable on the next
 * animation frame. Each run reads the scroller's current position and feeds the change since the
 * previous frame to scrollByInternal. It reposts itself until the scroller finishes, then sets
 * scroll state 0. lastX and lastY hold the previous frame's position, so they must be reset to 0
 * whenever a new scroll starts.
 */
package com.dralera.widget.circlescrollerv2;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.Log;
import android.view.View;

class FlingRunnable implements Runnable {

    final CircleScrollView scrollView;
    private int lastY;
    private int lastX;
    private ScrollerCompat scroller;

    public FlingRunnable(CircleScrollView view) {
        this.scrollView = view;
        this.scroller = ScrollerCompat.create(view.getContext(), CircleScrollView.sInterpolator);
    }


    @Override
    public void run() {
        // When computeScrollOffset returns false the animation is over or aborted, so nothing is
        // scrolled and nothing is reposted.
        if (this.scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            if (!scrollView.shouldPreloadItem(12)) {
                // Scrolls by per-frame deltas, not absolute positions: a scroller at x 120 after x
                // 90 moves the view 30 pixels.
                int mydx = x - this.lastX;
                int mydy = y - this.lastY;
                this.lastY = y;
                this.lastX = x;
                Log.e("settling", "dx:" + mydx + ", dy:" + mydy);
                if (scrollView.mAdapter != null) {
                    scrollView.scrollByInternal(mydx, mydy);
                }
                if (this.scroller.isFinished()) {
                    scrollView.setScrollState(0);
                } else {
                    postOnAnimation();
                }
            } else {
                int mydx = x - this.lastX;
                int mydy = y - this.lastY;
                this.lastY = y;
                this.lastX = x;
                if (scrollView.mAdapter != null) {
                    scrollView.scrollByInternal(mydx, mydy);
                }
                if (this.scroller.isFinished()) {
                    scrollView.setScrollState(0);
                } else {
                    postOnAnimation();
                }
            }
        }
    }

    void postOnAnimation() {
        // Removing first keeps at most one pending frame callback for this runnable.
        scrollView.removeCallbacks(this);
        ViewCompat.postOnAnimation(scrollView, this);
    }

    /**
     * With paging enabled and shouldPreloadItem(16) false, the release snaps to an item and the
     * method returns false. Otherwise only a fling starts, and it returns true. That fling runs
     * along the adapter's orientation (2 for x, 1 for y) and needs a speed of at least
     * mMinFlingVelocity.
     */
    public boolean tryFling(int velocityX, int velocityY) {
        boolean tryFling = false;
        if (scrollView.mPagingEnabled && !scrollView.shouldPreloadItem(16)) {
            snapToView(velocityX, velocityY);
        } else {
            boolean canHorizontalFling = scrollView.shouldPreloadItem(2) && scrollView.mAdapter.getOrientation() == 2;
            boolean canVerticalFling = scrollView.shouldPreloadItem(1) && scrollView.mAdapter.getOrientation() == 1;

            velocityX = canHorizontalFling && Math.abs(velocityX) >= scrollView.mMinFlingVelocity ? velocityX : 0;
            velocityY = canVerticalFling && Math.abs(velocityY) >= scrollView.mMinFlingVelocity ? velocityY : 0;

            if ((velocityX != 0 || velocityY != 0) && (canHorizontalFling || canVerticalFling)) {
                // Speeds are clamped to ±mMaxFlingVelocity; with a limit of 8000, −12000 becomes
                // −8000.
                velocityX = Math.max(-scrollView.mMaxFlingVelocity, Math.min(velocityX, scrollView.mMaxFlingVelocity));
                velocityY = Math.max(-scrollView.mMaxFlingVelocity, Math.min(velocityY, scrollView.mMaxFlingVelocity));
                lastY = 0;
                lastX = 0;
                tryFling = true;
                fling(velocityX, velocityY);
            }
        }
        return tryFling;
    }

    public void fling(int velocityX, int velocityY) {
        if (scrollView.shouldPreloadItem(12)) {
            return;
        }
        scrollView.invalidate(0, false);
        if (Math.abs(velocityX) > 0) {
            scrollView.addScrollState(8);
        }
        if (Math.abs(velocityY) > 0) {
            scrollView.addScrollState(4);
        }
        // Starting at 0,0 with integer-range bounds leaves the fling unbounded; run turns its
        // positions into deltas.
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postOnAnimation();
    }

    public void snapToView(int velocityX, int velocityY) {
        if (scrollView.shouldPreloadItem(16)) {
            return;
        }
        Log.e("settlingX:" + velocityX, "settling:" + velocityY);
        // The snap is measured from the child under the view's centre point; with no child there,
        // no snap happens.
        View centerView = scrollView.findChildViewUnder(scrollView.mViewWidth / 2, scrollView.mViewHeight / 2);
        if (centerView == null) {
            return;
        }
        scrollView.invalidate(0, false);
        scroller.abortAnimation();
        scrollView.setScrollState(16);
        // From here velocityX holds the speed along the adapter's orientation.
        velocityX = this.scrollView.mAdapter.getOrientation() == 2 ? velocityX : velocityY;
        int size = this.scrollView.mAdapter.getOrientation() == 2 ? this.scrollView.mViewWidth - this.scrollView.getPaddingLeft() - this.scrollView.getPaddingRight()
                : this.scrollView.mViewHeight - this.scrollView.getPaddingTop() - this.scrollView.getPaddingBottom();
        int offset = this.scrollView.mAdapter.getOrientation() == 2 ? scrollView.getScrollX() : scrollView.getScrollY();
        int release = this.scrollView.mAdapter.getOrientation() == 2 ? centerView.getLeft() : centerView.getTop();
        int position = this.scrollView.mAdapter.getOrientation() == 2 ? centerView.getRight() : centerView.getBottom();
        int destination;
        // Example with size 1000, offset 1500 and the centre child spanning 1200 to 2200: a slow
        // release scrolls −300 to its leading edge, a fast positive one 700 to its trailing edge,
        // and a fast negative one −1300.
        if (Math.abs(velocityX) > this.scrollView.mMinFlingVelocity) {
            destination = velocityX > 0 ? position - offset : release - size - offset;
        } else {
            destination = release - offset;
        }
        // These are reset because smoothScrollBy starts the scroller at 0,0 and run measures
        // deltas from these fields.
        lastX = 0;
        lastY = 0;
        if (scrollView.mAdapter.getOrientation() == 2) {
            smoothScrollBy(destination, 0);
        } else {
            smoothScrollBy(0, destination);
        }
    }

    public void smoothScrollBy(int distanceX, int distanceY) {
        // Every snap, including auto-scroll steps, animates over 500 ms.
        startScroll(distanceX, distanceY, 500);
    }

    public void startScroll(int distanceX, int distanceY, int duration) {
        scroller.startScroll(0, 0, distanceX, distanceY, duration);
        postOnAnimation();
    }

    public void stop() {
        scrollView.removeCallbacks(this);
        scroller.abortAnimation();
    }

}
