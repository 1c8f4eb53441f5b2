/*
 * Repeatedly posts itself on the scroll view's handler with a fixed delay. On each tick, when
 * shouldPreloadItem(0) holds and there is more than one item, it asks the fling runnable to snap
 * one item in the sign of the stored direction. start records the delay and direction and marks it
 * running, stop cancels pending ticks, and resume restarts with the last stored values.
 */
package com.dralera.widget.circlescrollerv2;

import android.util.Log;

class AutoScroller implements Runnable {

    private int direction;
    private long delay;
    private boolean running;
    final CircleScrollView scrollView;

    AutoScroller(CircleScrollView view) {
        this.scrollView = view;
    }

    @Override
    public void run() {
        if (scrollView.shouldPreloadItem(0) && scrollView.mAdapter.getItemCount() > 1) {
            Log.e("CircleScrollView", "SCROLL_STATE_IDLE");
            if (scrollView.flingRunnable != null) {
                final int sign = direction < 0 ? -1 : 1;
                // just above the fling threshold so the snap moves to the neighbouring item
                int targetX = sign * (scrollView.mMinFlingVelocity + 1);
                if (scrollView.mAdapter.getOrientation() == 2) {
                    scrollView.flingRunnable.snapToView(targetX, 0);
                } else {
                    scrollView.flingRunnable.snapToView(0, targetX);
                }
            }
        }
        Log.e("CircleScrollView", "autoScrollDelayed");
        // Reposts even when no snap happened, so ticks continue until stop is called.
        scrollView.mHandler.postDelayed(this, delay);
    }

    public void resume() {
        if (this.delay != 0 && this.direction != 0) {
            start(this.delay, this.direction);
        }
    }

    public void start(long delay, int scrollDirection) {
        // A second start while running is ignored, so the first delay and direction are kept.
        if (running) {
            return;
        }
        if (scrollDirection == 0) {
            throw new IllegalArgumentException("scrollDirection can not be 0.");
        }
        stop();
        this.delay = delay;
        this.direction = scrollDirection;
        scrollView.mHandler.postDelayed(this, delay);
        running = true;
    }

    public void stop() {
        scrollView.mHandler.removeCallbacks(this);
        running = false;
    }
}
