/*
 * Runnable that, when run, dismisses the popup held by its DismissAnimationListener owner.
 */
package com.dralera.android.view;

class DismissRunnable2 implements Runnable{
	final DismissAnimationListener owner;
	
	DismissRunnable2(DismissAnimationListener animationListener) {
		this.owner = animationListener;
	}

	@Override
	public void run() {
		owner.popup.dismiss();
	}
}
