/*
 * Runnable posted by BackAfterDelayCallback; when run, it calls goBack on that callback's
 * activity.
 */
package com.dralera.android.activity;

class GoBackRunnable implements Runnable {
    final BackAfterDelayCallback callback;

    GoBackRunnable(BackAfterDelayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.goBack();
    }
}
