/*
 * Runnable that dismisses the given BlurTipFragment's tip when run, used for its delayed
 * auto-dismiss.
 */
package com.dralera.android.fragment.dialog;

class BlurTipDismissTask implements Runnable {

	final BlurTipFragment fragment;

	BlurTipDismissTask(BlurTipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.dismissTip();
	}

}
