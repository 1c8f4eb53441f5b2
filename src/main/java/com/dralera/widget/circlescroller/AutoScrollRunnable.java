/*
 * Advances the carousel one page every five seconds, re-posting itself on the view's handler only
 * while the adapter holds more than one page.
 */
package com.dralera.widget.circlescroller;

class AutoScrollRunnable implements Runnable {
    final CircleScrollView scrollView;

    AutoScrollRunnable(CircleScrollView scrollView2) {
        scrollView = scrollView2;
    }

    @Override
    public void run() {
        if (scrollView.adapter.getCount() > 1) {
            scrollView.scrollPages(1);
            scrollView.handler.postDelayed(this, 5000L);
        }
    }
}
