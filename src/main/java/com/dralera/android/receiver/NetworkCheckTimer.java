/*
 * Countdown that NetworkReceiver uses to throttle disconnection toasts: its ticks do nothing, and
 * when it finishes it sets the shared NetworkReceiver.canNotify flag back to true.
 */
package com.dralera.android.receiver;

import android.os.CountDownTimer;

class NetworkCheckTimer extends CountDownTimer {
	
	final NetworkReceiver receiver;

	NetworkCheckTimer(NetworkReceiver receiver,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.receiver = receiver;
    }

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
        NetworkReceiver.canNotify = true;
	}

}
