/*
 * Runnable that clears the layout's isAnimating flag through its ToggleExpandCallback owner, so
 * the next toggle can run.
 */
package com.dralera.android.view;

class ExpandResetRunnable implements Runnable{
	final ToggleExpandCallback owner;
	
	ExpandResetRunnable(ToggleExpandCallback toggleCallback) {
		this.owner = toggleCallback;
	}

	@Override
	public void run() {
		owner.layout.isAnimating = false;
	}
}
