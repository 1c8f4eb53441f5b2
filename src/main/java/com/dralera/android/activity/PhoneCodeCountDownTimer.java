/*
 * Drives the resend button while the SMS code cooldown runs. Each tick keeps the button disabled
 * and passes the remaining milliseconds; the finish enables it again with zero.
 */
package com.dralera.android.activity;

import android.os.CountDownTimer;

class PhoneCodeCountDownTimer extends CountDownTimer {

	final BindPhoneActivity activity;
	
	PhoneCodeCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

	@Override
    public void onTick(long millisUntilFinished) {
        activity.updateResendButton(false, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        activity.updateResendButton(true, 0L);
    }
}
