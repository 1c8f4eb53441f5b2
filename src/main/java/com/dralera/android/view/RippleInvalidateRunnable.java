/*
 * Runnable that calls invalidate() on a RippleView, scheduling a redraw when it runs.
 */
package com.dralera.android.view;

class RippleInvalidateRunnable implements Runnable {
    final RippleView rippleView;

    RippleInvalidateRunnable(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public void run() {
        rippleView.invalidate();
    }
};
